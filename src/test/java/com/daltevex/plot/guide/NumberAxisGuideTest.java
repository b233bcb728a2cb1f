/*
 * Tests the number axis guides and the NumberAxis behind them. Guides on each of the four edges
 * are painted into a RecordingGraphics. The recorded labels, tick lines, positions, fonts and
 * colours are then compared with positions taken from the guide's OneDScreenTransform. Further
 * tests cover the space each edge reserves; the format, font, colour and tick switches; repaints
 * when the transform changes or is replaced; grid lines; and the steps and label decimals that
 * NumberAxis chooses.
 */
package com.daltevex.plot.guide;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.daltevex.TestSupport;
import com.daltevex.TestSupport.RecordingGraphics;
import com.daltevex.crossplatform.swing.SwingFactory;
import com.daltevex.format.swing.SwingFormatFactory;
import com.daltevex.igraphics.swing.SwingColor;
import com.daltevex.igraphics.swing.SwingIGraphics;
import com.daltevex.igraphics.swing.SwingIHeadless;
import com.daltevex.transform.OneDScreenTransform;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;

import org.junit.jupiter.api.Test;

class NumberAxisGuideTest {

    /**
     * Takes AbstractSwingAxisGuide so that both the x and y number guides can be painted at a
     * given size.
     */
    private static RecordingGraphics paint(AbstractSwingAxisGuide guide, int width, int height) {
        guide.setSize(width, height);
        RecordingGraphics g = new RecordingGraphics();
        guide.paintComponent(g);
        return g;
    }

    private static boolean isOneTwoFiveStep(double step) {
        // Divides the step by its power of ten: 0.2 gives 0.2 / 0.1 = 2, and 50 gives 50 / 10 = 5.
        // The 1e-9 stops a log10 that comes out just under a whole number, as for 1000, from
        // dropping to the lower power and giving 10.
        double mantissa = step / Math.pow(10, Math.floor(Math.log10(step) + 1e-9));
        return Arrays.asList(1.0, 2.0, 5.0).stream().anyMatch(m -> Math.abs(mantissa - m) < 1e-6);
    }

    @Test
    void bottomGuideCentresLabelsOfOneTwoFiveStepOnTheirTransformPositions() {
        OneDScreenTransform transform = new OneDScreenTransform(0, 100, 0, 400);
        RecordingGraphics g = paint(new SwingXNumberOneDScreenTransformAxisGuide(transform), 400, 30);

        assertTrue(g.texts.size() > 3);
        // The step comes from the first two parsed labels, and every later label must be a
        // multiple of it.
        double step = Double.parseDouble(g.texts.get(1)) - Double.parseDouble(g.texts.get(0));
        assertTrue(isOneTwoFiveStep(step), "step " + step);
        for (int i = 0; i < g.texts.size(); i++) {
            double value = Double.parseDouble(g.texts.get(i));
            // IEEEremainder returns 0, or a tiny signed value, for multiples, so the 1e-9
            // tolerance absorbs floating-point error in the parsed labels.
            assertEquals(0, Math.IEEEremainder(value, step), 1e-9);
            int position = transform.worldToScreen(value);
            int width = (int) g.getStringWidth(g.texts.get(i));
            // Labels are centred using integer halving: a 13 px wide label at position 100 starts
            // at 100 - 6 = 94.
            assertEquals(position - (width >> 1), g.textPositions.get(i)[0], 0.001);
            assertEquals(28, g.textPositions.get(i)[1], 0.001);
            // Tick lines are recorded in the same order as labels, each 5 px long from the top
            // edge at the label's x.
            assertTrue(Arrays.equals(new int[]{position, 0, position, 5}, g.lines.get(i)));
        }
        // Neighbouring labels do not overlap.
        float previousEnd = Float.NEGATIVE_INFINITY;
        for (int i = 0; i < g.texts.size(); i++) {
            assertTrue(g.textPositions.get(i)[0] > previousEnd);
            previousEnd = g.textPositions.get(i)[0] + g.getStringWidth(g.texts.get(i));
        }
    }

