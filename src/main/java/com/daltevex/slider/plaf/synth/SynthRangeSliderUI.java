/*
 * Paints a range slider with the Synthetica scroll bar and arrow button painters, using a hidden
 * JScrollBar and JButton as the components those painters read their styles from. One shared
 * instance serves every slider, so the scroll bar and button are shared state: paint resets the
 * scroll bar's orientation and size from the slider being painted before handing off to the
 * superclass paint. A histogram renderer, when the slider has one, replaces the track and hides
 * the thumbs. The static helpers look up UIManager values, trying a component-name-specific key
 * before the plain key.
 */
package com.daltevex.slider.plaf.synth;

import com.daltevex.crossplatform.swing.MJComponent;
import com.daltevex.slider.RangeSliderModel;
import com.daltevex.slider.plaf.basic.BasicRangeSliderUI;
import com.daltevex.slider.swing.HistogramRangeSliderRenderer;
import com.daltevex.slider.swing.JRangeSlider;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.painter.ArrowButtonPainter;
import de.javasoft.plaf.synthetica.painter.ScrollBarPainter;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.image.RasterFormatException;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.synth.Region;
import javax.swing.plaf.synth.SynthConstants;
import javax.swing.plaf.synth.SynthContext;

/**
 * Synth {@code LookAndFeel} for a range slider.
 *  
 */
public class SynthRangeSliderUI extends BasicRangeSliderUI {

    /**
     * The only instance; createUI hands it to every slider, so the scroll bar and button below
     * carry state from one slider's paint into the next.
     */
    private static final SynthRangeSliderUI rangeSliderUI = new SynthRangeSliderUI();

    /**
     * Never displayed; it only gives the painters a scroll bar context. paint sets its orientation
     * and size before each paint.
     */
    private final JScrollBar scrollBar = new JScrollBar();
    /**
     * Not displayed either; paintArrowButton sets its size and a direction client property before
     * building a context from it.
     */
    private final JButton button = new JButton();

    public SynthRangeSliderUI() {
        button.setEnabled(true);
        button.setFocusable(false);
        button.setName("ScrollBar.button");
        button.setDefaultCapable(false);
        // Gives the button the scroll bar as its parent, so contexts built from the button sit
        // inside a scroll bar hierarchy.
        scrollBar.add(button);

        backgroundControlColor = new Color(0xbddaf0);
        thumbColor = new Color(0xbddaf0);
        backgroundColor = new Color(0xdcebf6);
    }

    @Override
    public void paint(Graphics g, JComponent c) {
    	// The cast requires c to be a JRangeSlider. The slider orientation is compared with
    	// HORIZONTAL (0) and translated to the JScrollBar constant.
    	scrollBar.setOrientation(((JRangeSlider) c).getOrientation() == HORIZONTAL ? JScrollBar.HORIZONTAL :
    		JScrollBar.VERTICAL); 
    	scrollBar.setSize(((JRangeSlider) c).getSize());
    	MJComponent.configureRenderingHints(g);
    	super.paint(g, c);
    }
    
    /**
     * Ignores c and returns the shared instance.
     */
    public static ComponentUI createUI(JComponent c) {
        return rangeSliderUI;
    }

    @Override
    public void paintRange(RangeSliderModel rangeSliderModel, JRangeSlider view, Graphics g, int orientation, Rectangle trackBounds, Rectangle thumbBounds) {
        if (view.isPaintTrack()) {

            HistogramRangeSliderRenderer histogramRenderer = view.getHistogramRenderer();
            // A histogram renderer takes precedence: its component is sized to the track and
            // painted into a Graphics clipped and translated to the track origin. A null component
            // paints nothing.
            if (histogramRenderer != null) {
                Component c = histogramRenderer.getRangeSliderHistogramRendererComponent(view, rangeSliderModel.getHistogram());
                if (c != null) {
                    c.setSize(trackBounds.width, trackBounds.height);
                    Graphics g2 = g.create(trackBounds.x, trackBounds.y, trackBounds.width, trackBounds.height);
                    c.paint(g2);
                    g2.dispose();
                }
            } else {
                // The track background is filled only over thumbBounds, the span between the two
                // thumbs, while the border below covers the whole trackBounds.
                final int x = thumbBounds.x;
                final int y = thumbBounds.y;
                final int w = thumbBounds.width;
                final int h = thumbBounds.height;
                final SynthContext context = SyntheticaLookAndFeel.createContext(scrollBar, Region.SCROLL_BAR, SynthConstants.DEFAULT);
                ScrollBarPainter.getInstance().paintScrollBarTrackBackground(context, g, x, y, w, h);
                ScrollBarPainter.getInstance().paintScrollBarTrackBorder(context, g, trackBounds.x, trackBounds.y, trackBounds.width, trackBounds.height);
            }
        }
    }

