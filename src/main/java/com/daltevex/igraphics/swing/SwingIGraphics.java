/*
 * Implements IGraphics by passing each call to one Graphics2D: colours and fonts are unwrapped to
 * their AWT objects, and shapes and text are drawn directly. Text is measured with that
 * Graphics2D's current font and rendering context. A font must therefore be set through setFont
 * before getStringWidth or getFontMetrics measures it.
 */
package com.daltevex.igraphics.swing;

import com.daltevex.igraphics.CPColor;
import com.daltevex.igraphics.CPFont;
import com.daltevex.igraphics.CPFontMetrics;
import com.daltevex.igraphics.IGraphics;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;

/**
 * IGraphics over a Graphics2D. The Graphics2D may be null for a component that is not shown yet,
 * as long as nothing is drawn or measured through it.
 */
public class SwingIGraphics implements IGraphics<Color, Font> {
    /**
     * Every call goes to this object, so colour and font set here stay on it for later callers of
     * the same Graphics2D.
     */
    private final Graphics2D g;

    public SwingIGraphics(Graphics2D g) {
        this.g = g;
    }

    @Override
    public void setColor(CPColor<Color> color) {
        g.setColor(color.getNativeColor());
    }

    @Override
    public void setFont(CPFont<Font> font) {
        g.setFont(font.getNativeFont());
    }

    @Override
    public void drawLine(int x1, int y1, int x2, int y2) {
        g.drawLine(x1, y1, x2, y2);
    }

    @Override
    public void fillRectangle(int x, int y, int width, int height) {
        g.fillRect(x, y, width, height);
    }

    @Override
    public void drawRectange(int x, int y, int width, int height) {
        // As with Graphics.drawRect, the outline covers width + 1 by height + 1 pixels.
        g.drawRect(x, y, width, height);
    }

    @Override
    public void drawString(String text, float x, float y) {
        // The float overload keeps fractional positions, such as a label centred on a tick,
        // instead of rounding them.
        g.drawString(text, x, y);
    }

    @Override
    public float getStringWidth(String text) {
        // Measured with the Graphics2D passed in, so antialiasing and fractional metrics count in
        // the width.
        return (float) g.getFontMetrics().getStringBounds(text, g).getWidth();
    }

    @Override
    public CPFontMetrics getFontMetrics() {
        FontMetrics fontMetrics = g.getFontMetrics();
        // The height is the font's line height, including leading. The ascent is the distance from
        // the top of a line to its baseline.
        return new CPFontMetrics(fontMetrics.getHeight(), fontMetrics.getAscent());
    }
}
