package com.daltevex.slider.plaf;

import com.daltevex.slider.RangeSliderModel;
import com.daltevex.slider.swing.JRangeSlider;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * Pluggable look and feel interface for a range slider. Here the range slider is a component with 2 thumb
 * icons, 2 arrow buttons, and 1 clickable region between these thumbs and an optional track.
 *
 */
public abstract class RangeSliderUI extends ComponentUI {

	/**
	 * Indicates a horizontal slider.
	 */
	public static final int HORIZONTAL = 0;

	/**
	 * Indicates a vertical slider.
	 */
	public static final int VERTICAL = 1;


	/**
	 * Compass-style direction codes passed to paintArrowButton; they are separate from HORIZONTAL
	 * and VERTICAL, so NORTH shares the value 1 with VERTICAL.
	 */
	public static final int NORTH = 1;
	public static final int SOUTH = 5;
	public static final int EAST = 3;
	public static final int WEST = 7;


	/**
	 * Paints the range (left-to-right or top-to-bottom, depending on {@link #HORIZONTAL} or {@link #VERTICAL}).
	 * @param rangeSliderModel the corresponding rangeSliderModel
	 * @param view the rangeSliderView
	 * @param g the Graphics object
	 * @param orientation the general orientation
	 * @param trackBounds the bounds of the track
	 * @param thumbBounds the bounds of the thumb
	 */
	public abstract void paintRange(RangeSliderModel rangeSliderModel, JRangeSlider view, Graphics g, int orientation, Rectangle trackBounds, Rectangle thumbBounds);


	/**
	 * Paints the thumb (left-to-right or top-to-bottom, depending on {@link #HORIZONTAL} or {@link #VERTICAL}).
	 * @param view the rangeSliderView
	 * @param g the Graphics object
	 * @param orientation the general orientation
	 * @param thumbBounds the bounds of the thumb
	 */
	public abstract void paintThumb(JRangeSlider view, Graphics g, int orientation, Rectangle thumbBounds);


	/**
	 * Paints one arrow button pointing in direction, one of NORTH, SOUTH, EAST or WEST, inside
	 * bounds.
	 */
	public abstract void paintArrowButton(JComponent sliderView, Graphics g, int direction, Rectangle bounds);
}
