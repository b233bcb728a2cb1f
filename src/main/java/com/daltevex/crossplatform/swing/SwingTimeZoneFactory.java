/*
 * The Swing time zone factory: one shared instance that looks up zones through java.util.TimeZone.
 */
package com.daltevex.crossplatform.swing;

import com.daltevex.crossplatform.TimeZoneFactory;

import java.util.TimeZone;

public class SwingTimeZoneFactory implements TimeZoneFactory {
    private static final SwingTimeZoneFactory instance = new SwingTimeZoneFactory();

    public static SwingTimeZoneFactory getInstance() {
        return instance;
    }

    @Override
    public TimeZone getTimeZone(String id) {
        // TimeZone.getTimeZone returns GMT for an id it does not know, rather than throwing.
        return TimeZone.getTimeZone(id);
    }
}
