package com.daltevex.crossplatform;

import com.daltevex.igraphics.CPColor;
import com.daltevex.igraphics.CPFont;

/**
 * Creates the platform's fonts, colours and canvases.
 */
public interface Factory<C, Color, Font> {
    /**
     * @param style 0 plain, 1 bold, 2 italic, 3 bold italic
     */
    CPFont<Font> createFont(String name, int style, int size);

    CPColor<Color> createColor(int r, int g, int b);

    Canvas<C> createCanvas();
}
