/*
 * Builds a demo frame in which three days of hourly made-up values are drawn as a line over the
 * plot panel's grid. A time slider above the plot narrows the plot's x range. A value slider shows
 * a histogram of the same values, and a row of views works on a third model. The x and y
 * transforms are shared by the guides, the plot layer and the slider listener. The layer sets the
 * transforms' screen ranges while it paints, and the listener sets the x world range. main picks
 * the look and feel before any component is created.
 */
import com.daltevex.igraphics.swing.SwingIGraphics;
import com.daltevex.math.stat.Histogram;
import com.daltevex.plot.SwingAxisPlotPanel;
import com.daltevex.plot.guide.Guide;
import com.daltevex.plot.guide.SwingDateOneDScreenTransformAxisGuide;
import com.daltevex.plot.guide.SwingYNumberOneDScreenTransformAxisGuide;
import com.daltevex.slider.RangeSliderEvent;
import com.daltevex.slider.RangeSliderListener;
import com.daltevex.slider.RangeSliderModel;
import com.daltevex.slider.swing.ColoredCursorSliderView;
import com.daltevex.slider.swing.HistogramRangeSliderRenderer;
import com.daltevex.slider.swing.JRangeSlider;
import com.daltevex.slider.swing.RectangleSliderView;
import com.daltevex.slider.swing.SimpleRangeSliderController;
import com.daltevex.slider.swing.SwingRangeSliderView;
import com.daltevex.slider.swing.TrapezoidRangeSlider;
import com.daltevex.slider.swing.TrapezoidSliderView;
import com.daltevex.transform.OneDScreenTransform;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Joins the plot panel, its date and number guides, and the range slider family in one frame.
 * Start it with: mvn -B -q compile && java -cp target/classes example/Example.java [LookAndFeelName]
 */
public class Example {
    private static final long START = 1767225600000L; // 2026-01-01 00:00 UTC
    /**
     * 3,600,000 milliseconds, which still fits in int arithmetic before it is widened to long.
     */
    private static final long HOUR = 60 * 60 * 1000;
    /**
     * 72 hourly steps plus one, so the last sample lands on the same hour as the first, three days
     * later.
     */
    private static final int COUNT = 3 * 24 + 1;

