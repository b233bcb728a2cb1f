package com.daltevex.crossplatform;

import com.daltevex.igraphics.IGraphics;

/**
 * A native component whose content a painter draws through IGraphics.
 */
public interface Canvas<C> {
    C getNativeComponent();

    int getWidth();

    int getHeight();

    void repaint();

    void setPainter(Painter painter);

    interface Painter {
        void paint(IGraphics g);
    }
}
