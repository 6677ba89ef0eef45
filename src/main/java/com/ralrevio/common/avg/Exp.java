package com.ralrevio.common.avg;

/**
 * Exponentially smoothed value: each new value weighs factor, the smooth so far the rest.
 */
public class Exp {

    private final ExpFilterSimple mFilter;

    /** @param factor weight of a new value, (0,1] */
    public Exp(double factor) {
        mFilter = new ExpFilterSimple(factor);
    }

    /** @return the smooth after adding the value */
    public double add(double value) {
        return mFilter.add(value);
    }

    /** @return the smooth, 0 before the first value */
    public double get() {
        Double smooth = mFilter.getSmooth();
        return smooth != null ? smooth : 0;
    }

    public void reset() {
        mFilter.reset();
    }
}
