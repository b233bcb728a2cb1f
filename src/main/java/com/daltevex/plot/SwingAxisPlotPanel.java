/*
 * Lays out a Swing plot with a plot area in the middle and optional axis strips on its four sides,
 * each strip a panel whose children are stacked over one another. The outer panel holds the top
 * and right strips and a snapshot panel, and the snapshot panel holds the plot area with the left
 * strip beside it and the bottom strip below it. A single layout manager sets the bounds of all
 * six panels. The room the left and bottom strips need comes from the y and x guides, which
 * measure using the outer panel's graphics and bounds. Adding an axis component, or changing the
 * outer panel's bounds, runs valideAxis, which matches visibility and sizes to the show flags and
 * guides and then lays out again.
 */
package com.daltevex.plot;

import com.daltevex.igraphics.swing.SwingIGraphics;
import com.daltevex.plot.guide.Guide;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.LayoutManager;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.OverlayLayout;
import javax.swing.SwingUtilities;

public class SwingAxisPlotPanel extends AbstractAxisPlotPanel<JComponent, Color, java.awt.Font> {

    private JPanel panel;
    private JPanel snapshotPanel;

    private JPanel mainContainer;

    private JPanel rightYAxisContainer;
    private JPanel bottomTimeAxisContainer;
    private JPanel leftYAxisContainer;
    private JPanel topTimeAxisContainer;

    public SwingAxisPlotPanel() {
        // The anonymous subclass reruns valideAxis only when the bounds really change. A call with
        // the same bounds does nothing, so repeated layout passes at one size do not keep
        // re-measuring the axes.
        this.panel = new JPanel() {
            /**
             * Re-validates the axes when the bounds changed.
             * @param x
             * @param y
             * @param width
             * @param height
             */
            @Override
            public void setBounds(int x, int y, int width, int height) {
                Rectangle c = getBounds();
                if (x != c.x || y != c.y ||
                        width != c.width || height != c.height) {
                    super.setBounds(x, y, width, height);
                    valideAxis();
                }
            }

            /**
             * Re-validates the axes when the size changed.
             * @param width
             * @param height
             */
            @Override
            public void setSize(int width, int height) {
                Rectangle c = getBounds();
                if (width != c.width || height != c.height) {
                    super.setSize(width, height);
                    valideAxis();
                }
            }
        };

        // The custom manager also sets the bounds of the snapshot panel's children, which is why
        // the snapshot panel below gets a null layout.
        this.panel.setLayout(new CustomLayoutManager(this));
        this.panel.setOpaque(false);

        // Every axis strip starts hidden. valideAxis shows a strip once its flag allows it, and
        // for the bottom and left strips also once a guide is set.
        this.topTimeAxisContainer = new JPanel();
        topTimeAxisContainer.setLayout(new OverlayLayout(topTimeAxisContainer));
        topTimeAxisContainer.setVisible(false);
        this.panel.add(topTimeAxisContainer);

        this.snapshotPanel = new JPanel();
        this.snapshotPanel.setLayout(null);
        this.panel.add(this.snapshotPanel);

        // The plot area, left strip and bottom strip sit inside the snapshot panel, so their
        // bounds are relative to it rather than to the outer panel.
        this.mainContainer = new JPanel(new GridBagLayout());
        this.snapshotPanel.add(this.mainContainer);

        this.leftYAxisContainer = new JPanel();
        leftYAxisContainer.setLayout(new GridBagLayout());
        leftYAxisContainer.setVisible(false);
        this.snapshotPanel.add(this.leftYAxisContainer);

        this.bottomTimeAxisContainer = new JPanel();
        bottomTimeAxisContainer.setLayout(new GridBagLayout());
        bottomTimeAxisContainer.setVisible(false);
        this.snapshotPanel.add(this.bottomTimeAxisContainer);

        this.rightYAxisContainer = new JPanel();
        rightYAxisContainer.setLayout(new GridBagLayout());
        rightYAxisContainer.setVisible(false);
        this.panel.add(this.rightYAxisContainer);


        // These OverlayLayouts replace the GridBagLayouts set above, so each container stacks its
        // children over one another at the container's own size.
        this.mainContainer.setLayout(new OverlayLayout(this.mainContainer));
        // When the plot area has no popup menu of its own, it reports its parent's.
        this.mainContainer.setInheritsPopupMenu(true);
        this.leftYAxisContainer.setLayout(new OverlayLayout(this.leftYAxisContainer));
        this.rightYAxisContainer.setLayout(new OverlayLayout(this.rightYAxisContainer));
        this.bottomTimeAxisContainer.setLayout(new OverlayLayout(this.bottomTimeAxisContainer));

        this.panel.validate();
    }

