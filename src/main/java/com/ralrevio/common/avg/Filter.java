package com.ralrevio.common.avg;

import com.ralrevio.common.datatypes.TimeInstant;
import com.ralrevio.common.datatypes.TimePeriod;
import com.ralrevio.common.datatypes.Timed;

/**
 * Common interface for ExpFilter and MovAvgFilter.
 * 
 */
public abstract class Filter {
	
	/**
	 * Add a new value and return the most recent smooth.
	 * 
	 * null if nothing was added to the filter.
	 */
	public abstract Timed<Double> add(Timed<Double> newValue);
	
	/**
	 * Add a new value and return the most recent smooth.
	 * 
	 * null if nothing was added to the filter.
	 */
	public final Timed<Double> add(TimeInstant time, double value) {
		// The value is boxed into a Timed, and the subclass add decides whether it is accepted.
		return add(new Timed<Double>(time, value));
	}

	/** 
	 * Get the number of values added to the filter.
	 * 
	 * In some filters this may not contribute the returned smooth.
	 */
	public abstract int getCount();
	
	/**
	 * Get the most recent value added to the filter.
	 * 
	 * not necessarily a value that contributed to the smooth.
	 */
	public abstract Timed<Double> getLastValue();
	
	/**
	 * Get the previous value returned by {@link Filter#add}, ie the value 
	 * returned to the client prior to the most recent value.
	 * 
	 * Null if add has been called less than 2 times.
	 */
	public abstract Timed<Double> getPrevSmooth();
	
	/**
	 * Get the most recent smooth value as returned by {@link Filter#add}.
	 * 
	 * Null if add has never been called.
	 */
	public abstract Timed<Double> getSmooth();
	
	/**
	 * Delete all stored values (except for count which it sets to 0).
	 */
	public abstract void reset();
 	
	/**
	 * Get the most recent smooth value as returned by {@link Filter#add}.
	 * 
	 * @param dft default value to return if add has never been called.
	 */
	public final double getSmooth(double dft) {
		Timed<Double> smoothResult = getSmooth();
		return smoothResult!=null ? smoothResult.getValue() : dft;
	}
	
	/**
	 * Subtract the smooth from the last value.
	 * 
	 * @return Null if less the 1 value has passed through the filter or
	 * result.value-smooth.value otherwise.
	 */
	public final Double getLastDelta() {
		Timed<Double> smooth = getSmooth();
		Timed<Double> lastValue = getLastValue();
		// Positive when the newest raw value is above the smooth. With ExpFilter at factor 0.25,
		// smooth 10 and new 14, the smooth becomes 11 and this returns 3.
		return smooth != null && lastValue != null ? lastValue.getValue() - smooth.getValue() : null;		
	}
	
	/**
	 * Subtract the most recent two smooth values.
	 * 
	 * @return Null if less the 2 values have passed through the filter or
	 * mostRecentSmooth.value-secondMostRecentSmooth.value otherwise
	 */
	public final Double getSmoothDelta() {
		Timed<Double> smooth = getSmooth();
		Timed<Double> prevSmooth = getPrevSmooth();
		// Null until two values have been accepted. Values rejected as not newer do not shift
		// prevSmooth.
		return smooth != null && prevSmooth != null ? smooth.getValue() - prevSmooth.getValue() : null;		
	}
	
	/**
	 * Calculates the amount of time between the most recent two smooth values.
	 * 
	 * @return Null if less the 2 values have passed through the filter or
	 * time between the two values otherwise.
	 */
	public final TimePeriod getTimeDelta() {
		Timed<Double> smooth = getSmooth();
		Timed<Double> prevSmooth = getPrevSmooth();
		// The newer time is passed first. Both smooths must exist, so this is null until two
		// values have been accepted.
		return smooth != null && prevSmooth != null ? TimePeriod.between(smooth.getTime(), prevSmooth.getTime()) : null;
	}
	
	/**
	 * Calculates the difference between a potential next value and the most recent smooth.
	 * 
	 * @return Null if no smooth has been calculated or value-smooth otherwise.
	 */
	public Double peekDelta(double value) {
		Timed<Double> smooth = getSmooth();
		// Only reads the smooth and leaves the filter unchanged, so a value can be tested before
		// add is called.
		return smooth != null ? value - smooth.getValue() : null;
	}
	
	/**
	 * Calculates the difference between a potential next value and the most recent smooth.
	 * 
	 * @return Null if no smooth has been calculated or Math.abs(value-smooth) otherwise.
	 */
	public Double peekDeltaAbs(double value) {
		Double delta = peekDelta(value);
		return delta != null ? Math.abs(delta) : null;
	}
}
