/*
 * Sent by OneDScreenTransform on each range change; the transform is its source.
 */
package com.daltevex.transform;

import java.util.EventObject;

public class ScreenTransformEvent extends EventObject {
    public ScreenTransformEvent(Object source) {
        super(source);
    }
}
