package com.daltevex.slider.plaf.aqua;

import com.daltevex.slider.plaf.basic.BasicRangeSliderUI;

/**
 * Aqua delegate: the Aqua look and feel's control and selection colours.
 */
public class AquaRangeSliderUI extends BasicRangeSliderUI {
    public AquaRangeSliderUI() {
        backgroundControlColor = getColor("control", backgroundControlColor);
        thumbColor = getColor("textHighlight", thumbColor);
        backgroundColor = getColor("window", backgroundColor);
    }
}
