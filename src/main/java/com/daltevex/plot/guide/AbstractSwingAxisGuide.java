/*
 * Draws the tick marks and numeric labels of an axis strip along one edge of a plot, following a
 * one-dimensional screen transform. A lazily created ValueAxis works out the tick values and their
 * text from the transform's world range. Each tick is then placed with the transform's
 * worldToScreen and drawn on the side that Type names. Changes to the transform, to the
 * component's size or to its visibility revalidate and repaint the strip. The format is stored and
 * handed to the axis as its override, both when it is set and when the axis is created later.
 */
package com.daltevex.plot.guide;

import com.daltevex.crossplatform.swing.SwingFactory;
import com.daltevex.format.CPFormat;
import com.daltevex.format.swing.SwingFormatFactory;
import com.daltevex.igraphics.CPColor;
import com.daltevex.igraphics.CPFontMetrics;
import com.daltevex.igraphics.IGraphics;
import com.daltevex.igraphics.swing.SwingColor;
import com.daltevex.igraphics.swing.SwingFont;
import com.daltevex.igraphics.swing.SwingIHeadless;
import com.daltevex.transform.OneDScreenTransform;
import com.daltevex.transform.ScreenTransformEvent;
import com.daltevex.transform.ScreenTransformListener;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.geom.Rectangle2D;
import java.util.List;

import javax.swing.JComponent;

/**
 * Common class for axis guides.
 */
public abstract class AbstractSwingAxisGuide extends AbstractSwingGuide implements AxisGuide<JComponent, Color, Font> {
    private CPColor labelColor = new SwingColor(Color.black);
    private CPColor gridLinesColor = new SwingColor(199, 199, 196);
    private boolean paintTicks = true;

    /**
     * Fixed at construction; it picks the edge used for reserving space, generating ticks and
     * placing marks and labels.
     */
    private final Type type;
    /**
     * Kept as a single instance so that setCoordinateAxis can remove the very object it added from
     * the previous transform.
     */
    private final ScreenTransformListener coordinateAxisListener = new ScreenTransformListener() {
        @Override
        public void transformChanged(ScreenTransformEvent event) {
            refresh();
        }
    };

    /**
     * Revalidate marks the layout invalid so a changed label size can take effect; repaint
     * schedules the redraw.
     */
    private void refresh() {
        revalidate();
        repaint();
    }

    private OneDScreenTransform coordinateAxis;
    private ValueAxis axis;
    private CPFormat format;

    /**
     * Every constructor chains to the Type constructor, so the component listener is installed
     * before any transform is attached.
     */
    public AbstractSwingAxisGuide(Type type, OneDScreenTransform coordinateAxis) {
        this(type);

        setCoordinateAxis(coordinateAxis);
    }

    public AbstractSwingAxisGuide(OneDScreenTransform coordinateAxis) {
        this(Type.Bottom);

        setCoordinateAxis(coordinateAxis);
    }

    public AbstractSwingAxisGuide(Type type) {
        this.type = type;

        // Resizing or showing the strip changes how many ticks fit and where they fall, so it
        // refreshes; moving or hiding the strip does not change what is drawn.
        addComponentListener(new ComponentListener() {
            @Override public void componentResized(ComponentEvent e) {
                refresh();
            }
            @Override public void componentMoved(ComponentEvent e) {}
            @Override public void componentShown(ComponentEvent e) {
                refresh();
            }
            @Override public void componentHidden(ComponentEvent e) {}
        });
    }

    public AbstractSwingAxisGuide() {
        this(Type.Bottom);
    }

    @Override
    public void setCoordinateAxis(OneDScreenTransform coordinateAxis) {
        // Detaches from the old transform first, so it no longer refreshes this guide; null is
        // accepted and leaves the strip blank when painted.
        if (this.coordinateAxis != null) {
            this.coordinateAxis.removeScreenTransformListener(coordinateAxisListener);
        }
        this.coordinateAxis = coordinateAxis;
        if (this.coordinateAxis != null) {
            this.coordinateAxis.addScreenTransformListener(coordinateAxisListener);
        }
        refresh();
    }

    @Override
    public double computeSpace(IGraphics g2, Rectangle dataArea) {
        final AxisSpace space = new AxisSpace();

        // Each edge returns the space reserved on its own side; Bottom adds 4 pixels, so a reserved
        // 20 gives 24 for Bottom and 20 for Top.
        switch (type) {
            case Top:
                getAxis().reserveSpace(g2, dataArea, RectangleEdge.Top, space);
                return space.getTop();
            case Bottom:
                getAxis().reserveSpace(g2, dataArea, RectangleEdge.Bottom, space);
                return space.getBottom() + 4;
            case Left:
                getAxis().reserveSpace(g2, dataArea, RectangleEdge.Left, space);
                return space.getLeft();
            case Right:
                getAxis().reserveSpace(g2, dataArea, RectangleEdge.Right, space);
                return space.getRight();
            default:
                throw new IllegalArgumentException();
        }
    }

    @Override
    public void setFormat(CPFormat format) {
        // Stored so getAxis can apply it to an axis created later; an existing axis gets it
        // immediately.
        this.format = format;
        if (axis != null) {
            axis.setFormatOverride(this.format);
        }

        refresh();
    }

    @Override
    public void drawGrid(IGraphics g2, Dimension d) {
        // Grid drawing is handed to the inherited gridRenderer along with this guide's edge,
        // transform, axis and line renderer.
        gridRenderer.drawGrid(g2, type, coordinateAxis, getAxis(), gridLineRenderer, d);
    }

