/*
 * Stand-in for the Synthetica arrow button painter, which no package registry serves: it paints
 * the button and its arrow with the colours of the context's style.
 */
package de.javasoft.plaf.synthetica.painter;

import java.awt.Graphics;

import javax.swing.SwingConstants;
import javax.swing.plaf.synth.ColorType;
import javax.swing.plaf.synth.SynthContext;

public class ArrowButtonPainter {
    private static final ArrowButtonPainter instance = new ArrowButtonPainter();

    public static ArrowButtonPainter getInstance() {
        return instance;
    }

    public void paintArrowButtonBackground(SynthContext context, Graphics g, int x, int y, int w, int h) {
        g.setColor(ScrollBarPainter.getColor(context, ColorType.BACKGROUND));
        g.fillRect(x, y, w, h);
    }

    public void paintArrowButtonBorder(SynthContext context, Graphics g, int x, int y, int w, int h) {
        g.setColor(ScrollBarPainter.getColor(context, ColorType.FOREGROUND));
        g.drawRect(x, y, w - 1, h - 1);
    }

    /**
     * A triangle in the middle third of the button, its tip towards the SwingConstants direction.
     */
    public void paintArrowButtonForeground(SynthContext context, Graphics g, int x, int y, int w, int h, int direction) {
        int left = x + w / 3;
        int right = x + w - w / 3;
        int top = y + h / 3;
        int bottom = y + h - h / 3;
        int centerX = x + w / 2;
        int centerY = y + h / 2;
        final int[] xs;
        final int[] ys;
        switch (direction) {
            case SwingConstants.NORTH:
                xs = new int[]{left, right, centerX};
                ys = new int[]{bottom, bottom, top};
                break;
            case SwingConstants.SOUTH:
                xs = new int[]{left, right, centerX};
                ys = new int[]{top, top, bottom};
                break;
            case SwingConstants.EAST:
                xs = new int[]{left, left, right};
                ys = new int[]{top, bottom, centerY};
                break;
            case SwingConstants.WEST:
                xs = new int[]{right, right, left};
                ys = new int[]{top, bottom, centerY};
                break;
            default:
                throw new IllegalArgumentException("direction " + direction);
        }
        g.setColor(ScrollBarPainter.getColor(context, ColorType.FOREGROUND));
        g.fillPolygon(xs, ys, 3);
    }
}
