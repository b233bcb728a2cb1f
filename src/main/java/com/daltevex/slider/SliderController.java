package com.daltevex.slider;

/**
 * Changes the model of a slider view from the user's input.
 */
public interface SliderController {
}
