/*
 * Shows a two-handle range slider as a Swing component that hands painting to a RangeSliderUI
 * picked in updateUI. Five rectangles in pixel space are recomputed in place by updateRectangles
 * from the model's current values and the component size: the two square handles, the track, the
 * thumb and the gap between the handles. That happens on model events through one shared listener,
 * on show and resize, and after addNotify. toScreen and toWorld convert between model values and
 * offsets within the screen range, which is the long edge minus two handle sides.
 */
package com.daltevex.slider.swing;

import com.daltevex.helper.LookAndFeelHelper;
import com.daltevex.slider.RangeSliderEvent;
import com.daltevex.slider.RangeSliderListener;
import com.daltevex.slider.RangeSliderModel;
import com.daltevex.slider.SliderView;
import com.daltevex.slider.plaf.RangeSliderUI;
import com.daltevex.slider.plaf.aqua.AquaRangeSliderUI;
import com.daltevex.slider.plaf.basic.BasicRangeSliderUI;
import com.daltevex.slider.plaf.metal.MetalRangeSliderUI;
import com.daltevex.slider.plaf.synth.SynthRangeSliderUI;
import com.daltevex.slider.plaf.windows.WindowsRangeSliderUI;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JComponent;
import javax.swing.UIManager;

public class JRangeSlider extends JComponent implements SliderView {

    /**
     * A constant indicating horizontal orientation
     */
    public static final int HORIZONTAL = 0;

    /**
     * A constant indicating vertical orientation
     */
    public static final int VERTICAL = 1;

    /**
     * When true, current values beyond the model bounds are mapped as they are instead of being
     * clamped.
     */
    private boolean allowOutOfRange = false;

    /**
     * Instantiates a new JRangeSlider
     *
     * @param orientation HORIZONTAL or VERTICAL
     */
    public JRangeSlider(int orientation) {
        updateUI();
        this.orientation = orientation;

        // Handle size and position depend on getSize, so the layout is rebuilt whenever the
        // component is shown or resized.
        addComponentListener(new ComponentAdapter() {
            public void componentShown(ComponentEvent e) {
                updateRectangles();
                repaint();
            }

            @Override
            public void componentResized(ComponentEvent e) {
                updateRectangles();
                repaint();
            }
        });
    }

    /**
     * Instantiates a new JRangeSlider
     *
     * @param rangeSliderModel the range slider model
     * @param orientation      either HORIZONTAL or VERTICAL
     */
    public JRangeSlider(RangeSliderModel rangeSliderModel, int orientation) {
        this(orientation);

        setModel(rangeSliderModel);
    }

    public void setModel(RangeSliderModel rangeSliderModel){
        // Detaching from the previous model stops its events from relaying out this slider;
        // removal works because the same listener instance is reused.
        if (this.rangeSliderModel != null) {
            this.rangeSliderModel.removeSliderListener(rangeSliderListener);
        }
        this.rangeSliderModel = rangeSliderModel;
        // A null argument throws NullPointerException here, after the field has already been set.
        rangeSliderModel.addSliderListener(rangeSliderListener);
        updateRectangles();
    }

    /**
     * Recomputes once the component joins a hierarchy, in case its size changed after the model
     * was set.
     */
    public void addNotify() {
        super.addNotify();
        updateRectangles();
    }

    public void setUI(RangeSliderUI ui) {
        super.setUI(ui);
    }

    @Override
    public void updateUI() {

        // A delegate registered under uiClassID in the look-and-feel defaults wins, and it must be
        // a RangeSliderUI or the cast fails. Otherwise the look and feel is tested as Synth,
        // Metal, Windows, then Aqua, with the basic delegate as the fallback.
        if (UIManager.get(getUIClassID()) != null) {
            setUI((RangeSliderUI) UIManager.getUI(this));
        } else if (LookAndFeelHelper.isSynth()) {
            setUI(new SynthRangeSliderUI());
        } else if (LookAndFeelHelper.isMetal()) {
            setUI(new MetalRangeSliderUI());
        } else if (LookAndFeelHelper.isWindows()) {
            setUI(new WindowsRangeSliderUI());
        } else if (LookAndFeelHelper.isAqua()) {
            setUI(new AquaRangeSliderUI());
        } else {
            setUI(new BasicRangeSliderUI());
        }
    }

    public RangeSliderUI getUI() {
        return (RangeSliderUI) ui;
    }

    public static final String uiClassID = "MRangeSliderUI";

    @Override
    public String getUIClassID() {
        return uiClassID;
    }

    @Override
    public int getOrientation() {
        return orientation;
    }

