/*
 * Turns mouse input on a SliderView into changes of its RangeSliderModel. A press saves the
 * pointer position and records which part was grabbed: the min bound, the max bound or the thumb,
 * tested in that order. A press outside all three instead pages the range one current extent
 * toward the pointer, clamped to the model limits. Drags turn pixel movement since the saved
 * position into a value delta and move the grabbed part. Release clears the grab, and a double
 * click resets the model. Every model write goes through setValues, which skips unchanged pairs
 * and reports whether it wrote.
 */
package com.daltevex.slider.swing;

import com.daltevex.slider.RangeSliderModel;
import com.daltevex.slider.SliderController;
import com.daltevex.slider.SliderView;

import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.SwingConstants;

/**
 * Mouse controller of a range slider: dragging the thumb or its bounds, paging by clicking beside the thumb and
 * resetting on double click.
 */
public class SimpleRangeSliderController implements SliderController {

    /**
     * X of the last press, or of the last drag step that changed the model; drag deltas are
     * measured from here, so steps that change nothing keep adding distance until one finally
     * moves the range.
     */
    private int savedX;
    /**
     * Y counterpart of savedX, used for vertical sliders; same update rule.
     */
    private int savedY;

    /**
     * Rectangle grabbed on press, or null when nothing was hit or after release; drags compare it
     * by reference with the view's bound getters, so a drag only acts while those getters return
     * the very object captured at press.
     */
    private Rectangle selectedRectangle;

    /**
     * Uses an acceleration factor of 1 and non-symetric bound dragging.
     */
    public SimpleRangeSliderController(final SliderView sliderView) {
        this(sliderView, 1, false);
    }

    /**
     * Uses an acceleration factor of 1 with the given symetric choice.
     */
    public SimpleRangeSliderController(final SliderView sliderView, boolean symetric) {
        this(sliderView, 1, symetric);
    }

    /**
     * accelerationFactor multiplies the drag ratio, so 2 moves the values twice as far per pixel.
     * With symetric true, dragging one bound moves the other bound by the same delta in the
     * opposite direction, otherwise only the grabbed bound moves.
     */
    public SimpleRangeSliderController(final SliderView sliderView, final double accelerationFactor, final boolean symetric) {
        sliderView.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (sliderView.isEnabled()) {
                    // Any click with a count above one resets the model; the listener object
                    // itself is passed as the change source.
                    if (e.getClickCount() > 1) {
                        sliderView.getRangeSliderModel().reset(this);
                    }
                }
            }

