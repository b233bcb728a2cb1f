package com.daltevex.helper;

import java.awt.Color;

public class ColorHelper {
    /**
     * Perceived luminance, from 0 for black to 255 for white.
     */
    public static double lum(Color color) {
        return 0.299 * color.getRed() + 0.587 * color.getGreen() + 0.114 * color.getBlue();
    }

    /**
     * Each channel times the factor, for a factor below 1.
     */
    public static Color darker(Color color, double factor) {
        return new Color((int) (color.getRed() * factor), (int) (color.getGreen() * factor),
                (int) (color.getBlue() * factor), color.getAlpha());
    }

    /**
     * Each channel divided by the factor, for a factor below 1, capped at 255.
     */
    public static Color brighter(Color color, double factor) {
        return new Color(Math.min((int) (color.getRed() / factor), 255), Math.min((int) (color.getGreen() / factor), 255),
                Math.min((int) (color.getBlue() / factor), 255), color.getAlpha());
    }
}
