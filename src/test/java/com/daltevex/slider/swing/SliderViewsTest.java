/*
 * Paints each alternative view into an image and checks colours at chosen pixels. It also checks
 * that the views map pixels back to values and respond to a drag from SimpleRangeSliderController.
 * The colored cursor and rectangle views use 2 px per unit across the whole 200 px. The
 * trapezoid's thumb edge and TrapezoidRangeSlider's top follow JRangeSlider's 20 + 1.6 per unit.
 * Two tests record repaints to show that a model change alone reaches the component.
 */
package com.daltevex.slider.swing;

import static com.daltevex.TestSupport.drag;
import static com.daltevex.TestSupport.paint;
import static com.daltevex.TestSupport.pixel;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.daltevex.TestSupport;
import com.daltevex.slider.RangeSliderModel;
import com.daltevex.slider.SliderView;

import java.awt.Color;
import java.awt.Component;
import java.awt.image.BufferedImage;
import java.util.List;

import javax.swing.JComponent;

import org.junit.jupiter.api.Test;

/**
 * The alternative views, the trapezoid zoom panel and the cross-platform view, each 200 px long
 * over 0..100 with the range 20..40.
 */
class SliderViewsTest {

    private static RangeSliderModel model() {
        RangeSliderModel model = new RangeSliderModel(0, 100);
        model.setValues("test", 20, 40);
        return model;
    }

