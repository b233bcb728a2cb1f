/*
 * The Swing locale factory: one shared instance that returns the JVM's default locale.
 */
package com.daltevex.crossplatform.swing;

import com.daltevex.crossplatform.LocaleFactory;

import java.util.Locale;

public class SwingLocaleFactory implements LocaleFactory {
    private static final SwingLocaleFactory instance = new SwingLocaleFactory();

    public static SwingLocaleFactory getInstance() {
        return instance;
    }

    @Override
    public Locale getDefault() {
        // The default is read on each call, so a later Locale.setDefault shows in the next call.
        return Locale.getDefault();
    }
}
