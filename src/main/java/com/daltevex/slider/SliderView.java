package com.daltevex.slider;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * A view of a range slider model, as its controller sees it: the bounds of its handles and thumb,
 * in the view's own pixels.
 */
public interface SliderView {
    RangeSliderModel getRangeSliderModel();

    /**
     * @return 1 (vertical) or 0 (horizontal)
     */
    int getOrientation();

    Rectangle getMinBounds();

    Rectangle getMaxBounds();

    Rectangle getThumbBounds();

    /**
     * @return the length, in pixels, over which the handles travel across the whole scale
     */
    int getScreenRange();

    Component getComponent();

    boolean isEnabled();

    void addMouseListener(MouseListener listener);

    void addMouseMotionListener(MouseMotionListener listener);
}
