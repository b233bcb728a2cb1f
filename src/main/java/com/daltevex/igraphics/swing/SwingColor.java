/*
 * Wraps an AWT Color so it can pass through the cross-platform drawing interfaces.
 */
package com.daltevex.igraphics.swing;

import com.daltevex.igraphics.CPColor;

import java.awt.Color;

public class SwingColor implements CPColor<Color> {
    private final Color color;

    public SwingColor(Color color) {
        this.color = color;
    }

    public SwingColor(int r, int g, int b) {
        // Each channel is in 0..255.
        this(new Color(r, g, b));
    }

    @Override
    public Color getNativeColor() {
        return color;
    }
}
