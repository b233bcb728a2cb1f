/*
 * A numeric axis guide that adds no drawing of its own; its constructors only choose the edge,
 * using Bottom when none is given, and attach a transform once the base class has installed its
 * component listener.
 */
package com.daltevex.plot.guide;

import com.daltevex.transform.OneDScreenTransform;

/**
 * Guide showing numeric ticks and labels, placed at the bottom by default.
 */
public class SwingXNumberOneDScreenTransformAxisGuide extends AbstractSwingAxisGuide {
    public SwingXNumberOneDScreenTransformAxisGuide(Type type, OneDScreenTransform coordinateAxis) {
        this(type);

        setCoordinateAxis(coordinateAxis);
    }

    public SwingXNumberOneDScreenTransformAxisGuide(OneDScreenTransform coordinateAxis) {
        this(Type.Bottom);

        setCoordinateAxis(coordinateAxis);
    }

    public SwingXNumberOneDScreenTransformAxisGuide(Type type) {
        super(type);
    }

    public SwingXNumberOneDScreenTransformAxisGuide() {
        this(Type.Bottom);
    }

}
