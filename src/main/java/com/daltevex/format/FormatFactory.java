/*
 * Makes the number and date formats that turn axis values into labels.
 */
package com.daltevex.format;

import java.util.TimeZone;

/**
 * Creates the platform's formats.
 */
public interface FormatFactory {
    CPFormat createNumberFormat(String pattern);

    CPFormat createDateFormat(String pattern, TimeZone timeZone);
}