    /**
     * The guides are assigned before their components are added, because each add runs valideAxis.
     * That method checks xGuide and yGuide to decide whether the bottom and left strips show at
     * all.
     */
    public SwingAxisPlotPanel(Guide<JComponent, Color, java.awt.Font> xGuide, Guide<JComponent, Color, java.awt.Font> yGuide) {
        this();
        this.xGuide = xGuide;
        this.yGuide = yGuide;

        addBottomTimeAxisComponent(xGuide.getNativeComponent());
        addLeftYAxisComponent(yGuide.getNativeComponent());
    }

    public void setStyleClass(String ... styleClasses){

    }

    /**
     * Returns the outer panel holding the plot area and the axes.
     *
     * @return The outer panel.
     */
    @Override
    public JComponent getNativeComponent() {
        return panel;
    }

    /**
     * Returns the panel that holds the plot components.
     *
     * @return The main plot panel.
     */
    @Override
    public JPanel getMainContainer() {
        return mainContainer;
    }

    @Override
    public JPanel getRightYAxisContainer() {
        return rightYAxisContainer;
    }

    @Override
    public JPanel getBottomTimeAxisContainer() {
        return bottomTimeAxisContainer;
    }

    @Override
    public JPanel getLeftYAxisContainer() {
        return leftYAxisContainer;
    }

    @Override
    public JPanel getTopTimeAxisContainer() {
        return topTimeAxisContainer;
    }

    @Override
    public JPanel getPanel() {
        return panel;
    }

    @Override
    public JPanel getSnapshotPanel() {
        return snapshotPanel;
    }

    /**
     * Places the fixed container fields directly instead of tracking added components, so the add
     * and remove callbacks have nothing to do.
     */
    private class CustomLayoutManager implements LayoutManager {
        SwingAxisPlotPanel axisPlotPanel;

        private CustomLayoutManager(SwingAxisPlotPanel axisPlotPanel) {
            this.axisPlotPanel = axisPlotPanel;
        }

        public void addLayoutComponent(String name, Component comp) {
        }

        public void removeLayoutComponent(Component comp) {
        }

        /**
         * Widths add up across the left strip, plot area and right strip, and heights add up
         * across the top strip, plot area and bottom strip. The left and bottom terms are measured
         * through the guides.
         */
        public java.awt.Dimension preferredLayoutSize(Container parent) {
            int width = getMainContainer().getPreferredSize().width + getLeftAxisPreferredSize().width + getRightYAxisContainer().getPreferredSize().width;
            int height = getMainContainer().getPreferredSize().height + getTopTimeAxisContainer().getPreferredSize().height + getBottomAxisPreferredSize().height;
            return new java.awt.Dimension(width, height);
        }

        /**
         * Even for the minimum, the left and bottom strips use their guide-measured preferred
         * sizes, so the minimum never leaves them less room than their guides compute.
         */
        public java.awt.Dimension minimumLayoutSize(Container parent) {
            int width = getMainContainer().getMinimumSize().width + getLeftAxisPreferredSize().width + getRightYAxisContainer().getMinimumSize().width;
            int height = getMainContainer().getMinimumSize().height + getTopTimeAxisContainer().getMinimumSize().height + getBottomAxisPreferredSize().height;
            return new java.awt.Dimension(width, height);
        }