    @Test
    void eachEdgePutsMarksTowardsThePlotAndReservesRoomOnItsOwnSide() {
        // The transform is inverted, with value 0 at pixel 200 and 1000 at pixel 0, and the same y
        // guide class is tried on all four edges.
        OneDScreenTransform transform = new OneDScreenTransform(0, 1000, 200, 0);
        for (Guide.Type type : Guide.Type.values()) {
            SwingYNumberOneDScreenTransformAxisGuide guide = new SwingYNumberOneDScreenTransformAxisGuide(type, transform);
            boolean vertical = type == Guide.Type.Left || type == Guide.Type.Right;
            // Vertical edges get a 60 x 200 strip and horizontal ones a 200 x 30 strip.
            RecordingGraphics g = paint(guide, vertical ? 60 : 200, vertical ? 200 : 30);
            assertTrue(g.texts.size() > 2, type.name());
            int ascent = g.getFontMetrics().getAscent();
            for (int i = 0; i < g.texts.size(); i++) {
                int position = transform.worldToScreen(Double.parseDouble(g.texts.get(i)));
                int width = (int) g.getStringWidth(g.texts.get(i));
                int[] expectedLine;
                float[] expectedText;
                // Top puts its tick at the strip bottom (25 to 30) and its baseline one font
                // height down. Bottom puts its tick from 0 to 5 and its baseline at 28. Left puts
                // its tick at the right edge (55 to 60) with text ending 7 px before it. Right
                // puts its tick from 0 to 5 with text starting at x 7. Vertical labels drop by
                // half the ascent to centre on their tick.
                switch (type) {
                    case Top:
                        expectedLine = new int[]{position, 25, position, 30};
                        expectedText = new float[]{position - (width >> 1), g.getFontMetrics().getHeight()};
                        break;
                    case Bottom:
                        expectedLine = new int[]{position, 0, position, 5};
                        expectedText = new float[]{position - (width >> 1), 28};
                        break;
                    case Left:
                        expectedLine = new int[]{55, position, 60, position};
                        expectedText = new float[]{60 - width - 7, position + (ascent >> 1)};
                        break;
                    default:
                        expectedLine = new int[]{0, position, 5, position};
                        expectedText = new float[]{7, position + (ascent >> 1)};
                }
                assertTrue(Arrays.equals(expectedLine, g.lines.get(i)), type.name());
                assertTrue(Arrays.equals(expectedText, g.textPositions.get(i)), type.name());
            }

            // computeSpace is given a 200 x 200 area. Horizontal edges reserve font height + 7,
            // with 4 more at the bottom, and vertical edges reserve the widest label + 7, within 1
            // px.
            double space = guide.computeSpace(new SwingIGraphics(null), new Rectangle(0, 0, 200, 200));
            double widest = g.texts.stream().mapToDouble(g::getStringWidth).max().getAsDouble();
            switch (type) {
                case Top:
                    assertEquals(g.getFontMetrics().getHeight() + 7, space, 0.001);
                    break;
                case Bottom:
                    assertEquals(g.getFontMetrics().getHeight() + 7 + 4, space, 0.001);
                    break;
                default:
                    assertEquals(widest + 7, space, 1);
            }
        }
    }

    @Test
    void formatFontColoursAndTickSwitchTakeEffect() {
        // A range of 0 to 2 over 400 px gives a step below 1, so unformatted labels carry
        // decimals.
        OneDScreenTransform transform = new OneDScreenTransform(0, 2, 0, 400);
        SwingXNumberOneDScreenTransformAxisGuide guide = new SwingXNumberOneDScreenTransformAxisGuide(transform);

        // Without a format every label is drawn, with as many decimals as the step needs.
        RecordingGraphics g = paint(guide, 400, 30);
        assertEquals("0.0", g.texts.get(0));
        assertTrue(g.texts.contains("1.0"));

        // With a format, labels that do not parse back to their tick are skipped.
        guide.setFormat(SwingFormatFactory.getInstance().createNumberFormat("0"));
        Font font = new Font(Font.SERIF, Font.BOLD, 14);
        guide.getNativeComponent().setFont(font);
        guide.setLabelColor(new SwingColor(Color.red));
        guide.setGridLinesColor(new SwingColor(Color.blue));
        g = paint(guide, 400, 30);
        // With the "0" pattern, a tick at 0.2 formats to "0", which parses back to 0 rather than
        // 0.2. Only 0, 1 and 2 keep their labels.
        assertEquals(List.of("0", "1", "2"), g.texts);
        assertTrue(g.textFonts.stream().allMatch(font::equals));
        assertTrue(g.textColors.stream().allMatch(Color.red::equals));
        // Tick lines are still drawn for unlabelled ticks, and all of them use the grid-lines
        // colour.
        assertTrue(g.lines.size() > 3);
        assertTrue(g.lineColors.stream().allMatch(Color.blue::equals));

        guide.setPaintTicks(false);
        g = paint(guide, 400, 30);
        // Turning ticks off removes every line but keeps the three labels.
        assertEquals(0, g.lines.size());
        assertEquals(3, g.texts.size());
    }

