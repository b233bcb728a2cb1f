package com.daltevex.slider.plaf.windows;

import com.daltevex.slider.plaf.basic.BasicRangeSliderUI;

/**
 * Windows delegate: the colours of the Windows look and feel's scroll bars.
 */
public class WindowsRangeSliderUI extends BasicRangeSliderUI {
    public WindowsRangeSliderUI() {
        backgroundControlColor = getColor("ScrollBar.background", backgroundControlColor);
        thumbColor = getColor("ScrollBar.thumb", thumbColor);
        backgroundColor = getColor("ScrollBar.track", backgroundColor);
    }
}
