package com.daltevex.plot.guide;

import com.daltevex.crossplatform.CPComponent;
import com.daltevex.igraphics.IGraphics;
import com.daltevex.plot.AxisPlotPanel;

import java.awt.Dimension;
import java.awt.Rectangle;

/**
 * A strip along one edge of a plot, drawn through IGraphics on its own native component.
 */
public interface Guide<C, Color, Font> extends CPComponent<C> {
    /**
     * The edge of the plot that a guide stands on.
     */
    enum Type {
        Top,
        Bottom,
        Left,
        Right
    }

    void setPanel(AxisPlotPanel panel);

    void invalidate();

    void revalidate();

    void validateParent();

    void repaint();

    int getWidth();

    int getHeight();

    Dimension getSize();

    void setSize(int width, int height);

    IGraphics<Color, Font> getGraphics();

    /**
     * @return the preferred size, or null for none
     */
    Dimension getPreferredSize();

    void setOpaque(boolean opaque);

    void setFont(Font font);

    /**
     * @return the room, across its edge, that the guide needs to show its labels
     */
    double computeSpace(IGraphics<Color, Font> g, Rectangle dataArea);

    /**
     * Draws a grid line across a plot layer of the given size for each tick.
     */
    void drawGrid(IGraphics<Color, Font> g, Dimension size);

    void paintComponent(IGraphics<Color, Font> g);
}
