package com.daltevex.plot.guide;

/**
 * Base of the guides, holding the renderers that draw their grid.
 */
public abstract class AbstractGuide<C, Color, Font> implements Guide<C, Color, Font> {
    protected GridRenderer gridRenderer = new GridRenderer();
    protected GridLineRenderer gridLineRenderer = new GridLineRenderer();
}
