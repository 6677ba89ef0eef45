/*
 * Recognizes double and triple taps in a stream of timed float samples by finding sharp shake
 * patterns in a buffer of recent samples. onSample adds each sample to a SampleBuffer; once the
 * buffer is full, it analyzes it on every fifth sample. A shake is three runs in one direction
 * each: a first run, a larger opposite swing and a bounce back. Found shakes are filtered by
 * amplitude, direction, spacing, and by how far the average level between shakes moves. A
 * confirmed tap clears the buffer and starts a quiet period of minTapIntervalMs in which samples
 * are dropped.
 */
package com.pelsatro.golfpad;

import java.util.Collections;
import java.util.Vector;

public class TapDetector {
	
	enum Direction {UP, DOWN};

	public enum Result {NO_TAP, PENDING_DOUBLE_TAP, DOUBLE_TAP, TRIPLE_TAP};
	
	/**
	 * Windows in ms for the three runs: 27 for the first, 90 for the second and (long)(0.3*90) =
	 * 27 for the bounce. shakeSpanMs = 27 + 90 + 27 = 144. The derived fields are computed once at
	 * class load, so changing shakeMaxGapMs later does not update them.
	 */
	public static long shakeMaxGapMs = 90;
	public static long shakeScanWindowMs = 27;
	public static long shakeBounceWindowMs = (long)(0.3*shakeMaxGapMs);
	public static long shakeSpanMs = shakeScanWindowMs + shakeMaxGapMs + shakeBounceWindowMs;
	public static boolean checkDirectionConsistency = true;
	
	public static long minTapIntervalMs = 500; // samples are ignored for this long after a tap
	
	/**
	 * maxMedianRange = 0.5 + 10*0.25 = 3.0, minShakeAmplitude = 2 + 24*0.25 = 8.0 and
	 * minPeakAmplitude = 0.3*8 ≈ 2.4; these are also fixed at class load.
	 */
	public static float maxMedianRange = 0.5f + (float)(10*Math.pow(0.5, 2));
	public static float minShakeAmplitude = 2.f + (float)(24*Math.pow(0.5, 2));
	public static float minPeakAmplitude = 0.3f * minShakeAmplitude; 
	/**
	 * The second run must reach 1.2 times the first run's amplitude or the shake is rejected.
	 */
	public static float bounceRatio = 1.2f;
	
	/**
	 * Number of samples averaged on the open side before the first shake or after the last.
	 */
	public static int medianMargin = 5;
	
	/**
	 * Collects diagnostic messages, but only when no listener is set.
	 */
	private String log;
	long lastTapTime = 0; // hold time of last tap
	long sampleCount = 0; // the buffer is analyzed on every 5th sample

	SampleBuffer buffer = new SampleBuffer(this);
	TapCallback listener; // callback
	
	public TapDetector(TapCallback callback) {
		
		listener = callback;
	}
	
	/**
	 * Time in ms between two buffer indexes, newer minus older.
	 */
	private long intervalBetween(int i1, int i2) {
		
		return buffer.get(i2).time - buffer.get(i1).time;
	}
	
	/**
	 * Direction of the step from sample i to i+1; a flat step counts as UP, so i must be below the
	 * last index.
	 */
	private Direction directionAt(int i) {

		float y1 = buffer.valueAt(i);
		float y2 = buffer.valueAt(i+1);
		
		return (y2 - y1 >= 0 ? Direction.UP : Direction.DOWN);
	}
	
	/**
	 * Extends a run while each step keeps the first step's direction and less than timeGapLimit ms
	 * have passed since scanStart. Example: values 1, 3, 5, 4 from index 0 are UP, UP, then DOWN,
	 * so end is 2, the peak where the next run begins.
	 */
	private ShakeRun scanShakeRun(int scanStart, long timeGapLimit) {
		
		ShakeRun shakeRun = new ShakeRun(this, (byte) 0);
		shakeRun.start = scanStart;
		int i = scanStart;
		shakeRun.direction = directionAt(i);
		for(i = scanStart+1; directionAt(i) == shakeRun.direction && intervalBetween(scanStart, i) < timeGapLimit; i++);
		shakeRun.end = i;
		return shakeRun;
	}
	
