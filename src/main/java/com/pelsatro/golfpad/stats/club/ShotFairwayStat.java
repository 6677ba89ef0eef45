/*
 * Measures, over the first stroke of each included hole, how often the recorded fairway outcome
 * equals one configured hit type, as matches over holes with any outcome recorded. The counters
 * grow through accumulateShot calls and hold until reset is called.
 */
package com.pelsatro.golfpad.stats.club;

import com.pelsatro.golfpad.proto.HolePlay;
import com.pelsatro.golfpad.stats.club.base.BaseShotStat;
import com.pelsatro.golfpad.stats.club.base.IShotStat;
import com.pelsatro.golfpad.stats.club.base.StrokeFilter;
import com.pelsatro.golfpad.stats.club.computer.ShotStatContext;
import com.pelsatro.golfpad.stats.common.CompareResult;
import com.pelsatro.golfpad.stats.common.IStat;
import com.pelsatro.golfpad.stats.common.StatUtils;
import com.pelsatro.golfpad.stats.round.computer.StatResult;

public class ShotFairwayStat extends BaseShotStat implements IShotStat {
  /**
   * The outcome counted as a success; it also sets the direction of the comparison in
   * isBetterThan.
   */
  private final HolePlay.FairwayHitType mFairwayHitType;
  private int mShotCount;
  private int mFairwayCount;

  public ShotFairwayStat(StrokeFilter strokeFilter, HolePlay.FairwayHitType hitType) {
    super(strokeFilter);
    mFairwayHitType = hitType;
  }

  @Override
  public void accumulateShot(ShotStatContext statContext) {
    if (!isIncluded(statContext, true)) return;
    // Only stroke index 0 passes, so a hole adds at most one shot however many strokes follow it.
    if (statContext.getStrokeIndex() > 0) return;
    HolePlay.FairwayHitType fairwayHitType =
        statContext.getHoleCursor().getFairwayStatus().getHitType();
    // Holes whose status is NONE add nothing to the denominator.
    mShotCount += fairwayHitType == HolePlay.FairwayHitType.NONE ? 0 : 1;
    mFairwayCount += fairwayHitType != mFairwayHitType ? 0 : 1;
  }

  @Override
  public CompareResult isBetterThan(IStat otherStat) {
    if (!StatUtils.isComparable(this, otherStat)) return CompareResult.SAME;
    // The cast relies on the isComparable check above returning early for other stats.
    ShotFairwayStat shotFairwayStat = (ShotFairwayStat) otherStat;
    // A higher ratio is better only when counting fairway hits; for misses it is worse.
    int fairwayDelta = mFairwayHitType == HolePlay.FairwayHitType.HIT?1:-1;
    // Example: 6 of 10 (0.6) against 5 of 10 (0.5) passes 0.1 when counting HIT and -0.1 for any
    // other type.
    return StatUtils.comparedResult(fairwayDelta *
        (getValue().getValue() - shotFairwayStat.getValue().getValue()));
  }

  @Override
  public boolean isAvailable() {
    return mShotCount > 0;
  }

  @Override
  public StatResult getValue() {
    // With no shots, 0f / 0 gives NaN; isAvailable reports that case as false.
    return new StatResult(mFairwayCount, mShotCount, ((float)mFairwayCount) / mShotCount);
  }

  @Override
  public void reset() {
    // Only the counters clear; the configured hit type and the filter stay for the next pass.
    mShotCount = 0;
    mFairwayCount = 0;
  }
}
