/*
 * Per-hole round statistics built on BaseHolesStats. Each round goes through accumulate, which
 * skips rounds the subclass's countRound rejects and skips picked-up holes. For each hole passing
 * the HoleFilter, it raises the hole count and adds the subclass's per-hole value. Subclasses
 * either return 0 or 1 so the default result is a ratio, return a raw count so it is an average,
 * or keep their own totals and override getValue and isAvailable. reset clears the shared totals
 * and the subclass totals so one instance can be reused.
 */
package com.pelsatro.golfpad.stats.round;

import com.pelsatro.golfpad.proto.Club;
import com.pelsatro.golfpad.proto.HolePlay;
import com.pelsatro.golfpad.proto.Stroke;
import com.pelsatro.golfpad.stats.common.CompareResult;
import com.pelsatro.golfpad.stats.common.HoleFilter;
import com.pelsatro.golfpad.stats.common.IStat;
import com.pelsatro.golfpad.stats.common.Predicate;
import com.pelsatro.golfpad.stats.common.StatUtils;
import com.pelsatro.golfpad.stats.round.computer.RoundStatContext;
import com.pelsatro.golfpad.stats.round.computer.StatResult;

import java.util.List;

public class HolesStats {

  public static class HardestHoleStat extends BaseHolesStats {
    /**
     * Per-hole totals indexed by zero-based hole number, so hole indexes must lie in 0..17.
     */
    int[] totalScore = new int[18];
    int totalPar[] = new int[18];
    int totalPlayedHoleCount[] = new int[18];

    public HardestHoleStat(HoleFilter holeFilter) {
      super(holeFilter, true);
    }

    @Override
    protected boolean countRound(RoundStatContext round) {
      return !round.isUncharted();
    }

    @Override
    protected int getValue(RoundStatContext round, int hole) {
      // Only holes with a positive stroke count feed the per-hole averages; the returned score
      // still goes into the base total.
      int score = round.getStrokesCount(hole);
      if (score > 0){
        totalScore[hole] += score;
        totalPar[hole] += round.getPar(hole);
        totalPlayedHoleCount[hole]++;
      }
      return score;
    }

    @Override
    public boolean isAvailable() {
      for (int i = 0; i < 18; i++) {
        if (totalPlayedHoleCount[i] > 0) {
          return true;
        }
      }
      return false;
    }

    @Override
    public StatResult getValue() {
      if (!isAvailable()) {
        return null;
      }
      // Picks the hole with the highest average over par, and the strict comparison keeps the
      // lower hole on ties. Example: index 2 played twice with 5 and 6 strokes on par 4 gives
      // (11-8)/2 = 1.5.
      int hardestHole = 0;
      float maxAverageDiff = Integer.MIN_VALUE;
      for (int i = 0; i < 18; i++) {
        if (totalPlayedHoleCount[i] != 0) {
          float current = (totalScore[i] - totalPar[i]) / (float) totalPlayedHoleCount[i];
          if (current > maxAverageDiff) {
            maxAverageDiff = current;
            hardestHole = i;
          }
        }
      }
      // The result is the one-based hole number placed in all three StatResult fields.
      return new StatResult(hardestHole + 1, hardestHole + 1, hardestHole + 1);
    }

    @Override
    public void reset() {
      super.reset();
      for (int i = 0; i < 18; i++) {
        totalScore[i] = 0;
        totalPar[i] = 0;
        totalPlayedHoleCount[i] = 0;
      }
    }
  }

  public static class AverageScoreStat extends BaseHolesStats {
    int totalScore = 0;
    int totalPar = 0;
    int totalPlayedHoleCount = 0;

    public AverageScoreStat(HoleFilter holeFilter) {
      super(holeFilter, true);
    }

    @Override
    protected boolean countRound(RoundStatContext round) {
      return !round.isUncharted();
    }

    @Override
    protected int getValue(RoundStatContext round, int hole) {
      // Holes with no strokes are left out of these totals but still count toward the base hole
      // count.
      int score = round.getStrokesCount(hole);
      if (score > 0){
        totalScore += score;
        totalPar += round.getPar(hole);
        totalPlayedHoleCount++;
      }
      return score;
    }

    @Override
    public boolean isAvailable() {
      return totalPlayedHoleCount > 0;
    }

