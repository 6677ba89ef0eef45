/*
 * Defines the sections of round statistics; each constant returns its rows grouped under headings,
 * each row a StatEntry built from a RoundStatCreator, StatOptions, a flag and an index. OVERVIEW
 * builds an 18-hole and a 9-hole group, adding some totals only when matching rounds exist.
 * FAIRWAYS returns one fixed group, and the four scoring sections delegate to buildScoringStats
 * with the par filter stored at construction. newStatSource builds the StatSource that computes
 * these rows from a filter and a minimum round count.
 */
package com.pelsatro.golfpad.statistics.round;

import com.pelsatro.golfpad.CourseData$Round$ScoringMethod;
import com.pelsatro.golfpad.CourseData$RoundList;
import com.pelsatro.golfpad.HandicapCalculator;
import com.pelsatro.golfpad.RoundFilter;
import com.pelsatro.golfpad.stats.common.HoleFilter$ParFilter;
import com.pelsatro.golfpad.stats.common.ParFilterLabels;
import com.pelsatro.golfpad.stats.common.StatOptions;
import com.pelsatro.golfpad.stats.round.RoundStat;
import com.pelsatro.golfpad.stats.round.StatSource;
import com.pelsatro.golfpad.stats.round.computer.RoundStatCreator;
import com.pelsatro.golfpad.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public enum StatSection
{
    OVERVIEW
    {
        @Override
        public Map<String, List<StatEntry<? extends RoundStat>>> getStatGroups(CourseData$RoundList allRounds, RoundFilter filter)
        {
            // LinkedHashMap keeps insertion order, so the 18-hole group always comes before the
            // 9-hole group.
            Map<String, List<StatEntry<? extends RoundStat>>> result = new LinkedHashMap<String, List<StatEntry<? extends RoundStat>>>();
            // 18-hole stats
            {
                List<StatEntry<? extends RoundStat>> stats = buildOverviewStats(allRounds, filter, false);
                result.put("18-hole rounds", stats);
            }
            // 9-hole stats
            {
                List<StatEntry<? extends RoundStat>> stats = buildOverviewStats(allRounds, filter, true);
                result.put("9-hole rounds", stats);
            }

            return result;
        }

        private List<StatEntry<? extends RoundStat>> buildOverviewStats(CourseData$RoundList allRounds, RoundFilter filter, boolean has9Holes)
        {
            List<StatEntry<? extends RoundStat>> stats = new ArrayList<StatEntry<? extends RoundStat>>();
            // One StatOptions, built from has9Holes, is shared by every entry in this list.
            StatOptions options = new StatOptions(has9Holes);

            // ROUNDS_PLAYED and TOTAL_SCORE_GROSS both take index 0; every later add
            // pre-increments it, so indexes stay contiguous whichever optional rows are skipped.
            // Example: an 18-hole list with no net or Stableford rounds gives FRONT_SCORE 1,
            // BACK_SCORE 2 and PACE_OF_PLAY 7, while with all five optional rows present
            // PACE_OF_PLAY gets 12.
            int sortIndex = 0;
            stats.add(new StatEntry<RoundStat>(RoundStatCreator.ROUNDS_PLAYED, options, false, sortIndex));
            stats.add(new StatEntry<RoundStat>(RoundStatCreator.TOTAL_SCORE_GROSS, options, false, sortIndex));
            // Each optional total is added only if Utils.anyRoundMatches finds a round in
            // allRounds that passes the filter for the given scoring-method and flag arguments.
            boolean hasNet = Utils.anyRoundMatches(allRounds, filter, null, true);
            if (hasNet)
            {
                stats.add(new StatEntry<RoundStat>(RoundStatCreator.TOTAL_SCORE_NET, options, true, ++sortIndex));
            }
            boolean hasStableford = Utils.anyRoundMatches(allRounds, filter, CourseData$Round$ScoringMethod.STABLEFORD, null);
            if (hasStableford)
            {
                stats.add(new StatEntry<RoundStat>(RoundStatCreator.TOTAL_STABLEFORD, options, true, ++sortIndex));
            }
            boolean hasStablefordNet = Utils.anyRoundMatches(allRounds, filter, CourseData$Round$ScoringMethod.STABLEFORD, true);
            if (hasStablefordNet)
            {
                stats.add(new StatEntry<RoundStat>(RoundStatCreator.TOTAL_STABLEFORD_NET, options, true, ++sortIndex));
            }
            boolean hasStablefordModified = Utils.anyRoundMatches(allRounds, filter, CourseData$Round$ScoringMethod.MODIFIED_STABLEFORD, null);
            if (hasStablefordModified)
            {
                stats.add(new StatEntry<RoundStat>(RoundStatCreator.TOTAL_STABLEFORD_M, options, true, ++sortIndex));
            }
            boolean hasStablefordModifiedNet = Utils.anyRoundMatches(allRounds, filter, CourseData$Round$ScoringMethod.MODIFIED_STABLEFORD, true);
            if (hasStablefordModifiedNet)
            {
                stats.add(new StatEntry<RoundStat>(RoundStatCreator.TOTAL_STABLEFORD_M_NET, options, true, ++sortIndex));
            }
            // Front and back nine scores appear only in the 18-hole list.
            if (!has9Holes)
            {
                stats.add(new StatEntry<RoundStat>(RoundStatCreator.FRONT_SCORE, options, false, ++sortIndex));
                stats.add(new StatEntry<RoundStat>(RoundStatCreator.BACK_SCORE, options, false, ++sortIndex));
            }
            stats.add(new StatEntry<RoundStat>(RoundStatCreator.PUTTS, options, true, ++sortIndex));
            stats.add(new StatEntry<RoundStat>(RoundStatCreator.PENALTIES, options, true, ++sortIndex));
            stats.add(new StatEntry<RoundStat>(RoundStatCreator.SAND, options, false, ++sortIndex));
            stats.add(new StatEntry<RoundStat>(RoundStatCreator.PARS_FROM_SANDS, options, true, ++sortIndex));
            stats.add(new StatEntry<RoundStat>(RoundStatCreator.PACE_OF_PLAY, options, false, ++sortIndex));
            return stats;
        }
    },
    FAIRWAYS
    {
        @Override
        public Map<String, List<StatEntry<? extends RoundStat>>> getStatGroups(CourseData$RoundList allRounds, RoundFilter filter)
        {
            // A HashMap suffices because this section has a single heading; allRounds and filter
            // are not consulted.
            Map<String, List<StatEntry<? extends RoundStat>>> result = new HashMap<String, List<StatEntry<? extends RoundStat>>>();
            List<StatEntry<? extends RoundStat>> stats = new ArrayList<StatEntry<? extends RoundStat>>();
            StatOptions options = new StatOptions(false);

            // Every fairway entry gets index 0; only FAIRWAY_HIT is built with the flag false.
            stats.add(new StatEntry<RoundStat>(RoundStatCreator.FAIRWAY_HIT, options, false, 0));
            stats.add(new StatEntry<RoundStat>(RoundStatCreator.FAIRWAY_LEFT, options, true, 0));
            stats.add(new StatEntry<RoundStat>(RoundStatCreator.FAIRWAY_RIGHT, options, true, 0));
            stats.add(new StatEntry<RoundStat>(RoundStatCreator.FAIRWAY_SHORT, options, true, 0));
            stats.add(new StatEntry<RoundStat>(RoundStatCreator.FAIRWAY_LONG, options, true, 0));
            result.put("Fairways", stats);
            return result;
        }
    },
    /**
     * Null is passed explicitly, so buildScoringStats covers all holes and the heading comes from
     * ParFilterLabels.labelFor(null).
     */
    OVERALL_SCORING(null)
    {
        @Override
        public Map<String, List<StatEntry<? extends RoundStat>>> getStatGroups(CourseData$RoundList allRounds, RoundFilter filter)
        {
            // The scoring sections ignore allRounds and filter; their rows depend only on
            // mParFilter.
            return buildScoringStats(mParFilter);
        }
    },
    PAR_3_SCORING(HoleFilter$ParFilter.PAR3)
    {
        @Override
        public Map<String, List<StatEntry<? extends RoundStat>>> getStatGroups(CourseData$RoundList allRounds, RoundFilter filter)
        {
            return buildScoringStats(mParFilter);
        }
    },
    PAR_4_SCORING(HoleFilter$ParFilter.PAR4)
    {
        @Override
        public Map<String, List<StatEntry<? extends RoundStat>>> getStatGroups(CourseData$RoundList allRounds, RoundFilter filter)
        {
            return buildScoringStats(mParFilter);
        }
    },
    PAR_5_SCORING(HoleFilter$ParFilter.PAR5)
    {
        @Override
        public Map<String, List<StatEntry<? extends RoundStat>>> getStatGroups(CourseData$RoundList allRounds, RoundFilter filter)
        {
            return buildScoringStats(mParFilter);
        }
    };

    /**
     * Stat groups of this section, keyed by their heading.
     */
    public abstract Map<String, List<StatEntry<? extends RoundStat>>> getStatGroups(CourseData$RoundList allRounds, RoundFilter filter);

    /**
     * Static and independent of any constant: the HandicapCalculator is built from the same
     * filter, and minRoundCount goes straight to StatSource.
     */
    public static StatSource newStatSource(RoundFilter filter, int minRoundCount)
    {
        return new StatSource(new HandicapCalculator(filter), minRoundCount);
    }

    // Scoring stats for the given par filter; a null filter means all holes.
    static Map<String, List<StatEntry<? extends RoundStat>>> buildScoringStats(HoleFilter$ParFilter parFilter)
    {
        Map<String, List<StatEntry<? extends RoundStat>>> result = new LinkedHashMap<String, List<StatEntry<? extends RoundStat>>>();
        String label = ParFilterLabels.labelFor(parFilter);
        // The flag is false only for the overall section; for PAR3, PAR4 and PAR5 the first nine
        // entries get true, while PUTTS_PER_GIR and SCRAMBLING get true in every case.
        boolean disabled = parFilter != null;

        List<StatEntry<? extends RoundStat>> roundStats = new ArrayList<StatEntry<? extends RoundStat>>();
        StatOptions options = new StatOptions(false, parFilter);

        // The six score-type counts share index 0; AVERAGE_SCORE through SCRAMBLING then take 1 to
        // 5.
        roundStats.add(new StatEntry<RoundStat>(RoundStatCreator.EAGLES_OR_BETTER, options, disabled, 0));
        roundStats.add(new StatEntry<RoundStat>(RoundStatCreator.BIRDIES, options, disabled, 0));
        roundStats.add(new StatEntry<RoundStat>(RoundStatCreator.PARS, options, disabled, 0));
        roundStats.add(new StatEntry<RoundStat>(RoundStatCreator.BOGEYS, options, disabled, 0));
        roundStats.add(new StatEntry<RoundStat>(RoundStatCreator.DOUBLE_BOGEYS, options, disabled, 0));
        roundStats.add(new StatEntry<RoundStat>(RoundStatCreator.TRIPLES, options, disabled, 0));

        roundStats.add(new StatEntry<RoundStat>(RoundStatCreator.AVERAGE_SCORE, options, disabled, 1));
        roundStats.add(new StatEntry<RoundStat>(RoundStatCreator.AVERAGE_PUTTS, options, disabled, 2));
        roundStats.add(new StatEntry<RoundStat>(RoundStatCreator.GIR, options, disabled, 3));
        roundStats.add(new StatEntry<RoundStat>(RoundStatCreator.PUTTS_PER_GIR, options, true, 4));
        roundStats.add(new StatEntry<RoundStat>(RoundStatCreator.SCRAMBLING, options, true, 5));
        // The whole list sits under the one label from ParFilterLabels, so each call yields a
        // single-entry map.
        result.put(label, roundStats);
        return result;
    }

    /**
     * Null for OVERVIEW, FAIRWAYS and OVERALL_SCORING; read by the scoring overrides and by
     * getParFilter.
     */
    protected final HoleFilter$ParFilter mParFilter;

    /**
     * Used by OVERVIEW and FAIRWAYS, which declare no par filter.
     */
    StatSection()
    {
        this.mParFilter = null;
    }

    StatSection(HoleFilter$ParFilter parFilter)
    {
        this.mParFilter = parFilter;
    }

    public final HoleFilter$ParFilter getParFilter()
    {
        return mParFilter;
    }
}
