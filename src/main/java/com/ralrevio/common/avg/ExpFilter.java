package com.ralrevio.common.avg;

import com.ralrevio.common.datatypes.TimeInstant;
import com.ralrevio.common.datatypes.Timed;

/**
 * Simple Exponentially Smoothed Moving filter (ESMA).
 */
public class ExpFilter extends Filter {
	
	private int count = 0;
	private Timed<Double> smooth; 	// most recent smooth
	private Timed<Double> lastValue; // most recent value that was accepted
	private Timed<Double> prevSmooth; // used to get smooth delta
	
	private final double factor; // smoothing factor, (0,1]
	
    /**
     * Create a new average calculator.
     * @param factor smoothing factor, (0,1]
     */
	public ExpFilter(double factor) {
		if (factor <= 0.0)
			throw new AssertionError("Invalid factor " + factor);
		else if (factor > 1.0)
			throw new AssertionError("Invalid factor " + factor);
		else
			this.factor = factor;
	} 
	
	/**
	 * Returns a standard ESMA with a smooth factor of 0.25.
	 */
	public static ExpFilter createStd() {
	    return new ExpFilter(0.25);
	}
	
	/**
	 * Add a new value, calculates moving average if the value is
	 * newer than the most recent {@link #getLastValue}.
	 * @return the current smooth (or null).
	 */	
	@Override
	public Timed<Double> add(Timed<Double> newValue) {
		// Only values strictly newer than the last accepted one are used. An equal or older
		// timestamp leaves all state unchanged and returns the current smooth.
		if (lastValue==null || (newValue.getTime().compareTo(lastValue.getTime()))>0) {
			double through = newValue.getValue();
			double last = through;
			if (smooth!=null)
				last = smooth.getValue();
			// Equals factor*new + (1-factor)*last. With factor 0.25, smooth 10 and new 14: 3.5 +
			// 7.5 = 11. For the first value last equals itself, so the smooth starts at that
			// value.
			double avg = through*factor + (last - last*factor);
			// Saved before the overwrite so getSmoothDelta compares the two latest accepted
			// smooths.
			prevSmooth = smooth;
			smooth = new Timed<Double>(newValue.getTime(),avg);
			lastValue = newValue;
			count++;
		}
		return smooth;	}

	/** 
	 * Returns the number of values that were accepted.
	 */
	@Override
	public int getCount() { return count;	}
	
	/**
	 * Returns the most recent value that was accepted.
	 */
	@Override
	public Timed<Double> getLastValue() { return lastValue; }
	
	@Override
	public Timed<Double> getPrevSmooth() { return prevSmooth; }
	
	@Override
	public Timed<Double> getSmooth() { return smooth; }
	
	@Override
	public void reset() { 
		lastValue = null; 
		smooth = null; 
		prevSmooth = null; 
		count = 0; 
	} 
}
