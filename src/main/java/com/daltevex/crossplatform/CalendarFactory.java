/*
 * Makes calendars for a given time zone and locale.
 */
package com.daltevex.crossplatform;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public interface CalendarFactory {
    Calendar getInstance(TimeZone timeZone, Locale locale);
}
