package com.daltevex.slider.plaf.metal;

import com.daltevex.slider.plaf.basic.BasicRangeSliderUI;

import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Metal delegate: the colours of the current Metal theme's scroll bars.
 */
public class MetalRangeSliderUI extends BasicRangeSliderUI {
    public MetalRangeSliderUI() {
        backgroundControlColor = MetalLookAndFeel.getControl();
        thumbColor = MetalLookAndFeel.getPrimaryControlShadow();
        backgroundColor = MetalLookAndFeel.getControlHighlight();
    }
}
