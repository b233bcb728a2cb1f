/*
 * Drives a SimpleRangeSliderController through mouse gestures on a sized JRangeSlider and checks
 * both ends of the model's current range afterwards. Each test builds a model and wraps it in a
 * slider whose rectangles are laid out before the controller is attached. It then sends presses,
 * drags or double clicks at pixel positions. Positions follow from a value v sitting at 20 + 1.6 ×
 * v, with the min handle aimed at 10 px before the thumb and the max handle 10 px after it. So
 * 20..40 puts the thumb at 52..84 and the handles at 42 and 94.
 */
package com.daltevex.slider.swing;

import static com.daltevex.TestSupport.doubleClick;
import static com.daltevex.TestSupport.drag;
import static com.daltevex.TestSupport.press;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.daltevex.slider.RangeSliderModel;

import org.junit.jupiter.api.Test;

/**
 * On a 200 x 20 JRangeSlider over 0..100, 16 px of mouse travel are 10 of value.
 */
class SimpleRangeSliderControllerTest {

    /**
     * The slider is sized before updateRectangles so the thumb and handle rectangles are laid out
     * for that size. The controller is not stored and is reached only through the slider's mouse
     * events.
     */
    private static JRangeSlider slider(RangeSliderModel model, int orientation, boolean symetric) {
        JRangeSlider slider = new JRangeSlider(model, orientation);
        if (orientation == JRangeSlider.HORIZONTAL) {
            slider.setSize(200, 20);
        } else {
            slider.setSize(20, 200);
        }
        slider.updateRectangles();
        new SimpleRangeSliderController(slider, symetric);
        return slider;
    }

    private static RangeSliderModel model(double min, double max, double currentMin, double currentMax) {
        RangeSliderModel model = new RangeSliderModel(min, max);
        model.setValues("test", currentMin, currentMax);
        return model;
    }

    private static void assertRange(double min, double max, RangeSliderModel model) {
        // The tolerance of 1e-9 absorbs rounding, since the values come from pixel arithmetic in
        // doubles.
        assertEquals(min, model.getCurrentMinimum(), 1e-9, "minimum");
        assertEquals(max, model.getCurrentMaximum(), 1e-9, "maximum");
    }

    @Test
    void draggingTheThumbMovesTheRangeAndDoubleClickResets() {
        RangeSliderModel model = model(0, 100, 20, 40);
        JRangeSlider slider = slider(model, JRangeSlider.HORIZONTAL, false);
        // The thumb's centre is 68, and a 16 px drag moves both ends by 10, keeping the extent of
        // 20.
        drag(slider, 68, 10, 84, 10);
        assertRange(30, 50, model);
        // A double click on the thumb, now at 68..100, resets the range to the whole scale.
        doubleClick(slider, 68, 10);
        assertRange(0, 100, model);
    }

    @Test
    void draggingHandlesMovesOneEndOrBothMirrored() {
        RangeSliderModel model = model(0, 100, 20, 40);
        JRangeSlider slider = slider(model, JRangeSlider.HORIZONTAL, false);
        // The min handle at 42 moves only the minimum: 20 + 10 = 30.
        drag(slider, 42, 10, 58, 10);
        assertRange(30, 40, model);
        // The thumb now starts at 68, so the rectangles are refreshed before aiming at the max
        // handle, which stays at 94 because the maximum is still 40.
        slider.updateRectangles();
        drag(slider, 94, 10, 110, 10);
        assertRange(30, 50, model);

        RangeSliderModel symetric = model(0, 100, 20, 60);
        slider = slider(symetric, JRangeSlider.HORIZONTAL, true);
        // In symmetric mode, 8 px is 5 of value, and the maximum moves the same amount the other
        // way: 20..60 becomes 25..55.
        drag(slider, 42, 10, 50, 10);
        assertRange(25, 55, symetric);
        slider.updateRectangles();
        // The max handle at 20 + 88 = 108.
        drag(slider, 118, 10, 134, 10);
        // Raising the maximum by 10 lowers the minimum by 10 as well.
        assertRange(15, 65, symetric);
    }

