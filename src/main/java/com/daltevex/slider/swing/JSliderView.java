package com.daltevex.slider.swing;

import com.daltevex.slider.SliderView;

import javax.swing.JComponent;

/**
 * Base of the Swing slider views that paint themselves.
 */
public abstract class JSliderView extends JComponent implements SliderView {
}
