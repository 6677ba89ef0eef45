package com.ralrevio.common.avg;

import com.ralrevio.common.datatypes.TimeInstant;
import com.ralrevio.common.datatypes.TimePeriod;
import com.ralrevio.common.datatypes.Timed;
import com.ralrevio.common.log.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** 
 * Calculates the average of the last N values, optionally outlier will be removed using Trim Mean.
 */
public class MovAvgFilter extends Filter {

	private static final Logger logger = new Logger("MovAvg");

	/**
	 * Orders values ascending by their value.
	 */
	public static class ValueComparator implements Comparator {

		private ValueComparator() {
		}

		@Override
		public int compare(Object o1, Object o2) {
			return compareValues((Timed<Double>)o1, (Timed<Double>)o2);
		}

		public int compareValues(Timed<Double> lhs, Timed<Double> rhs) {
			return Double.compare(lhs.getValue(), rhs.getValue());
		}
	}

	private final int size;
	private final int trim;

	private final List<Timed<Double>> window = new ArrayList<Timed<Double>>();

	private Timed<Double> smooth;
	private Timed<Double> prevSmooth;

	private int count = 0;

	/**
	 * Create a new average calculator with outlier removal.
	 * @param size size of the average window
	 * @param trim number of trimmed values
	 */
	public MovAvgFilter(int size, int trim) {
		if (size <= 0) {
			throw new IllegalArgumentException("Invalid MA size " + size);
		}
		// At least one value must survive trimming a full window, so size 5 allows trim up to 2.
		if (size - trim - trim <= 0) {
			throw new IllegalArgumentException("All values will trimmed");
		}
		this.size = size;
		this.trim = trim;
	} 

	@SuppressWarnings("unchecked")
	private static List<Timed<Double>> trimEnds(final List<Timed<Double>> unsorted, int trim) {
		// add always inserts before calling, so the list is never empty here.
		if (unsorted.isEmpty()) {
			throw new AssertionError(); // not possible
		} else if (trim <= 0) {
			return unsorted;
		} else {
			// Sorting a copy keeps the window in arrival order, which getLastValue relies on.
			List<Timed<Double>> sorted = new ArrayList<Timed<Double>>(unsorted);
			try {
				Collections.sort(sorted, new ValueComparator());
				// Drops the trim lowest and trim highest values. While the window is short this
				// can empty the list or throw, and then the untrimmed window is used. With size 5,
				// trim 2 and 3 values, the first pass leaves one value and the second pass throws.
				for (int i=0; i<trim; i++) {
					sorted.remove(0);
					sorted.remove(sorted.size()-1);
				}
				return sorted.size() > 0 ? sorted : unsorted;
			} catch (IndexOutOfBoundsException ioobe) {
				return unsorted;
			}
		}
	}

	/**
	 * Add a new value, calculates moving average if the value is
	 * newer than the most recent {@link #getLastValue}.
	 * @return the current smooth (or null).
	 */	
	@Override
	public Timed<Double> add(Timed<Double> newValue) {
		Timed<Double> lastValue = getLastValue();
		// Same timestamp rule as ExpFilter: equal or older values are ignored.
		if (lastValue==null || (newValue.getTime().compareTo(lastValue.getTime()))>0) {
			// Drops the oldest values so the window never holds more than size entries after the
			// add.
			while ((window.size()+1) > size) {
				window.remove(0);
			}
			window.add(newValue);
			List<Timed<Double>> sorted = trimEnds(window, trim);
			double sum = 0.0;
			for (Timed<Double> element : sorted) {
				sum += element.getValue();
			}
			prevSmooth = smooth;
			// This is newValue, just appended to the window.
			TimeInstant time = getLastValue().getTime();
			// sorted is never empty, so there is no division by zero.
			double movavg = sum / sorted.size();
			smooth = new Timed<Double>(time, movavg);
			count++;
		}
		return smooth;
	}

	/** 
	 * Get the value returned by the most recent call to {@link Filter#add}.
	 */
	public Timed<Double> getAvg() {
		return getSmooth(); // null if nothing added
	}

	/** 
	 * Get the value returned by the most recent call to {@link Filter#add}.
	 * 
	 * @param dft default value to return if average is not available.
	 */
	public double getAvgValue(double dft) {
		return smooth != null ? smooth.getValue() : dft;
	}

	/** 
	 * Get the number of values added to the filter.
	 * 
	 * In some filters this may not contribute the returned smooth.
	 */
	@Override
	public int getCount() {
		return count;
	}

	/**
	 * Subtract the most recent two smooth values.
	 * 
	 * @return Null if less the 2 values have passed through the filter or
	 * mostRecentSmooth.value-secondMostRecentSmooth.value otherwise
	 */
	public Double getLastAvgDelta() {
		return getSmoothDelta();
	}
	
	/**
	 * Calculates the amount of time between the most recent two smooth values.
	 */
	public TimePeriod getLastTimeDelta() {
		return getTimeDelta();
	}

	/**
	 * Get the most recent value added to the filter.
	 * 
	 * not necessarily a value that contributed to the smooth.
	 */
	@Override
	public Timed<Double> getLastValue() {
		return window.size()>0 ? window.get(window.size() - 1) : null;
	}

	/**
	 * Get the previous value returned by {@link Filter#add}, ie the value 
	 * returned to the client prior to the most recent value.
	 * 
	 * Null if add has been called less than 2 times.
	 */
	@Override
	public Timed<Double> getPrevSmooth() { 
		return prevSmooth; 
	}
	
	/**
	 * Get the most recent smooth value as returned by {@link Filter#add}.
	 * 
	 * Null if add has never been called.
	 */
	@Override
	public Timed<Double> getSmooth() { 
		return smooth; 
	}

	/**
	 * Delete all stored values (except for count which it sets to 0).
	 */
	@Override
	public void reset() { 
		smooth = null; 
		prevSmooth = null; 
		window.clear(); 
		count = 0; 
	} 	
}
