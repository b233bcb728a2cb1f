package com.daltevex.slider;

import com.daltevex.math.stat.Histogram;

import java.util.ArrayList;
import java.util.List;

/**
 * A range, from a current minimum to a current maximum, on a scale from a minimum to a maximum. A
 * scale whose minimum lies above its maximum is inverted. The current range starts as the whole
 * scale.
 * <p>
 * The controllers keep the current minimum between the lower minimum and maximum values, the
 * current maximum between the upper minimum and maximum values, and the current extent between the
 * minimum and maximum extents. Unless set, those limits are the scale's ends, 0 and the scale's
 * extent.
 */
public class RangeSliderModel {
    private double minimum;
    private double maximum;
    private double currentMinimum;
    private double currentMaximum;

    /**
     * NaN, until set, follows the scale.
     */
    private double lowerMinimumValue = Double.NaN;
    private double lowerMaximumValue = Double.NaN;
    private double upperMinimumValue = Double.NaN;
    private double upperMaximumValue = Double.NaN;
    private double minimumExtent = 0;
    private double maximumExtent = Double.NaN;

    private Histogram histogram;

    private final List<RangeSliderListener> listeners = new ArrayList<>();

    public RangeSliderModel(double minimum, double maximum) {
        this.minimum = minimum;
        this.maximum = maximum;
        this.currentMinimum = minimum;
        this.currentMaximum = maximum;
    }

    public double getMinimum() {
        return minimum;
    }

    public double getMaximum() {
        return maximum;
    }

    public double getCurrentMinimum() {
        return currentMinimum;
    }

    public double getCurrentMaximum() {
        return currentMaximum;
    }

    public double getExtent() {
        return Math.abs(maximum - minimum);
    }

    public double getCurrentExtent() {
        return Math.abs(currentMaximum - currentMinimum);
    }

    public boolean isInvertedScale() {
        return minimum > maximum;
    }

    public boolean isFullRange() {
        return currentMinimum == minimum && currentMaximum == maximum;
    }

    public double getLowerMinimumValue() {
        return Double.isNaN(lowerMinimumValue) ? minimum : lowerMinimumValue;
    }

    public void setLowerMinimumValue(double lowerMinimumValue) {
        this.lowerMinimumValue = lowerMinimumValue;
    }

    public double getLowerMaximumValue() {
        return Double.isNaN(lowerMaximumValue) ? maximum : lowerMaximumValue;
    }

    public void setLowerMaximumValue(double lowerMaximumValue) {
        this.lowerMaximumValue = lowerMaximumValue;
    }

    public double getUpperMinimumValue() {
        return Double.isNaN(upperMinimumValue) ? minimum : upperMinimumValue;
    }

    public void setUpperMinimumValue(double upperMinimumValue) {
        this.upperMinimumValue = upperMinimumValue;
    }

    public double getUpperMaximumValue() {
        return Double.isNaN(upperMaximumValue) ? maximum : upperMaximumValue;
    }

    public void setUpperMaximumValue(double upperMaximumValue) {
        this.upperMaximumValue = upperMaximumValue;
    }

    public double getMinimumExtent() {
        return minimumExtent;
    }

    public void setMinimumExtent(double minimumExtent) {
        this.minimumExtent = minimumExtent;
    }

    public double getMaximumExtent() {
        return Double.isNaN(maximumExtent) ? getExtent() : maximumExtent;
    }

    public void setMaximumExtent(double maximumExtent) {
        this.maximumExtent = maximumExtent;
    }

    public Histogram getHistogram() {
        return histogram;
    }

    public void setHistogram(Histogram histogram) {
        this.histogram = histogram;
    }

    /**
     * Sets the current range and tells the listeners.
     */
    public void setValues(Object source, double currentMinimum, double currentMaximum) {
        this.currentMinimum = currentMinimum;
        this.currentMaximum = currentMaximum;
        fire(source, false);
    }

    /**
     * Brings the current range back to the whole scale and tells the listeners.
     */
    public void reset(Object source) {
        setValues(source, minimum, maximum);
    }

    /**
     * Sets the scale and tells the listeners; the current range stays as it is.
     */
    public void setScale(Object source, double minimum, double maximum) {
        this.minimum = minimum;
        this.maximum = maximum;
        fire(source, true);
    }

    public void addSliderListener(RangeSliderListener listener) {
        listeners.add(listener);
    }

    public void removeSliderListener(RangeSliderListener listener) {
        listeners.remove(listener);
    }

    private void fire(Object source, boolean scaleChanged) {
        RangeSliderEvent event = new RangeSliderEvent(source);
        for (RangeSliderListener listener : new ArrayList<>(listeners)) {
            if (scaleChanged) {
                listener.sliderScaleChanged(event);
            } else {
                listener.sliderChanged(event);
            }
        }
    }
}
