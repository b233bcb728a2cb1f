package com.daltevex.slider.swing;

import com.daltevex.slider.RangeSliderEvent;
import com.daltevex.slider.RangeSliderListener;
import com.daltevex.slider.RangeSliderModel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.UIManager;

/**
 * This slider displays the reduced range as a trapezoid between the two thumbs.
 */
public class TrapezoidSliderView extends JSliderView {
  public TrapezoidSliderView(RangeSliderModel rangeSliderModel, int orientation) {
    this.rangeSliderModel = rangeSliderModel;
    this.orientation = orientation;

    // The initial layout uses the component's current size, which is zero until it is laid out.
    // The resize listener then recomputes the rectangles.
    updateRectangles();

    // Any change of values or scale moves the handles, so the rectangles are rebuilt before
    // repainting.
    rangeSliderModel.addSliderListener(
        new RangeSliderListener() {
          public void sliderChanged(RangeSliderEvent e) {
            updateRectangles();
            repaint();
          }

          public void sliderScaleChanged(RangeSliderEvent e) {
            updateRectangles();
            repaint();
          }
        });

    addComponentListener(
            new ComponentAdapter() {
              @Override
              public void componentResized(ComponentEvent e) {
                updateRectangles();
                repaint();
              }
            });
  }


  /**
   * Returns the model of this slider.
   *
   * @return the model of this slider
   */
  @Override
  public RangeSliderModel getRangeSliderModel() {
    return rangeSliderModel;
  }

  /**
   * Returns the orientation of this slider. A value of 1 means vertical,
   * anything else is treated as horizontal.
   *
   * @return the orientation of this slider
   */
  @Override
  public int getOrientation() {
    return orientation;
  }

  /**
   * The bounds of the slider track.
   *
   * @return the bounds of the slider track
   */
  public Rectangle getTrackBounds() {
    return trackBounds;
  }

  /**
   * Bounds of the slider areas. The thumb is the central area where it is possible
   * to select the full range. The minimum and maximum areas are the rectangular
   * handles at the border which can be used modify the range. The range area
   * is in between the minimum and the maximum.
   *
   * @return thumbBounds of the slider area
   */
  @Override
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

  @Override
  public void paintComponent(Graphics g) {
    super.paintComponent(g);

    // We don't draw anything if the slider has no range
    if (rangeSliderModel.getMaximum() == rangeSliderModel.getMinimum()) {
      return;
    }

    Polygon poly = new Polygon();
    g.setColor(Color.lightGray);
    // Fills the area between the handles as lightGray, four points per orientation.
    if (getOrientation() == JRangeSlider.VERTICAL) {
      poly.addPoint(thumbBounds.x, thumbBounds.y);
      poly.addPoint(thumbBounds.x, thumbBounds.y + thumbBounds.height);
      poly.addPoint(trackBounds.x + thumbBounds.width,
          trackBounds.y + trackBounds.height - maxRectangle.height);
      poly.addPoint(trackBounds.x + thumbBounds.width,
          trackBounds.y + minRectangle.height);
    } else {
      poly.addPoint(thumbBounds.x, thumbBounds.y);
      poly.addPoint(thumbBounds.x + thumbBounds.width, thumbBounds.y);
      poly.addPoint(trackBounds.x + trackBounds.width - maxRectangle.width,
          thumbBounds.y + thumbBounds.height);
      // Uses the thumb height, not the track height, to reach the bottom edge. The two match
      // because the thumb spans the full height.
      poly.addPoint(trackBounds.x + minRectangle.width,
          rangeRectangle.y + thumbBounds.height);
    }
    g.fillPolygon(poly);

  } 

  /**
   * Returns the minimum size of the slider
   */
  @Override
  public Dimension getMinimumSize() {
    // Try to get the size from UIManager
    if (UIManager.get("ScrollBar.width") != null) {
      int scrollBarWidth = ((Integer) UIManager.get("ScrollBar.width")).intValue();
      if (getOrientation() == JRangeSlider.VERTICAL) {
        // Three handle lengths plus 10 pixels leave a visible track between the two end handles.
        return new Dimension(scrollBarWidth, scrollBarWidth * 3 + 10);
      } else {
        return new Dimension(scrollBarWidth * 3 + 10, scrollBarWidth);
      }
    } else {
      // Size is hard coded instead
      if (getOrientation() == JRangeSlider.VERTICAL) {
        // Fallback values follow the same rule with a thickness of 16, giving 16 * 3 = 48.
        return new Dimension(16, 48);
      } else {
        return new Dimension(48, 16);
      }
    }
  }

