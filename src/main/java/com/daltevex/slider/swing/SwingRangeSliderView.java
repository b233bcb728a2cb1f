/*
 * Swing flavour of the range slider view: it builds the shared AbstractRangeSliderView logic with
 * the Swing factory, and the JComponent it hands out is the one backing its canvas.
 */
package com.daltevex.slider.swing;

import com.daltevex.crossplatform.swing.AbstractSwingComponent;
import com.daltevex.crossplatform.swing.SwingFactory;
import com.daltevex.slider.AbstractRangeSliderView;
import com.daltevex.slider.RangeSliderModel;

import java.awt.Color;

import javax.swing.JComponent;

public class SwingRangeSliderView extends AbstractRangeSliderView<JComponent, Color> {
    public SwingRangeSliderView() {
        super(SwingFactory.getInstance());
    }

    /**
     * Runs the factory-backed setup before attaching the model.
     */
    public SwingRangeSliderView(RangeSliderModel rangeSliderModel) {
        this();

        setModel(rangeSliderModel);
    }

    public void setStyleClass(String... styleClass) {
        AbstractSwingComponent.setStyleClass(this, styleClass);
    }

    @Override
    public JComponent getNativeComponent() {
        return canvas.getNativeComponent();
    }
}
