package com.daltevex.plot.guide;

/**
 * A tick of a date axis; its value is in epoch milliseconds.
 */
public class DateTick extends ValueTick {
    public DateTick(double value, String text) {
        super(value, text);
    }
}
