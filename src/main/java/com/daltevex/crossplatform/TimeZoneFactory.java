/*
 * Looks up a time zone by its id.
 */
package com.daltevex.crossplatform;

import java.util.TimeZone;

public interface TimeZoneFactory {
    TimeZone getTimeZone(String id);
}
