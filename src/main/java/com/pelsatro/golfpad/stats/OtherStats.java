package com.pelsatro.golfpad.stats;

import com.pelsatro.golfpad.stats.common.IStat;
import com.pelsatro.golfpad.stats.common.ParFilter;
import com.pelsatro.golfpad.stats.common.StatUtils;

/**
 * OtherStats are more complex stats across multiple HoleStats or other complex accumulations of
 * basic stats.
 */
public class OtherStats {

    /**
     * Longest number of holes played with no bogeys.
     */
    public static class LongestStreakWithoutBogeysStat implements IStat {

        /**
         * Holes are walked backwards from the last one. In current-round mode, par-or-better holes
         * are counted until the first bogey; otherwise the longest run without a bogey is kept.
         */
        private int noBogeysCount = 0;
        private int runCount = 0;
        private boolean bogeyFound = false;
        private boolean calculatingForCurrent = false;

        public LongestStreakWithoutBogeysStat(final boolean showCurrent) {
            calculatingForCurrent = showCurrent;
        }

        @Override
        public void accumulate(final CommonStats commonStats) {
            // we optimize the case where:
            // - bogeyFound is true
            // - we are only loading for current round (not overall best)
            if (bogeyFound && calculatingForCurrent) {
                // In current-round mode, once a bogey has been seen, later calls add nothing.
                // Otherwise the longest run across all rounds is kept in noBogeysCount.
                return;
            }
            if (commonStats.isUncharted) {
                return;
            }

            for (int i = 17; i >= 0; i--) {
                int shots = commonStats.strokes[i];
                // Empty holes are skipped without breaking the streak.
                if (shots != 0) { // don't count empty holes
                    int par = commonStats.pars[i];

                    // One or more over par is a bogey or worse. Example: 5 shots on a par 4 ends
                    // the streak.
                    if ((shots - par) >= 1) {
                        // a bogey was found.
                        bogeyFound = true;
                        if (calculatingForCurrent) {
                            break;
                        }
                        runCount = 0;
                        continue;
                    }
                    runCount++;
                    noBogeysCount = Math.max(noBogeysCount, runCount);
                }
            }
        }

        @Override
        public String getStatName() {
            return "NO BOGEYS";
        }

        @Override
        public boolean isAvailable() {
            // Always available, so a round with no streak shows "0".
            return true;
        }

        @Override
        public String getValue(boolean compactView) {
            return "" + noBogeysCount;
        }

        @Override
        public CompareResult isBetterThan(final IStat mine) {
            return null;
        }
    }
    
    /**
     * Player's scrambling stat for Par 3, 4 or 5 holes. Scrambling stat = (number of holes not hit
     * in regulation that were still pars or better) / (number of holes not hit in regulation). This
     * stat is also referred to as Improved G.I.R or Up and Down
     */
    public static class ScramblingStat implements IStat {

        private final ParFilter parFilter;
        protected int parsWithNoGIR = 0;
        protected int holesWithNoGIR = 0;
        protected int roundCount = 0;

        public ScramblingStat(final ParFilter parFilter) {
            this.parFilter = parFilter;
        }

        @Override
        public void accumulate(final CommonStats commonStats) {
            if (!commonStats.isPuttingEnabled || commonStats.isUncharted) {
                return;
            }
            for (int i = 0; i < 18; i++) {
                int par = commonStats.pars[i];

                // parFilter is dereferenced without a null check here, so it must be non-null.
                if (parFilter.matches(par)) {
                    int shots = commonStats.strokes[i];

                    // Only played holes that missed GIR count. Those finished at par or better are
                    // scrambles: 3 of 4 gives 75%.
                    if (shots > 0 && !commonStats.girs[i]) {
                        if (shots <= par) {
                            parsWithNoGIR++;
                        }
                        holesWithNoGIR++;
                    }
                }
            }
            // roundCount rises for every accepted round, even one where no hole matched the
            // filter.
            roundCount++;
        }

        @Override
        public String getStatName() {
            return "Scrambling";
        }

        @Override
        public boolean isAvailable() {
            return holesWithNoGIR > 0;
        }

        @Override
        public String getValue(boolean compactView) {
            return String.format("%d (%d%%)", parsWithNoGIR, computeScrambling());
        }

        protected int computeScrambling() {
            return holesWithNoGIR == 0 ? 0 :
                Math.round(100f * ((float)parsWithNoGIR / holesWithNoGIR));
        }

        @Override
        public CompareResult isBetterThan(final IStat mine) {
            if (!StatUtils.isComparable(this, mine)) {
                return CompareResult.SAME;
            }

            ScramblingStat other = (ScramblingStat) mine;
            int myScramble = computeScrambling();
            int otherScramble = other.computeScrambling();

            return StatUtils.comparedResult(myScramble - otherScramble);
        }
    }

    /**
     * Average pace of play based on elapsed time of rounds.
     */
    public static class PaceOfPlayStat implements IStat {

        /**
         * Set in the constructor: 30 minutes for nine-hole stats, 60 minutes for 18-hole stats.
         */
        private final long MIN_ROUND_DURATION;
        // the longest round (without breaks) in milliseconds = 7 hours
        private final long MAX_ROUND_DURATION = 7 * 60 * 60 * 1000;

        // statistic helper values
        protected int roundCount = 0;
        protected long totalTimeMillis = 0;
        private boolean isNineHoleRoundStat;

        public PaceOfPlayStat(final boolean isNineHoleRoundStat) {
            this.isNineHoleRoundStat = isNineHoleRoundStat;
            if (isNineHoleRoundStat) {
                // accept nine hole round with at least half of the time of 18-hole round
                MIN_ROUND_DURATION = 30 * 60 * 1000;
            } else {
                // no-break 18-hole rounds lasting less than one hour are considered not valid
                MIN_ROUND_DURATION = 60 * 60 * 1000;
            }
        }

        @Override
        public void accumulate(final CommonStats commonStats) {
            // Only rounds that StatUtils.isCommonStatAvailable accepts for the nine-hole flag
            // count.
            if (StatUtils.isCommonStatAvailable(commonStats, isNineHoleRoundStat)) {
                // Both bounds are exclusive, so a round of exactly 60 minutes is rejected for 18
                // holes.
                long roundDuration = commonStats.roundDuration;
                // ignore rounds over 7 hours
                if ((roundDuration > MIN_ROUND_DURATION) && (roundDuration < MAX_ROUND_DURATION)) {
                    roundCount++;
                    totalTimeMillis += roundDuration;
                }
            }
        }

        @Override
        public String getStatName() {
            return "Pace of play";
        }

        @Override
        public boolean isAvailable() {
            return roundCount > 0;
        }

        @Override
        public String getValue(boolean compactView) {
            long minutes = computePaceMins();
            return String.format("%d:%02d", minutes / 60, minutes % 60);
        }

        /**
         * This is an integer mean, truncated to whole minutes. Example: two rounds totalling
         * 34,200,000 ms average 17,100,000 ms, which is 285 minutes, shown as "4:45".
         */
        protected long computePaceMins() {
            return roundCount > 0 ?
                ((totalTimeMillis / roundCount) / (60 * 1000)) :
                0;
        }

        @Override
        public CompareResult isBetterThan(final IStat mine) {
            if (!StatUtils.isComparable(this, mine)) {
                return CompareResult.SAME;
            }

            PaceOfPlayStat other = (PaceOfPlayStat) mine;
            long myPaceMins = computePaceMins();
            long otherPaceMins = other.computePaceMins();

            // The operands are reversed so that the shorter average pace compares as better.
            return StatUtils.comparedResult(otherPaceMins - myPaceMins);
        }
    }
}
