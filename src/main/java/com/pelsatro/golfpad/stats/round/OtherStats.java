/*
 * Round stats outside the per-hole base: pace of play, scrambling, bogey-free streak and rounds
 * played. Each keeps its own counters, fills them through accumulate once per round and reports
 * them as a StatResult. reset clears the counters so an instance can be reused.
 */
package com.pelsatro.golfpad.stats.round;

import com.pelsatro.golfpad.stats.common.CompareResult;
import com.pelsatro.golfpad.stats.common.HoleFilter;
import com.pelsatro.golfpad.stats.common.IStat;
import com.pelsatro.golfpad.stats.common.StatUtils;
import com.pelsatro.golfpad.stats.round.computer.RoundStatContext;
import com.pelsatro.golfpad.stats.round.computer.StatResult;

public class OtherStats {

  public static class PaceOfPlayStat implements IRoundStat {
    int roundCount = 0;
    long totalTimeMillis = 0;
    private final long MIN_ROUND_DURATION;
    private final long MAX_ROUND_DURATION = 7 * 60 * 60 * 1000; // 7 hours
    private boolean isNineHoleRoundStat = false;


    public PaceOfPlayStat(boolean isNineHoleRoundStat) {
      this.isNineHoleRoundStat = isNineHoleRoundStat;
      // The lower bound is 30 minutes for nine-hole stats and 60 minutes otherwise; both bounds
      // are exclusive in accumulate.
      this.MIN_ROUND_DURATION = isNineHoleRoundStat ? 30 * 60 * 1000l : 60 * 60 * 1000;
    }

    @Override
    public void accumulate(RoundStatContext round) {
      // Rounds rejected for this nine- or eighteen-hole setting are ignored before any duration
      // check.
      if (!StatUtils.isCommonStatAvailable(round, isNineHoleRoundStat)) {
        return;
      }
      long current = round.getRoundDuration();
      if (current > MIN_ROUND_DURATION && current < MAX_ROUND_DURATION) {
        roundCount++;
        totalTimeMillis += current;
      }
    }

    @Override
    public boolean isAvailable() {
      return roundCount > 0;
    }

    @Override
    public StatResult getValue() {
      if (roundCount > 0) {
        // Both divisions are long integer divisions, so the value is whole minutes per counted
        // round; e.g. rounds of 250 and 261 minutes give 255, not 255.5.
        float minutesPerHole = totalTimeMillis / roundCount / (60 * 1000);
        return new StatResult(roundCount, roundCount, minutesPerHole);
      }
      // With no rounds counted, returns an all-zero result rather than null.
      return new StatResult(0, 0, 0);
    }

    @Override
    public CompareResult isBetterThan(IStat other) {
      if (!StatUtils.isComparable(this, other)) {
        return CompareResult.SAME;
      }
      PaceOfPlayStat otherStats = (PaceOfPlayStat) other;
      // Subtracts in reverse order so a shorter duration gives a positive argument.
      return StatUtils
          .comparedResult(otherStats.getValue().getValue() - getValue().getValue());
    }

    @Override
    public void reset() {
      roundCount = 0;
      totalTimeMillis = 0;
    }
  }

  public static class ScramblingStat implements IRoundStat, PercentStats {
    int parsWithNoGir = 0;
    int holesWithNoGir = 0;
    int roundCount = 0;
    private final HoleFilter holeFilter;

    public ScramblingStat(HoleFilter holeFilter) {
      this.holeFilter = holeFilter;
    }

    @Override
    public void accumulate(RoundStatContext round) {
      // Rounds without putting data and uncharted rounds are skipped entirely and do not raise
      // roundCount.
      if (!round.isPuttingEnabled() || round.isUncharted()) {
        return;
      }
      // Unlike BaseHolesStats, picked-up holes are not skipped here.
      for (int hole : round.getHoles()) {
        int par = round.getPar(hole);
        final boolean countHole = round.countHole(holeFilter, hole);
        if (countHole) {
          final int strokes = round.getStrokesCount(hole);
          final boolean gir = round.isGir(hole);
          // Each counted hole that missed the green in regulation is a chance, and finishing in
          // par or fewer is a save; e.g. 2 saves from 5 missed greens give 0.4.
          if (!gir) {
            if (strokes <= par) {
              parsWithNoGir++;
            }
            holesWithNoGir++;
          }
        }
      }
      roundCount++;
    }

