package com.daltevex.igraphics;

/**
 * Line height and ascent of a font, in pixels.
 */
public class CPFontMetrics {
    private final int height;
    private final int ascent;

    public CPFontMetrics(int height, int ascent) {
        this.height = height;
        this.ascent = ascent;
    }

    public int getHeight() {
        return height;
    }

    public int getAscent() {
        return ascent;
    }
}
