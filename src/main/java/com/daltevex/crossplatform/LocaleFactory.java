/*
 * Gives the locale to use by default.
 */
package com.daltevex.crossplatform;

import java.util.Locale;

public interface LocaleFactory {
    Locale getDefault();
}