    /**
     * Returns true at the first non-white pixel in columns x1 up to, but not including, x2, in any
     * row. The checks rely on unpainted areas being white.
     */
    private static boolean painted(BufferedImage image, int x1, int x2) {
        for (int x = x1; x < x2; x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                if (image.getRGB(x, y) != Color.white.getRGB()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Drags the thumb from its middle by a tenth of the screen range: the range moves by 10.
     */
    private static void assertServesTheController(SliderView view) {
        // The caller must leave the range at 20..40 and the view already sized, because the drag
        // starts from the thumb's current bounds.
        RangeSliderModel model = view.getRangeSliderModel();
        new SimpleRangeSliderController(view);
        int x = (int) view.getThumbBounds().getCenterX();
        // A tenth of the screen range is 10 of value on 0..100, for example 16 px when the screen
        // range is 160. The integer division is exact for these sizes.
        drag((Component) view, x, 10, x + view.getScreenRange() / 10, 10);
        assertEquals(30, model.getCurrentMinimum(), 1e-9);
        assertEquals(50, model.getCurrentMaximum(), 1e-9);
    }

    @Test
    void coloredCursorViewDrawsArrowsAtTheRangeEnds() throws Exception {
        RangeSliderModel model = model();
        ColoredCursorSliderView view = new ColoredCursorSliderView(model, JRangeSlider.HORIZONTAL);
        BufferedImage image = paint(view, 200, 20);
        // The handles are centred on 40 and 80.
        assertTrue(painted(image, 30, 50));
        // At 2 px per unit, 20..40 puts the handles at 40 and 80, and nothing lies past 100.
        assertTrue(painted(image, 70, 90));
        assertTrue(!painted(image, 100, 200));

        model.setValues("test", 60, 80);
        image = paint(view, 200, 20);
        assertTrue(!painted(image, 30, 50));
        // 60..80 moves the handles to 120 and 160, which clears the 30..50 band.
        assertTrue(painted(image, 110, 130));

        // The range is reset so that the controller check's expected 30..50 holds.
        model.setValues("test", 20, 40);
        assertServesTheController(view);
    }

    @Test
    void viewsMapPixelsBackToValuesOnAScaleThatDoesNotStartAtZero() {
        RangeSliderModel model = new RangeSliderModel(10, 20);
        JRangeSlider slider = new JRangeSlider(model, JRangeSlider.HORIZONTAL);
        RectangleSliderView rectangle = new RectangleSliderView(model, JRangeSlider.HORIZONTAL);
        ColoredCursorSliderView colored = new ColoredCursorSliderView(model, JRangeSlider.VERTICAL);
        TrapezoidSliderView trapezoid = new TrapezoidSliderView(model, JRangeSlider.VERTICAL);
        slider.setSize(200, 20);
        rectangle.setSize(200, 20);
        colored.setSize(20, 200);
        trapezoid.setSize(20, 200);
        // Each round trip on 10..20 must give back 15 in both orientations, which fails if either
        // mapping drops the scale's start of 10.
        assertEquals(15, slider.toWorld(slider.toScreen(15)), 1e-9);
        assertEquals(15, rectangle.toWorld(rectangle.toScreen(15)), 1e-9);
        assertEquals(15, colored.toWorld(colored.toScreen(15)), 1e-9);
        assertEquals(15, trapezoid.toWorld(trapezoid.toScreen(15)), 1e-9);
    }

    @Test
    void rectangleViewFillsTheRange() throws Exception {
        RangeSliderModel model = model();
        RectangleSliderView view = new RectangleSliderView(model, JRangeSlider.HORIZONTAL);
        BufferedImage image = paint(view, 200, 20);
        // 20..40 fills 40..80: 60 is inside, while 30 and 90 are outside.
        assertEquals(Color.lightGray, pixel(image, 60, 10));
        assertEquals(Color.white, pixel(image, 30, 10));
        assertEquals(Color.white, pixel(image, 90, 10));

        model.setValues("test", 60, 80);
        image = paint(view, 200, 20);
        assertEquals(Color.white, pixel(image, 60, 10));
        // 60..80 fills 120..160.
        assertEquals(Color.lightGray, pixel(image, 140, 10));

        model.setValues("test", 20, 40);
        assertServesTheController(view);
    }

    @Test
    void trapezoidViewJoinsTheRangeToTheTrackLessTheHandles() throws Exception {
        RangeSliderModel model = model();
        TrapezoidSliderView view = new TrapezoidSliderView(model, JRangeSlider.HORIZONTAL);
        // The thumb spans 52..84 along the top; the wide edge spans 20..180 along the bottom.
        BufferedImage image = paint(view, 200, 20);
        // y 1 is the narrow edge at the thumb and y 19 the wide edge. 30 is outside the thumb but
        // inside the wide edge, while 10 is off the track.
        assertEquals(Color.lightGray, pixel(image, 68, 1));
        assertEquals(Color.white, pixel(image, 30, 1));
        assertEquals(Color.lightGray, pixel(image, 25, 19));
        assertEquals(Color.white, pixel(image, 10, 19));

        model.setValues("test", 60, 80);
        image = paint(view, 200, 20);
        assertEquals(Color.white, pixel(image, 68, 1));
        // 60..80 moves the narrow edge to 116..148.
        assertEquals(Color.lightGray, pixel(image, 148, 1));

        model.setValues("test", 20, 40);
        assertServesTheController(view);

        // Vertically the thumb spans 116..148 on the left; the wide edge 20..180 on the right.
        model.setValues("test", 20, 40);
        image = paint(new TrapezoidSliderView(model, JRangeSlider.VERTICAL), 20, 200);
        assertEquals(Color.lightGray, pixel(image, 1, 130));
        assertEquals(Color.lightGray, pixel(image, 19, 25));
        assertEquals(Color.lightGray, pixel(image, 19, 175));
        // y 190 lies past the wide edge, and y 100 lies above the thumb on the narrow side.
        assertEquals(Color.white, pixel(image, 19, 190));
        assertEquals(Color.white, pixel(image, 1, 100));
    }

    @Test
    void trapezoidRangeSliderJoinsTheThumbToItsOppositeEdge() throws Exception {
        RangeSliderModel model = model();
        JRangeSlider slider = new JRangeSlider(model, JRangeSlider.HORIZONTAL);
        slider.setSize(200, 20);
        // The rectangles are laid out before wrapping, so the thumb spans 52..84 when the
        // trapezoid is built.
        slider.updateRectangles();
        TrapezoidRangeSlider trapezoid = new TrapezoidRangeSlider(slider);
        Color background = trapezoid.getBackground();
        Color foreground = trapezoid.getForeground();
        // The colour checks below can only tell the areas apart if these two colours differ.
        assertNotEquals(background, foreground);

        // The thumb spans 52..84 at the top; the bottom edge is the whole width.
        BufferedImage image = paint(trapezoid, 200, 40);
        // In the 40 px height, y 1 runs along the thumb and y 39 along the full-width bottom edge.
        // So x 2 is filled at the bottom but x 20 is not at the top.
        assertEquals(foreground, pixel(image, 68, 1));
        assertEquals(background, pixel(image, 20, 1));
        assertEquals(foreground, pixel(image, 2, 39));

        // Only the model change happens inside the recording, so the repaint must come from it.
        // The finally stops the recording even when the assertion throws.
        List<JComponent> repainted = TestSupport.recordRepaints();
        try {
            model.setValues("test", 60, 80);
            assertTrue(repainted.contains(trapezoid));
        } finally {
            TestSupport.stopRecordingRepaints();
        }
        image = paint(trapezoid, 200, 40);
        assertEquals(background, pixel(image, 68, 1));
        assertEquals(foreground, pixel(image, 148, 1));
    }

    @Test
    void swingRangeSliderViewShowsTheRangeAndFollowsTheModel() throws Exception {
        RangeSliderModel model = model();
        SwingRangeSliderView view = new SwingRangeSliderView(model);
        JComponent component = view.getNativeComponent();
        BufferedImage image = paint(component, 200, 20);
        // Colours are sampled rather than fixed, since the look and feel picks them. 60 is inside
        // the range, while 150 and 20 are on the bare track.
        Color range = pixel(image, 60, 10);
        Color track = pixel(image, 150, 10);
        assertNotEquals(range, track);
        assertEquals(track, pixel(image, 20, 10));

        List<JComponent> repainted = TestSupport.recordRepaints();
        try {
            model.setValues("test", 60, 80);
            assertTrue(repainted.contains(component));
        } finally {
            TestSupport.stopRecordingRepaints();
        }
        image = paint(component, 200, 20);
        // After moving to 60..80, the two colours swap between x 60 and x 140.
        assertEquals(track, pixel(image, 60, 10));
        assertEquals(range, pixel(image, 140, 10));
    }
}