    @Test
    void transformChangeRepaintsTheGuide() {
        OneDScreenTransform transform = new OneDScreenTransform(0, 100, 0, 400);
        SwingXNumberOneDScreenTransformAxisGuide guide = new SwingXNumberOneDScreenTransformAxisGuide(transform);
        guide.setSize(400, 30);
        List<JComponent> repainted = TestSupport.recordRepaints();
        try {
            // Changing the range of the watched transform repaints the guide with no explicit
            // call.
            transform.setWorldRange(0, 50);
            assertTrue(repainted.contains(guide.getNativeComponent()));

            // A guide moved to another transform no longer follows the first one.
            guide.setCoordinateAxis(new OneDScreenTransform(0, 1, 0, 400));
            repainted.clear();
            transform.setWorldRange(0, 10);
            assertTrue(repainted.isEmpty());
        } finally {
            TestSupport.stopRecordingRepaints();
        }
    }

    @Test
    void gridDrawsOneLineAcrossTheLayerPerTick() {
        OneDScreenTransform x = new OneDScreenTransform(0, 100, 0, 400);
        SwingXNumberOneDScreenTransformAxisGuide xGuide = new SwingXNumberOneDScreenTransformAxisGuide(x);
        // Painting first gives the label count, which must equal the number of grid lines.
        int labels = paint(xGuide, 400, 30).texts.size();
        RecordingGraphics g = new RecordingGraphics();
        xGuide.drawGrid(g, new Dimension(400, 300));
        assertEquals(labels, g.lines.size());
        // X grid lines are vertical and span the full 300 px layer height.
        for (int[] line : g.lines) {
            assertEquals(line[0], line[2]);
            assertEquals(0, line[1]);
            assertEquals(300, line[3]);
        }

        OneDScreenTransform y = new OneDScreenTransform(0, 10, 300, 0);
        g = new RecordingGraphics();
        // The y guide is never sized or painted before drawGrid; the layer size alone sets the 400
        // px line length.
        new SwingYNumberOneDScreenTransformAxisGuide(Guide.Type.Left, y).drawGrid(g, new Dimension(400, 300));
        assertTrue(g.lines.size() > 2);
        for (int[] line : g.lines) {
            assertEquals(0, line[0]);
            assertEquals(400, line[2]);
            assertEquals(line[1], line[3]);
        }
        // With 0..10 mapped to 300..0, the first line is at the bottom edge, y 300, where value 0
        // lies.
        assertEquals(300, g.lines.get(0)[1]);
    }

    @Test
    void numberAxisStepsSuitTheRangeAndVerticalLabelsKeepAFontHeightApart() {
        NumberAxis axis = new NumberAxis(SwingFactory.getInstance(), new SwingIHeadless(), SwingFormatFactory.getInstance());
        RecordingGraphics g = new RecordingGraphics();

        // A range that crosses zero with fractional bounds exercises step choice below 1.
        axis.setRange(-0.037, 0.012);
        List<ValueTick> ticks = axis.refreshTicks(g, new Rectangle2D.Double(0, 0, 300, 30), RectangleEdge.Bottom);
        double step = ticks.get(1).getValue() - ticks.get(0).getValue();
        assertTrue(isOneTwoFiveStep(step));
        // The first tick is the smallest multiple of the step at or above -0.037, and the last
        // does not pass 0.012.
        assertTrue(ticks.get(0).getValue() >= -0.037 && ticks.get(0).getValue() - step < -0.037);
        assertTrue(ticks.get(ticks.size() - 1).getValue() <= 0.012);
        // Expected decimals follow from the step: 0.01 gives 2 and 0.005 gives ceil(2.301) = 3.
        // The 1e-9 keeps 0.01 from giving the ceiling of a value just over 2, which would be 3.
        int decimals = (int) Math.ceil(-Math.log10(step) - 1e-9);
        for (ValueTick tick : ticks) {
            assertEquals(tick.getValue(), Double.parseDouble(tick.getText()), 1e-12);
            // Each label parses back to its tick value and has exactly that many digits after the
            // point.
            assertEquals(decimals, tick.getText().length() - tick.getText().indexOf('.') - 1, tick.getText());
        }

        axis.setRange(0, 1000);
        ticks = axis.refreshTicks(g, new Rectangle2D.Double(0, 0, 40, 200), RectangleEdge.Left);
        // This is the pixel gap between neighbouring ticks: a step of 100 over 1000 units on 200
        // px is 20 px. That gap must be at least one font height.
        double spacing = 200 * (ticks.get(1).getValue() - ticks.get(0).getValue()) / 1000;
        assertTrue(spacing >= g.getFontMetrics().getHeight(), "spacing " + spacing);
        assertTrue(ticks.size() > 2);
    }
}
