package com.ralrevio.connector.util;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The latest values, at most a given number of them (the oldest drops out), and their trimmed
 * mean.
 */
public class ValueList {

    private final int mCapacity;
    private final ArrayDeque<Double> mValues = new ArrayDeque<>();

    public ValueList(int capacity) {
        mCapacity = capacity;
    }

    public synchronized void add(double value) {
        if (mValues.size() == mCapacity) {
            mValues.removeFirst();
        }
        mValues.addLast(value);
    }

    public synchronized int size() {
        return mValues.size();
    }

    /**
     * @param minCount     values needed before there is a mean
     * @param trimLargest  largest values left out of the mean
     * @param trimSmallest smallest values left out of the mean
     * @return the mean of the values left, null if fewer than minCount values or none are left
     */
    public synchronized Double getMean(int minCount, int trimLargest, int trimSmallest) {
        if (mValues.size() < minCount) {
            return null;
        }
        List<Double> sorted = new ArrayList<>(mValues);
        Collections.sort(sorted);
        List<Double> kept = sorted.subList(Math.min(trimSmallest, sorted.size()),
                Math.max(Math.min(trimSmallest, sorted.size()), sorted.size() - trimLargest));
        if (kept.isEmpty()) {
            return null;
        }
        double sum = 0;
        for (double v : kept) {
            sum += v;
        }
        return sum / kept.size();
    }
}
