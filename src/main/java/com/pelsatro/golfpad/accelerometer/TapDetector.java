/*
 * Detects double and triple taps in a stream of timestamped accelerometer values. Readings go into
 * a 75-entry ring buffer, and Analyze looks for shakes in it: a small flap, a larger flap the
 * other way, then a return flap. It filters them by a bounce ratio, minimum and maximum spacing,
 * direction, and how far the mean level between them moves. addSensorReading tells the listener
 * about a tap, clears the buffer and starts a quiet period. addAndAnalyzeImmediately runs the
 * analysis on every insert; without a listener, log text collects in currentLog.
 */
package com.pelsatro.golfpad.accelerometer;

import com.pelsatro.golfpad.setup.Log;

import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

public class TapDetector {
  AccelerometerListener listener;

  long lastTap = 0;
  long totalReadings = 0;

  public enum Result { NO_TAP, PENDING_DOUBLE_TAP, DOUBLE_TAP, TRIPLE_TAP }

  public static final float AMPLITUDE_SENSITIVITY = 0.5f; 
  public static final float TIMING_SENSITIVITY = 0.5f;

  public static final int MAX_SHAKE_INTERVAL_MS = 360;
  public static final int MIN_SHAKE_INTERVAL_MS = 100;
  public static long MAX_FLAP2_MS = 90;
  /**
   * Flap limits 1 and 3 are 30% of MAX_FLAP2_MS, truncated to whole milliseconds, and
   * MAX_ALL_FLAPS_MS is the longest time a whole shake can span.
   */
  public static long MAX_FLAP1_MS = (long) (MAX_FLAP2_MS * .3);
  public static long MAX_FLAP3_MS = (long) (MAX_FLAP2_MS * .3);
  public static long MAX_ALL_FLAPS_MS = MAX_FLAP1_MS + MAX_FLAP2_MS + MAX_FLAP3_MS;

  public static boolean SHAKES_MUST_BE_IN_SAME_DIRECTION = true;
  public static long QUIET_PERIOD_AFTER_TAP_DETECTION_MS = 500;

  /**
   * With TIMING_SENSITIVITY 0.5 this is 0.5 + 10*0.25 = 3.0, and with AMPLITUDE_SENSITIVITY 0.5
   * the next is 2 + 24*0.25 = 8.0, which makes MIN_FLAP1_AMPLITUDE 2.4.
   */
  public static float MAX_MEDIAN_BETWEEN_SHAKES_RANGE =
      (float) (0.5 + 10*Math.pow(TIMING_SENSITIVITY, 2));
  public static float MIN_SHAKE_AMPLITUDE = 
      (float) (2 + 24*Math.pow(AMPLITUDE_SENSITIVITY, 2));
  public static float MIN_FLAP1_AMPLITUDE = 0.3f*MIN_SHAKE_AMPLITUDE;
  public static float MIN_BOUNCE_RATIO = 1.2f;
  /**
   * Number of samples averaged before the first shake and after the last one when the mean levels
   * are compared.
   */
  public static int OUTSIDE_MEDIAN_RANGE = 5;


  public TapDetector(AccelerometerListener l) {
    listener = l;
  }

  private void log(String entry) {
    if (listener == null)
      currentLog += entry + "\n";
    else
      Log.d("listener", entry);
  }

  public void addSensorReading(long time_ms, float value) {
    // lastTap starts at 0, so readings stamped before 500 ms are also ignored.
    if (time_ms < lastTap + QUIET_PERIOD_AFTER_TAP_DETECTION_MS)
      return; 

    buffer.insert(time_ms, value);
    totalReadings++;
    if (buffer.isFull() == false)
      return;

    // Once the buffer is full, analysis runs only on every fifth reading, counting readings since
    // construction.
    if (totalReadings % 5 != 0)
      return;  


    Result rv = Analyze();
    if ((rv == Result.NO_TAP) || (rv == Result.PENDING_DOUBLE_TAP))
      return;

    if (rv == Result.DOUBLE_TAP)
      listener.onSecondTap();
    else if (rv == Result.TRIPLE_TAP)
      listener.onThirdTap();

    // After a tap the buffer must fill with 75 new readings before the next analysis.
    buffer.clear();
    lastTap = time_ms;
  }



