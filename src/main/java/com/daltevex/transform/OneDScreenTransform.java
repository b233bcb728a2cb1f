package com.daltevex.transform;

import java.util.ArrayList;
import java.util.List;

/**
 * Linear map between a world range and a screen range. A screen range may run backwards, as a y
 * axis does from bottom to top. Each change of either range tells the listeners.
 */
public class OneDScreenTransform {
    private double worldMin;
    private double worldMax;
    private int screenMin;
    private int screenMax;
    private final List<ScreenTransformListener> listeners = new ArrayList<>();

    public OneDScreenTransform(double worldMin, double worldMax, int screenMin, int screenMax) {
        this.worldMin = worldMin;
        this.worldMax = worldMax;
        this.screenMin = screenMin;
        this.screenMax = screenMax;
    }

    public double getWorldMin() {
        return worldMin;
    }

    public double getWorldMax() {
        return worldMax;
    }

    public void setWorldRange(double worldMin, double worldMax) {
        this.worldMin = worldMin;
        this.worldMax = worldMax;
        fireTransformChanged();
    }

    public void setScreenRange(int screenMin, int screenMax) {
        this.screenMin = screenMin;
        this.screenMax = screenMax;
        fireTransformChanged();
    }

    /**
     * @return the pixel of the world value, rounded
     */
    public int worldToScreen(double value) {
        return (int) Math.round(screenMin + (value - worldMin) * (screenMax - screenMin) / (worldMax - worldMin));
    }

    public void addScreenTransformListener(ScreenTransformListener listener) {
        listeners.add(listener);
    }

    public void removeScreenTransformListener(ScreenTransformListener listener) {
        listeners.remove(listener);
    }

    private void fireTransformChanged() {
        ScreenTransformEvent event = new ScreenTransformEvent(this);
        for (ScreenTransformListener listener : new ArrayList<>(listeners)) {
            listener.transformChanged(event);
        }
    }
}
