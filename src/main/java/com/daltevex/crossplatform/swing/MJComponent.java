/*
 * The Swing canvas: a JComponent whose painting is handed to the painter set through setPainter.
 * On each paint it wraps the given Graphics in a SwingIGraphics, with antialiasing turned on.
 * Until a painter is set, it paints only what super.paintComponent paints.
 */
package com.daltevex.crossplatform.swing;

import com.daltevex.crossplatform.Canvas;
import com.daltevex.igraphics.swing.SwingIGraphics;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JComponent;

/**
 * The Swing canvas: a JComponent that paints through its painter, antialiased.
 */
public class MJComponent extends JComponent implements Canvas<JComponent> {
    private Painter painter;

    /**
     * Turns on antialiasing for shapes and text.
     */
    public static void configureRenderingHints(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    }

    @Override
    public JComponent getNativeComponent() {
        return this;
    }

    @Override
    public void setPainter(Painter painter) {
        this.painter = painter;
        // Repaints at once so that a new painter shows without waiting for another change.
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (painter != null) {
            // The hints are set on the Graphics Swing passes in, so they apply to this painter
            // call.
            configureRenderingHints(g);
            // A new wrapper is made on each paint, since Swing may pass a different Graphics each
            // time.
            painter.paint(new SwingIGraphics((Graphics2D) g));
        }
    }
}
