/*
 * Exercises the date axis guide and the DateAxis that picks its ticks. Guides are painted into a
 * RecordingGraphics, and its lists of texts, text positions, filled and outlined rectangles and
 * lines are compared with positions computed from the same OneDScreenTransform. Other checks cover
 * the frame and night-band switches, the space the guide reserves, the grid, and transform-change
 * notification. The last test covers how DateAxis aligns ticks on calendar units and applies a
 * format override.
 */
package com.daltevex.plot.guide;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.daltevex.TestSupport;
import com.daltevex.TestSupport.RecordingGraphics;
import com.daltevex.crossplatform.swing.SwingCalendarFactory;
import com.daltevex.crossplatform.swing.SwingFactory;
import com.daltevex.crossplatform.swing.SwingLocaleFactory;
import com.daltevex.crossplatform.swing.SwingTimeZoneFactory;
import com.daltevex.format.swing.SwingFormatFactory;
import com.daltevex.igraphics.swing.SwingIGraphics;
import com.daltevex.igraphics.swing.SwingIHeadless;
import com.daltevex.transform.OneDScreenTransform;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.List;

import javax.swing.JComponent;

import org.junit.jupiter.api.Test;

class DateAxisGuideTest {
    /**
     * HOUR and DAY are in milliseconds, the unit of the world range.
     */
    private static final long HOUR = 3600_000L;
    private static final long DAY = 24 * HOUR;
    /**
     * 2026-01-01T00:00Z.
     */
    private static final long START = 1767225600000L;

    /**
     * The guide is sized before painting because label and band positions follow its height: a 30
     * px strip puts the baseline at 28 and a top band at 26.
     */
    private static RecordingGraphics paint(SwingDateOneDScreenTransformAxisGuide guide, int width, int height) {
        guide.setSize(width, height);
        RecordingGraphics g = new RecordingGraphics();
        guide.paintComponent(g);
        return g;
    }

    @Test
    void twoDaysShowHourLabelsAndNightBands() {
        OneDScreenTransform transform = new OneDScreenTransform(START, START + 2 * DAY, 0, 400);
        SwingDateOneDScreenTransformAxisGuide guide =
                new SwingDateOneDScreenTransformAxisGuide(SwingDateOneDScreenTransformAxisGuide.Type.Bottom, transform);
        RecordingGraphics g = paint(guide, 400, 30);

        // Hour ticks over the whole range, ends included, each centred on its position.
        int count = g.texts.size();
        assertTrue(count >= 5);
        // The step is recovered from the label count, ends included. For example, nine labels over
        // two days give 2 * 24 / 8 = 6 hours.
        long step = 2 * DAY / (count - 1);
        assertEquals(0, step % HOUR);
        for (int i = 0; i < count; i++) {
            long time = START + i * step;
            // Labels show the hour of day, so a tick 30 hours in reads 06:00 and one 48 hours in
            // reads 00:00.
            assertEquals(String.format("%02d:00", time % DAY / HOUR), g.texts.get(i));
            int x = transform.worldToScreen(time);
            assertEquals(x - g.getStringWidth(g.texts.get(i)) / 2, g.textPositions.get(i)[0], 0.001);
            // The baseline at 28 sits 2 px above the bottom of the 30 px strip, the same as for
            // the bottom number guide.
            assertEquals(28, g.textPositions.get(i)[1], 0.001);
        }

        // Night bands, 4 px along the top of a bottom strip: 00-06 and 18-24 of each day.
        assertEquals(new Rectangle(0, 0, 51, 4), g.filled.get(0));
        // One pixel is 48 / 400 hours, so six hours span 50 px and each band is 51 wide. The first
        // evening band starts at 150 (18 hours), and the next day's morning band starts at 200.
        assertEquals(new Rectangle(150, 0, 51, 4), g.filled.get(1));
        assertEquals(new Rectangle(200, 0, 51, 4), g.filled.get(2));
        // With the frame off, bands are filled and nothing is outlined.
        assertTrue(g.outlined.isEmpty());

        guide.setDrawFrame(true);
        guide.setDrawNight(false);
        SwingDateOneDScreenTransformAxisGuide top =
                new SwingDateOneDScreenTransformAxisGuide(SwingDateOneDScreenTransformAxisGuide.Type.Top, transform);
        // A top strip draws its band along its bottom edge, at 30 - 4 = 26.
        assertEquals(new Rectangle(0, 26, 51, 4), paint(top, 400, 30).filled.get(0));
        g = paint(guide, 400, 30);
        assertTrue(g.filled.isEmpty());
        // The outline is recorded one pixel short in each direction, 399 x 29 for a 400 x 30
        // guide, because Graphics.drawRect covers width + 1 by height + 1 pixels.
        assertEquals(List.of(new Rectangle(0, 0, 399, 29)), g.outlined);

        double space = guide.computeSpace(new SwingIGraphics(null), new Rectangle(0, 0, 400, 300));
        // The reserved height uses the same font height + 7 + 4 as the bottom number guide.
        assertEquals(g.getFontMetrics().getHeight() + 7 + 4, space, 0.001);
    }

