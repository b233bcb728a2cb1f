package com.daltevex.plot;

/**
 * A plot panel with axis strips around its plot area.
 */
public interface AxisPlotPanel {
    /**
     * Recomputes which axes show and how much room they take, then lays out again.
     */
    void valideAxis();
}
