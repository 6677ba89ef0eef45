/*
 * Holds the data for a multi-series chart: one array of ChartPoint per x position, plus course
 * name, date and timestamp lists kept at the same index, and one label and one color per series.
 * addPoint appends to all four lists together, so a point index is valid for every per-point
 * getter. getValues hands out the live list, which ChartDrawer reads and whose points it
 * positions.
 */
package com.pelsatro.golfpad.stats.chart;

import com.pelsatro.golfpad.stats.common.decorators.Decorator;

import java.util.ArrayList;
import java.util.List;

public class ChartData {
    private final List<ChartPoint[]> mValues = new ArrayList<>();
    private final List<String> mCourses = new ArrayList<>();
    private final List<String> mDates = new ArrayList<>();
    private final List<Long> mTimestamps = new ArrayList<>();
    private final Decorator mDecorator;
    private final int[] mColors;
    private final String[] mLabels;

    public ChartData(final Decorator decorator,
                     final String[] labels,
                     final int[] colors) {
        mDecorator = decorator;
        mLabels = labels;
        mColors = colors;
    }

    public void addPoint(final String course,
                         final String date,
                         long timestamp,
                         final ChartPoint[] points) {
        // Each array must hold exactly one entry per label; the entries themselves may be null,
        // which ChartDrawer's range, layout and line paths skip.
        if (points.length != mLabels.length) {
            throw new IllegalArgumentException("Not enough values");
        }
        mCourses.add(course);
        mDates.add(date);
        mTimestamps.add(timestamp);
        mValues.add(points);
    }

    public List<ChartPoint[]> getValues() {
        return mValues;
    }

    public Decorator getDecorator() {
        return mDecorator;
    }

    /**
     * Takes a series index; colors is not checked against labels, so it needs at least as many
     * entries as there are labels.
     */
    public int getColor(int index) {
        return mColors[index];
    }

    public int getChartsCount() {
        return mLabels.length;
    }

    public int getPointsCount() {
        return mValues.size();
    }

    public String getLabel(final int idx) {
        return mLabels[idx];
    }

    public String getCourse(final int idx) {
        return mCourses.get(idx);
    }

    public String getDate(final int idx) {
        return mDates.get(idx);
    }

    public long getTimestamp(final int idx) {
        return mTimestamps.get(idx);
    }
}