    @Override
    public void paintComponent(final IGraphics g) {
        Dimension d = getSize();

        if (coordinateAxis != null) {
            // Ordering the ends handles a reversed transform, where worldMin is larger than
            // worldMax; after this, the check below fails only when an end is NaN.
            double min = Math.min(coordinateAxis.getWorldMin(), coordinateAxis.getWorldMax());
            double max = Math.max(coordinateAxis.getWorldMin(), coordinateAxis.getWorldMax());

            if (min <= max) {

                // The data area is the whole strip from 0,0, so the axis spaces ticks by the
                // strip's own width or height.
                final Rectangle2D dataArea = new Rectangle2D.Float(0, 0, d.width, d.height);
                // The range is reset on every paint so the ticks follow the transform's current
                // world range.
                getAxis().setRange(min, max);
                final List<? extends ValueTick> ticks;
                switch (type) {
                    case Top:
                        ticks = getAxis().refreshTicks(g, dataArea, RectangleEdge.Top);
                        break;
                    case Bottom:
                        ticks = getAxis().refreshTicks(g, dataArea, RectangleEdge.Bottom);
                        break;
                    case Left:
                        ticks = getAxis().refreshTicks(g, dataArea, RectangleEdge.Left);
                        break;
                    case Right:
                        ticks = getAxis().refreshTicks(g, dataArea, RectangleEdge.Right);
                        break;
                    default:
                        throw new IllegalArgumentException();
                }

                for (ValueTick tick : ticks) {
                    // The pixel comes from the transform rather than from the axis, so each mark
                    // lines up with the plot that uses the same transform.
                    int position = coordinateAxis.worldToScreen(tick.getValue());

                    // Marks are 5 pixels long on the side facing the plot: the bottom of a Top
                    // strip, the top of a Bottom strip, the right of a Left strip and the left of
                    // a Right strip.
                    if (paintTicks) {
                        g.setColor(gridLinesColor);

                        switch (type) {
                            case Top:
                                g.drawLine(position, d.height - 5, position, d.height);
                                break;
                            case Bottom:
                                g.drawLine(position, 0, position, 5);
                                break;
                            case Left:
                                g.drawLine(d.width - 5, position, d.width, position);
                                break;
                            case Right:
                                g.drawLine(0, position, 5, position);
                                break;
                        }
                    }

                    g.setColor(labelColor);
                    String text = tick.getText();
                    if (text != null && text.length() > 0) {
                        // Without a format every label is drawn; with one, only labels whose
                        // formatted text parses back to the tick value
                        double parsed = format == null ? tick.getValue() : Double.NaN;
                        // A parse failure or a non-numeric result leaves parsed as NaN, and NaN
                        // fails the comparison below, so that label is skipped.
                        try {
                            Object parse = format == null ? null : format.parse(text);
                            if (parse instanceof Number) {
                                parsed = ((Number)parse).doubleValue();
                            }
                        } catch (CPFormat.ParsingException e) {
                        }
                        // The tolerance is absolute: a tick at 0.1 shown as "0.1" parses back with
                        // a difference of 0 and is drawn, while 0.15 shown as "0.2" differs by
                        // 0.05 and is skipped.
                        if (Math.abs(parsed - tick.getValue()) < 0.000000001) {
                            CPFontMetrics fontMetrics = g.getFontMetrics();
                            int width = (int)g.getStringWidth(text);

                            switch (type) {
                                case Top:
                                    // Horizontal labels are centred on the tick by subtracting
                                    // half the width, for example 30 px wide gives 15; a Top
                                    // baseline sits at the font height and a Bottom baseline 2 px
                                    // above the lower edge.
                                    g.drawString(text, position - (width >> 1), fontMetrics.getHeight());
                                    break;
                                case Bottom:
                                    g.drawString(text, position - (width >> 1), d.height - 2);
                                    break;
                                case Left:
                                    // Left labels end 7 px before the right edge and Right labels
                                    // start 7 px from the left; shifting the baseline down by half
                                    // the ascent, 5 px for an ascent of 10, roughly centres the
                                    // text on the tick.
                                    g.drawString(text, d.width - width - 7, position + (fontMetrics.getAscent() >> 1));
                                    break;
                                case Right:
                                    g.drawString(text, 7, position + (fontMetrics.getAscent() >> 1));
                                    break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The font for this component
     *
     * @param font the font
     */
    @Override
    public void setFont(Font font) {
        super.setFont(font);
        // getAxis creates the axis if needed, so a font set before the first paint still reaches
        // the tick labels.
        getAxis().setTickLabelFont(new SwingFont(font));
    }

    /**
     * Creates a NumberAxis on first use, with a 10-point Tahoma label font and any format already
     * stored.
     */
    private ValueAxis getAxis() {
        if (axis == null) {
            axis = new NumberAxis(
                    SwingFactory.getInstance(),
                    new SwingIHeadless(),
                    SwingFormatFactory.getInstance()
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
        // The new axis does not receive the stored format or font; passing null makes getAxis
        // build a fresh default axis on its next call.
        this.axis = axis;

        refresh();
    }

    @Override
    public void setGridLinesColor(CPColor gridLinesColor) {
        // Only colours change here, so a repaint is enough and no layout is redone.
        this.gridLinesColor = gridLinesColor;

        repaint();
    }

    @Override
    public void setLabelColor(CPColor labelColor) {
        this.labelColor = labelColor;

        repaint();
    }

    @Override
    public void setPaintTicks(boolean paintTicks) {
        this.paintTicks = paintTicks;

        repaint();
    }

    @Override
    public String toString() {
        return "AbstractAxisGuide{" +
                "coordinateAxis=" + coordinateAxis +
                ", axis=" + axis +
                '}';
    }
}
