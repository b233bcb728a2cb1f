package com.daltevex.igraphics;

/**
 * Cross-platform font wrapping the platform's own font.
 */
public interface CPFont<Font> {
    Font getNativeFont();
}
