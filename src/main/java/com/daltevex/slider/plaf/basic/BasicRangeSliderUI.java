package com.daltevex.slider.plaf.basic;

import com.daltevex.slider.RangeSliderModel;
import com.daltevex.slider.plaf.RangeSliderUI;
import com.daltevex.slider.swing.HistogramRangeSliderRenderer;
import com.daltevex.slider.swing.JRangeSlider;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicArrowButton;

/**
 * Default delegate of a JRangeSlider: a flat track, a thumb over the current range and two arrow
 * buttons as handles, in the three colours below, which the look-and-feel subclasses set.
 */
public class BasicRangeSliderUI extends RangeSliderUI {
    /**
     * Background of the handles.
     */
    protected Color backgroundControlColor = new Color(0xdddddd);
    protected Color thumbColor = new Color(0xb8cfe5);
    /**
     * Background of the track.
     */
    protected Color backgroundColor = new Color(0xeeeeee);

    /**
     * Draws the arrow of a handle; it is never shown.
     */
    private final BasicArrowButton arrowButton = new BasicArrowButton(NORTH);

    /**
     * @return the look and feel's colour for the key, or the default when it has none
     */
    protected static Color getColor(String key, Color defaultColor) {
        Color color = UIManager.getColor(key);
        return color != null ? color : defaultColor;
    }

    /**
     * Paints the range, the thumb, then the handles: the min handle points WEST (SOUTH
     * vertically) and the max handle EAST (NORTH vertically).
     */
    @Override
    public void paint(Graphics g, JComponent c) {
        JRangeSlider slider = (JRangeSlider) c;
        int orientation = slider.getOrientation();
        paintRange(slider.getRangeSliderModel(), slider, g, orientation, slider.getTrackBounds(), slider.getThumbBounds());
        paintThumb(slider, g, orientation, slider.getThumbBounds());
        if (slider.isPaintHandles()) {
            boolean horizontal = orientation == HORIZONTAL;
            paintArrowButton(slider, g, horizontal ? WEST : SOUTH, slider.getMinBounds());
            paintArrowButton(slider, g, horizontal ? EAST : NORTH, slider.getMaxBounds());
        }
    }

    /**
     * A histogram renderer, when the slider has one, paints the track in place of its background.
     */
    @Override
    public void paintRange(RangeSliderModel rangeSliderModel, JRangeSlider view, Graphics g, int orientation, Rectangle trackBounds, Rectangle thumbBounds) {
        if (view.isPaintTrack()) {
            HistogramRangeSliderRenderer histogramRenderer = view.getHistogramRenderer();
            Component c = histogramRenderer == null ? null
                    : histogramRenderer.getRangeSliderHistogramRendererComponent(view, rangeSliderModel.getHistogram());
            if (c != null) {
                c.setSize(trackBounds.width, trackBounds.height);
                Graphics g2 = g.create(trackBounds.x, trackBounds.y, trackBounds.width, trackBounds.height);
                c.paint(g2);
                g2.dispose();
            } else {
                g.setColor(backgroundColor);
                g.fillRect(trackBounds.x, trackBounds.y, trackBounds.width, trackBounds.height);
            }
        }
    }

    /**
     * Like the track, the thumb gives way to a histogram.
     */
    @Override
    public void paintThumb(JRangeSlider view, Graphics g, int orientation, Rectangle thumbBounds) {
        if (view.isPaintThumb() && view.getHistogramRenderer() == null && !thumbBounds.isEmpty()) {
            g.setColor(thumbColor);
            g.fillRect(thumbBounds.x, thumbBounds.y, thumbBounds.width, thumbBounds.height);
            g.setColor(thumbColor.darker());
            g.drawRect(thumbBounds.x, thumbBounds.y, thumbBounds.width - 1, thumbBounds.height - 1);
        }
    }

    @Override
    public void paintArrowButton(JComponent sliderView, Graphics g, int direction, Rectangle bounds) {
        g.setColor(backgroundControlColor);
        g.fillRect(bounds.x, bounds.y, bounds.width, bounds.height);
        g.setColor(backgroundControlColor.darker());
        g.drawRect(bounds.x, bounds.y, bounds.width - 1, bounds.height - 1);

        int size = Math.max(Math.min(bounds.width, bounds.height) / 3, 2);
        arrowButton.paintTriangle(g, bounds.x + (bounds.width - size) / 2, bounds.y + (bounds.height - size) / 2, size,
                direction, sliderView.isEnabled());
    }
}
