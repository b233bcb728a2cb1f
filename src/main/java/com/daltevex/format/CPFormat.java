package com.daltevex.format;

/**
 * Cross-platform format: turns a value into text and text back into a value.
 */
public interface CPFormat {
    /**
     * Formats a number, or a date given in epoch milliseconds.
     */
    String format(double value);

    /**
     * @return a Number for a number format, a Date for a date format
     */
    Object parse(String text) throws ParsingException;

    class ParsingException extends Exception {
        public ParsingException(Throwable cause) {
            super(cause);
        }
    }
}