    public Rectangle getTrackBounds() {
        return trackBounds;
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

    public void setRangeSliderModel(RangeSliderModel rangeSliderModel) {
        if (this.rangeSliderModel != null) {
            this.rangeSliderModel.removeSliderListener(rangeSliderListener);
        }
        this.rangeSliderModel = rangeSliderModel;
        this.rangeSliderModel.addSliderListener(rangeSliderListener);

        updateRectangles();
    }

    public RangeSliderModel getRangeSliderModel() {
        return rangeSliderModel;
    }

    @Override
    public Dimension getMinimumSize() {
        // The scroll bar width becomes the short edge and the long edge is three handle sides plus
        // 10, so the screen range stays one side plus 10 pixels. Example: width 17 gives 61 by 17
        // horizontally and a screen range of 27.
        if (UIManager.get("ScrollBar.width") != null) {
            int scrollBarWidth = (Integer) UIManager.get("ScrollBar.width");

            if (getOrientation() == VERTICAL) {
                return new Dimension(scrollBarWidth, (scrollBarWidth * 3) + 10);
            } else {
                return new Dimension((scrollBarWidth * 3) + 10, scrollBarWidth);
            }
        } else {
            // Without that default the screen range is 48 - 32 = 16.
            return (getOrientation() == VERTICAL) ? new Dimension(16, 48) : new Dimension(48, 16);
        }
    }

    @Override
    public Dimension getPreferredSize() {
        return getMinimumSize();
    }

    /**
     * Handles are squares with a side equal to the component's short edge. The track and thumb are
     * then derived from the handle positions, so the handles must be placed first. Without a model
     * there is nothing to place yet; setModel places them.
     */
    public void updateRectangles() {
        if (rangeSliderModel == null) {
            return;
        }
        if (getOrientation() == VERTICAL) {
            Dimension size = getSize();
            int screenWidth = size.width;

            final int minx = 0;
            int s = screenWidth - 2 * minx;

            // Vertically the model maximum maps to offset 0, so the max handle's top is its offset
            // directly.
            int screenMax = toScreen(getCurrentMaximum());
            int screenMin;
            // Equal model bounds would make toScreen divide by zero, so the min handle is put at
            // the bottom end instead; otherwise it is shifted down one handle side. Example: 20 by
            // 240, range 0..100, min 25 and max 75 give a max handle at y 50 and a min handle at y
            // 20 + 150 = 170.
            if (rangeSliderModel.getMaximum() != rangeSliderModel.getMinimum()) {
                screenMin = s + toScreen(getCurrentMinimum());
            } else {
                screenMin = s + getScreenRange();
            }

            maxRectangle.setBounds(minx, screenMax, s, s);
            minRectangle.setBounds(minx, screenMin, s, s);

        } else {
            Dimension size = getSize();
            int screenHeight = size.height;

            final int miny = 0;
            int s = screenHeight - 2 * miny;

            int screenMin = toScreen(getCurrentMinimum());
            int screenMax;
            // Horizontally the max handle is the one shifted by a side. Example: 200 by 20, range
            // 0..100, min 25 and max 75 give x 40 and 20 + 120 = 140.
            if (rangeSliderModel.getMaximum() != rangeSliderModel.getMinimum()) {
                screenMax = s + toScreen(getCurrentMaximum());
            } else {
                screenMax = s + getScreenRange();
            }

            maxRectangle.setBounds(screenMax, miny, s, s);
            minRectangle.setBounds(screenMin, miny, s, s);

        }

        if (getOrientation() == VERTICAL) {
            Dimension size = getSize();
            // The track lies between the end handle slots, y 20 to 220 in the example. The range
            // rectangle runs from the max handle's bottom to the min handle's top, y 70 with
            // height 100, and its height goes negative when the handles cross. The min and max
            // below keep the thumb's height non-negative.
            trackBounds.setBounds(0,
                    minRectangle.height, size.width, size.height - minRectangle.height - maxRectangle.height);
            rangeRectangle.setBounds(0, maxRectangle.y + maxRectangle.height, size.width, minRectangle.y - maxRectangle.y - maxRectangle.height);
            int y1 = Math.min(maxRectangle.y + maxRectangle.height, minRectangle.y);
            int y2 = Math.max(maxRectangle.y + maxRectangle.height, minRectangle.y);
            thumbBounds.setBounds(0, y1, size.width, y2 - y1);
        } else {
            Dimension size = getSize();
            // In the horizontal example the track runs from x 20 to 180, and both the range
            // rectangle and the thumb run from x 60 to 140.
            trackBounds.setBounds(minRectangle.width, 0,
                    size.width - minRectangle.width - maxRectangle.width, size.height);
            rangeRectangle.setBounds(minRectangle.x + minRectangle.width, 0, maxRectangle.x - minRectangle.x - minRectangle.width, size.height);
            int x1 = Math.min(minRectangle.x + minRectangle.width, maxRectangle.x);
            int x2 = Math.max(minRectangle.x + minRectangle.width, maxRectangle.x);
            thumbBounds.setBounds(x1, 0, x2 - x1, size.height);
        }
    }

    private double getCurrentMaximum() {
        // Clamps only overshoot past the model maximum: above it on a normal scale, below it on an
        // inverted one. Example: maximum 100 and current 120 give 100, while a value under the
        // model minimum passes through.
        if (!allowOutOfRange && (!rangeSliderModel.isInvertedScale() && (rangeSliderModel.getCurrentMaximum() > rangeSliderModel.getMaximum())
                || rangeSliderModel.isInvertedScale() && (rangeSliderModel.getCurrentMaximum() < rangeSliderModel.getMaximum()))) {
            return rangeSliderModel.getMaximum();
        } else {
            return rangeSliderModel.getCurrentMaximum();
        }
    }

    private double getCurrentMinimum() {
        // Same rule mirrored for the lower bound against the model minimum.
        if (!allowOutOfRange && (!rangeSliderModel.isInvertedScale() && (rangeSliderModel.getCurrentMinimum() < rangeSliderModel.getMinimum())
                || rangeSliderModel.isInvertedScale() && (rangeSliderModel.getCurrentMinimum() > rangeSliderModel.getMinimum()))) {
            return rangeSliderModel.getMinimum();
        } else {
            return rangeSliderModel.getCurrentMinimum();
        }
    }

    /**
     * Returns an offset within the screen range, not a component coordinate; updateRectangles adds
     * one handle side for the second handle. The vertical axis is inverted so larger values rise.
     * Example: 200 by 20, range 0..100, value 50 gives round(160 * 50 / 100) = 80.
     */
    public int toScreen(double x) {
        if (getOrientation() == VERTICAL) {
            double s = getHeight() - 2 * getWidth();
            double space = rangeSliderModel.getMaximum() - rangeSliderModel.getMinimum();
            return (int) Math.round(s * (space - (x - rangeSliderModel.getMinimum())) / space);
        } else {
            double s = getWidth() - 2 * getHeight();
            double space = rangeSliderModel.getMaximum() - rangeSliderModel.getMinimum();
            return (int) Math.round(s * (x - rangeSliderModel.getMinimum()) / space);
        }
    }

    /**
     * Inverse of toScreen. Horizontal example: 80 px at width 200 and height 20 over range 0..100
     * gives 50.
     */
    public double toWorld(int x) {
        // Vertical example: 20 by 240 gives s = 200, and pixel 50 over range 0..100 maps to 100 *
        // 150 / 200 = 75. Inputs outside 0..s are not clamped, and with s at 0 the double division
        // gives infinity or NaN.
        if (getOrientation() == VERTICAL) {
            Dimension size = getSize();
            int screenWidth = size.width;
            int screenHeight = size.height;

            double s = screenHeight - 2 * screenWidth;
            double space = rangeSliderModel.getMaximum() - rangeSliderModel.getMinimum();
            return rangeSliderModel.getMinimum() + space * (s - x) / s;
        } else {

            Dimension size = getSize();
            int screenWidth = size.width;
            int screenHeight = size.height;

            double s = screenWidth - 2 * screenHeight;
            double space = rangeSliderModel.getMaximum() - rangeSliderModel.getMinimum();
            return rangeSliderModel.getMinimum() + space * x / s;
        }
    }


    /**
     * Negative when the long edge is shorter than two handle sides.
     */
    @Override
    public int getScreenRange() {
        Dimension size = getSize();
        int screenWidth = size.width;
        int screenHeight = size.height;

        if (getOrientation() == VERTICAL) {
            return screenHeight - 2 * screenWidth;
        } else {
            return screenWidth - 2 * screenHeight;
        }
    }

    /**
     * Field initializers run before the constructor body, so this single instance exists when
     * setModel adds it and can later be removed from a replaced model.
     */
    private final RangeSliderListener rangeSliderListener = new RangeSliderListener() {
        public void sliderChanged(RangeSliderEvent rangeSliderEvent) {
            updateRectangles();
            repaint();
        }

        public void sliderScaleChanged(RangeSliderEvent rangeSliderEvent) {
            updateRectangles();
            repaint();
        }
    };

    public Component getComponent() {
        return this;
    }

    /**
     * These return the live rectangles that updateRectangles mutates in place, so writes to them
     * last only until the next recompute.
     */
    public Rectangle getMinRectangle() {
        return minRectangle;
    }

    public Rectangle getMaxRectangle() {
        return maxRectangle;
    }

    public Rectangle getRangeRectangle() {
        return rangeRectangle;
    }

    public HistogramRangeSliderRenderer getHistogramRenderer() {
        return histogramRenderer;
    }

    public void setHistogramRenderer(HistogramRangeSliderRenderer histogramRenderer) {
        this.histogramRenderer = histogramRenderer;
    }

    public boolean isPaintThumb() {
        return true;
    }

    public boolean isPaintTrack() {
        return true;
    }

    public boolean isPaintHandles() {
        return true;
    }

    protected boolean leftToRight = true;

    /**
     * The bounds of the thumb, as computed by updateRectangles.
     */
    protected Rectangle thumbBounds = new Rectangle();

    /**
     * The bounds of the track, as computed by updateRectangles.
     */
    protected Rectangle trackBounds = new Rectangle();

    /**
     * Any value other than VERTICAL takes the horizontal branches, since every check here tests
     * only == VERTICAL.
     */
    private int orientation;

    protected RangeSliderModel rangeSliderModel;

    /**
     * Handle slots for the current minimum (left or bottom) and the current maximum (right or
     * top).
     */
    protected Rectangle minRectangle = new Rectangle();
    protected Rectangle maxRectangle = new Rectangle();
    protected Rectangle rangeRectangle = new Rectangle();

    private HistogramRangeSliderRenderer histogramRenderer;
}
