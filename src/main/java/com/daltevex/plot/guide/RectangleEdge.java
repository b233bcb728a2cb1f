/*
 * The edges of a data area; Left and Right run vertically.
 */
package com.daltevex.plot.guide;

public enum RectangleEdge {
    Top,
    Bottom,
    Left,
    Right;

    public boolean isVertical() {
        return this == Left || this == Right;
    }
}