    @Override
    public boolean isAvailable() {
      return holesWithNoGir > 0;
    }

    @Override
    public StatResult getValue() {
      if (holesWithNoGir == 0) {
        return null;
      }
      return new StatResult(parsWithNoGir, holesWithNoGir, ((float) parsWithNoGir / holesWithNoGir));
    }

    @Override
    public CompareResult isBetterThan(IStat other) {
      if (!StatUtils.isComparable(this, other)) {
        return CompareResult.SAME;
      }
      ScramblingStat otherStats = (ScramblingStat) other;
      return StatUtils
          .comparedResult(getValue().getValue() - otherStats.getValue().getValue());
    }

    @Override
    public void reset() {
      roundCount = 0;
      holesWithNoGir = 0;
      parsWithNoGir = 0;
    }
  }

  public static class LongestStreakWithoutBogeysStat implements IRoundStat {

    private int noBogeysCount = 0;
    /**
     * Length of the running bogey-free stretch; in average mode it carries over from one round to
     * the next until a bogey sets it to 0.
     */
    private int runCount = 0;
    /*
    * parameter mimics the behaviour case RoundDetailsStats and RoundStats statistic extraction above
    * average: you compute statistics holes-wise, and then shrink the result to total
    * current: you compute stats for the current round only
    */
    private boolean bogeyFound = false;
    private boolean calculatingForCurrent;

    public LongestStreakWithoutBogeysStat(boolean calculatingForCurrent) {
      this.calculatingForCurrent = calculatingForCurrent;
    }


    @Override
    public void accumulate(RoundStatContext t) {
      // In current mode, accumulation stops once a bogey is seen until reset. In average mode,
      // the longest run across all rounds is kept.
      if(bogeyFound && calculatingForCurrent){
        return;
      }
      if(t.isUncharted()){
        return;
      }
      // Walks back from the last hole; in current mode the count is the run ending at the round's end. Holes
      // with 0 strokes are skipped without breaking the run. Example: +1, 0, -1 on the last three
      // holes gives 2.
      for (int hole = 17; hole >= 0; hole--) {
        // Hole indexes 17 down to 0 are walked directly rather than round.getHoles, so each round
        // is scanned over 18 slots.
        int currentHoleStrokes = t.getStrokesCount(hole);
        if (currentHoleStrokes != 0) {
          if (currentHoleStrokes - t.getPar(hole) >= 1) {
            bogeyFound = true;
            if (calculatingForCurrent) {
              break;
            }
            runCount = 0;
          } else {
            runCount++;
            noBogeysCount = Math.max(noBogeysCount, runCount);
          }
        }
      }
    }

    @Override
    public StatResult getValue() {
      // The streak length fills all three StatResult fields.
      return new StatResult(noBogeysCount, noBogeysCount, noBogeysCount);

    }

    @Override
    public void reset() {
      // Clearing bogeyFound lets current mode accumulate again after a reset.
      noBogeysCount = 0;
      runCount = 0;
      bogeyFound = false;
    }

    @Override
    public boolean isAvailable() {
      return true;
    }

    @Override
    public CompareResult isBetterThan(IStat other) {
      return null;
    }
  }

  public static class PlayedRoundStat implements IRoundStat {
    private int roundCount;
    private boolean isNineHoleRoundStat = false;

    public PlayedRoundStat(boolean isNineHoleRoundStat) {
      this.isNineHoleRoundStat = isNineHoleRoundStat;
    }

    @Override
    public void accumulate(RoundStatContext t) {
      // Counts only rounds accepted by StatUtils.isCommonStatAvailable for the chosen nine- or
      // eighteen-hole setting.
      if (StatUtils.isCommonStatAvailable(t, isNineHoleRoundStat)) {
        roundCount++;
      }
    }

    @Override
    public CompareResult isBetterThan(IStat other) {
      return CompareResult.SAME;
    }

    @Override
    public StatResult getValue() {
      return new StatResult(roundCount, roundCount, roundCount);
    }

    @Override
    public void reset() {
      roundCount = 0;
    }

    @Override
    public boolean isAvailable() {
      return true;
    }
  }
}
