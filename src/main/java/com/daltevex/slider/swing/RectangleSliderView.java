/*
 * Provides a simpler range view that maps model values over the component's whole long edge,
 * reserving no space for handles, and paints only the thumb as a light gray fill. The constructor
 * stores the model and orientation, lays out once, then listens to the model and to resizes. Each
 * of those events rebuilds the square handle rectangles and the thumb between them, then repaints.
 * toScreen, toWorld and getScreenRange all use the full width or height, so mapped positions are
 * component coordinates.
 */
package com.daltevex.slider.swing;

import com.daltevex.slider.RangeSliderEvent;
import com.daltevex.slider.RangeSliderListener;
import com.daltevex.slider.RangeSliderModel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.UIManager;

public class RectangleSliderView extends JSliderView {

    public RectangleSliderView(RangeSliderModel rangeSliderModel, int orientation) {
        this.rangeSliderModel = rangeSliderModel;
        this.orientation = orientation;
        // Runs before the component has a size, so every position comes out as 0 until the first
        // resize lays it out again. The model must be non-null, since it is dereferenced at once.
        updateRectangles();

        // The listener is not kept in a field, so this class cannot detach it from the model.
        rangeSliderModel.addSliderListener(new RangeSliderListener() {
            public void sliderChanged(RangeSliderEvent rangeSliderEvent) {
                updateRectangles();
                repaint();
            }

            public void sliderScaleChanged(RangeSliderEvent rangeSliderEvent) {
                updateRectangles();
                repaint();
            }

        });

        addComponentListener(new ComponentAdapter() {
            @Override
            public void componentResized(ComponentEvent e) {
                updateRectangles();
                repaint();
            }
        });
    }

    public RangeSliderModel getRangeSliderModel() {
        return rangeSliderModel;
    }

    public int getOrientation() {
        return orientation;
    }

    public Rectangle getTrackBounds() {
        // This view has no track area and reports null for it.
        return null;
    }

    public Rectangle getThumbBounds() {
        return thumbBounds;
    }

    @Override
    public Rectangle getMinBounds() {
        return minRectangle;
    }

    @Override
    public Rectangle getMaxBounds() {
        return maxRectangle;
    }

    public void paintComponent(Graphics g) {
        // Only the thumb is filled; the handle rectangles are computed but not drawn here.
        super.paintComponent(g);

        g.setColor(Color.lightGray);
        g.fillRect(thumbBounds.x, thumbBounds.y, thumbBounds.width, thumbBounds.height);
    }

    @Override
    public Dimension getMinimumSize() {
        // Same sizing as JRangeSlider: the short edge comes from the scroll bar width and the long
        // edge is three times that plus 10, or 48 by 16 without the default.
        if (UIManager.get("ScrollBar.width") != null) {
            int scrollBarWidth = (Integer) UIManager.get("ScrollBar.width");

            if (getOrientation() == JRangeSlider.VERTICAL) {
                return new Dimension(scrollBarWidth, (scrollBarWidth * 3) + 10);
            } else {
                return new Dimension((scrollBarWidth * 3) + 10, scrollBarWidth);
            }
        } else {
            return (getOrientation() == JRangeSlider.VERTICAL) ? new Dimension(16, 48) : new Dimension(48, 16);
        }
    }

    protected void updateRectangles() {
        // No clamping and no handle offset: each handle's leading edge sits at its value's
        // position on the full edge, and the thumb runs from the max position down to the min
        // position. Example: height 200, range 0..100, min 25 and max 75 give y 150 and 50, so the
        // thumb is at y 50 with height 100.
        if (getOrientation() == JRangeSlider.VERTICAL) {
            Dimension size = getSize();
            int screenWidth = size.width;

            final int minx = 0;
            int s = screenWidth - 2 * minx;

            final int screenMin = toScreen(rangeSliderModel.getCurrentMinimum());
            final int screenMax = toScreen(rangeSliderModel.getCurrentMaximum());
            maxRectangle.setBounds(minx, screenMax, s, s);
            minRectangle.setBounds(minx, screenMin, s, s);
            thumbBounds.setBounds(0, screenMax, getWidth(), screenMin - screenMax);

        } else {
            Dimension size = getSize();
            int screenHeight = size.height;

            final int miny = 0;
            int s = screenHeight - 2 * miny;

            // Horizontal example: width 200, min 25 and max 75 give x 50 and 150, so the thumb is
            // at x 50 with width 100.
            final int screenMin = toScreen(rangeSliderModel.getCurrentMinimum());
            final int screenMax = toScreen(rangeSliderModel.getCurrentMaximum());
            maxRectangle.setBounds(screenMax, miny, s, s);
            minRectangle.setBounds(screenMin, miny, s, s);
            thumbBounds.setBounds(screenMin, 0, screenMax - screenMin, getHeight());
        }

    }

    /**
     * Unlike JRangeSlider.toScreen, the scale is the whole height or width with no handle slots
     * removed.
     */
    public int toScreen(double x) {
        if (getOrientation() == JRangeSlider.VERTICAL) {
            double s = getHeight();
            double space = rangeSliderModel.getMaximum() - rangeSliderModel.getMinimum();
            return (int) Math.round(s * (space - (x - rangeSliderModel.getMinimum())) / space);
        } else {
            double s = getWidth();
            double space = rangeSliderModel.getMaximum() - rangeSliderModel.getMinimum();
            return (int) Math.round(s * (x - rangeSliderModel.getMinimum()) / space);
        }
    }

    /**
     * Inverse of toScreen. Example: 100 px of width 200 over range 0..100 gives 50.
     */
    public double toWorld(int x) {
        // Vertical example: height 200 and pixel 50 over range 0..100 give 100 * 150 / 200 = 75,
        // matching toScreen's inverted axis.
        if (getOrientation() == JRangeSlider.VERTICAL) {
            double s = getHeight();
            double space = rangeSliderModel.getMaximum() - rangeSliderModel.getMinimum();
            return rangeSliderModel.getMinimum() + space * (s - x) / s;
        } else {
            double s = getWidth();
            double space = rangeSliderModel.getMaximum() - rangeSliderModel.getMinimum();
            return rangeSliderModel.getMinimum() + space * x / s;
        }
    }


    /**
     * The whole long edge, matching the scale toScreen uses.
     */
    public int getScreenRange() {
        if (getOrientation() == JRangeSlider.VERTICAL) {
            return getHeight();
        } else {
            return getWidth();
        }
    }

    public Component getComponent() {
        return this;
    }

    /**
     * The bounds of the thumb, as computed by updateRectangles.
     */
    protected Rectangle thumbBounds = new Rectangle();

    /**
     * Values other than JRangeSlider.VERTICAL take the horizontal branches.
     */
    private int orientation;

    protected RangeSliderModel rangeSliderModel;

    protected Rectangle minRectangle = new Rectangle();
    protected Rectangle maxRectangle = new Rectangle();
}
