package com.daltevex.igraphics.swing;

import com.daltevex.igraphics.CPFont;
import com.daltevex.igraphics.CPFontMetrics;
import com.daltevex.igraphics.IHeadless;

import java.awt.Font;
import java.awt.image.BufferedImage;

/**
 * Measures text through the graphics of a one-pixel image, which exists with no display and
 * before any component is shown.
 */
public class SwingIHeadless implements IHeadless<Font> {
    private static final SwingIGraphics graphics =
            new SwingIGraphics(new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics());

    @Override
    public float getStringWidth(CPFont<Font> font, String text) {
        graphics.setFont(font);
        return graphics.getStringWidth(text);
    }

    @Override
    public CPFontMetrics getFontMetrics(CPFont<Font> font) {
        graphics.setFont(font);
        return graphics.getFontMetrics();
    }
}
