package com.daltevex.slider.swing;

import com.daltevex.math.stat.Histogram;

import java.awt.Component;

/**
 * A rangeSliderView can have a Histogram renderer.
 *
 */
public interface HistogramRangeSliderRenderer {

	/**
	 * Get the rangeSliderView component for a given value.
     *
     * @param rangeSliderView the range slider to render for
	 * @param histogram the histogram
	 * @return a rangeSliderView component that renders the give rangeSliderView (from minimum to maximum, not a current range!), not margins included
	 */
	Component getRangeSliderHistogramRendererComponent(JRangeSlider rangeSliderView, Histogram histogram);
}
