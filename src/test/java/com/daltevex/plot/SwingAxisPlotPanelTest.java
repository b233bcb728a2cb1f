/*
 * Checks how the axis plot panel divides its area between the main plot container and four axis
 * strips. It also checks how the show flags hide and reveal those strips. The guides report the
 * room they need through computeSpace, and each expected rectangle is derived from those figures,
 * so the assertions do not depend on fixed font sizes. Each step changes flags or strip contents
 * and then lays the panel out again at a given size before the bounds are read.
 */
package com.daltevex.plot;

import static com.daltevex.TestSupport.flush;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.daltevex.igraphics.swing.SwingIGraphics;
import com.daltevex.plot.guide.Guide;
import com.daltevex.plot.guide.SwingXNumberOneDScreenTransformAxisGuide;
import com.daltevex.plot.guide.SwingYNumberOneDScreenTransformAxisGuide;
import com.daltevex.transform.OneDScreenTransform;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class SwingAxisPlotPanelTest {

    /**
     * The top strip takes its height from this preferred size and the right strip takes its width,
     * as the later 20 px and 30 px figures show.
     */
    private static JPanel sized(int width, int height) {
        JPanel panel = new JPanel();
        panel.setPreferredSize(new Dimension(width, height));
        return panel;
    }

    /**
     * Lays the panel out as a shown panel would be, after its invokeLater validation.
     */
    private static void layOut(JComponent component, int width, int height) throws Exception {
        component.setSize(width, height);
        flush();
        component.validate();
    }

    @Test
    void laysOutPlotAreaAndAxisStripsAndFollowsTheShowFlags() throws Exception {
        SwingXNumberOneDScreenTransformAxisGuide xGuide =
                new SwingXNumberOneDScreenTransformAxisGuide(new OneDScreenTransform(0, 100, 0, 400));
        SwingYNumberOneDScreenTransformAxisGuide yGuide =
                new SwingYNumberOneDScreenTransformAxisGuide(Guide.Type.Left, new OneDScreenTransform(0, 1000, 300, 0));
        SwingAxisPlotPanel plot = new SwingAxisPlotPanel(xGuide, yGuide);
        JPanel layer = new JPanel();
        plot.addComponent(layer);
        JComponent panel = plot.getNativeComponent();
        // addNotify makes the panel displayable without placing it in a window.
        panel.addNotify();
        layOut(panel, 400, 300);

        // Both guides are measured against the panel bounds. At 400 x 300 the bottom strip then
        // runs in x from left to 400 and in y from 300 - bottom to 300.
        int bottom = (int) xGuide.computeSpace(new SwingIGraphics(null), panel.getBounds());
        int left = (int) yGuide.computeSpace(new SwingIGraphics(null), panel.getBounds());
        assertTrue(bottom > 0 && left > 0);
        assertEquals(new Rectangle(left, 300 - bottom, 400 - left, bottom), plot.getBottomTimeAxisContainer().getBounds());
        assertEquals(new Rectangle(0, 0, left, 300 - bottom), plot.getLeftYAxisContainer().getBounds());
        assertEquals(new Rectangle(left, 0, 400 - left, 300 - bottom), plot.getMainContainer().getBounds());
        // The added layer fills the main container, and the x guide fills the bottom strip.
        assertEquals(new Dimension(400 - left, 300 - bottom), layer.getSize());
        assertEquals(new Dimension(400 - left, bottom), xGuide.getSize());

        // Top and right strips hold their components hidden until their flags are set.
        plot.addTopTimeAxisComponent(sized(10, 20));
        plot.addRightYAxisComponent(sized(30, 10));
        layOut(panel, 400, 300);
        assertFalse(plot.getTopTimeAxisContainer().isVisible());
        assertFalse(plot.getRightYAxisContainer().isVisible());
        // Hidden strips take no room, so the main width stays 400 - left.
        assertEquals(400 - left, plot.getMainContainer().getWidth());

        plot.setShowTopTimeAxis(true);
        plot.setShowRightYAxis(true);
        layOut(panel, 400, 300);
        assertTrue(plot.getTopTimeAxisContainer().isVisible());
        assertTrue(plot.getRightYAxisContainer().isVisible());
        // The top strip takes the 20 px preferred height of its component and the right strip
        // takes the 30 px width of its own. The main area shrinks to 370 - left by 280 - bottom,
        // and the right strip starts at x 370 and y 20.
        assertEquals(new Rectangle(left, 0, 370 - left, 20), plot.getTopTimeAxisContainer().getBounds());
        assertEquals(new Rectangle(370, 20, 30, 280 - bottom), plot.getRightYAxisContainer().getBounds());
        assertEquals(new Rectangle(left, 0, 370 - left, 280 - bottom), plot.getMainContainer().getBounds());

        plot.setShowBottomTimeAxis(false);
        plot.setShowLeftYAxis(false);
        layOut(panel, 500, 300);
        assertFalse(plot.getBottomTimeAxisContainer().isVisible());
        assertFalse(plot.getLeftYAxisContainer().isVisible());
        // Only the top and right strips are shown at 500 x 300, so the main area is 500 - 30 = 470
        // wide and 300 - 20 = 280 high, starting at the origin.
        assertEquals(new Rectangle(0, 0, 470, 280), plot.getMainContainer().getBounds());
        assertEquals(new Dimension(470, 280), layer.getSize());
    }
}
