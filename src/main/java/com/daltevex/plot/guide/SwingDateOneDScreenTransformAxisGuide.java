/*
 * Draws a horizontal date axis strip at the top or bottom of a plot. A lazily created DateAxis
 * derives date ticks from the transform's world range, read as epoch milliseconds. Night-time
 * bands are shaded for every day in the range using a UTC calendar, and then each tick gets a
 * 5-pixel mark and a centred label. This class keeps its own transform, axis, format, colour and
 * listener fields, separate from the base class, and calls the base paint before drawing.
 * Transform changes repaint the strip and ask the attached panel, if there is one, to revalidate
 * its axes.
 */
package com.daltevex.plot.guide;

import com.daltevex.crossplatform.swing.SwingCalendarFactory;
import com.daltevex.crossplatform.swing.SwingFactory;
import com.daltevex.crossplatform.swing.SwingLocaleFactory;
import com.daltevex.crossplatform.swing.SwingTimeZoneFactory;
import com.daltevex.format.CPFormat;
import com.daltevex.format.swing.SwingFormatFactory;
import com.daltevex.igraphics.CPColor;
import com.daltevex.igraphics.IGraphics;
import com.daltevex.igraphics.swing.SwingColor;
import com.daltevex.igraphics.swing.SwingIHeadless;
import com.daltevex.plot.AxisPlotPanel;
import com.daltevex.transform.OneDScreenTransform;
import com.daltevex.transform.ScreenTransformEvent;
import com.daltevex.transform.ScreenTransformListener;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Horizontal guide, showing date ticks and labels.
 */
public class SwingDateOneDScreenTransformAxisGuide extends AbstractSwingAxisGuide {
    /**
     * Milliseconds in one day: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long DAY = 24 * 60 * 60 * 1000;
    /**
     * Night hours are therefore worked out in UTC; the calendar is reused and is reset from the
     * range start on each paint.
     */
    private final Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
    private final CPColor labelColor = new SwingColor(Color.black);
    private final CPColor frameColor = new SwingColor(215, 215, 211);

    /**
     * Only Top and Bottom are offered because this strip is always horizontal.
     */
    public enum Type {
        Top,
        Bottom
    }
    private final Type type;

    /**
     * The panel is null until setPanel is called, so before then a change only repaints.
     */
    private final ScreenTransformListener coordinateAxisListener = new ScreenTransformListener() {
        @Override
        public void transformChanged(ScreenTransformEvent event) {
            repaint();
            if (panel != null) {
                panel.valideAxis();
            }
        }
    };

    private OneDScreenTransform coordinateAxis;
    private ValueAxis axis;
    private CPFormat format;
    private CPColor gridLinesColor = new SwingColor(199, 199, 196);
    private boolean drawFrame = false;
    private boolean drawNight = true;
    private AxisPlotPanel panel;

    public SwingDateOneDScreenTransformAxisGuide(Type type, OneDScreenTransform coordinateAxis) {
        this(type);

        setCoordinateAxis(coordinateAxis);
    }

    /**
     * No transform is attached here, so nothing is drawn until setCoordinateAxis is called.
     */
    public SwingDateOneDScreenTransformAxisGuide(Type type) {
        this.type = type;
    }

    @Override
    public void setPanel(final AxisPlotPanel panel) {
        this.panel = panel;
    }

    @Override
    public double computeSpace(IGraphics g2, Rectangle dataArea) {
        final AxisSpace space = new AxisSpace();

        // Always reserves bottom-edge space, whatever the Type, and adds 4 pixels.
        getAxis().reserveSpace(g2, dataArea, RectangleEdge.Bottom, space);
        return space.getBottom() + 4;
    }

    public void setFormat(CPFormat format) {
        this.format = format;
        if (axis != null) {
            axis.setFormatOverride(this.format);
        }

        repaint();
    }

    @Override
    public void drawGrid(IGraphics g2, Dimension d) {
        if (coordinateAxis != null) {
            final Rectangle2D dataArea = new Rectangle2D.Float(0, 0, d.width, d.height);
            double min = coordinateAxis.getWorldMin();
            double max = coordinateAxis.getWorldMax();

            // Unlike the numeric guide, the ends are not swapped, so a reversed or empty range
            // draws no grid and no ticks.
            if (min < max) {
                getAxis().setRange(min, max);

                final List ticks = getAxis().refreshTicks(g2, dataArea, RectangleEdge.Bottom);
                for (Object tickObject : ticks) {
                    DateTick tick = (DateTick) tickObject;
                    // The world value, not a pixel, is passed on, and the grid line renderer maps
                    // it through the transform.
                    double position = tick.getValue();
                    gridLineRenderer.drawGridLine(g2, Guide.Type.Bottom, coordinateAxis, d, position);
                }
            }
        }
    }

