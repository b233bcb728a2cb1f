package com.daltevex.plot;

import com.daltevex.crossplatform.CPComponent;
import com.daltevex.plot.guide.Guide;

/**
 * Plot panel with a main area for plot layers and four axis containers around it. The bottom and
 * left axes show at first, the top and right axes do not.
 */
public abstract class AbstractAxisPlotPanel<C, Color, Font> implements AxisPlotPanel, CPComponent<C> {
    protected Guide<C, Color, Font> xGuide;
    protected Guide<C, Color, Font> yGuide;

    protected boolean showTopTimeAxis = false;
    protected boolean showBottomTimeAxis = true;
    protected boolean showLeftYAxis = true;
    protected boolean showRightYAxis = false;

    public abstract C getMainContainer();

    public abstract C getRightYAxisContainer();

    public abstract C getBottomTimeAxisContainer();

    public abstract C getLeftYAxisContainer();

    public abstract C getTopTimeAxisContainer();

    public abstract C getPanel();

    public abstract C getSnapshotPanel();

    /**
     * Adds a plot layer to the main area.
     */
    public abstract void addComponent(C component);

    public abstract void addBottomTimeAxisComponent(C component);

    public abstract void addTopTimeAxisComponent(C component);

    public abstract void addLeftYAxisComponent(C component);

    public abstract void addRightYAxisComponent(C component);

    public void setShowTopTimeAxis(boolean showTopTimeAxis) {
        this.showTopTimeAxis = showTopTimeAxis;
        valideAxis();
    }

    public void setShowBottomTimeAxis(boolean showBottomTimeAxis) {
        this.showBottomTimeAxis = showBottomTimeAxis;
        valideAxis();
    }

    public void setShowLeftYAxis(boolean showLeftYAxis) {
        this.showLeftYAxis = showLeftYAxis;
        valideAxis();
    }

    public void setShowRightYAxis(boolean showRightYAxis) {
        this.showRightYAxis = showRightYAxis;
        valideAxis();
    }
}