    @Override
    public void paintThumb(JRangeSlider view, Graphics g, int orientation, Rectangle thumbBounds) {
        // The thumb is skipped when a histogram is shown, when its bounds are empty (for example
        // zero width when the two handles touch), or when the slider is disabled.
        if (view.isPaintThumb() && view.getHistogramRenderer() == null) {
            if (thumbBounds.isEmpty() || !view.isEnabled()) {
                return;
            }
            final int x = thumbBounds.x;
            final int y = thumbBounds.y;
            final int w = thumbBounds.width;
            final int h = thumbBounds.height;
            final SynthContext context = SyntheticaLookAndFeel.createContext(scrollBar, Region.SCROLL_BAR, SynthConstants.DEFAULT);
            // Orientation for the background comes from the view, and for the border from the
            // shared scroll bar, which paint has just synced to the same view.
            ScrollBarPainter.getInstance().paintScrollBarThumbBackground(context, g, x, y, w, h, view.getOrientation() == HORIZONTAL ? JScrollBar.HORIZONTAL : JScrollBar.VERTICAL);
            ScrollBarPainter.getInstance().paintScrollBarThumbBorder(context, g, thumbBounds.x, thumbBounds.y, thumbBounds.width, thumbBounds.height, scrollBar.getOrientation());
        }
    }


    @Override
    public void paintArrowButton(JComponent sliderView, Graphics g, int direction, Rectangle bounds) {
        final int x = bounds.x;
        final int y = bounds.y;
        final int w = bounds.width;
        final int h = bounds.height;

        // The arrow painter reads the direction from this client property on the shared button.
        // The size is set so the button matches the area painted.
        button.putClientProperty("__arrow_direction__", direction);
        button.setSize(w, h);
        button.validate();

            // The context always uses the ENABLED state, whatever the slider's enabled state.
            final SynthContext context = SyntheticaLookAndFeel.createContext(button, Region.ARROW_BUTTON, SynthConstants.ENABLED);
            try {
                ArrowButtonPainter.getInstance().paintArrowButtonBackground(context, g, x, y, w, h);
                ArrowButtonPainter.getInstance().paintArrowButtonBorder(context, g, x, y, w, h);
                ArrowButtonPainter.getInstance().paintArrowButtonForeground(context, g, x, y, w, h, direction);
            }
            catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            catch (RasterFormatException e) {
                e.printStackTrace();
            }
    }

    /**
     * Throws ClassCastException if the stored value is not a String.
     */
    public static String getString(String key, Component c) {
        return (String)get(key, c);
    }

    /**
     * Returns fresh zero insets instead of null when no value is found.
     */
    public static Insets getInsets(String key, Component c) {
        Insets insets = (Insets)get(key, c);
        if (insets != null) {
            return insets;
        }
        else {
            return new Insets(0, 0, 0, 0);
        }
    }

    /**
     * For a named component, key + "." + name is tried first. For example, key "ScrollBar.width"
     * on the button named "ScrollBar.button" tries "ScrollBar.width.ScrollBar.button", then
     * "ScrollBar.width". An unnamed component uses the plain key.
     */
    public static Object get(String key, Component c) {
        String name = c.getName();
        if (name == null) {
            return UIManager.get(key);
        }
        Object o = UIManager.get(key + "." + name);
        if (o != null) {
            return o;
        }
        else {
            return UIManager.get(key);
        }
    }
}
