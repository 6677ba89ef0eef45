/*
 * Pairs two instances of one stat built by the same creator, one for the current round and one for
 * the average across rounds. Callers route each round to one side through accumulate, then read
 * formatted values and a comparison of current against average.
 */
package com.pelsatro.golfpad.stats.round;

import com.pelsatro.golfpad.stats.common.CompareResult;
import com.pelsatro.golfpad.stats.common.StatContext;
import com.pelsatro.golfpad.stats.round.computer.RoundStatContext;
import com.pelsatro.golfpad.stats.round.computer.RoundStats;

public class RoundStatRow<T extends IRoundStat> {

  private RoundStats.Creator mCreator;
  private T mCurrent;
  private T mAverage;
  private int mStatIndex;
  private boolean mIsPremiumOnly;

  public RoundStatRow(RoundStats.Creator creator, StatContext context, boolean isPremium, int statIndex) {
    mIsPremiumOnly = isPremium;
    mCreator = creator;
    mStatIndex = statIndex;
    // The creator's flag picks the current (true) or average (false) variant; the casts to T are
    // unchecked.
    mCurrent = (T) creator.create(context, true);
    mAverage = (T) creator.create(context, false);
  }

  public boolean isPremiumOnly() {
    return mIsPremiumOnly;
  }

  public String getName() {
    return mCreator.getName();
  }

  public RoundStats.Creator getCreator() {
    return mCreator;
  }

  public void accumulate(boolean isCurrentParam, RoundStatContext round) {
    T stat = isCurrentParam ? mCurrent : mAverage;
    stat.accumulate(round);
  }

  public boolean hasChart() {
    return mCreator != RoundStats.ROUNDS_PLAYED;
  }

  public CompareResult compare() {
    // Returns SAME when either side has no data, so isBetterThan is called only when both sides
    // are available.
    if (mCurrent == null || !mCurrent.isAvailable() || !mAverage.isAvailable()) {
      return CompareResult.SAME; // don't need color then.
    }
    return mCurrent.isBetterThan(mAverage);
  }

  public String getValue(boolean isCurrentParam) {
    T stat = isCurrentParam ? mCurrent : mAverage;
    // The decorator receives true when formatting the average side.
    return mCreator.getDecorator().getValue(stat, !isCurrentParam);
  }

  public int getStatIndex() {
    return mStatIndex;
  }
}
