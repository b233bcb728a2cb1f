package com.daltevex.igraphics;

/**
 * Cross-platform drawing surface that the guides and views paint through.
 *
 * @param <Color> the platform's colour type
 * @param <Font>  the platform's font type
 */
public interface IGraphics<Color, Font> {
    void setColor(CPColor<Color> color);

    void setFont(CPFont<Font> font);

    void drawLine(int x1, int y1, int x2, int y2);

    void fillRectangle(int x, int y, int width, int height);

    void drawRectange(int x, int y, int width, int height);

    /**
     * Draws the text with its baseline starting at x, y.
     */
    void drawString(String text, float x, float y);

    /**
     * The width of the text in the current font.
     */
    float getStringWidth(String text);

    CPFontMetrics getFontMetrics();
}
