/*
 * Defines the sections of the round statistics screen as enum constants, each building a map from
 * a section header to the rows shown under it. OVERVIEW builds one list for 18-hole rounds and one
 * for 9-hole rounds, adding scoring-method rows only when StatUtils finds matching rounds.
 * FAIRWAYS lists fixed fairway rows. The four scoring constants share getParStats and differ only
 * in the par filter held in mParFilter. Callers get rows through getStats and a per-round
 * RoundStatContext through getRoundContext, which the par-specific constants override so the
 * context carries their par filter.
 */
package com.pelsatro.golfpad.stats.round;

import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.proto.ScoringSettings;
import com.pelsatro.golfpad.stats.common.HoleFilter;
import com.pelsatro.golfpad.stats.common.StatContext;
import com.pelsatro.golfpad.stats.common.StatUtils;
import com.pelsatro.golfpad.stats.round.computer.RoundStatContext;
import com.pelsatro.golfpad.stats.round.computer.RoundStats;
import com.pelsatro.golfpad.stats.round.computer.RoundStatsExt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public enum RoundStatSection {
    
    /**
     * OVERVIEW declares no par filter and does not override getRoundContext, so its rounds get the
     * unfiltered context.
     */
    OVERVIEW {

        @Override
        public Map<String, List<RoundStatRow<? extends IRoundStat>>> getStats(List<RoundContainer> pRounds, RoundContainer pCurrentRound, ScoringSettings pCurrentScoring, boolean pHandicapEnabled) {
            // LinkedHashMap keeps insertion order, so the 18-hole header is iterated before the
            // 9-hole header.
            Map<String, List<RoundStatRow<? extends IRoundStat>>> stats = new LinkedHashMap<>();

            List<RoundStatRow<? extends IRoundStat>> overviewStats = getOverviewStats(pRounds, pCurrentRound, false, pHandicapEnabled);
            stats.put("18-hole rounds", overviewStats);

            List<RoundStatRow<? extends IRoundStat>> overviewStatsNine = getOverviewStats(pRounds, pCurrentRound, true, pHandicapEnabled);
            stats.put("9-hole rounds", overviewStatsNine);

            return stats;
        }

        // Builds one list of rows that all share a single StatContext made for the chosen round
        // length. The last constructor argument is the running diffIndicator: ROUNDS_PLAYED and
        // the first of HANDICAP or gross score take 0, and each row after that takes the next
        // number.
        private List<RoundStatRow<? extends IRoundStat>> getOverviewStats(List<RoundContainer> pRounds, RoundContainer pCurrentRound, boolean pIsNineHole, boolean pShowHandicap) {
            List<RoundStatRow<? extends IRoundStat>> stats = new ArrayList<>();

            StatContext roundsPlayedContext = new StatContext(pIsNineHole);
            stats.add(new RoundStatRow<>(RoundStats.ROUNDS_PLAYED, roundsPlayedContext, false, 0));

            // Worked example: with handicap on and only net and Stableford rounds found, an
            // 18-hole list numbers HANDICAP 0, gross 1, net 2, Stableford 3, front 4, back 5,
            // putts 6 and so on. With handicap off, gross takes 0 and net takes 1.
            int diffIndicator = 0;
            // When the handicap row is shown, it takes 0 and gross moves to 1, so the conditional
            // rows below start numbering from 2 instead of 1.
            if (pShowHandicap) {
                stats.add(new RoundStatRow<>(RoundStatsExt.HANDICAP, roundsPlayedContext, false, 0));
                stats.add(new RoundStatRow<>(RoundStats.TOTAL_SCORE_GROSS, roundsPlayedContext, false, 1));
                diffIndicator++;
            } else {
                stats.add(new RoundStatRow<>(RoundStats.TOTAL_SCORE_GROSS, roundsPlayedContext, false, 0));
            }

            // Each conditional row is added only when StatUtils reports rounds in pRounds or
            // pCurrentRound for the given scoring method and flag. A skipped row uses no number,
            // so the rows after it stay consecutive.
            if (StatUtils.hasRoundsWithScoringMethod(pRounds, pCurrentRound, null, true)) {
                stats.add(new RoundStatRow<>(RoundStats.TOTAL_SCORE_NET, roundsPlayedContext, true, ++diffIndicator));
            }
            if (StatUtils.hasRoundsWithScoringMethod(pRounds, pCurrentRound, Round.ScoringMethod.STABLEFORD, null)) {
                stats.add(new RoundStatRow<>(RoundStats.TOTAL_STABLEFORD, roundsPlayedContext, true, ++diffIndicator));
            }
            if (StatUtils.hasRoundsWithScoringMethod(pRounds, pCurrentRound, Round.ScoringMethod.STABLEFORD, true)) {
                stats.add(new RoundStatRow<>(RoundStats.TOTAL_STABLEFORD_NET, roundsPlayedContext, true, ++diffIndicator));
            }
            if (StatUtils.hasRoundsWithScoringMethod(pRounds, pCurrentRound, Round.ScoringMethod.MODIFIED_STABLEFORD, null)) {
                stats.add(new RoundStatRow<>(RoundStats.TOTAL_STABLEFORD_M, roundsPlayedContext, true, ++diffIndicator));
            }
            if (StatUtils.hasRoundsWithScoringMethod(pRounds, pCurrentRound, Round.ScoringMethod.MODIFIED_STABLEFORD, true)) {
                stats.add(new RoundStatRow<>(RoundStats.TOTAL_STABLEFORD_M_NET, roundsPlayedContext, true, ++diffIndicator));
            }

            // Front and back nine totals appear only in the 18-hole list. The 9-hole list skips
            // them, so each later row there gets a number two lower.
            if (!pIsNineHole) {
                stats.add(new RoundStatRow<>(RoundStats.FRONT_SCORE, roundsPlayedContext, false, ++diffIndicator));
                stats.add(new RoundStatRow<>(RoundStats.BACK_SCORE, roundsPlayedContext, false, ++diffIndicator));
            }
            stats.add(new RoundStatRow<>(RoundStats.PUTTS, roundsPlayedContext, true, ++diffIndicator));
            stats.add(new RoundStatRow<>(RoundStats.GIR_OVERVIEW, roundsPlayedContext, true, ++diffIndicator));
            stats.add(new RoundStatRow<>(RoundStats.PENALTIES, roundsPlayedContext, true, ++diffIndicator));
            stats.add(new RoundStatRow<>(RoundStats.SAND, roundsPlayedContext, false, ++diffIndicator));
            stats.add(new RoundStatRow<>(RoundStats.PARS_FROM_SANDS, roundsPlayedContext, true, ++diffIndicator));
            stats.add(new RoundStatRow<>(RoundStats.PACE_OF_PLAY, roundsPlayedContext, false, ++diffIndicator));

            return stats;
        }
    },

    FAIRWAYS {

        @Override
        public Map<String, List<RoundStatRow<? extends IRoundStat>>> getStats(List<RoundContainer> pRounds, RoundContainer pCurrentRound, ScoringSettings pCurrentScoring, boolean pHandicapEnabled) {
            // The map holds one key, so the HashMap's iteration order has no effect on the result.
            Map<String, List<RoundStatRow<? extends IRoundStat>>> stats = new HashMap<>();

            List<RoundStatRow<? extends IRoundStat>> scoringStats = new ArrayList<>();
            StatContext statContext = new StatContext(false);
            // Every fairway row passes 0 as its last argument and uses one unfiltered,
            // non-nine-hole context.
            scoringStats.add(new RoundStatRow<>(RoundStats.FAIRWAY_HIT, statContext, false, 0));
            scoringStats.add(new RoundStatRow<>(RoundStats.FAIRWAY_LEFT, statContext, true, 0));
            scoringStats.add(new RoundStatRow<>(RoundStats.FAIRWAY_RIGHT, statContext, true, 0));
            scoringStats.add(new RoundStatRow<>(RoundStats.FAIRWAY_SHORT, statContext, true, 0));
            scoringStats.add(new RoundStatRow<>(RoundStats.FAIRWAY_LONG, statContext, true, 0));

            stats.put("Fairways", scoringStats);

            return stats;
        }
    },

    /**
     * A null par filter makes allocateScoringStats pass false for its filter flag, and StatUtils
     * is asked for the header of the unfiltered section.
     */
    OVERALL_SCORING(null) {

        @Override
        public Map<String, List<RoundStatRow<? extends IRoundStat>>> getStats(List<RoundContainer> pRounds, RoundContainer pCurrentRound, ScoringSettings pCurrentScoring, boolean pHandicapEnabled) {
            return getParStats(mParFilter);
        }
    },

    PAR_3_SCORING(HoleFilter.ParFilter.PAR3) {

        @Override
        public Map<String, List<RoundStatRow<? extends IRoundStat>>> getStats(List<RoundContainer> pRounds, RoundContainer pCurrentRound, ScoringSettings pCurrentScoring, boolean pHandicapEnabled) {
            return getParStats(mParFilter);
        }

        // Passes PAR3 into each round's context, whereas sections without this override use the
        // constructor that takes no filter.
        @Override
        public RoundStatContext getRoundContext(RoundContainer pRound, int pRoundIndex, ScoringSettings pCurrentScoring) {
            return getParSpecificRoundContext(pRound, pRoundIndex, HoleFilter.ParFilter.PAR3, pCurrentScoring);
        }
    },

    PAR_4_SCORING(HoleFilter.ParFilter.PAR4) {

        @Override
        public Map<String, List<RoundStatRow<? extends IRoundStat>>> getStats(List<RoundContainer> pRounds, RoundContainer pCurrentRound, ScoringSettings pCurrentScoring, boolean pHandicapEnabled) {
            return getParStats(mParFilter);
        }

        // Same as PAR_3_SCORING, but the context carries PAR4.
        @Override
        public RoundStatContext getRoundContext(RoundContainer pRound, int pRoundIndex, ScoringSettings pCurrentScoring) {
            return getParSpecificRoundContext(pRound, pRoundIndex, HoleFilter.ParFilter.PAR4, pCurrentScoring);
        }
    },

    PAR_5_SCORING(HoleFilter.ParFilter.PAR5) {

        @Override
        public Map<String, List<RoundStatRow<? extends IRoundStat>>> getStats(List<RoundContainer> pRounds, RoundContainer pCurrentRound, ScoringSettings pCurrentScoring, boolean pHandicapEnabled) {
            return getParStats(mParFilter);
        }

        // Same as PAR_3_SCORING, but the context carries PAR5.
        @Override
        public RoundStatContext getRoundContext(RoundContainer pRound, int pRoundIndex, ScoringSettings pCurrentScoring) {
            return getParSpecificRoundContext(pRound, pRoundIndex, HoleFilter.ParFilter.PAR5, pCurrentScoring);
        }
    };

    /**
     * Par filter of the scoring sections; it is null for OVERVIEW, FAIRWAYS and OVERALL_SCORING.
     * The constant bodies read it when calling getParStats.
     */
    protected final HoleFilter.ParFilter mParFilter;

    /**
     * Wraps the scoring rows in a one-entry ordered map keyed by the header that StatUtils derives
     * from the filter.
     */
    private static Map<String, List<RoundStatRow<? extends IRoundStat>>> getParStats(HoleFilter.ParFilter pParFilter) {
        Map<String, List<RoundStatRow<? extends IRoundStat>>> stats = new LinkedHashMap<>();

        String headerText = StatUtils.getHeaderName(pParFilter);
        List<RoundStatRow<? extends IRoundStat>> overallStats = allocateScoringStats(pParFilter);
        stats.put(headerText, overallStats);

        return stats;
    }

    /**
     * Builds the hole-result rows for one par filter, all sharing one non-nine-hole StatContext
     * that carries the filter. The six score-versus-par rows take 0 as their last argument.
     * Average score, average putts, GIR, putts per GIR and scrambling then take 1 to 5.
     */
    private static List<RoundStatRow<? extends IRoundStat>> allocateScoringStats(HoleFilter.ParFilter pParFilter) {
        // The flag is true for the par-3, par-4 and par-5 sections and false for OVERALL_SCORING.
        // PUTTS_PER_GIR and SCRAMBLING pass true in every section regardless of this flag.
        boolean isFiltered = pParFilter != null;

        List<RoundStatRow<? extends IRoundStat>> scoringStats = new ArrayList<>();
        StatContext statContext = new StatContext(false, pParFilter);
        scoringStats.add(new RoundStatRow<>(RoundStats.EAGLES_OR_BETTER, statContext, isFiltered, 0));
        scoringStats.add(new RoundStatRow<>(RoundStats.BIRDIES, statContext, isFiltered, 0));
        scoringStats.add(new RoundStatRow<>(RoundStats.PARS, statContext, isFiltered, 0));
        scoringStats.add(new RoundStatRow<>(RoundStats.BOGEYS, statContext, isFiltered, 0));
        scoringStats.add(new RoundStatRow<>(RoundStats.DOUBLE_BOGEYS, statContext, isFiltered, 0));
        scoringStats.add(new RoundStatRow<>(RoundStats.TRIPLES, statContext, isFiltered, 0));
        scoringStats.add(new RoundStatRow<>(RoundStats.AVERAGE_SCORE, statContext, isFiltered, 1));
        scoringStats.add(new RoundStatRow<>(RoundStats.AVERAGE_PUTTS, statContext, isFiltered, 2));

        scoringStats.add(new RoundStatRow<>(RoundStats.GIR_OVERALL, statContext, isFiltered, 3));
        scoringStats.add(new RoundStatRow<>(RoundStats.PUTTS_PER_GIR, statContext, true, 4));
        scoringStats.add(new RoundStatRow<>(RoundStats.SCRAMBLING, statContext, true, 5));
        return scoringStats;
    }

    private static RoundStatContext getParSpecificRoundContext(RoundContainer pRound, int pRoundIndex, HoleFilter.ParFilter pParFilter, ScoringSettings pCurrentScoring) {
        return new RoundStatContext(pRound, pRoundIndex, pParFilter, pCurrentScoring);
    }

    RoundStatSection(HoleFilter.ParFilter pParFilter) {
        this.mParFilter = pParFilter;
    }

    /**
     * Used by OVERVIEW and FAIRWAYS, which declare no constructor argument.
     */
    RoundStatSection() {
        this.mParFilter = null;
    }

    /**
     * OVERVIEW reads the rounds, the current round and the handicap flag. FAIRWAYS and the scoring
     * sections build the same rows whatever arguments they are given.
     */
    public abstract Map<String, List<RoundStatRow<? extends IRoundStat>>> getStats(List<RoundContainer> pRounds, RoundContainer pCurrentRound, ScoringSettings pCurrentScoring, boolean pHandicapEnabled);

    public HoleFilter.ParFilter getParFilter() {
        return mParFilter;
    }

    /**
     * Default per-round context with no par filter. The par-specific constants override this to
     * add their filter.
     */
    public RoundStatContext getRoundContext(RoundContainer pRound, int pRoundIndex, ScoringSettings pCurrentScoring) {
        return new RoundStatContext(pRound, pRoundIndex, pCurrentScoring);
    }
}
