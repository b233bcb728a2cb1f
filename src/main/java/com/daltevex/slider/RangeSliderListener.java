package com.daltevex.slider;

import java.util.EventListener;

public interface RangeSliderListener extends EventListener {
    /**
     * The current range changed.
     */
    void sliderChanged(RangeSliderEvent rangeSliderEvent);

    /**
     * The scale, the model's minimum and maximum, changed.
     */
    void sliderScaleChanged(RangeSliderEvent rangeSliderEvent);
}