  public Result addAndAnalyzeImmediately(long time, float entry) {
    currentLog = "";
    buffer.insert(time, entry);
    Result rv = Analyze();

    if ((rv == Result.DOUBLE_TAP) || (rv == Result.TRIPLE_TAP))
      buffer.clear();

    return rv;
  }

  public String getLastLog() {
    return currentLog; 
  }


  private String currentLog;

  private enum Direction {UP, DOWN};

  /**
   * Compares entry idx with entry idx+1, so idx must be below size()-1; no change counts as UP.
   */
  private Direction getDirection(int idx) {
    return (buffer.getValue(idx+1) - buffer.getValue(idx)) >= 0 ?
      Direction.UP : Direction.DOWN; }

  private long timeDiffMs(int startIdx, int endIdx) {
    return buffer.getEntry(endIdx).time_ms - buffer.getEntry(startIdx).time_ms;
  }

  private class Flap {
    public int startIdx;
    public int endIdx;
    public Direction direction;
    public float amplitude() {
      return Math.abs(buffer.getValue(startIdx) - buffer.getValue(endIdx));
    }

    @Override
    public String toString() {
      return String.format("%d->%d %s %.1f", startIdx, endIdx,
          direction.toString(), amplitude());
    }
  };

  /**
   * Grows the flap while each step keeps the first step's direction, the end stays before the last
   * index, and less than maxTimeMs has passed. For values 0,1,3,2 starting at 0, the step 3→2
   * turns DOWN, so endIdx is 2 and the amplitude is 3.
   */
  private Flap detectFlap(int startIdx, long maxTimeMs) {
    Flap rv = new Flap();
    rv.startIdx = startIdx;
    rv.direction = getDirection(startIdx);
    for (rv.endIdx = startIdx+1; ; rv.endIdx++) {
      if (rv.endIdx >= buffer.size()-1)
        break;
      Direction nextDirection = getDirection(rv.endIdx);
      if (nextDirection != rv.direction)
        break;
      long flapTimeMs = timeDiffMs(startIdx, rv.endIdx);
      if (flapTimeMs >= maxTimeMs)
        break;
    }
    return rv;
  }


  private class Shake {
    public Flap flap1;
    public Flap flap2;
    public Flap flap3;

    public Shake(Flap flap1, Flap flap2, Flap flap3) {
      this.flap1 = flap1;
      this.flap2 = flap2;
      this.flap3 = flap3;
    }

    public float amplitude() {
      return flap2.amplitude();
    } 

    public Direction direction() {
      return flap2.direction;
    }

    /**
     * The shake's time is the midpoint of its main flap.
     */
    public long timestampMs() {
      return (buffer.getEntry(flap2.startIdx).time_ms +
          buffer.getEntry(flap2.endIdx).time_ms) / 2;
    }

    public String verboseString() {
      return "Shake: " + flap1 + ", " + flap2 + ", " + flap3;
    }

    @Override
    public String toString() {
      return String.format("%s %.1f @%d", this.direction(), this.amplitude(), 
          this.timestampMs() % 10000);
    }
  };

  /**
   * Each flap starts where the previous one ended. Flap 1 and flap 2 must pass their amplitude
   * minimums, and each must end before the last index so the next flap has a step to read. Flap 3
   * only has to reverse direction.
   */
  private Shake detectShake(int startIdx) {
    Shake rv = null;

    Flap flap1 = detectFlap(startIdx, MAX_FLAP1_MS); 
    if ((flap1.amplitude() < MIN_FLAP1_AMPLITUDE) || (flap1.endIdx >= buffer.size()-1))
      return rv;

    Flap flap2 = detectFlap(flap1.endIdx, MAX_FLAP2_MS);
    if ((flap1.direction == flap2.direction) || 
        (flap2.amplitude() < MIN_SHAKE_AMPLITUDE) || (flap2.endIdx >= buffer.size()-1))
      return rv;

    Flap flap3 = detectFlap(flap2.endIdx, MAX_FLAP3_MS); 
    if (flap2.direction == flap3.direction)
      return rv;

    rv = new Shake(flap1, flap2, flap3);
    return rv;
  }