	/**
	 * Averages the buffer values between two shakes. A missing shake is replaced
	 * by a margin of medianMargin samples. Returns null if the range lies outside
	 * the buffer or the shakes overlap.
	 */
	private Float detectMedian(Shake shake1, Shake shake2) {
		
		assert shake1 != null || shake2 != null;
		
		// Example: with no shake1 and shake2's first run starting at index 12, the range is 7 to
		// 12, both ends included in the average.
		int begin = shake1 != null ? shake1.thirdRun.end : shake2.firstRun.start-TapDetector.medianMargin;
		int end = shake2 != null ? shake2.firstRun.start : shake1.thirdRun.end+TapDetector.medianMargin;
		
		if(begin < 0) {
			logMessage("Median detection: shake1 is to too close to buffer start");
			return null;
		}
		if(end >= buffer.size()) {
			logMessage("Median detection: shake2 is to too close to buffer end");
			return null;
		}

		if(begin >= end) {
			logMessage("Median detection: shakes overlap");
			return null;
		}

		Float median = 0.f;
		
		for(int i=begin; i<=end; i++) {
			median += buffer.valueAt(i);
		}
		
		median /= (end-begin+1);
		
		logMessage("Found median " + median + " over range " + begin + "-" + end);
		
		return median;
	}
	
	private void logMessage(String message) {
		
		// messages are only collected when no listener is set
		if(listener == null) {
			log+= (message+"\n");
		}
	}
	
