package com.daltevex.slider;

import com.daltevex.crossplatform.CPComponent;
import com.daltevex.crossplatform.Canvas;
import com.daltevex.crossplatform.Factory;
import com.daltevex.igraphics.CPColor;
import com.daltevex.igraphics.IGraphics;

/**
 * A horizontal view of a range slider model painted on a canvas of the platform: the track over
 * the whole scale, and the current range between its two ends. It repaints on every model change.
 */
public abstract class AbstractRangeSliderView<C, Color> implements CPComponent<C> {
    protected final Canvas<C> canvas;
    private final CPColor<Color> trackColor;
    private final CPColor<Color> rangeColor;
    private RangeSliderModel rangeSliderModel;

    private final RangeSliderListener rangeSliderListener = new RangeSliderListener() {
        @Override
        public void sliderChanged(RangeSliderEvent rangeSliderEvent) {
            canvas.repaint();
        }

        @Override
        public void sliderScaleChanged(RangeSliderEvent rangeSliderEvent) {
            canvas.repaint();
        }
    };

    protected AbstractRangeSliderView(Factory<C, Color, ?> factory) {
        canvas = factory.createCanvas();
        trackColor = factory.createColor(221, 221, 221);
        rangeColor = factory.createColor(120, 150, 200);
        canvas.setPainter(this::paint);
    }

    public void setModel(RangeSliderModel rangeSliderModel) {
        if (this.rangeSliderModel != null) {
            this.rangeSliderModel.removeSliderListener(rangeSliderListener);
        }
        this.rangeSliderModel = rangeSliderModel;
        rangeSliderModel.addSliderListener(rangeSliderListener);
        canvas.repaint();
    }

    /**
     * Example: width 200 over a scale of 0..100 with the range 20..40 fills x 40 to 80.
     */
    private void paint(IGraphics g) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        g.setColor(trackColor);
        g.fillRectangle(0, 0, width, height);

        RangeSliderModel model = rangeSliderModel;
        if (model != null && model.getMaximum() != model.getMinimum()) {
            double scale = width / (model.getMaximum() - model.getMinimum());
            int x1 = (int) Math.round((model.getCurrentMinimum() - model.getMinimum()) * scale);
            int x2 = (int) Math.round((model.getCurrentMaximum() - model.getMinimum()) * scale);
            g.setColor(rangeColor);
            g.fillRectangle(Math.min(x1, x2), 0, Math.abs(x2 - x1), height);
        }
    }
}
