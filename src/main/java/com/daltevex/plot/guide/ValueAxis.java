package com.daltevex.plot.guide;

import com.daltevex.crossplatform.Factory;
import com.daltevex.format.CPFormat;
import com.daltevex.format.FormatFactory;
import com.daltevex.igraphics.CPFont;
import com.daltevex.igraphics.IGraphics;
import com.daltevex.igraphics.IHeadless;

import java.awt.Font;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks the ticks of a value range for an edge of a data area. Its steps form a growing sequence
 * of levels; the smallest step whose labels do not overlap along the edge is taken.
 */
public abstract class ValueAxis {
    /**
     * A 5 px tick mark and a 2 px gap between it and the label.
     */
    private static final int TICK_MARK_SPACE = 7;
    /**
     * Neighbouring ticks stand at least this far apart.
     */
    private static final int MINIMUM_TICK_SPACING = 10;
    /**
     * Room kept free between neighbouring labels.
     */
    private static final int LABEL_GAP = 8;

    protected final IHeadless headless;
    protected final FormatFactory formatFactory;
    protected CPFont tickLabelFont;
    protected CPFormat formatOverride;
    protected double lower = 0;
    protected double upper = 1;

    protected ValueAxis(Factory factory, IHeadless headless, FormatFactory formatFactory) {
        this.headless = headless;
        this.formatFactory = formatFactory;
        this.tickLabelFont = factory.createFont("SansSerif", Font.PLAIN, 10);
    }

    public void setRange(double lower, double upper) {
        this.lower = lower;
        this.upper = upper;
    }

    public void setTickLabelFont(CPFont tickLabelFont) {
        this.tickLabelFont = tickLabelFont;
    }

    /**
     * @param formatOverride the format of the labels, or null for the axis's own
     */
    public void setFormatOverride(CPFormat formatOverride) {
        this.formatOverride = formatOverride;
    }

    /**
     * Picks the ticks for the data area's length along the edge and leaves g set to the tick
     * label font.
     */
    public List<ValueTick> refreshTicks(IGraphics g, Rectangle2D dataArea, RectangleEdge edge) {
        g.setFont(tickLabelFont);
        return computeTicks(dataArea, edge);
    }

    /**
     * Adds the room that the tick marks and labels need to the edge's side of the space: the
     * label height on the Top and Bottom, the widest label on the Left and Right. It measures
     * without g, which may be null.
     */
    public void reserveSpace(IGraphics g, Rectangle dataArea, RectangleEdge edge, AxisSpace space) {
        double size = 0;
        if (edge.isVertical()) {
            for (ValueTick tick : computeTicks(dataArea, edge)) {
                size = Math.max(size, headless.getStringWidth(tickLabelFont, tick.getText()));
            }
        } else {
            size = headless.getFontMetrics(tickLabelFont).getHeight();
        }
        space.add(size + TICK_MARK_SPACE, edge);
    }

    private List<ValueTick> computeTicks(Rectangle2D dataArea, RectangleEdge edge) {
        double length = edge.isVertical() ? dataArea.getHeight() : dataArea.getWidth();
        double range = upper - lower;
        if (!(length > 0 && range > 0)) {
            return new ArrayList<>();
        }
        int labelHeight = headless.getFontMetrics(tickLabelFont).getHeight();
        for (int level = firstLevel(range * MINIMUM_TICK_SPACING / length); ; level++) {
            List<ValueTick> ticks = createTicks(level);
            double labelSize = labelHeight;
            if (!edge.isVertical()) {
                labelSize = 0;
                for (ValueTick tick : ticks) {
                    labelSize = Math.max(labelSize, headless.getStringWidth(tickLabelFont, tick.getText()));
                }
            }
            if (labelSize + LABEL_GAP <= getStep(level) * length / range || getStep(level) >= range) {
                return ticks;
            }
        }
    }

    /**
     * @return the smallest level whose step is at least the given one
     */
    protected abstract int firstLevel(double minimumStep);

    /**
     * @return the step of a level, in range units; it grows with the level
     */
    protected abstract double getStep(int level);

    /**
     * @return the ticks of a level's step that lie in the range
     */
    protected abstract List<ValueTick> createTicks(int level);
}