	/**
	 * Samples arriving within minTapIntervalMs of the last tap are dropped without being buffered;
	 * all detection runs synchronously inside this call.
	 */
	public final void onSample(long time, float value) {

		// interval between taps is < minimal
		if(time < lastTapTime + minTapIntervalMs) 
			return;

		buffer.add(time, value);
		sampleCount++;
		
		// Analysis waits for a full buffer and then runs only on every fifth accepted sample.
		if(buffer.isFull() && (sampleCount % 5) == 0) {	

			Result result = Result.NO_TAP;

			Vector<Shake> shakes = new Vector<Shake>();
			
			// scan the whole buffer trying to find shakes
			
			int i = 0;
			
			// Scanning stops once 144 ms or less remain before the newest sample, leaving room for
			// the three timed runs.
			while(intervalBetween(i, buffer.size()-1) > shakeSpanMs) {
				
				ShakeRun run1 = scanShakeRun(i, shakeScanWindowMs);
				
				// A first run below minPeakAmplitude cannot start a shake. The second run must
				// reverse it and reach minShakeAmplitude, and the third must reverse the second.
				if(run1.amplitude() < minPeakAmplitude)
					i++;
				else {
					ShakeRun run2 = scanShakeRun(run1.end, shakeMaxGapMs);
					
					if(run1.direction == run2.direction || run2.amplitude() < minShakeAmplitude) {
						i++;
					}
					else {
						
						ShakeRun run3 = scanShakeRun(run2.end, shakeBounceWindowMs);
						
						if(run2.direction == run3.direction) {
							i++;
						}

						else {
							Shake shake = new Shake(this, run1, run2, run3);
				
							// continue after the first run of the shake
							i = shake.firstRun.end;
							
							// Example: a first run of 3.0 needs a second run of at least 3.6
							// (3.0*1.2) to keep the shake.
							if(shake.secondRun.amplitude() < (shake.firstRun.amplitude()*bounceRatio)) {
								logMessage("Shake failed bounce heuristic: "+shake.describe());
							}
							else {
								logMessage("Found shake " + shake.describe());
								shakes.add(shake);
							}
						}
					}
				}
			}
		
			// got some shakes in buffer
			
			if(shakes.size() >= 2) {

				// Sorting largest first means the aftershock pass compares each shake only with
				// bigger ones ahead of it.
				Collections.sort(shakes, Collections.reverseOrder(new AmplitudeComparator(this)));
				
				logMessage("Sorted by amplitude: "+shakes.toString());
				
				// drop aftershocks (shakes closer than 100 ms to a bigger one)
				
				for(int j=1; j<shakes.size(); j++) {

					for(int k=0; k<j; k++) {
						
						long interval = Math.abs(shakes.get(j).getTime() - shakes.get(k).getTime());
						
						if(interval < 100) {
							
							logMessage("Dropping shake that is too close to a bigger one, inteval = " + interval);
							shakes.remove(j);
							// the next shake moved into index j, check it again
							j--;
							break;
						}
					}
				}

				if(shakes.size() < 2) {
					logMessage("Not enough shakes left after dropping aftershocks");
				}	
				// the shakes must all have the same direction
				else if(checkDirectionConsistency && (shakes.get(0).secondRun.direction != shakes.get(1).secondRun.direction || (shakes.size() >= 3) && (shakes.get(1).secondRun.direction != shakes.get(2).secondRun.direction))) {
								
					logMessage("Shakes are in different direction, ignoring");
				}
				else {
					
					// keep only the 3 biggest shakes
					
					while(shakes.size() > 3)
						shakes.remove(shakes.size()-1);
					
					// The remaining shakes, at most three, are put in time order so that
					// neighboring shakes can be checked for spacing.
					Collections.sort(shakes, new TimeComparator(this));
					
					logMessage("Sorted by time: "+shakes.toString());
					
					// Neighbors more than 360 ms apart cannot belong to one tap sequence. Only the
					// outer shakes are removed, so with three shakes both ends are checked.
					if(shakes.get(1).getTime() - shakes.get(0).getTime() > 360) {

						logMessage("Removing first shake outside of max interval: " + shakes.get(0));
						shakes.remove(0);
					}
					
					if(shakes.size() >= 2 && shakes.lastElement().getTime() - shakes.get(shakes.size()-2).getTime() > 360) {

						logMessage("Removing last shake outside of max interval: " + shakes.lastElement());
						shakes.remove(shakes.size()-1);
					}

					if(shakes.size() < 2) {
						logMessage("Not enough shakes left after dropping shakes outside max interval");
					}
					else {
						// Averages are taken before the first shake, between each neighboring pair
						// and after the last, so two shakes give three ranges and three give four.
						// Any range that cannot be averaged aborts the check.
						float medianMax = -10000;
						float medianMin = 10000;
						boolean mediansDetected = true;
												
						for(int j=0; j <= shakes.size(); j++) {
						
							Shake shake1 = j-1 < 0 ? null : shakes.get(j-1);
							Shake shake2 = j >= shakes.size() ? null : shakes.get(j);
						
							Float median = detectMedian(shake1, shake2);
							
							if(median == null) {
								mediansDetected = false;
								logMessage("Could not detect medians");
								break;
							}
							
							if(median > medianMax)
								medianMax = median;
							if(median < medianMin)
								medianMin = median;
						}
						
						if(mediansDetected) {
							// Example: medians 1.0, 2.5 and 1.8 give a range of 1.5, under the 3.0
							// limit, so the shakes pass.
							float range = medianMax - medianMin;
							
							if(range > maxMedianRange) {
								logMessage("##### Medians changed too much, range = " + range);
							}
							else {
								// all hit heuristics passed
								if(shakes.size() == 3) {
									// Three shakes give a final triple tap. Two give
									// PENDING_DOUBLE_TAP while the newest sample is within 360 ms
									// of the last shake, since a third may still arrive, and
									// DOUBLE_TAP otherwise.
									result = Result.TRIPLE_TAP;
								}
								else if(buffer.last().time - shakes.lastElement().getTime() < 360)
									result = Result.PENDING_DOUBLE_TAP;
								else
									result = Result.DOUBLE_TAP;
							}
						}
					}
				}
			}
			
			// A pending double tap keeps the buffer, so a later analysis can still turn it into a
			// triple tap or settle it as a double tap.
			if(result != Result.NO_TAP && result != Result.PENDING_DOUBLE_TAP) {
				
				// the listener is read here but not notified
				if(result == Result.DOUBLE_TAP) {
					TapCallback callback = listener;
				}
				else if(result == Result.TRIPLE_TAP) {
					TapCallback callback = listener;
				}

				// erase buffer since we do not need info about it anymore
				buffer.clear();
				// Starts the minTapIntervalMs quiet period checked at the top of onSample.
				lastTapTime = time;				
			}
		}
	}
}
