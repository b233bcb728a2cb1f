package com.daltevex.igraphics;

/**
 * Cross-platform colour wrapping the platform's own colour.
 */
public interface CPColor<Color> {
    Color getNativeColor();
}