            @Override
            public void mousePressed(MouseEvent e) {
                if (sliderView.isEnabled()) {
                    // Focus moves to the slider component on every enabled press, before the hit
                    // test.
                    sliderView.getComponent().requestFocus();

                    // Saved before the hit test, so even a paging press sets the origin for any
                    // following drag; that drag does nothing, though, because selectedRectangle
                    // keeps its null value.
                    savedX = e.getX();
                    savedY = e.getY();

                    final int x = e.getX();
                    final int y = e.getY();

                    // The bounds are tested before the thumb, so where a bound rectangle overlaps
                    // the thumb, the bound wins the press.
                    if (sliderView.getMinBounds().contains(x, y)) {
                        selectedRectangle = sliderView.getMinBounds();
                        // The event is marked consumed so that it counts as handled by the slider.
                        e.consume();

                    } else if (sliderView.getMaxBounds().contains(x, y)) {
                        selectedRectangle = sliderView.getMaxBounds();
                        e.consume();

                    } else if (sliderView.getThumbBounds().contains(x, y)) {
                        selectedRectangle = sliderView.getThumbBounds();

                        RangeSliderModel model = sliderView.getRangeSliderModel();
                        // A thumb press is consumed only when the model is not at full range; at
                        // full range the thumb drag branch below does nothing anyway.
                        if (!model.isFullRange()) {
                            e.consume();
                        }

                    } else {
                        // Track press outside the thumb and bounds: the range jumps by one current
                        // extent and keeps its width. Example with limits 0..100 and current
                        // 40..60 (extent 20): paging down gives 20..40. From 10..30 it gives
                        // -10..10, which the clamp turns into 0..20.
                        final RangeSliderModel model = sliderView.getRangeSliderModel();

                        if (sliderView.getOrientation() == SwingConstants.VERTICAL) {
                            if (!model.isInvertedScale()) {
                                // Vertically, a press below the top of the min bounds pages toward
                                // lower values on a non-inverted scale.
                                if (y > sliderView.getMinBounds().y) {
                                    // scroll down
                                    double translatedMin = model.getCurrentMinimum() - model.getCurrentExtent();
                                    double translatedMax = model.getCurrentMaximum() - model.getCurrentExtent();

                                    // Only the lower limit can be crossed when paging down, so
                                    // only it is checked; the clamp keeps the current extent.
                                    if (translatedMin < model.getMinimum()) {
                                        translatedMin = model.getMinimum();
                                        translatedMax = model.getMinimum() + model.getCurrentExtent();
                                    }
                                    setValues(model, translatedMin, translatedMax);

                                } else {
                                    // scroll up
                                    double translatedMin = model.getCurrentMinimum() + model.getCurrentExtent();
                                    double translatedMax = model.getCurrentMaximum() + model.getCurrentExtent();

                                    // Paging up clamps against the maximum. Example with limits
                                    // 0..100: current 70..90 pages to 90..110, which becomes
                                    // 80..100.
                                    if (translatedMax > model.getMaximum()) {
                                        translatedMin = model.getMaximum() - model.getCurrentExtent();
                                        translatedMax = model.getMaximum();
                                    }
                                    setValues(model, translatedMin, translatedMax);
                                }
                            } else {
                                // In the inverted branches the step signs and clamp comparisons
                                // are mirrored. The model minimum is compared as an upper value,
                                // and the range is laid out below it by the current extent.
                                if (y > sliderView.getMinBounds().y) {
                                    // scroll down
                                    double translatedMin = model.getCurrentMinimum() + model.getCurrentExtent();
                                    double translatedMax = model.getCurrentMaximum() + model.getCurrentExtent();

                                    if (translatedMin > model.getMinimum()) {
                                        translatedMin = model.getMinimum();
                                        translatedMax = model.getMinimum() - model.getCurrentExtent();
                                    }
                                    setValues(model, translatedMin, translatedMax);

                                } else {
                                    // scroll up
                                    double translatedMin = model.getCurrentMinimum() - model.getCurrentExtent();
                                    double translatedMax = model.getCurrentMaximum() - model.getCurrentExtent();

                                    if (translatedMax < model.getMaximum()) {
                                        translatedMin = model.getMaximum() + model.getCurrentExtent();
                                        translatedMax = model.getMaximum();
                                    }
                                    setValues(model, translatedMin, translatedMax);
                                }
                            }
                        } else {
                            if (!model.isInvertedScale()) {
                                // Horizontally, a press left of the min bounds pages toward lower
                                // values on a non-inverted scale, and any other track press pages
                                // up.
                                if (x < sliderView.getMinBounds().x) {
                                    // scroll down
                                    double translatedMin = model.getCurrentMinimum() - model.getCurrentExtent();
                                    double translatedMax = model.getCurrentMaximum() - model.getCurrentExtent();

                                    if (translatedMin < model.getMinimum()) {
                                        translatedMin = model.getMinimum();
                                        translatedMax = model.getMinimum() + model.getCurrentExtent();
                                    }
                                    setValues(model, translatedMin, translatedMax);

                                } else {
                                    // scroll up
                                    double translatedMin = model.getCurrentMinimum() + model.getCurrentExtent();
                                    double translatedMax = model.getCurrentMaximum() + model.getCurrentExtent();

                                    if (translatedMax > model.getMaximum()) {
                                        translatedMin = model.getMaximum() - model.getCurrentExtent();
                                        translatedMax = model.getMaximum();
                                    }
                                    setValues(model, translatedMin, translatedMax);
                                }
                            } else {
                                // Inverted horizontal paging mirrors the inverted vertical case.
                                if (x < sliderView.getMinBounds().x) {
                                    // scroll down
                                    double translatedMin = model.getCurrentMinimum() + model.getCurrentExtent();
                                    double translatedMax = model.getCurrentMaximum() + model.getCurrentExtent();

                                    if (translatedMin > model.getMinimum()) {
                                        translatedMin = model.getMinimum();
                                        translatedMax = model.getMinimum() - model.getCurrentExtent();
                                    }
                                    setValues(model, translatedMin, translatedMax);

                                } else {
                                    // scroll up
                                    double translatedMin = model.getCurrentMinimum() - model.getCurrentExtent();
                                    double translatedMax = model.getCurrentMaximum() - model.getCurrentExtent();

                                    if (translatedMax < model.getMaximum()) {
                                        translatedMin = model.getMaximum() + model.getCurrentExtent();
                                        translatedMax = model.getMaximum();
                                    }
                                    setValues(model, translatedMin, translatedMax);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                // Clearing the grab makes every later drag return early until the next press hits
                // a part.
                selectedRectangle = null;
            }
        });

        sliderView.addMouseMotionListener(new MouseMotionAdapter() {
            @Override
            public void mouseDragged(MouseEvent e) {
                if (sliderView.isEnabled()) {
                    // No part was grabbed at the last press, so the drag has nothing to move.
                    if (selectedRectangle == null) {
                        return;
                    }

                    boolean changed = false;
                    int deltaMouse;
                    // Screen y grows downward, so the vertical delta is reversed: moving up is
                    // positive, just as moving right is positive horizontally.
                    if (sliderView.getOrientation() == SwingConstants.VERTICAL) {
                        deltaMouse = savedY - e.getY();
                    } else {
                        deltaMouse = e.getX() - savedX;
                    }

                    final RangeSliderModel sliderModel = sliderView.getRangeSliderModel();

                    // On an inverted scale, positive pointer movement means decreasing values.
                    if (sliderModel.isInvertedScale()) {
                        deltaMouse = -deltaMouse;
                    }

                    final double ratio;

                    // Pixels become a fraction of the screen range, scaled by accelerationFactor.
                    // A screen range of zero or less gives a ratio of 0, which avoids dividing by
                    // zero. Example: 30 px over a 300 px range with factor 1 gives a ratio of 0.1.
                    if (sliderView.getScreenRange() > 0) {
                        ratio = ((double) deltaMouse / sliderView.getScreenRange()) * accelerationFactor;
                    } else {
                        ratio = 0;
                    }

                    // Scaling uses getExtent rather than getCurrentExtent, so one pixel moves the
                    // same value distance whatever width is selected. Example: a ratio of 0.1 with
                    // an extent of 100 gives a delta of 10.
                    final double delta = sliderModel.getExtent() * ratio;

                    // Thumb drag shifts both ends by delta. Each clamp pins one end and rebuilds
                    // the other from the current extent, so the width is kept. The clamps run in
                    // order, and a later one overrides an earlier one: overall limits first, then
                    // the lower-value window for the min end, then the upper-value window for the
                    // max end.
                    if (selectedRectangle == sliderView.getThumbBounds()) {
                        double translatedMin = sliderModel.getCurrentMinimum() + delta;
                        double translatedMax = sliderModel.getCurrentMaximum() + delta;

                        // When the selection already covers the whole scale, the thumb has nowhere
                        // to go and no write is made.
                        if (!(sliderModel.getCurrentMinimum() == sliderModel.getMinimum() &&
                                sliderModel.getCurrentMaximum() == sliderModel.getMaximum())) {
                            if (!sliderModel.isInvertedScale()) {
                                // Example with limits 0..100 and current 40..60: a delta of 50
                                // gives 90..110, which the maximum clamp turns into 80..100,
                                // before any value-window clamps run.
                                if (translatedMin < sliderModel.getMinimum()) {
                                    translatedMin = sliderModel.getMinimum();
                                    translatedMax = sliderModel.getMinimum() + sliderModel.getCurrentExtent();
                                }
                                if (translatedMax > sliderModel.getMaximum()) {
                                    translatedMin = sliderModel.getMaximum() - sliderModel.getCurrentExtent();
                                    translatedMax = sliderModel.getMaximum();
                                }
                                if (translatedMin < sliderModel.getLowerMinimumValue()) {
                                    translatedMin = sliderModel.getLowerMinimumValue();
                                    translatedMax = sliderModel.getLowerMinimumValue() + sliderModel.getCurrentExtent();
                                }
                                if (translatedMin > sliderModel.getLowerMaximumValue()) {
                                    translatedMin = sliderModel.getLowerMaximumValue();
                                    translatedMax = sliderModel.getLowerMaximumValue() + sliderModel.getCurrentExtent();
                                }
                                if (translatedMax < sliderModel.getUpperMinimumValue()) {
                                    translatedMin = sliderModel.getUpperMinimumValue() - sliderModel.getCurrentExtent();
                                    translatedMax = sliderModel.getUpperMinimumValue();
                                }
                                if (translatedMax > sliderModel.getUpperMaximumValue()) {
                                    translatedMin = sliderModel.getUpperMaximumValue() - sliderModel.getCurrentExtent();
                                    translatedMax = sliderModel.getUpperMaximumValue();
                                }
                            } else {
                                // Mirrored clamps for an inverted scale, where the minimum is
                                // compared as the upper limit.
                                if (translatedMin > sliderModel.getMinimum()) {
                                    translatedMin = sliderModel.getMinimum();
                                    translatedMax = sliderModel.getMinimum() - sliderModel.getCurrentExtent();
                                }
                                if (translatedMax < sliderModel.getMaximum()) {
                                    translatedMin = sliderModel.getMaximum() + sliderModel.getCurrentExtent();
                                    translatedMax = sliderModel.getMaximum();
                                }
                                if (translatedMin > sliderModel.getLowerMinimumValue()) {
                                    translatedMin = sliderModel.getLowerMinimumValue();
                                    translatedMax = sliderModel.getLowerMinimumValue() - sliderModel.getCurrentExtent();
                                }
                                if (translatedMin < sliderModel.getLowerMaximumValue()) {
                                    translatedMin = sliderModel.getLowerMaximumValue();
                                    translatedMax = sliderModel.getLowerMaximumValue() - sliderModel.getCurrentExtent();
                                }
                                if (translatedMax > sliderModel.getUpperMinimumValue()) {
                                    translatedMin = sliderModel.getUpperMinimumValue() + sliderModel.getCurrentExtent();
                                    translatedMax = sliderModel.getUpperMinimumValue();
                                }
                                if (translatedMax < sliderModel.getUpperMaximumValue()) {
                                    translatedMin = sliderModel.getUpperMaximumValue() + sliderModel.getCurrentExtent();
                                    translatedMax = sliderModel.getUpperMaximumValue();
                                }
                            }
                            changed = setValues(sliderModel, translatedMin, translatedMax);
                        }

                    } else if (selectedRectangle == sliderView.getMinBounds()) {
                        // Min bound drag: the min end moves by delta and the max end moves the
                        // opposite way. The max end is used only in symetric mode.
                        double translatedMin = sliderModel.getCurrentMinimum() + delta;
                        double translatedMax = sliderModel.getCurrentMaximum() - delta;


                        if (!sliderModel.isInvertedScale()) {
                            // The ends are clamped to the overall limits, then the min end to the
                            // lower-value window and the max end to the upper-value window.
                            if (translatedMin < sliderModel.getMinimum()) {
                                translatedMin = sliderModel.getMinimum();
                            }
                            if (translatedMax > sliderModel.getMaximum()) {
                                translatedMax = sliderModel.getMaximum();
                            }
                            if (translatedMin < sliderModel.getLowerMinimumValue()) {
                                translatedMin = sliderModel.getLowerMinimumValue();
                            }
                            if (translatedMin > sliderModel.getLowerMaximumValue()) {
                                translatedMin = sliderModel.getLowerMaximumValue();
                            }
                            if (translatedMax < sliderModel.getUpperMinimumValue()) {
                                translatedMax = sliderModel.getUpperMinimumValue();
                            }
                            if (translatedMax > sliderModel.getUpperMaximumValue()) {
                                translatedMax = sliderModel.getUpperMaximumValue();
                            }
                            // Width is then limited against the current maximum, not
                            // translatedMax, to [minimumExtent, maximumExtent]; the minimum check
                            // runs last and wins. Example: with current 40..60 and minimumExtent
                            // 10, a delta of 15 gives a min of 55, a width of 5, and then a min of
                            // 50.
                            if (sliderModel.getCurrentMaximum() - translatedMin > sliderModel.getMaximumExtent()) {
                                translatedMin = sliderModel.getCurrentMaximum() - sliderModel.getMaximumExtent();
                            }
                            if (sliderModel.getCurrentMaximum() - translatedMin < sliderModel.getMinimumExtent()) {
                                translatedMin = sliderModel.getCurrentMaximum() - sliderModel.getMinimumExtent();
                            }
                        } else {
                            if (translatedMin > sliderModel.getMinimum()) {
                                translatedMin = sliderModel.getMinimum();
                            }
                            if (translatedMax < sliderModel.getMaximum()) {
                                translatedMax = sliderModel.getMaximum();
                            }
                            if (translatedMin > sliderModel.getLowerMinimumValue()) {
                                translatedMin = sliderModel.getLowerMinimumValue();
                            }
                            if (translatedMin < sliderModel.getLowerMaximumValue()) {
                                translatedMin = sliderModel.getLowerMaximumValue();
                            }
                            if (translatedMax > sliderModel.getUpperMinimumValue()) {
                                translatedMax = sliderModel.getUpperMinimumValue();
                            }
                            if (translatedMax < sliderModel.getUpperMaximumValue()) {
                                translatedMax = sliderModel.getUpperMaximumValue();
                            }
                            // On an inverted scale the width is measured as translatedMin minus
                            // the current maximum.
                            if (translatedMin - sliderModel.getCurrentMaximum() > sliderModel.getMaximumExtent()) {
                                translatedMin = sliderModel.getCurrentMaximum() + sliderModel.getMaximumExtent();
                            }
                            if (translatedMin - sliderModel.getCurrentMaximum() < sliderModel.getMinimumExtent()) {
                                translatedMin = sliderModel.getCurrentMaximum() + sliderModel.getMinimumExtent();
                            }
                        }

                        // Non-symetric mode writes only the new min and keeps the current maximum.
                        if (!symetric) {
                            changed = setValues(sliderModel,
                                    translatedMin,
                                    sliderModel.getCurrentMaximum()
                            );
                        } else {
                            // In symetric mode the width clamps only adjusted translatedMin, so
                            // translatedMax enters here with just its limit and window clamps.
                            changed = setValues(sliderModel,
                                    translatedMin,
                                    translatedMax);
                        }

                    } else if (selectedRectangle == sliderView.getMaxBounds()) {
                        // Max bound drag mirrors the min bound drag: the max end moves by delta
                        // and the min end the opposite way.
                        double translatedMin = sliderModel.getCurrentMinimum() - delta;
                        double translatedMax = sliderModel.getCurrentMaximum() + delta;

                        if (!sliderModel.isInvertedScale()) {
                            if (translatedMin < sliderModel.getMinimum()) {
                                translatedMin = sliderModel.getMinimum();
                            }
                            if (translatedMax > sliderModel.getMaximum()) {
                                translatedMax = sliderModel.getMaximum();
                            }

                            if (translatedMax < sliderModel.getUpperMinimumValue()) {
                                translatedMax = sliderModel.getUpperMinimumValue();
                            }
                            if (translatedMax > sliderModel.getUpperMaximumValue()) {
                                translatedMax = sliderModel.getUpperMaximumValue();
                            }
                            if (translatedMin < sliderModel.getLowerMinimumValue()) {
                                translatedMin = sliderModel.getLowerMinimumValue();
                            }
                            if (translatedMin > sliderModel.getLowerMaximumValue()) {
                                translatedMin = sliderModel.getLowerMaximumValue();
                            }
                            // Width is measured from the current minimum, to the max end. Example:
                            // with current 40..60 and a maximumExtent of 30, a delta of 15 gives a
                            // max of 75, which is clamped to 70.
                            if (translatedMax - sliderModel.getCurrentMinimum() > sliderModel.getMaximumExtent()) {
                                translatedMax = sliderModel.getCurrentMinimum() + sliderModel.getMaximumExtent();
                            }
                            if (translatedMax - sliderModel.getCurrentMinimum() < sliderModel.getMinimumExtent()) {
                                translatedMax = sliderModel.getCurrentMinimum() + sliderModel.getMinimumExtent();
                            }

                        } else {
                            if (translatedMin > sliderModel.getMinimum()) {
                                translatedMin = sliderModel.getMinimum();
                            }
                            if (translatedMax < sliderModel.getMaximum()) {
                                translatedMax = sliderModel.getMaximum();
                            }
                            if (translatedMax > sliderModel.getUpperMinimumValue()) {
                                translatedMax = sliderModel.getUpperMinimumValue();
                            }
                            if (translatedMax < sliderModel.getUpperMaximumValue()) {
                                translatedMax = sliderModel.getUpperMaximumValue();
                            }
                            if (translatedMin > sliderModel.getLowerMinimumValue()) {
                                translatedMin = sliderModel.getLowerMinimumValue();
                            }
                            if (translatedMin < sliderModel.getLowerMaximumValue()) {
                                translatedMin = sliderModel.getLowerMaximumValue();
                            }
                            // On an inverted scale the width is measured as the current minimum
                            // minus translatedMax.
                            if (sliderModel.getCurrentMinimum() - translatedMax > sliderModel.getMaximumExtent()) {
                                translatedMax = sliderModel.getCurrentMinimum() - sliderModel.getMaximumExtent();
                            }
                            if (sliderModel.getCurrentMinimum() - translatedMax < sliderModel.getMinimumExtent()) {
                                translatedMax = sliderModel.getCurrentMinimum() - sliderModel.getMinimumExtent();
                            }
                        }

                        // Non-symetric mode keeps the current minimum and writes only the new max.
                        if (!symetric) {
                            changed = setValues(sliderModel,
                                    sliderModel.getCurrentMinimum(),
                                    translatedMax);
                        } else {
                            changed = setValues(sliderModel, translatedMin, translatedMax);
                        }
                    }

                    // The origin moves only after a real write. While the range is pinned at a
                    // limit the origin stays put, so the pointer must first come back past that
                    // point before the range moves again.
                    if (changed) {
                        savedX = e.getX();
                        savedY = e.getY();
                    }
                }
            }
        });
    }

    /**
     * Writes the pair to the model, with the controller as source, only when it differs from the
     * current values by exact double comparison. Returns whether a write happened, which decides
     * if the drag origin moves.
     */
    private boolean setValues(RangeSliderModel model, double translatedMin, double translatedMax) {
        if (!(model.getCurrentMinimum() == translatedMin && model.getCurrentMaximum() == translatedMax)) {
            model.setValues(this, translatedMin, translatedMax);
            return true;
        } else {
            return false;
        }
    }
}