        /**
         * Example: an 800x600 panel with left 50, right 30, top 20 and bottom 40 gives x1=50,
         * x2=770, y1=20, y2=560. The snapshot panel goes to (0,20,770,580), the top strip to
         * (50,0,720,20) and the right strip to (770,20,30,540). Inside the snapshot panel, the
         * left strip goes to (0,0,50,540), the plot area to (50,0,720,540) and the bottom strip to
         * (50,540,720,40).
         */
        public void layoutContainer(Container parent) {
            java.awt.Dimension d = parent.getSize();
            int x1 = getLeftAxisPreferredSize().width;
            int x2 = d.width - getRightAxisPreferredSize().width;
            int y1 = getTopAxisPreferredSize().height;
            // y2 reads the bottom strip's stored preferred size, which valideAxis sets through
            // setBottomAxisSize, whereas x1 re-measures the left guide on every layout.
            int y2 = d.height - getBottomTimeAxisContainer().getPreferredSize().height;
            snapshotPanel.setBounds(0, y1, x2, d.height-y1);
            topTimeAxisContainer.setBounds(x1, 0, x2 - x1, y1);
            rightYAxisContainer.setBounds(x2, y1, d.width - x2, y2 - y1);
            leftYAxisContainer.setBounds(0, 0, x1, y2 - y1);
            // The y coordinate reduces to y2 - y1, measured within the snapshot panel, which
            // places the bottom strip directly under the plot area.
            bottomTimeAxisContainer.setBounds(x1, d.height - y1 - (d.height - y2), x2 - x1, d.height - y2);
            mainContainer.setBounds(x1, 0, x2 - x1, y2-y1);
        }
    }