    @Override
    public StatResult getValue() {
      if (totalPlayedHoleCount == 0) {
        return null;
      }
      // Average strokes over par per counted hole; e.g. scores 5, 4, 6 on pars 4, 4, 5 give
      // (15-13)/3 ≈ 0.67.
      float scoreDiff = (float)(totalScore - totalPar) / totalPlayedHoleCount;
      return new StatResult(totalScore, totalPlayedHoleCount, scoreDiff);
    }

    @Override
    public void reset() {
      super.reset();
      totalPar = 0;
      totalPlayedHoleCount = 0;
      totalScore = 0;
    }
  }

  /**
   * Uses the base result, total putts divided by counted holes, over rounds with putting enabled;
   * a lower value compares as better.
   */
  public static class AveragePuttsStat extends BaseHolesStats {
    public AveragePuttsStat(HoleFilter holeFilter) {
      super(holeFilter, true);
    }
    @Override
    protected boolean countRound(RoundStatContext round) {
      return round.isPuttingEnabled();
    }

    @Override
    protected int getValue(RoundStatContext round, int hole) {
      return round.getPuttsCount(hole);
    }

  }


  /**
   * Scores 1 for each hole whose putt count the predicate accepts, so the base result is the share
   * of such holes.
   */
  public static class PuttsNumberStat extends BaseHolesStats implements PercentStats {
    private final Predicate<Integer> mPredicate;

    public PuttsNumberStat(HoleFilter holeFilter, Predicate<Integer> predicate) {
      super(holeFilter, true);
      mPredicate = predicate;
    }

    @Override
    protected boolean countRound(RoundStatContext round) {
      return round.isPuttingEnabled();
    }

    @Override
    protected int getValue(RoundStatContext round, int hole) {
      int puttsCount = round.getPuttsCount(hole);
      return mPredicate.accept(puttsCount) ? 1 : 0;
    }
  }

  public static class GreenOrFringeStat extends BaseHolesStats implements PercentStats {

    public GreenOrFringeStat(HoleFilter holeFilter) {
      super(holeFilter, false);
    }

    @Override
    protected boolean countRound(RoundStatContext round) {
      return round.isPuttingEnabled() && !round.isUncharted();
    }

    @Override
    protected int getValue(RoundStatContext round, int hole) {
      HolePlay holePlay = round.getHoleCursor(hole).getHolePlay();
      List<Stroke> strokeList = holePlay.getStrokeList();

      // Index par-2 is stroke number par-1, the stroke right after a regulation approach; e.g. on
      // a par 4 it checks the third stroke.
      int strokeIndex = round.getPar(hole) - 2;
      if (strokeIndex < 0) { //not enough strokes info to determine GREEN OR FRINGE
        return 0;
      }
      // A stroke list shorter than that means the hole was finished earlier, which counts as
      // reaching the green.
      if (strokeIndex >= strokeList.size()) {
        return 1; //ball in the hole = reached green
      }
      Stroke stroke = strokeList.get(strokeIndex);
      if (stroke.getType() == Stroke.StrokeType.PUTT) {
        return 1;
      }
      // A stroke that is not a putt still counts when the putter was used from one of these lies.
      Stroke.LieType lieType = stroke.getLieType();
      Club club = stroke.getClub();
      if (club.getType() == Club.ClubType.PUTTER
          && (lieType == Stroke.LieType.GREEN
          || lieType == Stroke.LieType.FAIRWAY
          || lieType == Stroke.LieType.AUTO_TYPE
          || lieType == Stroke.LieType.UNKNOWN_TYPE)) {
        return 1;
      } else {
        return 0;
      }
    }
  }

  /**
   * Ratio of counted holes where the round reports a green in regulation.
   */
  public static class GirStat extends BaseHolesStats implements PercentStats {

    public GirStat(HoleFilter holeFilter) {
      super(holeFilter, false);
    }

    @Override
    protected boolean countRound(RoundStatContext round) {
      return round.isPuttingEnabled() && !round.isUncharted();
    }

    @Override
    protected int getValue(RoundStatContext round, int hole) {
      return round.isGir(hole) ? 1 : 0;
    }
  }

  public static class FairwaysStat extends BaseHolesStats implements PercentStats {

    private HolePlay.FairwayHitType statusFilter;
    private int totalCount = 0;

    public FairwaysStat(HolePlay.FairwayHitType statusFilter, HoleFilter holeFilter) {
      // A lower value compares as better for every filter except HIT.
      super(holeFilter, !statusFilter.equals(HolePlay.FairwayHitType.HIT));
      this.statusFilter = statusFilter;
    }

