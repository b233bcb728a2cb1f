/*
 * Static helpers for Swing tests: sizing and painting a component into a white RGB image and
 * reading its pixels, dispatching synthetic button-1 mouse events straight to a component, and
 * swapping in a RepaintManager that lists repaint requests. RecordingGraphics is an IGraphics that
 * forwards each call to a Swing-backed graphics on a 600 by 400 image while logging lines, fills,
 * outlines and strings, with their colours and fonts, in lists.
 */
package com.daltevex;

import com.daltevex.igraphics.CPColor;
import com.daltevex.igraphics.CPFont;
import com.daltevex.igraphics.CPFontMetrics;
import com.daltevex.igraphics.IGraphics;
import com.daltevex.igraphics.swing.SwingIGraphics;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;

/**
 * Helpers of the tests: painting into images, dispatching mouse events and recording drawing.
 */
public final class TestSupport {
    private TestSupport() {
    }

    /**
     * Lets the events posted so far, such as a resize, reach their listeners.
     */
    public static void flush() throws Exception {
        // An empty task queued with invokeAndWait returns only after every event queued before it
        // has run; Swing rejects this call from the event dispatch thread itself.
        SwingUtilities.invokeAndWait(() -> {
        });
    }

    /**
     * Sizes the component, lets it take the resize, and paints it into a new image.
     */
    public static BufferedImage paint(Component c, int width, int height) throws Exception {
        c.setSize(width, height);
        // The flush lets any handlers of the resize run before painting, so the image shows the
        // new size.
        flush();
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        // Pixels the component leaves untouched read back as white.
        g.setColor(Color.white);
        g.fillRect(0, 0, width, height);
        c.paint(g);
        g.dispose();
        return image;
    }

    public static Color pixel(BufferedImage image, int x, int y) {
        return new Color(image.getRGB(x, y));
    }

    public static void mouse(Component c, int id, int x, int y, int clickCount) {
        // Modifiers are 0 and the event is no popup trigger; dispatchEvent delivers it
        // synchronously on the calling thread.
        c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), 0, x, y, clickCount, false, MouseEvent.BUTTON1));
    }

    /**
     * Presses at one point, drags to another and releases there.
     */
    public static void drag(Component c, int x1, int y1, int x2, int y2) {
        mouse(c, MouseEvent.MOUSE_PRESSED, x1, y1, 1);
        // A single drag event jumps straight to the end point, with no steps between.
        mouse(c, MouseEvent.MOUSE_DRAGGED, x2, y2, 1);
        mouse(c, MouseEvent.MOUSE_RELEASED, x2, y2, 1);
    }

    public static void press(Component c, int x, int y) {
        // No MOUSE_CLICKED follows, so click listeners are not reached.
        mouse(c, MouseEvent.MOUSE_PRESSED, x, y, 1);
        mouse(c, MouseEvent.MOUSE_RELEASED, x, y, 1);
    }

    public static void doubleClick(Component c, int x, int y) {
        // Only the click is sent, without press or release events, so press handlers see nothing.
        mouse(c, MouseEvent.MOUSE_CLICKED, x, y, 2);
    }

    /**
     * Records the components that ask for a repaint, displayed or not.
     */
    public static List<JComponent> recordRepaints() {
        List<JComponent> repainted = new ArrayList<>();
        // Replaces the shared manager until stopRecordingRepaints runs; the override skips super,
        // so requests are logged but nothing is scheduled to paint, and one component can appear
        // many times.
        RepaintManager.setCurrentManager(new RepaintManager() {
            @Override
            public void addDirtyRegion(JComponent c, int x, int y, int w, int h) {
                repainted.add(c);
            }
        });
        return repainted;
    }

    public static void stopRecordingRepaints() {
        // Null drops the recording manager, so Swing makes a fresh default one on next use.
        RepaintManager.setCurrentManager(null);
    }

    /**
     * Draws into an image and records each call with the colour then set.
     */
    public static class RecordingGraphics implements IGraphics<Color, Font> {
        /**
         * Calls that fall outside the 600 by 400 image are still recorded.
         */
        public final BufferedImage image = new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB);
        private final Graphics2D g2 = image.createGraphics();
        /**
         * Colours and fonts are read back from g2, the Graphics2D this wrapper draws on.
         */
        private final SwingIGraphics g = new SwingIGraphics(g2);
        /**
         * texts, textPositions, textColors and textFonts share indices, one entry per drawString;
         * lines and lineColors do the same per drawLine.
         */
        public final List<String> texts = new ArrayList<>();
        public final List<float[]> textPositions = new ArrayList<>();
        public final List<Color> textColors = new ArrayList<>();
        public final List<Font> textFonts = new ArrayList<>();
        public final List<int[]> lines = new ArrayList<>();
        public final List<Color> lineColors = new ArrayList<>();
        public final List<Rectangle> filled = new ArrayList<>();
        public final List<Rectangle> outlined = new ArrayList<>();

        @Override
        public void setColor(CPColor<Color> color) {
            g.setColor(color);
        }

        @Override
        public void setFont(CPFont<Font> font) {
            g.setFont(font);
        }

        @Override
        public void drawLine(int x1, int y1, int x2, int y2) {
            lines.add(new int[]{x1, y1, x2, y2});
            lineColors.add(g2.getColor());
            g.drawLine(x1, y1, x2, y2);
        }

        @Override
        public void fillRectangle(int x, int y, int width, int height) {
            filled.add(new Rectangle(x, y, width, height));
            g.fillRectangle(x, y, width, height);
        }

        @Override
        public void drawRectange(int x, int y, int width, int height) {
            outlined.add(new Rectangle(x, y, width, height));
            g.drawRectange(x, y, width, height);
        }

        @Override
        public void drawString(String text, float x, float y) {
            texts.add(text);
            textPositions.add(new float[]{x, y});
            textColors.add(g2.getColor());
            textFonts.add(g2.getFont());
            g.drawString(text, x, y);
        }

        /**
         * Measuring passes straight through and is not recorded.
         */
        @Override
        public float getStringWidth(String text) {
            return g.getStringWidth(text);
        }

        @Override
        public CPFontMetrics getFontMetrics() {
            return g.getFontMetrics();
        }
    }
}