  // Internal implementation
  protected void updateRectangles() {
    // Handles are squares whose side is the slider's thickness, so each end handle's length equals
    // the slider's cross size.
    if (getOrientation() == JRangeSlider.VERTICAL) {
      int x = 0;
      int width = getWidth();
      int height = width;
      // The min handle sits one handle length below its mapped position, so the two handles never
      // overlap when the current minimum equals the current maximum.
      int minY = height + toScreen(rangeSliderModel.getCurrentMinimum());
      int maxY = toScreen(rangeSliderModel.getCurrentMaximum());
      maxRectangle.setBounds(x, maxY, width, height);
      minRectangle.setBounds(x, minY, width, height);

    } else {
      int y = 0;
      int height = getHeight();
      int width = height;
      int minX = toScreen(rangeSliderModel.getCurrentMinimum());
      // The max handle sits one handle length to the right of its mapped position, leaving room
      // for the min handle at the left.
      int maxX = width + toScreen(rangeSliderModel.getCurrentMaximum());
      maxRectangle.setBounds(maxX, y, width, height);
      minRectangle.setBounds(minX, y, width, height);
    }


    if (getOrientation() == JRangeSlider.VERTICAL) {
      Dimension size = getSize();
      trackBounds.setBounds(0, 0, size.width, size.height);
      // Range and thumb share the same bounds, spanning the gap between the handles. This gap is
      // negative if the current minimum exceeds the current maximum.
      rangeRectangle.setBounds(0, maxRectangle.y + maxRectangle.height, size.width,
          minRectangle.y - maxRectangle.y - maxRectangle.height);
      thumbBounds.setBounds(0, maxRectangle.y + maxRectangle.height, size.width,
          minRectangle.y - maxRectangle.y - maxRectangle.height);
    } else {
      Dimension size = getSize();
      trackBounds.setBounds(0, 0, size.width, size.height);
      rangeRectangle.setBounds(minRectangle.x + minRectangle.width, 0,
          maxRectangle.x - minRectangle.x - minRectangle.width, size.height);
      thumbBounds.setBounds(minRectangle.x + minRectangle.width, 0,
          maxRectangle.x - minRectangle.x - minRectangle.width, size.height);
    }
  }

  public int toScreen(double v) {
    if (getOrientation() == JRangeSlider.VERTICAL) {
      // Negative when the component is shorter than twice its width, which places the handles
      // outside the track.
      double screenRange = getHeight() - 2 * getWidth();
      double worldRange = rangeSliderModel.getMaximum() - rangeSliderModel.getMinimum();
      // Vertical sliders grow upwards, so the screen position is inverted
      return (int) Math.round(screenRange * (worldRange - (v - rangeSliderModel.getMinimum())) / worldRange);
    } else {
      double screenRange = getWidth() - 2 * getHeight();
      double worldRange = rangeSliderModel.getMaximum() - rangeSliderModel.getMinimum();
      return (int) Math.round(screenRange * (v - rangeSliderModel.getMinimum()) / worldRange);
    }
  }

  public double toWorld(int v) {
    if (getOrientation() == JRangeSlider.VERTICAL) {
      Dimension size = getSize();
      int width = size.width;
      int height = size.height;
      double screenRange = height - 2 * width;
      double worldRange = rangeSliderModel.getMaximum() - rangeSliderModel.getMinimum();
      // Inverse of the vertical toScreen mapping. Example: screen range 84, world range 0..100,
      // v 63 gives 100 * 21 / 84 = 25.
      return rangeSliderModel.getMinimum() + worldRange * (screenRange - v) / screenRange;
    } else {
      Dimension size = getSize();
      int width = size.width;
      int height = size.height;
      double screenRange = width - 2 * height;
      double worldRange = rangeSliderModel.getMaximum() - rangeSliderModel.getMinimum();
      // A screen range of zero, when the width is exactly twice the height, divides by zero.
      return rangeSliderModel.getMinimum() + worldRange * v / screenRange;
    }
  }

  @Override
  public int getScreenRange() {
    Dimension size = getSize();
    int width = size.width;
    int height = size.height;
    if (getOrientation() == JRangeSlider.VERTICAL) {
      // Matches the screen range used by toScreen and toWorld. Keep these in step.
      return height - 2 * width;
    } else {
      return width - 2 * height;
    }
  }

  // Properties
  protected boolean leftToRight = true;
  protected Rectangle thumbBounds = new Rectangle();   // This is the area where the user can move the whole slider and select the full range
  protected Rectangle trackBounds = new Rectangle();   // This is the entire slider
  private int orientation;
  protected RangeSliderModel rangeSliderModel;
  protected Rectangle minRectangle = new Rectangle();  // This is the left/bottom border that can be dragged to reduce the range towards the top
  protected Rectangle maxRectangle = new Rectangle();  // This is the right/top border that can be dragged to reduce the range towards the bottom
  protected Rectangle rangeRectangle = new Rectangle();

  @Override
  public Component getComponent() {
    return this;  // For this implementation, return the component.
  }
}