    public static void main(String[] args) throws Exception {
        // The name is matched case-insensitively. If no installed look and feel matches, the
        // current one stays and no error is raised.
        String lookAndFeel = args.length > 0 ? args[0] : "Metal";
        for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
            if (info.getName().equalsIgnoreCase(lookAndFeel)) {
                UIManager.setLookAndFeel(info.getClassName());
                break;
            }
        }
        // Every component is created on the event dispatch thread, after the look and feel is set,
        // so the components take it up.
        SwingUtilities.invokeLater(Example::createAndShow);
    }

    private static void createAndShow() {
        // Three days of hourly values: a daily sine plus deterministic noise, within 0..100.
        final double[] times = new double[COUNT];
        final double[] values = new double[COUNT];
        for (int i = 0; i < COUNT; i++) {
            times[i] = START + i * HOUR;
            // (i * 7919) % 101 lies in 0..100, so noise lies in -0.5..0.5; for i = 0 it is -0.5.
            // With the sine's ±35, each value stays within 5..95.
            double noise = ((i * 7919) % 101) / 100.0 - 0.5;
            values[i] = 50 + 35 * Math.sin(2 * Math.PI * i / 24.0) + 20 * noise;
        }
        final double timeMin = times[0];
        final double timeMax = times[COUNT - 1];

        // Plot panel with a date guide at the bottom and a number guide at the left.
        final OneDScreenTransform xTransform = new OneDScreenTransform(timeMin, timeMax, 0, 1);
        // The screen range runs from 1 to 0, so larger values map to smaller y and the line rises
        // upward.
        final OneDScreenTransform yTransform = new OneDScreenTransform(0, 100, 1, 0);
        final SwingDateOneDScreenTransformAxisGuide xGuide = new SwingDateOneDScreenTransformAxisGuide(
                SwingDateOneDScreenTransformAxisGuide.Type.Bottom, xTransform);
        final SwingYNumberOneDScreenTransformAxisGuide yGuide = new SwingYNumberOneDScreenTransformAxisGuide(
                Guide.Type.Left, yTransform);
        SwingAxisPlotPanel plotPanel = new SwingAxisPlotPanel(xGuide, yGuide);
        xGuide.setPanel(plotPanel);

        JComponent layer = new JComponent() {
            // Starts at 1 by 1 to match the transforms' first screen ranges, so the first paint
            // resets them only if the layer's size differs.
            private final Dimension screen = new Dimension(1, 1);

            @Override
            protected void paintComponent(Graphics g) {
                // The transforms follow this layer's size; y runs from the bottom up.
                if (screen.width != getWidth()) {
                    screen.width = getWidth();
                    // The transform is reset only when the width changes, not on every paint.
                    xTransform.setScreenRange(0, screen.width);
                }
                if (screen.height != getHeight()) {
                    screen.height = getHeight();
                    yTransform.setScreenRange(screen.height, 0);
                }
                Graphics2D g2 = (Graphics2D) g;
                g2.setColor(Color.lightGray);
                // The grids are drawn before the line so that the line stays on top.
                xGuide.drawGrid(new SwingIGraphics(g2), getSize());
                yGuide.drawGrid(new SwingIGraphics(g2), getSize());

                // The screen points are recomputed on each paint because the time slider can
                // change xTransform's world range between paints.
                int[] xs = new int[COUNT];
                int[] ys = new int[COUNT];
                for (int i = 0; i < COUNT; i++) {
                    xs[i] = xTransform.worldToScreen(times[i]);
                    ys[i] = yTransform.worldToScreen(values[i]);
                }
                g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                g2.setColor(new Color(40, 90, 170));
                g2.drawPolyline(xs, ys, COUNT);
            }
        };
        // The layer goes into the plot's main area, where the guides' grid and the line share the
        // same transforms.
        plotPanel.addComponent(layer);

        // Time slider above the plot: zooms its x range; the trapezoid joins its thumb to the plot.
        final RangeSliderModel timeModel = new RangeSliderModel(timeMin, timeMax);
        timeModel.addSliderListener(new RangeSliderListener() {
            @Override
            public void sliderChanged(RangeSliderEvent rangeSliderEvent) {
                // Both callbacks copy the slider's current bounds into the x world range, so the
                // plot and its date guide show only the selected span.
                xTransform.setWorldRange(timeModel.getCurrentMinimum(), timeModel.getCurrentMaximum());
            }

            @Override
            public void sliderScaleChanged(RangeSliderEvent rangeSliderEvent) {
                xTransform.setWorldRange(timeModel.getCurrentMinimum(), timeModel.getCurrentMaximum());
            }
        });
        JRangeSlider timeSlider = new JRangeSlider(timeModel, JRangeSlider.HORIZONTAL);
        new SimpleRangeSliderController(timeSlider);
        TrapezoidRangeSlider trapezoid = new TrapezoidRangeSlider(timeSlider);
        // Only the height matters in the vertical box; 20 pixels gives the trapezoid its band
        // between the slider and the plot.
        trapezoid.setPreferredSize(new Dimension(100, 20));

        // Value slider with a histogram of the values in its track.
        RangeSliderModel valueModel = new RangeSliderModel(0, 100);
        // With 20 bins over 0..100, each bin spans 5. A value of 57.3 goes to bin (int)(0.573 ×
        // 20) = 11. Every value here lies in 5..95, so none is dropped.
        valueModel.setHistogram(new Histogram(0, 100, 20, values));
        JRangeSlider valueSlider = new JRangeSlider(valueModel, JRangeSlider.HORIZONTAL);
        valueSlider.setHistogramRenderer(new BarHistogramRenderer());
        new SimpleRangeSliderController(valueSlider);

        // Four views on one shared model.
        RangeSliderModel sharedModel = new RangeSliderModel(0, 100);
        ColoredCursorSliderView coloredView = new ColoredCursorSliderView(sharedModel, SwingConstants.HORIZONTAL);
        RectangleSliderView rectangleView = new RectangleSliderView(sharedModel, JRangeSlider.HORIZONTAL);
        TrapezoidSliderView trapezoidView = new TrapezoidSliderView(sharedModel, JRangeSlider.HORIZONTAL);
        new SimpleRangeSliderController(coloredView);
        new SimpleRangeSliderController(rectangleView);
        new SimpleRangeSliderController(trapezoidView);
        JComponent swingView = new SwingRangeSliderView(sharedModel).getNativeComponent();
        JPanel views = new JPanel(new FlowLayout(FlowLayout.LEFT, 8, 4));
        // FlowLayout gives each view its preferred size of 150 by 20, so the four views line up at
        // the same size.
        for (JComponent view : new JComponent[] {coloredView, rectangleView, trapezoidView, swingView}) {
            view.setPreferredSize(new Dimension(150, 20));
            views.add(view);
        }

        // Stacks the value slider, a 4-pixel gap and the row of views below the plot.
        Box south = Box.createVerticalBox();
        south.setBorder(BorderFactory.createEmptyBorder(0, 4, 4, 4));
        south.add(valueSlider);
        south.add(Box.createVerticalStrut(4));
        south.add(views);

        // The title shows the look and feel actually in use, which is the default when the
        // argument matched nothing.
        JFrame frame = new JFrame("daltevex example - " + UIManager.getLookAndFeel().getName());
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // The plot takes the centre, so it gets all the room the north and south boxes leave over.
        frame.getContentPane().add(plotPanel.getNativeComponent(), BorderLayout.CENTER);
        frame.getContentPane().add(south, BorderLayout.SOUTH);
        // The trapezoid's narrow edge follows the slider's thumb above it; its wide edge meets the plot.
        Box north = Box.createVerticalBox();
        north.add(timeSlider);
        north.add(trapezoid);
        frame.getContentPane().add(north, BorderLayout.NORTH);
        frame.setSize(800, 600);
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }

    /**
     * Paints one bar per bin, scaled to the size the slider gives its track.
     */
    private static class BarHistogramRenderer extends JComponent implements HistogramRangeSliderRenderer {
        /**
         * Set when the slider asks for the renderer component; the one instance is returned and
         * reused on every call.
         */
        private Histogram histogram;

        @Override
        public Component getRangeSliderHistogramRendererComponent(JRangeSlider view, Histogram histogram) {
            this.histogram = histogram;
            return this;
        }

        @Override
        protected void paintComponent(Graphics g) {
            g.setColor(new Color(230, 230, 230));
            g.fillRect(0, 0, getWidth(), getHeight());
            // Nothing has been handed over before the first request. A maximum count of zero also
            // keeps the division in the bar height from dividing by zero.
            if (histogram == null || histogram.getMaxCount() == 0) {
                return;
            }
            int bins = histogram.getBinCount();
            g.setColor(new Color(120, 150, 200));
            for (int i = 0; i < bins; i++) {
                // Multiplying before dividing spreads the remainder over the bins. With a width of
                // 310 and 20 bins, the edges are 0, 15, 31 and so on, giving widths of 15 and 16.
                int x1 = i * getWidth() / bins;
                int x2 = (i + 1) * getWidth() / bins;
                // Heights are scaled to the tallest bin: a count of 4 with a maximum of 8 in a
                // 20-pixel track gives 10 pixels.
                int h = histogram.getCount(i) * getHeight() / histogram.getMaxCount();
                // Bars grow up from the bottom. Each is one pixel narrower than its bin to leave a
                // gap, but never less than one pixel wide.
                g.fillRect(x1, getHeight() - h, Math.max(x2 - x1 - 1, 1), h);
            }
        }
    }
}