  /**
   * Averages the values from the end of shake1 to the start of shake2, both ends included. A null
   * side is replaced by OUTSIDE_MEDIAN_RANGE samples: if shake1 is null and shake2 starts at 12,
   * the range is 7..12, six values. It returns null when the range falls outside the buffer or is
   * empty.
   */
  private Float getIntervalMedianValue(Shake shake1, Shake shake2) {
    assert !((shake1 == null) && (shake2 == null));
    Float rv = 0.0f;
    int shake1Index = 
        (shake1 != null) ? shake1.flap3.endIdx : shake2.flap1.startIdx - OUTSIDE_MEDIAN_RANGE;
    int shake2Index =
        (shake2 != null) ? shake2.flap1.startIdx : shake1.flap3.endIdx + OUTSIDE_MEDIAN_RANGE;

    if (shake1Index < 0) {
      log("Median detection: shake1 is to too close to buffer start"); 
      return null; }
    if (shake2Index >= buffer.size()) {
      log("Median detection: shake2 is to too close to buffer end"); 
      return null; }
    if (shake1Index >= shake2Index) {
      log("Median detection: shakes overlap"); 
      return null; }

    for (int i = shake1Index; i <= shake2Index; i++)
      rv += buffer.getValue(i);

    rv = rv / (shake2Index - shake1Index + 1);
    log("Found median " + rv + " over range " + shake1Index + "-" + shake2Index);

    return rv;
  }


  private Result Analyze() {
    Vector<Shake> shakes = new Vector<Shake> ();
    int i = 0;
    // Start points too close to the buffer end for a full shake to fit are never tried.
    while (timeDiffMs(i, buffer.size()-1) > MAX_ALL_FLAPS_MS) {
      Shake shake = detectShake(i);

      if (shake == null) {
        i++;
        continue; }

      // The search resumes at the start of flap 2, including after a bounce rejection.
      i = shake.flap1.endIdx;

      // Flap 2 must be at least 1.2 times flap 1. For example, flap 1 of 5 and flap 2 of 5.5 is
      // below 6, so the shake is rejected.
      boolean isBounceShake = shake.flap2.amplitude() < (MIN_BOUNCE_RATIO * shake.flap1.amplitude());
      if (isBounceShake) {
        log("Shake failed bounce heuristic: " + shake.verboseString());
        continue; 
      }

      log("Found shake " + shake.verboseString());
      shakes.add(shake);
    }

    if (shakes.size() < 2)
      return Result.NO_TAP;

    // Sorting largest first means the spacing pass below always keeps the bigger of two shakes
    // that are too close together.
    Collections.sort(shakes, Collections.reverseOrder(new Comparator<Shake>() {
      public int compare(Shake s1, Shake s2) {
        return (new Float(s1.amplitude())).compareTo(new Float(s2.amplitude())); }}));
    log("Sorted by amplitude: " + shakes.toString());  


    // After a removal the same index is checked again, since the next shake moved into it
    i = 1;
    outer: 
      while (i < shakes.size()) { 
        for (int j = 0; j < i; j++) { 
          // Each shake is checked against every larger shake still kept; being under 100 ms from
          // any of them drops it.
          long tapInterval = Math.abs(shakes.get(i).timestampMs() - shakes.get(j).timestampMs());
          if (tapInterval < MIN_SHAKE_INTERVAL_MS) {
            log("Dropping shake that is too close to a bigger one, inteval = " + tapInterval);
            shakes.remove(i);
            continue outer; }
        }
        i++;
      }
    if (shakes.size() < 2) {
      log("Not enough shakes left after dropping aftershocks");
      return Result.NO_TAP;
    }


    // Only the two or three largest shakes are checked, before the list is cut to three.
    if (SHAKES_MUST_BE_IN_SAME_DIRECTION) {
      boolean bad_directions = (shakes.get(0).direction() != shakes.get(1).direction()) ||
          ((shakes.size() >= 3) && (shakes.get(1).direction() != shakes.get(2).direction()));
      if (bad_directions) {
        log("Shakes are in different direction, ignoring");
        return Result.NO_TAP;
      }
    }

    // Keeps only the three largest shakes.
    while (shakes.size() > 3)
      shakes.remove(shakes.size()-1);

    Collections.sort(shakes, new Comparator<Shake>() {
      public int compare(Shake s1, Shake s2) {
        return (new Long(s1.timestampMs())).compareTo(new Long(s2.timestampMs())); }});
    log("Sorted by time: " + shakes.toString());  


    // Once sorted by time, a gap over MAX_SHAKE_INTERVAL_MS drops the outer shake. After removing
    // the first, the gap between the two that remain is checked too.
    if (shakes.get(1).timestampMs() - shakes.get(0).timestampMs() > MAX_SHAKE_INTERVAL_MS) {
      log("Removing first shake outside of max interval: " + String.valueOf(shakes.get(0)));
      shakes.remove(0);
    }
    if ((shakes.size() >= 2) && (shakes.lastElement().timestampMs() - shakes.get(shakes.size()-2).timestampMs() > MAX_SHAKE_INTERVAL_MS)) {
      log("Removing last shake outside of max interval: " + String.valueOf(shakes.lastElement()));
      shakes.remove(shakes.size()-1);
    }

    if (shakes.size() < 2) {
      log("Not enough shakes left after dropping shakes outside max interval");
      return Result.NO_TAP;
    }


    // Checks size()+1 intervals: before the first shake, between each pair, and after the last.
    // With two shakes these are (null,s0), (s0,s1) and (s1,null).
    float minMedian = 10000;
    float maxMedian = -10000;
    for (i = 0; i <= shakes.size(); i++) {
      Shake shake1 = ((i-1) < 0) ? null : shakes.get(i-1);
      Shake shake2 = (i >= shakes.size()) ? null : shakes.get(i);

      Float m = getIntervalMedianValue(shake1, shake2);
      if (m == null) {
        log("Could not detect medians");
        return Result.NO_TAP; 
      }
      if (m > maxMedian) maxMedian = m;
      if (m < minMedian) minMedian = m;      
    }

    float medianRange = maxMedian - minMedian;
    // With the default sensitivity, a spread of more than 3.0 between the largest and smallest
    // mean rejects the taps.
    if (medianRange > MAX_MEDIAN_BETWEEN_SHAKES_RANGE) {
      log("##### Medians changed too much, range = " + medianRange);
      return Result.NO_TAP; 
    }


    // When a double's last shake is less than MAX_SHAKE_INTERVAL_MS before the newest reading, a
    // third shake could still arrive. addSensorReading then ignores this PENDING result and waits
    // for a later analysis.
    return (shakes.size() == 3) ? Result.TRIPLE_TAP : 
        (((buffer.lastEntry()).time_ms - shakes.lastElement().timestampMs()) < MAX_SHAKE_INTERVAL_MS) ?
            Result.PENDING_DOUBLE_TAP : Result.DOUBLE_TAP;
  }


