/*
 * Draws a range slider as two hand-drawn triangular handles, with an optional fill between them.
 * Pixel rectangles for the min handle, the max handle, the span between them and the whole track
 * are cached in fields. updateRectangles recomputes them through toScreen from the model's current
 * minimum and maximum whenever the model reports a change or a scale change, or the component is
 * resized, and each update is followed by repaint. paintComponent reads only those cached
 * rectangles. toScreen and toWorld convert between model values and pixels, with the vertical axis
 * inverted so that larger values sit higher.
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

import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class ColoredCursorSliderView extends JSliderView {

	protected boolean leftToRight = true;

	/**
	 * trackBounds covers the whole component; thumbBounds is the gap between the two handles. The
	 * getters return these very objects, so changes made by callers alter what is painted.
	 */
	protected Rectangle thumbBounds = new Rectangle();
	protected Rectangle trackBounds = new Rectangle();

	private int orientation;
    protected RangeSliderModel rangeSliderModel;

    /**
     * Each handle rectangle is a square whose side equals the component's cross-axis size, centred
     * on its value's pixel.
     */
    protected Rectangle minRectangle = new Rectangle();
    protected Rectangle maxRectangle = new Rectangle();
    protected Rectangle rangeRectangle = new Rectangle();

    private boolean showMinHandle = true;
    private boolean showMaxHandle = true;

    private Color arrowColor = Color.lightGray;
    private Color rangeColor = Color.white;
    private boolean paintRange = false;

	/**
	 * At construction the component has no size yet, so the first updateRectangles produces
	 * zero-sized rectangles. The resize listener recomputes them once the component is laid out.
	 */
	public ColoredCursorSliderView(RangeSliderModel rangeSliderModel, int orientation) {
        this.rangeSliderModel = rangeSliderModel;

        this.orientation = orientation;
        updateRectangles();
        rangeSliderModel.addSliderListener(new RangeSliderListener() {
            @Override
            public void sliderChanged(RangeSliderEvent e) {
                updateRectangles();
                repaint();
            }

            @Override
            public void sliderScaleChanged(RangeSliderEvent e) {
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
        return trackBounds;
    }

    public Rectangle getThumbBounds() {
        return thumbBounds;
    }

    public Rectangle getMinBounds() {
    	return minRectangle;
    }

    public Rectangle getMaxBounds() {
    	return maxRectangle;
    }

    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);

        // When the model's minimum and maximum are equal, toScreen would divide by a zero range,
        // so no range fill and no handles are painted.
        if (rangeSliderModel.getMaximum() != rangeSliderModel.getMinimum()) {
            if (paintRange) {
                g.setColor(rangeColor);
                // The fill uses the handle centres horizontally and the bottom half of the height,
                // whatever the orientation. For example, with a height of 20 it fills from y=10
                // with a height of 10.
                int x1 = (int) minRectangle.getCenterX();
                int x2 = (int) maxRectangle.getCenterX();
                g.fillRect(x1, getHeight()/2, x2-x1, getHeight()/2);
            }
            // Each handle is drawn at (0,0) after the Graphics is translated to the handle's
            // origin, then translated back. Without the reverse translate, the second handle would
            // be offset by the first one's position. The max handle is drawn first, so the min
            // handle lands on top where they overlap.
            if (getOrientation() == SwingConstants.VERTICAL) {
                if (showMaxHandle) {

                    g.translate(maxRectangle.x, maxRectangle.y);
                    paintArrowButton(this, g, SOUTH, new Rectangle(0, 0, maxRectangle.width, maxRectangle.height));
                    g.translate(-maxRectangle.x, -maxRectangle.y);
                }
                if (showMinHandle) {
                    g.translate(minRectangle.x, minRectangle.y);
                    paintArrowButton(this, g, NORTH, new Rectangle(0, 0, minRectangle.width, minRectangle.height));
                    g.translate(-minRectangle.x, -minRectangle.y);
                }
            }
            else {
                if (showMaxHandle) {
                    g.translate(maxRectangle.x, maxRectangle.y);
                    paintArrowButton(this, g, WEST, new Rectangle(0, 0, maxRectangle.width, maxRectangle.height));
                    g.translate(-maxRectangle.x, -maxRectangle.y);
                }

                if (showMinHandle) {
                    g.translate(minRectangle.x, minRectangle.y);
                    paintArrowButton(this, g, EAST, new Rectangle(0, 0, minRectangle.width, minRectangle.height));
                    g.translate(-minRectangle.x, -minRectangle.y);
                }
            }
        }
    }

    /**
     * Each branch draws a filled triangle in arrowColor, line by line, then a black outline,
     * relative to bounds at (0,0). Example for NORTH with a 16x16 box: arrowHeight=8,
     * startX=(17-8)/2+8=12, startY=7. Columns x=12 down to 5 span y from 7-line to 8+line, so the
     * triangle narrows toward x=12. A direction code with no branch draws nothing.
     */
    public void paintArrowButton(JSliderView sliderView, Graphics g, int direction, Rectangle bounds) {
        int width = bounds.width;
        int height = bounds.height;
        if (direction == NORTH) {
            int arrowHeight = (height + 1) / 2;
            g.setColor(arrowColor);
            int startX = (width + 1 - arrowHeight) / 2 + arrowHeight - 1 + 1;
            int startY = height / 2 - 1;
            for (int line = 0; line < arrowHeight; line++) {
                g.drawLine(startX - line, startY - line, startX - line, startY + line + 1);
            }
            g.setColor(Color.black);
            g.drawLine(startX - arrowHeight, startY - arrowHeight, startX - arrowHeight, startY + arrowHeight + 1);
            g.drawLine(startX - arrowHeight, startY - arrowHeight, startX + 1, startY + 1);
            g.drawLine(startX - arrowHeight, startY + arrowHeight + 2, startX + 1, startY + 1);
        }
        else if (direction == SOUTH) {
            int arrowHeight = (height + 1) / 2;
            g.setColor(arrowColor);
            int startX = (width + 1 - arrowHeight) / 2 + arrowHeight - 1 + 1;
            int startY = height / 2 - 1;
            for (int line = 0; line < arrowHeight; line++) {
                g.drawLine(startX - line, startY - line, startX - line, startY + line + 1);
            }
            g.setColor(Color.black);
            g.drawLine(startX - arrowHeight, startY - arrowHeight, startX - arrowHeight, startY + arrowHeight + 1);
            g.drawLine(startX - arrowHeight, startY - arrowHeight, startX + 1, startY + 1);
            g.drawLine(startX - arrowHeight, startY + arrowHeight + 2, startX + 1, startY + 1);
        }
        else if (direction == EAST) {
            // Example with a 16x16 box: arrowWidth=8, startX=7, startY=(17-8)/2+8+2=14. Rows y=14
            // up to 7 span x from 7-line to 8+line, so the triangle narrows toward y=14.
            int arrowWidth = (width + 1) / 2;
            g.setColor(arrowColor);
            int startX = width / 2 - 1;
            int startY = (height + 1 - arrowWidth) / 2 + arrowWidth + 2;
            for (int line = 0; line < arrowWidth; line++) {
                g.drawLine(startX - line, startY - line, startX + line + 1, startY - line);
            }
            g.setColor(Color.black);
            g.drawLine(startX - arrowWidth, startY - arrowWidth, startX + arrowWidth + 1, startY - arrowWidth);
            g.drawLine(startX - arrowWidth, startY - arrowWidth, startX + 1, startY + 1);
            g.drawLine(startX + arrowWidth + 2, startY - arrowWidth, startX + 1, startY + 1);
        }
        else if (direction == WEST) {
            int arrowWidth = (width+1) / 2;
            g.setColor(arrowColor);
            int startX = width / 2 - 1;
            int startY = (height + 1 - arrowWidth) / 2 + arrowWidth+2;
            for (int line = 0; line < arrowWidth; line++) {
                g.drawLine(startX - line, startY - line, startX + line + 1, startY - line);
            }
            g.setColor(Color.black);
            g.drawLine(startX - arrowWidth, startY - arrowWidth, startX + arrowWidth + 1, startY - arrowWidth);
            g.drawLine(startX - arrowWidth, startY - arrowWidth, startX + 1, startY + 1);
            g.drawLine(startX + arrowWidth + 2, startY - arrowWidth, startX + 1, startY + 1);
        }
    }

	/**
	 * Along the axis it allows three scroll bar widths plus 10 pixels; across it, one width. For
	 * example, a width of 16 gives 58x16 when horizontal. Falls back to 48x16 or 16x48 when the
	 * key is absent. The cast requires an Integer value.
	 */
	@Override
	public Dimension getMinimumSize() {
		if (UIManager.get("ScrollBar.width") != null) {
            int scrollBarWidth = (Integer) UIManager.get("ScrollBar.width");
            if (getOrientation() == SwingConstants.VERTICAL) {
                return new Dimension(scrollBarWidth, scrollBarWidth * 3 + 10);
            }
            else {
                return new Dimension(scrollBarWidth * 3 + 10, scrollBarWidth);
            }
		} else {
            if (getOrientation() == SwingConstants.VERTICAL) {
                return new Dimension(16, 48);
            }
            else {
                return new Dimension(48, 16);
            }
		}
	}

    /**
     * Each handle is centred on its value's pixel. Example, horizontal: height 16, width 200,
     * model 0..100, current minimum 25, so toScreen gives 50, minX=50-8=42 and
     * minRectangle=(42,0,16,16).
     */
    protected void updateRectangles() {

        if (getOrientation() == SwingConstants.VERTICAL) {
            Dimension size = getSize();
            int width = size.width;
            final int x = 0;
            final int height = width;
            final int halfHandle = height / 2;
            final int minY = toScreen(rangeSliderModel.getCurrentMinimum()) - halfHandle;
            final int maxY = toScreen(rangeSliderModel.getCurrentMaximum()) - halfHandle;
            maxRectangle.setBounds(x, maxY, width, height);
            minRectangle.setBounds(x, minY, width, height);
        } else {
            Dimension size = getSize();
            int height = size.height;
            final int y = 0;
            final int width = height;
            final int halfHandle = width / 2;
            final int minX = toScreen(rangeSliderModel.getCurrentMinimum()) - halfHandle;
            final int maxX = toScreen(rangeSliderModel.getCurrentMaximum()) - halfHandle;
            maxRectangle.setBounds(maxX, y, width, height);
            minRectangle.setBounds(minX, y, width, height);
        }

        // Horizontally the span runs from the min handle's right edge to the max handle's left
        // edge. Vertically it runs from below the max handle to the top of the min handle, because
        // the max handle sits higher. When the handles overlap, the width or height goes negative,
        // which makes thumbBounds empty.
        if (getOrientation() == SwingConstants.VERTICAL) {
            Dimension size = getSize();
            trackBounds.setBounds(0, 0, size.width, size.height);
            rangeRectangle.setBounds(0, maxRectangle.y + maxRectangle.height, size.width, minRectangle.y - maxRectangle.y - maxRectangle.height);
            thumbBounds.setBounds(0, maxRectangle.y + maxRectangle.height, size.width, minRectangle.y - maxRectangle.y - maxRectangle.height);
        }
        else {
            Dimension size = getSize();
            trackBounds.setBounds(0, 0, size.width, size.height);
            rangeRectangle.setBounds(minRectangle.x + minRectangle.width, 0, maxRectangle.x - minRectangle.x - minRectangle.width, size.height);
            thumbBounds.setBounds(minRectangle.x + minRectangle.width, 0, maxRectangle.x - minRectangle.x - minRectangle.width, size.height);
        }
    }

	// Converting values to pixels and back

	/**
	 * Converts a value to a position in pixels.
	 * @param value a value
	 * @return the position in pixels for the value
	 */
	public int toScreen(double value) {
	    // Vertical example: height 100, model 0..50, value 10 gives 100*(50-10)/50=80, so the
	    // minimum maps to the bottom edge and the maximum to 0. Horizontal example: width 200,
	    // model 0..100, value 25 gives 50.
	    if (getOrientation() == SwingConstants.VERTICAL) {
            double screenRange = getHeight();
            double worldRange = rangeSliderModel.getMaximum() - rangeSliderModel.getMinimum();
            return (int) Math.round(screenRange * (worldRange - (value - rangeSliderModel.getMinimum())) / worldRange);
        } else {
            double screenRange = getWidth();
            double worldRange = rangeSliderModel.getMaximum() - rangeSliderModel.getMinimum();
            return (int) Math.round(screenRange * (value - rangeSliderModel.getMinimum()) / worldRange);
        }
	}

	/**
	 * Converts a position in pixels to a value.
	 * @param value the position in pixels
	 * @return a value for the position
	 */
	public double toWorld(int value) {
        // Inverse of toScreen. Horizontal example: width 200, model 0..100, pixel 50 gives 25.
        // Vertical example: height 100, model 0..50, pixel 80 gives 50*20/100=10.
        if (getOrientation() == SwingConstants.VERTICAL) {
            Dimension size = getSize();
            double screenRange = size.height;
            double worldRange = rangeSliderModel.getMaximum() - rangeSliderModel.getMinimum();
            // A screen size of zero divides by zero.
            return rangeSliderModel.getMinimum() + (worldRange * (screenRange - value) / screenRange);
        } else {
            Dimension size = getSize();
            double screenRange = size.width;
            double worldRange = rangeSliderModel.getMaximum() - rangeSliderModel.getMinimum();
            return rangeSliderModel.getMinimum() + worldRange * value / screenRange;
        }
	}

	/**
	 * The same axis length in pixels that toScreen scales by.
	 */
	@Override
	public int getScreenRange() {
		Dimension size = getSize();
		if (getOrientation() == SwingConstants.VERTICAL) {
			return size.height;
		} else {
			return size.width;
		}
	}

	@Override
	public Component getComponent() {
		return this;
	}

    /**
     * Sets the showMinHandle.
     *
     * @param showMinHandle the showMinHandle to set.
     */
    public void setShowMinHandle(boolean showMinHandle) {
        // Repaints only when the flag actually changes.
        if (this.showMinHandle != showMinHandle) {
            this.showMinHandle = showMinHandle;
            repaint();
        }
    }

    /**
     * Sets the showMaxHandle.
     *
     * @param showMaxHandle the showMaxHandle to set.
     */
    public void setShowMaxHandle(boolean showMaxHandle) {
        if (this.showMaxHandle != showMaxHandle) {
            this.showMaxHandle = showMaxHandle;
            repaint();
        }
    }


    /**
     * Sets the arrowColor.
     *
     * @param arrowColor the arrowColor to set.
     */
    public void setArrowColor(Color arrowColor) {
        // Unlike the handle flags, the colour and fill setters repaint on every call, even when
        // the value is unchanged.
        this.arrowColor = arrowColor;
        repaint();
    }

    /**
     * Sets the rangeColor.
     *
     * @param rangeColor the rangeColor to set.
     */
    public void setRangeColor(Color rangeColor) {
        this.rangeColor = rangeColor;
        repaint();
    }

    /**
     * Sets the paintRange.
     *
     * @param paintRange the paintRange to set.
     */
    public void setPaintRange(boolean paintRange) {
        // Affects painting only; the cached rectangles are unchanged.
        this.paintRange = paintRange;
        repaint();
    }

    /**
     * Direction codes used by paintComponent and paintArrowButton in this class. Any other value
     * makes paintArrowButton draw nothing.
     */
    private static final int NORTH        = 1;
    private static final int SOUTH        = 2;
    private static final int EAST         = 3;
    private static final int WEST         = 4;
}
