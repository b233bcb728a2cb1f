/*
 * The java.text formats behind the FormatFactory: numbers go to a DecimalFormat, and dates go to a
 * SimpleDateFormat set to the given time zone. Both are wrapped in one private CPFormat that
 * passes its calls through. The factory itself is one shared instance.
 */
package com.daltevex.format.swing;

import com.daltevex.format.CPFormat;
import com.daltevex.format.FormatFactory;

import java.text.DecimalFormat;
import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * Formats over java.text.
 */
public class SwingFormatFactory implements FormatFactory {
    private static final SwingFormatFactory instance = new SwingFormatFactory();

    public static SwingFormatFactory getInstance() {
        return instance;
    }

    @Override
    public CPFormat createNumberFormat(String pattern) {
        // A pattern DecimalFormat cannot read makes the constructor throw
        // IllegalArgumentException. Digits and separators follow the default locale.
        return new SwingFormat(new DecimalFormat(pattern));
    }

    @Override
    public CPFormat createDateFormat(String pattern, TimeZone timeZone) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        // Labels are shown in the given zone, not in the JVM's default zone.
        format.setTimeZone(timeZone);
        return new SwingFormat(format);
    }

    /**
     * A java.text.DateFormat formats a Number as epoch milliseconds, so one wrapper serves both.
     */
    private static class SwingFormat implements CPFormat {
        private final Format format;

        private SwingFormat(Format format) {
            this.format = format;
        }

        @Override
        public String format(double value) {
            // The double is boxed. A date format reads it as epoch milliseconds, so 3,600,000 with
            // pattern "HH:mm" in UTC gives "01:00".
            return format.format(value);
        }

        @Override
        public Object parse(String text) throws ParsingException {
            try {
                // Gives a Number for a DecimalFormat or a Date for a SimpleDateFormat, and throws
                // ParseException when no leading text can be read.
                return format.parseObject(text);
            } catch (ParseException e) {
                // The ParseException is kept as the cause, so its message and error offset stay
                // available.
                throw new ParsingException(e);
            }
        }
    }
}
