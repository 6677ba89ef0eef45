/*
 * Per-club distance statistics, each fed one shot distance at a time through accumulateShot. Each
 * subclass keeps only the state its figure needs: a count, a running maximum, the full list of
 * distances, or a sum with a count. getValue formats the figure in the stored Units and returns an
 * empty string while no shot has been seen. The round-based accumulate does nothing here.
 * Comparison defaults to SAME; the longest, median and average stats override it through
 * StatUtils.
 */
package com.pelsatro.golfpad.stats;

import com.pelsatro.golfpad.Units;
import com.pelsatro.golfpad.Utils;
import com.pelsatro.golfpad.stats.common.IStat;
import com.pelsatro.golfpad.stats.common.StatUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ClubStats {

  /**
   * mUnits defaults to YARDS, but every subclass constructor overwrites it with the unit passed
   * in.
   */
  public static abstract class ClubStat implements IStat {
    protected Units mUnits = Units.YARDS;

    @Override
    public void accumulate(final CommonStats commonStats) {
      // not used.
    }

    /**
     * Package-private, so only code in this package, such as ClubStatComputer, can feed shots.
     */
    abstract void accumulateShot(final double distance);

    @Override
    public CompareResult isBetterThan(final IStat mine) {
      return CompareResult.SAME;
    }
  }

  /**
   * Counts accepted shots and ignores the distance value.
   */
  public static class ShotCountStat extends ClubStat  {

    private int mShotsCount;

    public ShotCountStat(Units unit) {
      mUnits = unit;
    }

    @Override
    public String getStatName() {
      return "Shots";
    }

    @Override
    public String getValue(boolean compact) {
      return mShotsCount == 0 ? "" : String.valueOf(mShotsCount);
    }

    @Override
    public boolean isAvailable() {
      return (mShotsCount > 0);
    }

    @Override
    public void accumulateShot(final double distance) {
      mShotsCount++;
    }
  }

  public static class LongestStat extends ClubStat {

    private double mDistance;
    private int mShotsCount;

    public LongestStat(Units unit) {
      mUnits = unit;
    }

    @Override
    public String getStatName() {
      return "Longest";
    }

    @Override
    public String getValue(boolean compact) {
      return mShotsCount == 0 ? "" :
          Utils.getRoundedDistanceInCurrentUnits(mDistance, mUnits,
                                                 Utils.CutDistanceFormat.FOUR_DIGITS, true);
    }

    @Override
    public boolean isAvailable() {
      return (mShotsCount > 0);
    }

    @Override
    public void accumulateShot(final double distance) {
      // The maximum starts at 0.0, so the first positive distance replaces it; availability
      // depends on the shot count, not on the distance.
      if (distance > mDistance) {
        mDistance = distance;
      }
      mShotsCount++;
    }

    public double getDistance() {
      return mDistance;
    }

    @Override
    public CompareResult isBetterThan(final IStat mine) {
      if (!StatUtils.isComparable(this, mine)) {
        return CompareResult.SAME;
      }
      LongestStat other = (LongestStat) mine;
      // A positive difference means this stat's longest shot exceeds the other's; it is narrowed
      // to float before StatUtils decides the result.
      double diff = mDistance - other.getDistance();

      return StatUtils.comparedResult((float)diff);
    }
  }

  /**
   * Keeps every distance because the median needs the whole sorted set.
   */
  public static class MedianStat extends ClubStat {

    private List<Double> mDistances = new ArrayList<>();

    public MedianStat(Units unit) {
      mUnits = unit;
    }

    @Override
    public String getStatName() {
      return "Median";
    }

    @Override
    public String getValue(boolean compact) {
      // The empty check must come first because getMedian indexes into the list.
      return mDistances.size() == 0 ? "" :
          Utils.getRoundedDistanceInCurrentUnits(getMedian(), mUnits,
                                                 Utils.CutDistanceFormat.FOUR_DIGITS, true);
    }

    /**
     * Sorts mDistances in place, so the stored order changes on every call. An even count averages
     * the two middle values: {120, 150, 160, 200} gives (150 + 160) / 2 = 155. An odd count takes
     * the middle value: {120, 150, 200} gives 150.
     */
    private double getMedian() {
      Collections.sort(mDistances);
      int size = mDistances.size();
      double median;
      if (size % 2 == 0) {
        median = (mDistances.get(size / 2 - 1) + mDistances.get(size / 2)) / 2.0;
      } else {
        median = mDistances.get(size / 2);
      }

      return median;
    }

    @Override
    public boolean isAvailable() {
      return mDistances.size() > 0;
    }

    @Override
    public void accumulateShot(final double distance) {
      mDistances.add(distance);
    }

    @Override
    public CompareResult isBetterThan(final IStat mine) {
      if (!StatUtils.isComparable(this, mine)) {
        return CompareResult.SAME;
      }
      MedianStat other = (MedianStat) mine;
      // Compare as integers in current units - otherwise display can be the same but
      // fractional values will get in the way.
      long diff = Math.round(Utils.getDistanceInCurrentUnits(getMedian(), mUnits)) -
          Math.round(Utils.getDistanceInCurrentUnits(other.getMedian(), mUnits));

      return StatUtils.comparedResult(diff);
    }
  }

  /**
   * Keeps only a running sum and a count, so memory stays constant however many shots arrive.
   */
  public static class AverageStat extends ClubStat {

    private double mDistance;
    private int mShotsCount;

    public AverageStat(Units unit) {
      mUnits = unit;
    }

    @Override
    public String getStatName() {
      return "Average";
    }

    @Override
    public String getValue(final boolean compact) {
      return mShotsCount == 0 ? "" :
          Utils.getRoundedDistanceInCurrentUnits(getAverageDistance(), mUnits,
                                                 Utils.CutDistanceFormat.FOUR_DIGITS, true);
    }

    public double getAverageDistance() {
      // Mean of the summed distances, for example 180 + 200 + 220 over 3 shots gives 200; it
      // returns 0.0 with no shots instead of dividing by zero.
      return mShotsCount == 0 ? 0.0 : mDistance / mShotsCount;
    }

    @Override
    public boolean isAvailable() {
      return (mShotsCount > 0);
    }

    @Override
    public void accumulateShot(final double distance) {
      mDistance += distance;
      mShotsCount++;
    }

    @Override
    public CompareResult isBetterThan(final IStat mine) {
      if (!StatUtils.isComparable(this, mine)) {
        return CompareResult.SAME;
      }
      AverageStat other = (AverageStat) mine;
      // Compare as integers in current units - otherwise display can be the same but
      // fractional values will get in the way.
      long diff = Math.round(Utils.getDistanceInCurrentUnits(getAverageDistance(), mUnits)) -
          Math.round(Utils.getDistanceInCurrentUnits(other.getAverageDistance(), mUnits));

      return StatUtils.comparedResult(diff);
    }
  }
}
