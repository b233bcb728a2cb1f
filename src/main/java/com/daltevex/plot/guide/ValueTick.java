package com.daltevex.plot.guide;

/**
 * A tick of an axis: its value and its label.
 */
public class ValueTick {
    private final double value;
    private final String text;

    public ValueTick(double value, String text) {
        this.value = value;
        this.text = text;
    }

    public double getValue() {
        return value;
    }

    public String getText() {
        return text;
    }
}
