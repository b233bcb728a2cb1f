package com.daltevex.plot.guide;

import com.daltevex.format.CPFormat;
import com.daltevex.igraphics.CPColor;
import com.daltevex.transform.OneDScreenTransform;

/**
 * A guide showing the ticks of an axis at the positions of a screen transform.
 */
public interface AxisGuide<C, Color, Font> extends Guide<C, Color, Font> {
    void setCoordinateAxis(OneDScreenTransform coordinateAxis);

    void setFormat(CPFormat format);

    void setAxis(ValueAxis axis);

    void setGridLinesColor(CPColor<Color> gridLinesColor);

    void setLabelColor(CPColor<Color> labelColor);

    void setPaintTicks(boolean paintTicks);
}