    @Override
    public void paintComponent(final IGraphics g2) {
        // The base class paint runs first, and this class draws on top of it.
        super.paintComponent(g2);

        final Dimension d = getSize();

        if (coordinateAxis != null) {
            final Rectangle2D dataArea = new Rectangle2D.Float(0, 0, d.width, d.height);
            double min = coordinateAxis.getWorldMin();
            double max = coordinateAxis.getWorldMax();

            if (min < max) {
                getAxis().setRange(min, max);

                final List ticks = getAxis().refreshTicks(g2, dataArea, RectangleEdge.Bottom);

                g2.setColor(new SwingColor(Color.darkGray));
                if (drawNight) {
                    // Shade the night hours (00:00-06:00 and 18:00-24:00) of each day
                    // Starts from the range minimum, cut to whole milliseconds; the loop below
                    // snaps it back to midnight.
                    calendar.setTimeInMillis((long) min);
                    int y;
                    int height;
                    // Bands are 4 px thick along the edge facing the plot: the bottom of a Top
                    // strip and the top of a Bottom strip.
                    switch (type) {
                        case Top:
                            y = d.height - 4;
                            height = 4;
                            break;
                        case Bottom:
                            y = 0;
                            height = 4;
                            break;
                        default:
                            y = 0;
                            height = 0;
                    }

                    // Each pass covers one day, from 00:00 to 06:00 and from 18:00 to
                    // 23:59:59.999; the +1 width makes each band at least 1 px wide, so if 00:00
                    // maps to 100 and 06:00 to 130 the band is 31 px wide.
                    do {
                        calendar.set(Calendar.HOUR_OF_DAY, 0);
                        calendar.set(Calendar.MINUTE, 0);
                        calendar.set(Calendar.SECOND, 0);
                        calendar.set(Calendar.MILLISECOND, 0);
                        int x = coordinateAxis.worldToScreen(calendar.getTimeInMillis());
                        calendar.set(Calendar.HOUR_OF_DAY, 6);
                        int endX = coordinateAxis.worldToScreen(calendar.getTimeInMillis());
                        g2.fillRectangle(x, y, endX - x + 1, height);

                        calendar.set(Calendar.HOUR_OF_DAY, 18);
                        x = coordinateAxis.worldToScreen(calendar.getTimeInMillis());
                        calendar.set(Calendar.HOUR_OF_DAY, 23);
                        calendar.set(Calendar.MINUTE, 59);
                        calendar.set(Calendar.SECOND, 59);
                        calendar.set(Calendar.MILLISECOND, 999);
                        endX = coordinateAxis.worldToScreen(calendar.getTimeInMillis());
                        g2.fillRectangle(x, y, endX - x + 1, height);

                        // The loop runs at least once and stops after passing max plus one day, so
                        // the day that contains max is fully shaded.
                        calendar.add(Calendar.DAY_OF_MONTH, 1);

                    } while (calendar.getTimeInMillis() < max + DAY);
                }

                // y1 to y2 is the 5-pixel tick mark, and y3 is the label baseline: 6 px above the
                // bottom for Top and 2 px above the bottom for Bottom.
                final int y1;
                final int y2;
                final int y3;
                switch (type) {
                    case Top:
                        y1 = d.height - 5;
                        y2 = d.height;
                        y3 = d.height - 6;
                        break;
                    case Bottom:
                        y1 = 0;
                        y2 = 5;
                        y3 = d.height - 2;
                        break;
                    default:
                        y1 = y2 = y3 = 0;
                }
                for (Object tickObject : ticks) {
                    DateTick tick = (DateTick) tickObject;
                    int x = coordinateAxis.worldToScreen(tick.getValue());
                    g2.setColor(gridLinesColor);
                    g2.drawLine(x, y1, x, y2);

                    g2.setColor(labelColor);
                    String text = tick.getText();
                    float width = g2.getStringWidth(text);
                    // Centred on the tick using the label's float width.
                    g2.drawString(text, x - width / 2, y3);
                }
                if (drawFrame) {
                    g2.setColor(frameColor);
                    // The frame is inset by one pixel so its right and bottom lines stay inside
                    // the component.
                    g2.drawRectange(0, 0, d.width - 1, d.height - 1);
                }
            }
        }
    }

    /**
     * Creates a DateAxis on first use, wired to the Swing time zone, locale and calendar
     * factories, with a 10-point Tahoma label font and any format already stored.
     */
    private ValueAxis getAxis() {
        if (axis == null) {
            axis = new DateAxis(
                    SwingFactory.getInstance(),
                    new SwingIHeadless(),
                    SwingFormatFactory.getInstance(),
                    SwingTimeZoneFactory.getInstance(),
                    SwingLocaleFactory.getInstance(),
                    SwingCalendarFactory.getInstance()
            );
            axis.setTickLabelFont(SwingFactory.getInstance().createFont("Tahoma", Font.PLAIN, 10));
            if (format != null) {
                axis.setFormatOverride(format);
            }
        }
        return axis;
    }

    @Override
    public void setAxis(ValueAxis axis) {
        // The new axis does not receive the stored format; passing null makes getAxis build a
        // fresh DateAxis on its next call.
        this.axis = axis;
        repaint();
    }

    @Override
    public void setGridLinesColor(CPColor gridLinesColor) {
        this.gridLinesColor = gridLinesColor;
        repaint();
    }

    public void setDrawFrame(boolean drawFrame) {
        this.drawFrame = drawFrame;
        repaint();
    }

    public void setDrawNight(boolean drawNight) {
        this.drawNight = drawNight;
        repaint();
    }

    public OneDScreenTransform getCoordinateAxis() {
        return coordinateAxis;
    }

    @Override
    public void setCoordinateAxis(OneDScreenTransform coordinateAxis) {
        // Detaches from the old transform first so it stops repainting this guide; null is
        // accepted.
        if (this.coordinateAxis != null) {
            this.coordinateAxis.removeScreenTransformListener(coordinateAxisListener);
        }
        this.coordinateAxis = coordinateAxis;
        if (this.coordinateAxis != null) {
            this.coordinateAxis.addScreenTransformListener(coordinateAxisListener);
        }
        repaint();
    }

}
