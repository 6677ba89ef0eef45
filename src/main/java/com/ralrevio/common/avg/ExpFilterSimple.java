package com.ralrevio.common.avg;

/**
 * Simple Exponentially Smoothed Moving filter (ESMA).
 */
public class ExpFilterSimple {
	
	private int count = 0;
	private Double smooth; 	// most recent smooth
	private Double lastValue; // most recent value added
	private Double prevSmooth; // used to get smooth delta
	
	private final double factor; // smoothing factor, (0,1]
	
    /**
     * Create a new average calculator.
     * @param factor smoothing factor, (0,1]
     */
	public ExpFilterSimple(double factor) {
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
	public static ExpFilterSimple createStd() {
	    return new ExpFilterSimple(0.25);
	}
	
	/**
	 * Add a new value and calculate the moving average.
	 * @return the current smooth.
	 */	
	public double add(double newValue) {
		// Unlike ExpFilter there is no time check, so every call is accepted and counted. The
		// first call returns newValue unchanged because last equals it.
		double last = newValue;
		if (smooth != null) {
			last = smooth;
		}
		// Saved before the overwrite; this is still null after the first call.
		prevSmooth = smooth;
		smooth = newValue * factor + (last - last * factor);
		lastValue = newValue;
		count++;
		return smooth;
	}

	/** 
	 * Returns the number of values added.
	 */
	public int getCount() { return count;	}
	
	/**
	 * Returns the most recent value added.
	 */
	public Double getLastValue() { return lastValue; }
	
	public Double getPrevSmooth() { return prevSmooth; }
	
	public Double getSmooth() { return smooth; }
	
	public void reset() { 
		lastValue = null; 
		smooth = null; 
		prevSmooth = null; 
		count = 0; 
	} 
}