    @Test
    void pressingBesideTheThumbPagesByTheCurrentExtentWithinTheScale() {
        RangeSliderModel model = model(0, 100, 20, 40);
        JRangeSlider slider = slider(model, JRangeSlider.HORIZONTAL, false);
        // 150 lies past the max handle, so the range pages up by its extent of 20.
        press(slider, 150, 10);
        assertRange(40, 60, model);
        press(slider, 5, 10);
        assertRange(20, 40, model);
        // Each press before the min handle pages down by 20. At 0..20 a further page would leave
        // the scale, so nothing changes.
        press(slider, 5, 10);
        assertRange(0, 20, model);
        press(slider, 5, 10);
        assertRange(0, 20, model);

        // Vertically, a press above the max handle pages up.
        RangeSliderModel vertical = model(0, 100, 70, 90);
        slider = slider(vertical, JRangeSlider.VERTICAL, false);
        // A full page from 70..90 would reach 110, so the range stops at 80..100 with its extent
        // kept.
        press(slider, 10, 5);
        assertRange(80, 100, vertical);
        press(slider, 10, 195);
        assertRange(60, 80, vertical);
    }

    @Test
    void valueLimitsAndExtentsClampTheDrags() {
        RangeSliderModel model = model(0, 100, 60, 80);
        JRangeSlider slider = slider(model, JRangeSlider.HORIZONTAL, false);
        // The thumb from 116 to 148 stops at the end of the scale.
        drag(slider, 130, 10, 230, 10);
        // 100 px is 62.5 of value, but the maximum stops at 100 and the minimum follows to keep
        // the extent.
        assertRange(80, 100, model);

        model.setValues("test", 20, 40);
        model.setLowerMaximumValue(50);
        slider.updateRectangles();
        // The minimum would reach 82.5 but stops at the lower maximum value of 50, and the extent
        // of 20 carries the maximum to 70.
        drag(slider, 68, 10, 168, 10);
        assertRange(50, 70, model);

        model = model(0, 100, 20, 40);
        model.setMaximumExtent(30);
        model.setMinimumExtent(10);
        slider = slider(model, JRangeSlider.HORIZONTAL, false);
        // The maximum would reach 102.5, but the maximum extent of 30 above 20 stops it at 50.
        drag(slider, 94, 10, 194, 10);
        assertRange(20, 50, model);
        slider.updateRectangles();
        // The minimum would reach 82.5, but the minimum extent of 10 below 50 stops it at 40.
        drag(slider, 42, 10, 142, 10);
        assertRange(40, 50, model);
    }

    @Test
    void invertedScaleReversesTheDragsAndKeepsTheRangeAtItsEnds() {
        RangeSliderModel model = model(100, 0, 80, 60);
        JRangeSlider slider = slider(model, JRangeSlider.HORIZONTAL, false);
        // Values fall from left to right here: 80 sits at 52 and 60 at 84, so dragging right
        // lowers both ends.
        drag(slider, 68, 10, 84, 10);
        assertRange(70, 50, model);

        slider.updateRectangles();
        drag(slider, 84, 10, 400, 10);
        assertRange(20, 0, model);
        slider.updateRectangles();
        // At 20..0 the thumb spans 148..180, and a far drag left clamps the range at 100..80.
        drag(slider, 164, 10, -200, 10);
        assertRange(100, 80, model);

        // The extent limits hold for whichever handle moves.
        model = model(100, 0, 80, 60);
        model.setMaximumExtent(30);
        model.setMinimumExtent(10);
        slider = slider(model, JRangeSlider.HORIZONTAL, false);
        // Dragging left raises the minimum toward 142.5, but the maximum extent of 30 from 60
        // stops it at 90.
        drag(slider, 42, 10, -58, 10);
        assertRange(90, 60, model);
        // A minimum of 90 puts the min handle at 26. Lowering it is stopped 10 above 60, at 70.
        drag(slider, 26, 10, 126, 10);
        assertRange(70, 60, model);
        // The maximum would fall toward -2.5, but the maximum extent of 30 from 70 stops it at 40.
        drag(slider, 94, 10, 194, 10);
        assertRange(70, 40, model);
        drag(slider, 126, 10, 26, 10);
        assertRange(70, 60, model);

        // Vertically, dragging the thumb up moves towards the maximum.
        model = model(0, 100, 20, 40);
        slider = slider(model, JRangeSlider.VERTICAL, false);
        // Vertically, 20..40 spans y 148..116, so 16 px up adds 10 to both ends.
        drag(slider, 10, 130, 10, 114);
        assertRange(30, 50, model);
    }

    @Test
    void disabledViewIgnoresTheMouse() {
        RangeSliderModel model = model(0, 100, 20, 40);
        JRangeSlider slider = slider(model, JRangeSlider.HORIZONTAL, false);
        slider.setEnabled(false);
        drag(slider, 68, 10, 84, 10);
        press(slider, 150, 10);
        doubleClick(slider, 68, 10);
        assertRange(20, 40, model);
    }
}
