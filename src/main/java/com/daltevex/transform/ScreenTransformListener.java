/*
 * OneDScreenTransform calls this after its world or screen range is set.
 */
package com.daltevex.transform;

import java.util.EventListener;

public interface ScreenTransformListener extends EventListener {
    void transformChanged(ScreenTransformEvent event);
}
