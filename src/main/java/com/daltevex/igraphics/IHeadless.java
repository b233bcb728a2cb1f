package com.daltevex.igraphics;

/**
 * Measures text without a graphics context, so that axes can be sized before they are shown.
 */
public interface IHeadless<Font> {
    float getStringWidth(CPFont<Font> font, String text);

    CPFontMetrics getFontMetrics(CPFont<Font> font);
}