    @Test
    void transformChangeRepaintsAndRevalidatesThePanel() {
        OneDScreenTransform transform = new OneDScreenTransform(START, START + DAY, 0, 400);
        SwingDateOneDScreenTransformAxisGuide guide =
                new SwingDateOneDScreenTransformAxisGuide(SwingDateOneDScreenTransformAxisGuide.Type.Bottom, transform);
        guide.setSize(400, 30);
        int[] validations = new int[1];
        // The panel is given as a lambda that counts how often the guide asks it to revalidate.
        guide.setPanel(() -> validations[0]++);
        List<JComponent> repainted = TestSupport.recordRepaints();
        // Recording is stopped in finally, so a failed assertion leaves no recorder active for
        // later tests.
        try {
            transform.setWorldRange(START, START + 2 * DAY);
            assertTrue(repainted.contains(guide.getNativeComponent()));
            // One range change causes exactly one revalidation and a repaint of the guide's
            // component.
            assertEquals(1, validations[0]);
        } finally {
            TestSupport.stopRecordingRepaints();
        }
    }

    @Test
    void gridDrawsOneVerticalLinePerDateTick() {
        OneDScreenTransform transform = new OneDScreenTransform(START, START + 2 * DAY, 0, 400);
        SwingDateOneDScreenTransformAxisGuide guide =
                new SwingDateOneDScreenTransformAxisGuide(SwingDateOneDScreenTransformAxisGuide.Type.Bottom, transform);
        RecordingGraphics labels = paint(guide, 400, 30);
        RecordingGraphics g = new RecordingGraphics();
        guide.drawGrid(g, new Dimension(400, 300));
        // The grid is compared with a paint of the same guide. There is one grid line per label,
        // each at the x of the matching tick mark and spanning the full 300 px layer height.
        assertEquals(labels.texts.size(), g.lines.size());
        for (int i = 0; i < g.lines.size(); i++) {
            int[] line = g.lines.get(i);
            assertEquals(labels.lines.get(i)[0], line[0]);
            assertEquals(line[0], line[2]);
            assertEquals(0, line[1]);
            assertEquals(300, line[3]);
        }
    }

    @Test
    void dateTicksAlignOnTheirCalendarUnit() {
        // DateAxis is driven directly here, without a guide, through refreshTicks on a 400 x 30
        // bottom area.
        DateAxis axis = new DateAxis(SwingFactory.getInstance(), new SwingIHeadless(), SwingFormatFactory.getInstance(),
                SwingTimeZoneFactory.getInstance(), SwingLocaleFactory.getInstance(), SwingCalendarFactory.getInstance());
        RecordingGraphics g = new RecordingGraphics();
        Rectangle2D area = new Rectangle2D.Double(0, 0, 400, 30);

        // A few hours from 10:37: ticks on whole quarter hours or more, the first within a step.
        long lower = START + 10 * HOUR + 37 * 60_000L;
        axis.setRange(lower, lower + 3 * HOUR);
        List<ValueTick> ticks = axis.refreshTicks(g, area, RectangleEdge.Bottom);
        // The step is read from the first two ticks and must be a whole number of 15-minute units.
        long step = (long) (ticks.get(1).getValue() - ticks.get(0).getValue());
        assertEquals(0, step % (15 * 60_000L));
        // The first tick lies in [lower, lower + step). With lower at 10:37 and a 15-minute step,
        // it would be 10:45.
        assertTrue(ticks.get(0).getValue() >= lower && ticks.get(0).getValue() - step < lower);
        for (ValueTick tick : ticks) {
            assertTrue(tick instanceof DateTick);
            // Tick values are checked as multiples of the step counted from the epoch, which works
            // because START falls on a whole number of days from the epoch.
            assertEquals(0, (long) tick.getValue() % step);
        }

        // Three years: ticks at the first of a month, labelled with month and year.
        axis.setRange(START, START + 3 * 365 * DAY);
        ticks = axis.refreshTicks(g, area, RectangleEdge.Bottom);
        for (ValueTick tick : ticks) {
            // Each tick is checked in UTC: it must fall on day 1 at hour 0, and its label must end
            // with that tick's year.
            ZonedDateTime date = Instant.ofEpochMilli((long) tick.getValue()).atZone(ZoneOffset.UTC);
            assertEquals(1, date.getDayOfMonth());
            assertEquals(0, date.getHour());
            assertTrue(tick.getText().endsWith(String.valueOf(date.getYear())), tick.getText());
        }

        // A format override labels every tick.
        axis.setFormatOverride(SwingFormatFactory.getInstance().createDateFormat("yyyy-MM-dd", java.util.TimeZone.getTimeZone("UTC")));
        // START is itself a month start, so it is the first tick, and the override formats it in
        // UTC.
        assertEquals("2026-01-01", axis.refreshTicks(g, area, RectangleEdge.Bottom).get(0).getText());
    }
}
