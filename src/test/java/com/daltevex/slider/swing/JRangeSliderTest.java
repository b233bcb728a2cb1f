/*
 * Tests how JRangeSlider picks its UI delegate and how the basic delegate lays out and paints the
 * track, the thumb and the two handles. Each test installs a look and feel through UIManager and
 * builds a slider whose values sit at 20% and 40% of its scale. TestSupport.paint renders the
 * slider into an image, and pixel colours and bounds rectangles are then compared.
 * restoreLookAndFeel runs after each test to drop any registered delegate and return to Metal.
 * Other tests cover the histogram renderer, a model set after the slider joins a container, and an
 * inverted scale.
 */
package com.daltevex.slider.swing;

import static com.daltevex.TestSupport.paint;
import static com.daltevex.TestSupport.pixel;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.daltevex.math.stat.Histogram;
import com.daltevex.slider.RangeSliderModel;
import com.daltevex.slider.plaf.aqua.AquaRangeSliderUI;
import com.daltevex.slider.plaf.basic.BasicRangeSliderUI;
import com.daltevex.slider.plaf.metal.MetalRangeSliderUI;
import com.daltevex.slider.plaf.synth.SynthRangeSliderUI;
import com.daltevex.slider.plaf.windows.WindowsRangeSliderUI;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicLookAndFeel;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.nimbus.NimbusLookAndFeel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class JRangeSliderTest {
    /**
     * These are the colours the basic delegate is expected to paint for the track, the thumb and
     * the handles.
     */
    private static final Color TRACK = new Color(0xeeeeee);
    private static final Color THUMB = new Color(0xb8cfe5);
    private static final Color HANDLE = new Color(0xdddddd);

    /**
     * A delegate registered under MRangeSliderUI.
     */
    public static class RegisteredUI extends BasicRangeSliderUI {
        /**
         * UIManager finds delegates by class name and calls this static createUI by reflection, so
         * the class and the method must be public.
         */
        public static ComponentUI createUI(JComponent c) {
            return new RegisteredUI();
        }
    }

    /**
     * A look and feel that is none of Synth, Metal, Windows and Aqua unless its id says so.
     */
    static LookAndFeel lookAndFeel(String id) {
        // Every descriptive string equals the given id. isSupportedLookAndFeel returns true
        // because UIManager.setLookAndFeel rejects unsupported look and feels.
        return new BasicLookAndFeel() {
            @Override
            public String getName() {
                return id;
            }

            @Override
            public String getID() {
                return id;
            }

            @Override
            public String getDescription() {
                return id;
            }

            @Override
            public boolean isNativeLookAndFeel() {
                return false;
            }

            @Override
            public boolean isSupportedLookAndFeel() {
                return true;
            }
        };
    }

    static JRangeSlider slider(double min, double max, int orientation) {
        RangeSliderModel model = new RangeSliderModel(min, max);
        // Values sit at 20% and 40% of the span: 20 and 40 on 0..100, and 80 and 60 on 100..0. The
        // string "test" is the event source.
        model.setValues("test", min + (max - min) * 0.2, min + (max - min) * 0.4);
        return new JRangeSlider(model, orientation);
    }

    @AfterEach
    void restoreLookAndFeel() throws Exception {
        // Putting null removes the registered delegate class from the UI defaults.
        UIManager.put(JRangeSlider.uiClassID, null);
        UIManager.setLookAndFeel(new MetalLookAndFeel());
    }

    @Test
    void updateUIPicksTheDelegateOfTheLookAndFeel() throws Exception {
        UIManager.setLookAndFeel(new MetalLookAndFeel());
        // Each slider is built after its look and feel is set, so the delegate class reflects that
        // look and feel.
        assertSame(MetalRangeSliderUI.class, slider(0, 100, JRangeSlider.HORIZONTAL).getUI().getClass());
        UIManager.setLookAndFeel(new NimbusLookAndFeel());
        assertSame(SynthRangeSliderUI.class, slider(0, 100, JRangeSlider.HORIZONTAL).getUI().getClass());
        UIManager.setLookAndFeel(lookAndFeel("Windows"));
        assertSame(WindowsRangeSliderUI.class, slider(0, 100, JRangeSlider.HORIZONTAL).getUI().getClass());
        UIManager.setLookAndFeel(lookAndFeel("Aqua"));
        assertSame(AquaRangeSliderUI.class, slider(0, 100, JRangeSlider.HORIZONTAL).getUI().getClass());
        UIManager.setLookAndFeel(lookAndFeel("Other"));
        assertSame(BasicRangeSliderUI.class, slider(0, 100, JRangeSlider.HORIZONTAL).getUI().getClass());
        // A class registered under uiClassID takes precedence over the delegate picked by id, here
        // while the "Other" look and feel is active.
        UIManager.put(JRangeSlider.uiClassID, RegisteredUI.class.getName());
        assertSame(RegisteredUI.class, slider(0, 100, JRangeSlider.HORIZONTAL).getUI().getClass());
    }

    @Test
    void basicDelegatePaintsTrackThumbAndHandlesInBothOrientations() throws Exception {
        UIManager.setLookAndFeel(lookAndFeel("Other"));

        // 200 x 20 over 0..100 with 20..40: handles at 32 and 84, thumb from 52 to 84.
        JRangeSlider horizontal = slider(0, 100, JRangeSlider.HORIZONTAL);
        BufferedImage image = paint(horizontal, 200, 20);
        assertEquals(new Rectangle(52, 0, 32, 20), horizontal.getThumbBounds());
        assertEquals(THUMB, pixel(image, 68, 10));
        assertEquals(TRACK, pixel(image, 150, 10));
        assertEquals(HANDLE, pixel(image, 34, 2));
        assertEquals(HANDLE, pixel(image, 86, 2));
        // A point inside the min handle away from its edge is not the handle colour, unlike (34,
        // 2).
        assertNotEquals(HANDLE, pixel(image, 42, 10));

        // 20 x 200: the max handle on top at 96, the min handle below at 148.
        JRangeSlider vertical = slider(0, 100, JRangeSlider.VERTICAL);
        image = paint(vertical, 20, 200);
        // Values grow upwards. Value 40 sits 64 px above the track end at 180, that is at 116,
        // with the max handle above it (96..116). Value 20 sits at 148 with the min handle below
        // it (148..168), and the thumb lies between them.
        assertEquals(new Rectangle(0, 96, 20, 20), vertical.getMaxBounds());
        assertEquals(new Rectangle(0, 148, 20, 20), vertical.getMinBounds());
        assertEquals(THUMB, pixel(image, 10, 130));
        assertEquals(TRACK, pixel(image, 10, 50));
        assertEquals(HANDLE, pixel(image, 2, 150));
    }

    @Test
    void synthDelegatePaintsThroughTheSyntheticaStandIn() throws Exception {
        UIManager.setLookAndFeel(new NimbusLookAndFeel());
        // Exact colours are not asserted: thumb and handle pixels must not be white, and thumb and
        // track must differ.
        BufferedImage image = paint(slider(0, 100, JRangeSlider.HORIZONTAL), 200, 20);
        assertNotEquals(Color.white, pixel(image, 68, 10));
        assertNotEquals(Color.white, pixel(image, 34, 2));
        assertNotEquals(pixel(image, 68, 10), pixel(image, 150, 10));
    }

    @Test
    void histogramRendererPaintsTheTrack() throws Exception {
        UIManager.setLookAndFeel(lookAndFeel("Other"));
        JRangeSlider slider = slider(0, 100, JRangeSlider.HORIZONTAL);
        // A value at the maximum counts in the last bin; one outside the range is not counted.
        Histogram histogram = new Histogram(0, 100, 4, new double[]{1, 2, 60, 100, 150});
        // Four bins of 25 cover 0..100: 1 and 2 fall in bin 0, 60 in bin 2, 100 in the last bin,
        // and 150 in none.
        assertEquals(List.of(2, 0, 1, 1), List.of(histogram.getCount(0), histogram.getCount(1),
                histogram.getCount(2), histogram.getCount(3)));
        assertEquals(2, histogram.getMaxCount());
        slider.getRangeSliderModel().setHistogram(histogram);
        Histogram[] rendered = new Histogram[1];
        JComponent red = new JComponent() {
            @Override
            protected void paintComponent(Graphics g) {
                g.setColor(Color.red);
                g.fillRect(0, 0, getWidth(), getHeight());
            }
        };
        // The renderer receives the model's histogram and returns a component painted solid red.
        slider.setHistogramRenderer((view, h) -> {
            rendered[0] = h;
            return red;
        });
        BufferedImage image = paint(slider, 200, 20);
        assertSame(histogram, rendered[0]);
        // The returned component is sized to the 160 x 20 track and placed at its own origin.
        assertEquals(new Rectangle(0, 0, 160, 20), red.getBounds());
        assertEquals(Color.red, pixel(image, 150, 10));
        assertEquals(Color.red, pixel(image, 68, 10));
        // Red shows at x 21, 68 and 150, where the plain track and thumb colours would otherwise
        // be, while the handle at (34, 2) is still drawn on top.
        assertEquals(Color.red, pixel(image, 21, 10));
        assertEquals(HANDLE, pixel(image, 34, 2));
    }

    @Test
    void sliderAddedToAContainerBeforeItsModelIsLaidOutOnceTheModelIsSet() {
        JRangeSlider slider = new JRangeSlider(JRangeSlider.HORIZONTAL);
        JPanel parent = new JPanel();
        parent.add(slider);
        // addNotify makes the parent displayable before the slider has a model.
        parent.addNotify();
        slider.setSize(200, 20);
        // Setting the model alone lays out the slider: with the full range 0..100, the thumb
        // covers the whole 20..180 track.
        slider.setModel(new RangeSliderModel(0, 100));
        assertEquals(new Rectangle(20, 0, 160, 20), slider.getThumbBounds());
    }

    @Test
    void invertedScalePlacesHandlesOnTheTrack() throws Exception {
        JRangeSlider slider = slider(100, 0, JRangeSlider.HORIZONTAL);
        slider.setSize(200, 20);
        // updateRectangles is called directly because the slider is never painted in this test.
        slider.updateRectangles();
        // 80..60 on a scale from 100 down to 0 sits where 20..40 sits on 0..100.
        assertEquals(new Rectangle(32, 0, 20, 20), slider.getMinBounds());
        assertEquals(new Rectangle(84, 0, 20, 20), slider.getMaxBounds());
        // On the inverted scale, the thumb between the handles stays within the track.
        assertTrue(slider.getTrackBounds().contains(slider.getThumbBounds()));
    }
}
