/*
 * Wraps an AWT Font for the cross-platform drawing interfaces.
 */
package com.daltevex.igraphics.swing;

import com.daltevex.igraphics.CPFont;

import java.awt.Font;

public class SwingFont implements CPFont<Font> {
    private final Font font;

    public SwingFont(Font font) {
        this.font = font;
    }

    @Override
    public Font getNativeFont() {
        return font;
    }
}
