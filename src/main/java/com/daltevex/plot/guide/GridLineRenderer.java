package com.daltevex.plot.guide;

import com.daltevex.igraphics.IGraphics;
import com.daltevex.transform.OneDScreenTransform;

import java.awt.Dimension;

/**
 * Draws one grid line across a plot layer, in the colour already set on the graphics: vertical
 * for a Top or Bottom guide, horizontal for a Left or Right one.
 */
public class GridLineRenderer {
    public void drawGridLine(IGraphics g, Guide.Type type, OneDScreenTransform transform, Dimension size, double value) {
        int position = transform.worldToScreen(value);
        if (type == Guide.Type.Top || type == Guide.Type.Bottom) {
            g.drawLine(position, 0, position, size.height);
        } else {
            g.drawLine(0, position, size.width, position);
        }
    }
}
