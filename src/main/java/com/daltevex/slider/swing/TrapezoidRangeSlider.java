/*
 * Panel that paints a filled four-point shape joining its own edges to the thumb of a
 * JRangeSlider, and repaints whenever that slider's model reports a value or scale change. In a
 * vertical slider the shape runs along the panel's full left edge and narrows on the right to the
 * thumb's vertical span. In a horizontal slider it runs along the thumb's horizontal span at the
 * top and widens to the full width at the bottom. The fill uses the foreground colour, which
 * updateUI derives from the background.
 */
package com.daltevex.slider.swing;

import com.daltevex.helper.ColorHelper;
import com.daltevex.slider.RangeSliderEvent;
import com.daltevex.slider.RangeSliderListener;
import com.daltevex.slider.RangeSliderModel;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class TrapezoidRangeSlider extends JPanel {

    private final JRangeSlider slider;

    /** Creates a trapezoid that follows the thumb of the given range slider. */
    public TrapezoidRangeSlider(final JRangeSlider slider) {
        this.slider = slider;
        RangeSliderModel rangeSliderModel = slider.getRangeSliderModel();
        // Both callbacks only request a repaint; paintComponent reads the thumb bounds again each
        // time, so the shape follows the slider.
        rangeSliderModel.addSliderListener(new RangeSliderListener() {
            public void sliderChanged(RangeSliderEvent e) {
                repaint();
            }

            public void sliderScaleChanged(RangeSliderEvent e) {
                repaint();
            }
        });
    }

    @Override
    public void updateUI() {
        super.updateUI();

        // Backgrounds lighter than gray get a darkened shade of the background as foreground, and
        // darker ones get a brightened shade.
        if (ColorHelper.lum(getBackground()) > ColorHelper.lum(Color.GRAY)) {
            setForeground(ColorHelper.darker(getBackground(), 0.95));
        } else {
            setForeground(ColorHelper.brighter(getBackground(), 0.6));
        }
    }

    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);

        RangeSliderModel rangeSliderModel = slider.getRangeSliderModel();
        // A model whose maximum equals its minimum paints nothing but the background.
        if (rangeSliderModel.getMaximum() != rangeSliderModel.getMinimum()) {
            final Polygon poly = new Polygon();
            // The thumb bounds are used unchanged as this panel's coordinates, so the shape lines
            // up only when the panel and the slider share the offset along the slider's axis.
            final Rectangle thumbBounds = slider.getThumbBounds();
            if (slider.getOrientation() == SwingConstants.VERTICAL) {
                poly.addPoint(0, 0);
                poly.addPoint(0, getSize().height);
                poly.addPoint(getWidth(), thumbBounds.y + thumbBounds.height);
                poly.addPoint(getWidth(), thumbBounds.y);
            } else {
                poly.addPoint(thumbBounds.x, 0);
                poly.addPoint(thumbBounds.x + thumbBounds.width, 0);
                poly.addPoint(getSize().width, getHeight());
                poly.addPoint(0, getHeight());
            }

            final Graphics2D g2 = (Graphics2D) g;
            // Antialiasing is enabled just for the fill and then restored, so the Graphics object
            // is handed back with its previous hint.
            final Object oldRenderingHint = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                    RenderingHints.VALUE_ANTIALIAS_ON);

            g.fillPolygon(poly);

            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldRenderingHint);
        }
    }
}
