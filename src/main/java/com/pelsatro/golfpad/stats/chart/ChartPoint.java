package com.pelsatro.golfpad.stats.chart;

/**
 * One point of a chart: a value (a line or bar series entry) and its position in pixels, set by
 * ChartDrawer for line charts or given directly for scatter points.
 */
public class ChartPoint {
    private final float mValue;
    private float mX;
    private float mY;

    public ChartPoint(final float value) {
        mValue = value;
    }

    public ChartPoint(final float x, final float y) {
        mValue = 0f;
        mX = x;
        mY = y;
    }

    public float getValue() {
        return mValue;
    }

    public float getX() {
        return mX;
    }

    public void setX(final float x) {
        mX = x;
    }

    public float getY() {
        return mY;
    }

    public void setY(final float y) {
        mY = y;
    }
}