  /**
   * Logical index 0 is always the oldest entry. While filling, insert appends; once full, it
   * overwrites the oldest slot at startIndex and advances it. With three slots, four inserts leave
   * [e3,e1,e2] with startIndex 1, so getEntry(0) is e1.
   */
  private class CircularBuffer {


    private class Entry {
      long time_ms;
      float value;

      Entry(long time, float val) {
        time_ms = time;
        value = val;
      }
    };

    private Entry[] data;
    private int startIndex;
    private int populatedCount;

    CircularBuffer(int max_size) {
      startIndex = 0;
      populatedCount = 0;
      data = new Entry[max_size];
    }

    int size() {
      return populatedCount;
    }
    Entry getEntry(int index) {
      assert index < populatedCount;
      return data[(startIndex+index) % data.length];
    }
    float getValue(int index) {
      return getEntry(index).value;
    }
    Entry lastEntry() {
      return getEntry(size()-1);
    }

    Boolean isFull() {
      return (populatedCount == data.length);
    }
    /**
     * Old entries stay in the array but are hidden by the counts and are overwritten as new
     * readings arrive.
     */
    void clear() {
      startIndex = 0;
      populatedCount = 0;
    }

    void insert(long time, float entry) {
      if (populatedCount < data.length) {
        data[populatedCount++] = new Entry(time, entry);
      } else {
        data[startIndex++] = new Entry(time, entry);
        startIndex %= data.length;
      }
    }
  };

  CircularBuffer buffer = new CircularBuffer(75);
}
