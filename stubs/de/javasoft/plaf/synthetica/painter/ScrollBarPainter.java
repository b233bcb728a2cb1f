/*
 * Stand-in for the Synthetica scroll bar painter, which no package registry serves: it paints the
 * track and thumb with the colours of the context's style.
 */
package de.javasoft.plaf.synthetica.painter;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;

import javax.swing.JScrollBar;
import javax.swing.plaf.synth.ColorType;
import javax.swing.plaf.synth.SynthContext;

public class ScrollBarPainter {
    private static final ScrollBarPainter instance = new ScrollBarPainter();

    public static ScrollBarPainter getInstance() {
        return instance;
    }

    /**
     * The style's colour of that type, grey where the style has none.
     */
    static Color getColor(SynthContext context, ColorType type) {
        Color color = context.getStyle().getColor(context, type);
        return color != null ? color : Color.gray;
    }

    public void paintScrollBarTrackBackground(SynthContext context, Graphics g, int x, int y, int w, int h) {
        g.setColor(getColor(context, ColorType.BACKGROUND));
        g.fillRect(x, y, w, h);
    }

    public void paintScrollBarTrackBorder(SynthContext context, Graphics g, int x, int y, int w, int h) {
        g.setColor(getColor(context, ColorType.FOREGROUND));
        g.drawRect(x, y, w - 1, h - 1);
    }

    /**
     * A gradient across the thumb, from the background colour brightened to it darkened.
     */
    public void paintScrollBarThumbBackground(SynthContext context, Graphics g, int x, int y, int w, int h, int orientation) {
        Color color = getColor(context, ColorType.BACKGROUND);
        Graphics2D g2 = (Graphics2D) g;
        Paint paint = g2.getPaint();
        if (orientation == JScrollBar.HORIZONTAL) {
            g2.setPaint(new GradientPaint(x, y, color.brighter(), x, y + h, color.darker()));
        } else {
            g2.setPaint(new GradientPaint(x, y, color.brighter(), x + w, y, color.darker()));
        }
        g2.fillRoundRect(x, y, w, h, 6, 6);
        g2.setPaint(paint);
    }

    public void paintScrollBarThumbBorder(SynthContext context, Graphics g, int x, int y, int w, int h, int orientation) {
        g.setColor(getColor(context, ColorType.FOREGROUND));
        g.drawRoundRect(x, y, w - 1, h - 1, 6, 6);
    }
}
