/*
 * Sorts the transform's two world ends into the axis range, so an inverted world range still gives
 * lower below upper. It then asks the axis for ticks over an area of the layer's size and hands
 * each tick value to the line renderer.
 */
package com.daltevex.plot.guide;

import com.daltevex.igraphics.IGraphics;
import com.daltevex.transform.OneDScreenTransform;

import java.awt.Dimension;
import java.awt.geom.Rectangle2D;

/**
 * Draws one grid line per tick of an axis over the transform's world range.
 */
public class GridRenderer {
    public void drawGrid(IGraphics g, Guide.Type type, OneDScreenTransform transform, ValueAxis axis,
                         GridLineRenderer gridLineRenderer, Dimension size) {
        // With no transform there is no range and nothing is drawn.
        if (transform == null) {
            return;
        }
        axis.setRange(Math.min(transform.getWorldMin(), transform.getWorldMax()),
                Math.max(transform.getWorldMin(), transform.getWorldMax()));
        Rectangle2D area = new Rectangle2D.Float(0, 0, size.width, size.height);
        // valueOf works because Guide.Type and RectangleEdge share the same four names;
        // refreshTicks also leaves the tick label font set on g.
        for (ValueTick tick : axis.refreshTicks(g, area, RectangleEdge.valueOf(type.name()))) {
            gridLineRenderer.drawGridLine(g, type, transform, size, tick.getValue());
        }
    }
}