    /**
     * Recomputes which axes show and how much room the bottom and left axes need, then lays out
     * again. The bottom and left axes need a guide, while the top and right axes depend only on
     * their flags. A hidden axis gets a zero size, so it takes no room in layoutContainer.
     */
    public void valideAxis(){
        boolean topAxisVisible = showTopTimeAxis;
        boolean bottomAxisVisible = showBottomTimeAxis && xGuide != null;
        boolean leftAxisVisible = showLeftYAxis && yGuide != null;
        setTopAxisVisible(topAxisVisible);
        setBottomAxisVisible(bottomAxisVisible);
        setLeftAxisVisible(leftAxisVisible);
        setRightAxisVisible(showRightYAxis);

        Dimension topAxisPreferredSize = topAxisVisible?getTopAxisPreferredSize():new Dimension(0,0);
        Dimension bottomAxisPreferredSize = bottomAxisVisible?getBottomAxisPreferredSize():new Dimension(0,0);
        Dimension leftAxisPreferredSize = leftAxisVisible?getLeftAxisPreferredSize():new Dimension(0,0);

        setBottomAxisSize(bottomAxisPreferredSize);
        setLeftAxisSize(leftAxisPreferredSize);

        // During a print pass the layout is applied at once. Otherwise validate is queued on the
        // event dispatch thread and runs after the current event.
        if(getNativeComponent().isPaintingForPrint()){
            getNativeComponent().doLayout();
        }else {
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    getNativeComponent().validate();
                }
            });
        }
    }

    public Dimension getTopAxisPreferredSize(){
        return showTopTimeAxis && getTopTimeAxisContainer()!=null?getTopTimeAxisContainer().getPreferredSize():new Dimension(0, 0);
    }

    /**
     * The bottom strip spans the plot area's current width. Its height is the space the x guide
     * computes for the outer panel's bounds, truncated to an int.
     */
    public java.awt.Dimension getBottomAxisPreferredSize(){
        if(showBottomTimeAxis && xGuide != null) {
            java.awt.Rectangle dataArea = getNativeComponent().getBounds();
            // getGraphics returns a new context that the caller must dispose, and it returns null
            // while the panel is not displayable; hence the check before dispose.
            java.awt.Graphics2D g2 = (java.awt.Graphics2D) getNativeComponent().getGraphics();

            double space = xGuide.computeSpace(new SwingIGraphics(g2), dataArea);
            if (g2 != null) {
                g2.dispose();
            }
            return new java.awt.Dimension(getMainContainer().getBounds().width, (int) space);
        }else {
            return new java.awt.Dimension(0, 0);
        }
    }

    /**
     * This mirrors the bottom axis with the roles swapped: the y guide gives the width, and the
     * plot area's current height gives the height.
     */
    public Dimension getLeftAxisPreferredSize(){
        if(showLeftYAxis && yGuide != null) {
            java.awt.Rectangle dataArea = getNativeComponent().getBounds();
            java.awt.Graphics2D g2 = (java.awt.Graphics2D) getNativeComponent().getGraphics();

            double space = yGuide.computeSpace(new SwingIGraphics(g2), dataArea);
            if (g2 != null) {
                g2.dispose();
            }
            return new java.awt.Dimension((int) space, getMainContainer().getBounds().height);
        }else {
            return new java.awt.Dimension(0, 0);
        }
    }

    /**
     * The right strip needs no guide. When its flag is set, its size is simply its container's
     * preferred size.
     */
    public Dimension getRightAxisPreferredSize(){
        return showRightYAxis?getRightYAxisContainer().getPreferredSize():new Dimension(0, 0);
    }

    /**
     * Unlike the axis adders, this does not run valideAxis, so adding to the plot area does not
     * re-measure the axes.
     */
    @Override
    public void addComponent(JComponent component) {
        if (getMainContainer() != null) {
            getMainContainer().add(component);
        }
    }

    @Override
    public void addBottomTimeAxisComponent(JComponent component) {
        // Each axis adder reruns valideAxis so that the strip's visibility and size follow its new
        // content.
        if(getBottomTimeAxisContainer() != null) {
            getBottomTimeAxisContainer().add(component);
            valideAxis();
        }
    }

    @Override
    public void addTopTimeAxisComponent(JComponent component) {
        if(getTopTimeAxisContainer() != null) {
            getTopTimeAxisContainer().add(component);
            valideAxis();
        }
    }

    @Override
    public void addLeftYAxisComponent(JComponent component) {
        if(getLeftYAxisContainer() != null) {
            getLeftYAxisContainer().add(component);
            valideAxis();
        }
    }

    @Override
    public void addRightYAxisComponent(JComponent component) {
        if (getRightYAxisContainer() != null) {
            getRightYAxisContainer().add(component);
            valideAxis();
        }
    }

    /**
     * The size setters validate and repaint on every call, even when the size is unchanged.
     */
    public void setLeftAxisSize(java.awt.Dimension d) {
        getLeftYAxisContainer().setPreferredSize(d);
        getNativeComponent().validate();
        getNativeComponent().repaint();
    }

    public void setTopAxisSize(java.awt.Dimension d) {
        getTopTimeAxisContainer().setPreferredSize(d);
        getNativeComponent().validate();
        getNativeComponent().repaint();
    }

    public void setBottomAxisSize(java.awt.Dimension d) {
        getBottomTimeAxisContainer().setPreferredSize(d);
        getNativeComponent().validate();
        getNativeComponent().repaint();
    }

    /**
     * The visibility setters act only on a real change, so valideAxis can call all four on every
     * run without forcing extra layout passes.
     */
    public void setLeftAxisVisible(boolean visible) {
        if (getLeftYAxisContainer().isVisible() != visible) {
            getLeftYAxisContainer().setVisible(visible);
            getLeftYAxisContainer().revalidate();
            getNativeComponent().validate();
            getNativeComponent().repaint();
        }
    }

    public void setRightAxisVisible(boolean visible) {
        if (getRightYAxisContainer().isVisible() != visible) {
            getRightYAxisContainer().setVisible(visible);
            getRightYAxisContainer().revalidate();
            getNativeComponent().validate();
            getNativeComponent().repaint();
        }
    }

    public void setTopAxisVisible(boolean visible) {
        if (getTopTimeAxisContainer().isVisible() != visible) {
            getTopTimeAxisContainer().setVisible(visible);
            getTopTimeAxisContainer().revalidate();
            getNativeComponent().validate();
            getNativeComponent().repaint();
        }
    }

    public void setBottomAxisVisible(boolean visible) {
        if (getBottomTimeAxisContainer().isVisible() != visible) {
            getBottomTimeAxisContainer().setVisible(visible);
            getBottomTimeAxisContainer().revalidate();
            getNativeComponent().validate();
            getNativeComponent().repaint();
        }
    }
}
