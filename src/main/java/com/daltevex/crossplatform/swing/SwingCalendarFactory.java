/*
 * The Swing calendar factory: one shared instance that passes the time zone and locale straight to
 * Calendar.getInstance. Each call therefore yields a new Calendar.
 */
package com.daltevex.crossplatform.swing;

import com.daltevex.crossplatform.CalendarFactory;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class SwingCalendarFactory implements CalendarFactory {
    /**
     * The class has no fields, so the one instance can serve every caller.
     */
    private static final SwingCalendarFactory instance = new SwingCalendarFactory();

    public static SwingCalendarFactory getInstance() {
        return instance;
    }

    @Override
    public Calendar getInstance(TimeZone timeZone, Locale locale) {
        return Calendar.getInstance(timeZone, locale);
    }
}
