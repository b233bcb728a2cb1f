/*
 * Keeps a running total of space for each of the four edges of a plot area.
 */
package com.daltevex.plot.guide;

/**
 * Room reserved on each side of a plot area.
 */
public class AxisSpace {
    private double top;
    private double bottom;
    private double left;
    private double right;

    /**
     * Amounts add up and are never reset: adding 30 and then 25 on the left makes getLeft return
     * 55. A null edge throws NullPointerException in the switch.
     */
    public void add(double space, RectangleEdge edge) {
        switch (edge) {
            case Top:
                top += space;
                break;
            case Bottom:
                bottom += space;
                break;
            case Left:
                left += space;
                break;
            case Right:
                right += space;
                break;
        }
    }

    public double getTop() {
        return top;
    }

    public double getBottom() {
        return bottom;
    }

    public double getLeft() {
        return left;
    }

    public double getRight() {
        return right;
    }
}
