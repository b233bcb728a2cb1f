/*
 * A numeric axis guide whose constructors always require an explicit edge; a transform, when
 * given, is attached after the base constructor runs.
 */
package com.daltevex.plot.guide;

import com.daltevex.transform.OneDScreenTransform;

public class SwingYNumberOneDScreenTransformAxisGuide extends AbstractSwingAxisGuide {

    public SwingYNumberOneDScreenTransformAxisGuide(Type type, OneDScreenTransform coordinateAxis) {
        this(type);

        setCoordinateAxis(coordinateAxis);
    }

    public SwingYNumberOneDScreenTransformAxisGuide(Type type) {
        super(type);
    }
}
