/*
 * The Swing factory: one shared instance that wraps AWT fonts and colours in SwingFont and
 * SwingColor, and makes each canvas as a new MJComponent.
 */
package com.daltevex.crossplatform.swing;

import com.daltevex.crossplatform.Canvas;
import com.daltevex.crossplatform.Factory;
import com.daltevex.igraphics.CPColor;
import com.daltevex.igraphics.CPFont;
import com.daltevex.igraphics.swing.SwingColor;
import com.daltevex.igraphics.swing.SwingFont;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JComponent;

public class SwingFactory implements Factory<JComponent, Color, Font> {
    private static final SwingFactory instance = new SwingFactory();

    public static SwingFactory getInstance() {
        return instance;
    }

    @Override
    public CPFont<Font> createFont(String name, int style, int size) {
        // AWT's Font.PLAIN, BOLD and ITALIC are 0, 1 and 2, so the style codes pass through as
        // they are; 3 is bold italic.
        return new SwingFont(new Font(name, style, size));
    }

    @Override
    public CPColor<Color> createColor(int r, int g, int b) {
        // Each channel must be in 0..255, or the AWT Color constructor throws
        // IllegalArgumentException.
        return new SwingColor(r, g, b);
    }

    @Override
    public Canvas<JComponent> createCanvas() {
        return new MJComponent();
    }
}
