/*
 * Puts the guide abstraction on top of a private Swing JComponent that each guide owns. Sizing,
 * validation, listener and repaint calls are forwarded to that component. Its Swing paint callback
 * turns on antialiasing, wraps the Graphics2D in an IGraphics and calls back the guide's
 * paintComponent. Fonts set on the Swing component are passed back to the guide, and the guide's
 * preferred size is used when it gives one.
 */
package com.daltevex.plot.guide;

import com.daltevex.igraphics.IGraphics;
import com.daltevex.igraphics.swing.SwingIGraphics;
import com.daltevex.plot.AxisPlotPanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ComponentListener;

import javax.swing.JComponent;

public abstract class AbstractSwingGuide extends AbstractGuide<JComponent, Color, Font> {
    /**
     * Created when the field is initialised, so it already exists when subclass constructors
     * register component listeners through addComponentListener.
     */
    private JComponent nativeComponent = new NativeComponent();

    @Override
    public void setPanel(final AxisPlotPanel panel) {
    }

    public void addComponentListener(ComponentListener componentListener) {
        nativeComponent.addComponentListener(componentListener);
    }

    @Override
    public void invalidate() {
        nativeComponent.invalidate();
    }

    @Override
    public void revalidate() {
        nativeComponent.revalidate();
    }

    @Override
    public void validateParent() {
        // Only a component that has been added to a container has a parent to validate; otherwise
        // this does nothing.
        if (nativeComponent.getParent() != null) {
            nativeComponent.getParent().validate();
        }
    }

    @Override
    public void repaint() {
        nativeComponent.repaint();
    }

    @Override
    public int getWidth() {
        return nativeComponent.getWidth();
    }

    @Override
    public int getHeight() {
        return nativeComponent.getHeight();
    }

    @Override
    public Dimension getSize() {
        return nativeComponent.getSize();
    }

    @Override
    public void setSize(int width, int height) {
        nativeComponent.setSize(width, height);
    }

    @Override
    public IGraphics<Color, Font> getGraphics() {
        // Wraps a new Graphics obtained from the Swing component on each call.
        return new SwingIGraphics((Graphics2D)nativeComponent.getGraphics());
    }

    @Override
    public Dimension getPreferredSize() {
        // Null means no preference, so NativeComponent falls back to Swing's own preferred size.
        return null;
    }

    @Override
    public void setOpaque(boolean opaque) {
        nativeComponent.setOpaque(opaque);
    }

    /**
     * Does nothing here; axis guides override it to pass the font on to their tick labels.
     */
    @Override
    public void setFont(Font font) {
    }

    @Override
    public void setStyleClass(String... styleClass) {
    }

    @Override
    public JComponent getNativeComponent() {
        return nativeComponent;
    }

    private class NativeComponent extends JComponent {
        @Override
        protected void paintComponent(Graphics g) {
            super.paintComponent(g);

            Graphics2D g2 = (Graphics2D)g;
            // The hints are set before the guide draws, so its lines and labels are antialiased.
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

            AbstractSwingGuide.this.paintComponent(new SwingIGraphics(g2));
        }

        @Override
        public void setFont(Font f) {
            super.setFont(f);
            // Swing stores the font first, and then the guide sees the same font.
            AbstractSwingGuide.this.setFont(f);
        }

        @Override
        public Dimension getPreferredSize() {
            Dimension d = AbstractSwingGuide.this.getPreferredSize();
            if (d != null) {
                return d;
            } else {
                return super.getPreferredSize();
            }
        }
    }
}
