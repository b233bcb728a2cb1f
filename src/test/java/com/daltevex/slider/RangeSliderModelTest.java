/*
 * Checks RangeSliderModel through its public setters and the events it sends to a
 * RangeSliderListener. A Recorder listener keeps each event's kind and source in order. This lets
 * the tests see which calls send which events and that the caller's source object is passed
 * through. The second test covers the value limits, which follow the scale until they are set
 * explicitly, and extents on a scale running from high to low.
 */
package com.daltevex.slider;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class RangeSliderModelTest {

    /**
     * Records "changed" and "scale" events with their sources.
     */
    private static class Recorder implements RangeSliderListener {
        /**
         * Events and sources are appended together, so index i in one list matches index i in the
         * other.
         */
        final List<String> events = new ArrayList<>();
        final List<Object> sources = new ArrayList<>();

        @Override
        public void sliderChanged(RangeSliderEvent e) {
            events.add("changed");
            sources.add(e.getSource());
        }

        @Override
        public void sliderScaleChanged(RangeSliderEvent e) {
            events.add("scale");
            sources.add(e.getSource());
        }
    }

    @Test
    void valuesResetAndScaleChangesTellTheListeners() {
        RangeSliderModel model = new RangeSliderModel(0, 100);
        Recorder recorder = new Recorder();
        model.addSliderListener(recorder);
        assertTrue(model.isFullRange());
        assertEquals(0, model.getCurrentMinimum());
        assertEquals(100, model.getCurrentMaximum());

        Object source = new Object();
        // Moving the current range to 20..40 gives a current extent of 20 against the full extent
        // of 100 and sends one changed event.
        model.setValues(source, 20, 40);
        assertFalse(model.isFullRange());
        assertEquals(20, model.getCurrentExtent());
        assertEquals(100, model.getExtent());
        assertEquals(List.of("changed"), recorder.events);
        assertSame(source, recorder.sources.get(0));

        // A scale change sends only a scale event and leaves the current 20..40, which lies inside
        // 10..50, as it was.
        model.setScale(source, 10, 50);
        assertEquals(List.of("changed", "scale"), recorder.events);
        assertEquals(20, model.getCurrentMinimum());
        assertEquals(40, model.getCurrentMaximum());

        // reset moves the current range to the scale bounds and sends a changed event, not a scale
        // event.
        model.reset(source);
        assertTrue(model.isFullRange());
        assertEquals(10, model.getCurrentMinimum());
        assertEquals(50, model.getCurrentMaximum());
        assertEquals(List.of("changed", "scale", "changed"), recorder.events);

        model.removeSliderListener(recorder);
        model.setValues(source, 20, 30);
        assertEquals(3, recorder.events.size());
    }

    @Test
    void limitsFollowTheScaleUntilSetAndAnInvertedScaleHasPositiveExtents() {
        RangeSliderModel model = new RangeSliderModel(0, 100);
        // Unset limits take the scale bounds, and the maximum extent is 50 - (-10) = 60.
        model.setScale(this, -10, 50);
        assertEquals(-10, model.getLowerMinimumValue());
        assertEquals(-10, model.getUpperMinimumValue());
        assertEquals(50, model.getLowerMaximumValue());
        assertEquals(50, model.getUpperMaximumValue());
        assertEquals(0, model.getMinimumExtent());
        assertEquals(60, model.getMaximumExtent());

        model.setLowerMinimumValue(5);
        model.setUpperMaximumValue(45);
        model.setMaximumExtent(30);
        // Limits set explicitly keep their values across the scale change, while the upper
        // minimum, never set, follows it to -20.
        model.setScale(this, -20, 60);
        assertEquals(5, model.getLowerMinimumValue());
        assertEquals(45, model.getUpperMaximumValue());
        assertEquals(30, model.getMaximumExtent());
        assertEquals(-20, model.getUpperMinimumValue());

        RangeSliderModel inverted = new RangeSliderModel(100, 0);
        assertTrue(inverted.isInvertedScale());
        assertFalse(model.isInvertedScale());
        // On the 100..0 scale both extents come out positive: 100 for the scale and 80 - 60 = 20
        // for the current range.
        inverted.setValues(this, 80, 60);
        assertEquals(100, inverted.getExtent());
        assertEquals(20, inverted.getCurrentExtent());
    }
}