    @Override
    protected int getValue(RoundStatContext round, int hole) {
      // Par-3 holes and holes with no recorded fairway result return 0 without raising totalCount,
      // so they still raise the base hole count but not the denominator used below.
      int par = round.getPar(hole);
      if (par <= 3) {
        return 0;
      }
      HolePlay.FairwayHitType fairwayHit = round.getFairwayHitType(hole);
      if (fairwayHit == HolePlay.FairwayHitType.NONE) {
        return 0;
      }
      totalCount++;
      if (fairwayHit == statusFilter) {
        return 1;
      } else {
        return 0;
      }
    }

    @Override
    public boolean isAvailable() {
      return totalCount > 0;
    }

    @Override
    public StatResult getValue() {
      // Divides matches by eligible holes only: 6 matching results out of 10 eligible holes give
      // 0.6.
      return new StatResult(mStat, totalCount, ((float) mStat / totalCount));
    }

    @Override
    public void reset() {
      super.reset();
      totalCount = 0;
    }
  }

  public static class AveragePuttsPerGirStat extends BaseHolesStats {

    int holesPlayedWithGir = 0;
    int totalPuttsWithGir = 0;

    public AveragePuttsPerGirStat(HoleFilter filter) {
      super(filter, true);
    }

    @Override
    protected boolean countRound(RoundStatContext round) {
      return round.isPuttingEnabled();
    }

    /**
     * Returns 0 so the base total stays unused; only GIR holes add to these counters.
     */
    @Override
    protected int getValue(RoundStatContext round, int hole) {
      if (round.isGir(hole)) {
        holesPlayedWithGir++;
        totalPuttsWithGir += round.getPuttsCount(hole);
      }
      return 0;
    }

    @Override
    public boolean isAvailable() {
      return holesPlayedWithGir > 0;
    }

    @Override
    public StatResult getValue() {
      if (holesPlayedWithGir == 0) {
        return null;
      }
      // Average putts on GIR holes; e.g. 7 putts over 4 such holes gives 1.75.
      return new StatResult(totalPuttsWithGir, holesPlayedWithGir, (float) totalPuttsWithGir / holesPlayedWithGir);
    }

    @Override
    public void reset() {
      super.reset();
      holesPlayedWithGir = 0;
      totalPuttsWithGir = 0;
    }
  }


  public static abstract class BaseHolesStats implements IRoundStat {
    /**
     * Running sum of per-hole values and the number of holes that passed the filter since the last
     * reset.
     */
    int mStat;
    int mHolesPlayed;
    private final boolean mLessIsBetter;
    private final HoleFilter mHoleFilter;

    private BaseHolesStats(HoleFilter holeFilter, boolean lessIsBetter) {
      mHoleFilter = holeFilter;
      mLessIsBetter = lessIsBetter;
    }

    protected abstract int getValue(RoundStatContext round, int hole);


    /**
     * Default result: the summed value, the hole count, and their ratio.
     */
    @Override
    public StatResult getValue() {
      if (mHolesPlayed == 0) {
        return null;
      }
      return new StatResult(mStat, mHolesPlayed, ((float) mStat / mHolesPlayed));
    }

    @Override
    public void accumulate(RoundStatContext round) {
      if (!countRound(round)) {
        return;
      }

      // Picked-up holes are skipped before the filter, so they add neither to the hole count nor
      // to the total.
      for (int hole : round.getHoles()) {
        if (round.getHoleCursor(hole).isBallPickedUp()) {
          continue;
        }
        if (round.countHole(mHoleFilter, hole)) {
          mHolesPlayed++;
          mStat += getValue(round, hole);
        }
      }
    }

    @Override
    public boolean isAvailable() {
      return mHolesPlayed > 0;
    }

    /**
     * Compares the two stats' float values; when less is better the difference is negated so a
     * lower value gives a positive argument.
     */
    @Override
    public CompareResult isBetterThan(IStat other) {
      if (!StatUtils.isComparable(this, other)) {
        return CompareResult.SAME;
      }

      BaseHolesStats otherStats = (BaseHolesStats) other;
      float diff = getValue().getValue() - otherStats.getValue().getValue();
      return StatUtils.comparedResult(mLessIsBetter ? -diff : diff);
    }

    @Override
    public void reset() {
      mStat = 0;
      mHolesPlayed = 0;
    }

    /**
     * Default accepts every round; subclasses narrow it to putting-enabled or charted rounds.
     */
    boolean countRound(RoundStatContext round) {
      return true;
    }
  }
}
