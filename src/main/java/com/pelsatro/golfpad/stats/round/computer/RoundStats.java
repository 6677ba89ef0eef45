/*
 * Defines a fixed catalogue of round statistics, each a singleton Creator that pairs a factory for
 * an IRoundStat with the Decorator that presents its result and a display label. Building any
 * Creator registers it in one shared bidirectional map keyed by construction order, so each
 * instance gets an integer ordinal and creatorFrom can turn that integer back into the instance.
 * Callers pass a StatContext and an incremental flag to create, and each creator takes what it
 * needs, chiefly the hole filter and the nine-hole flag; several ignore the context or the flag.
 * makeRoundStatComputer supplies the computer that drives a stat, with a default that subclasses
 * may replace.
 */
package com.pelsatro.golfpad.stats.round.computer;

import com.pelsatro.golfpad.proto.HolePlay;
import com.pelsatro.golfpad.stats.common.Predicate;
import com.pelsatro.golfpad.stats.common.StatContext;
import com.pelsatro.golfpad.stats.common.decorators.AverageScoreStatDecorator;
import com.pelsatro.golfpad.stats.common.decorators.AverageStatDecorator;
import com.pelsatro.golfpad.stats.common.decorators.CountAverageStatDecorator;
import com.pelsatro.golfpad.stats.common.decorators.Decorator;
import com.pelsatro.golfpad.stats.common.decorators.DiffCountStatDecorator;
import com.pelsatro.golfpad.stats.common.decorators.PaceOfPlayDecorator;
import com.pelsatro.golfpad.stats.common.decorators.PercentStatDecorator;
import com.pelsatro.golfpad.stats.common.decorators.RoundCountStatDecorator;
import com.pelsatro.golfpad.stats.round.HolesStats;
import com.pelsatro.golfpad.stats.round.IRoundStat;
import com.pelsatro.golfpad.stats.round.OtherStats;
import com.pelsatro.golfpad.stats.round.RoundsStats;
import com.pelsatro.golfpad.stats.round.ShotsVsParStats;
import com.pelsatro.golfpad.stats.round.TotalPointsStablefordStat;
import com.pelsatro.golfpad.stats.round.TotalStats;
import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

/**
 * The constants are initialised in declaration order on first use of this class, and that order
 * fixes each ordinal: if no other Creator was built earlier, TOTAL_SCORE_GROSS is 0,
 * TOTAL_SCORE_NET 1, TOTAL_SCORE_GROSS_BEST 2, and so on down to HARDEST_HOLE.
 */
public final class RoundStats
{
    /**
     * Base for every stat entry; the package-private constructor limits subclasses to this
     * package, which is where the anonymous constants here and in RoundStatsExt live.
     */
    public abstract static class Creator
    {
        /**
         * One map for all Creator instances, keyed 0, 1, 2 and up by registration; HashBiMap does
         * no locking of its own, and nothing in this code removes entries, so registered creators
         * stay reachable.
         */
        private static final BiMap<Integer, Creator> sOrdinal = HashBiMap.create();

        Creator()
        {
            // Using the current size as the key keeps keys contiguous from 0. Registration runs
            // before the subclass body finishes, which works here because the anonymous subclasses
            // keep identity equality and hashing.
            sOrdinal.put(sOrdinal.size(), this);
        }

        public int ordinal()
        {
            // Looks this instance up in the inverse view; the constructor registers every instance
            // and nothing removes one, so the Integer is never null and unboxing it cannot throw.
            return sOrdinal.inverse().get(this);
        }

        /**
         * Builds a new stat on each call; incremental is handed to the stat constructors that take
         * it and ignored by the rest.
         */
        public abstract IRoundStat create(StatContext statContext, boolean incremental);

        /**
         * Every implementation in this class returns a fresh decorator per call rather than a
         * shared one.
         */
        public abstract Decorator getDecorator();

        /**
         * Labels are for display and not unique: GIR_OVERVIEW and GIR_OVERALL both return
         * "G.I.R.", so identify a creator by ordinal, not by name.
         */
        public abstract String getName();

        /**
         * Default computer for ordinary stats; override it when a stat needs a computer that
         * shares state with it, as the handicap creator in RoundStatsExt does.
         */
        public RoundStatComputer makeRoundStatComputer()
        {
            return new RoundStatComputer();
        }
    }

    public static Creator creatorFrom(int ordinal)
    {
        // Returns null for an ordinal no creator holds. Calling this static method initialises
        // RoundStats first, so every constant declared here is registered before the lookup.
        return Creator.sOrdinal.get(ordinal);
    }

    // Total score

    public static final Creator TOTAL_SCORE_GROSS = new Creator()
    {
        // The third constructor argument is false for the gross total; TOTAL_SCORE_NET differs
        // only by passing true.
        @Override
        public IRoundStat create(StatContext context, boolean incremental)
        {
            return new TotalStats.TotalScoreStat(incremental, context.isNineHole, false);
        }

        @Override
        public Decorator getDecorator()
        {
            // Gross, net, front and back scores all use DiffCountStatDecorator.
            return new DiffCountStatDecorator();
        }

        @Override
        public String getName()
        {
            return "Total score (gross)";
        }
    };

    public static final Creator TOTAL_SCORE_NET = new Creator()
    {
        @Override
        public IRoundStat create(StatContext context, boolean incremental)
        {
            return new TotalStats.TotalScoreStat(incremental, context.isNineHole, true);
        }

        @Override
        public Decorator getDecorator()
        {
            return new DiffCountStatDecorator();
        }

        @Override
        public String getName()
        {
            return "Total score (net)";
        }
    };

    public static final Creator TOTAL_SCORE_GROSS_BEST = new Creator()
    {
        @Override
        public IRoundStat create(StatContext context, boolean incremental)
        {
            // Only a gross best score exists in this catalogue, so the third argument is false as
            // in TOTAL_SCORE_GROSS.
            return new TotalStats.TotalScoreBestStat(incremental, context.isNineHole, false);
        }

        @Override
        public Decorator getDecorator()
        {
            // Best score is shown with RoundCountStatDecorator instead of the diff decorator the
            // other total-score creators use.
            return new RoundCountStatDecorator();
        }

        @Override
        public String getName()
        {
            return "Best";
        }
    };

    public static final Creator FRONT_SCORE = new Creator()
    {
        // Front and back nine scores need nothing from the context, hence the parameter name; only
        // the incremental flag reaches the stat.
        @Override
        public IRoundStat create(StatContext ignored, boolean incremental)
        {
            return new TotalStats.FrontScoreStat(incremental);
        }

        @Override
        public Decorator getDecorator()
        {
            return new DiffCountStatDecorator();
        }

        @Override
        public String getName()
        {
            return "Front score";
        }
    };

    public static final Creator BACK_SCORE = new Creator()
    {
        @Override
        public IRoundStat create(StatContext ignored, boolean incremental)
        {
            return new TotalStats.BackScoreStat(incremental);
        }

        @Override
        public Decorator getDecorator()
        {
            return new DiffCountStatDecorator();
        }

        @Override
        public String getName()
        {
            return "Back score";
        }
    };

    // Rounds overviews:

    public static final Creator PUTTS = new Creator()
    {
        @Override
        public IRoundStat create(StatContext context, boolean incremental)
        {
            // Putts, penalties and sand counts take the same inputs in the same order: the
            // context's hole filter, the incremental flag, then the nine-hole flag.
            return new RoundsStats.PuttsStat(context.holeFilter, incremental, context.isNineHole);
        }

        @Override
        public Decorator getDecorator()
        {
            // Per-round counts such as putts, penalties and sand are shown with
            // CountAverageStatDecorator.
            return new CountAverageStatDecorator();
        }

        @Override
        public String getName()
        {
            return "Number of putts";
        }
    };

    public static final Creator PENALTIES = new Creator()
    {
        @Override
        public IRoundStat create(StatContext context, boolean incremental)
        {
            return new RoundsStats.PenaltiesStat(context.holeFilter, incremental, context.isNineHole);
        }

        @Override
        public Decorator getDecorator()
        {
            return new CountAverageStatDecorator();
        }

        @Override
        public String getName()
        {
            return "Penalties";
        }
    };

    public static final Creator SAND = new Creator()
    {
        @Override
        public IRoundStat create(StatContext context, boolean incremental)
        {
            return new RoundsStats.SandsStat(context.holeFilter, incremental, context.isNineHole);
        }

        @Override
        public Decorator getDecorator()
        {
            return new CountAverageStatDecorator();
        }

        @Override
        public String getName()
        {
            return "Sand";
        }
    };

    public static final Creator PARS_FROM_SANDS = new Creator()
    {
        @Override
        public IRoundStat create(StatContext context, boolean incremental)
        {
            return new RoundsStats.ParsFromSandsStat(context.holeFilter, incremental, context.isNineHole);
        }

        @Override
        public Decorator getDecorator()
        {
            // Pars from sand takes the same inputs as the counts above but is shown as a
            // percentage.
            return new PercentStatDecorator();
        }

        @Override
        public String getName()
        {
            return "Pars from sand";
        }
    };

    public static final Creator TOTAL_STABLEFORD = new Creator()
    {
        @Override
        public IRoundStat create(StatContext context, boolean incremental)
        {
            // The two trailing booleans pick the variant, as the four labels show: (false, false)
            // gross, (false, true) net, (true, false) M gross, (true, true) M net.
            return new TotalPointsStablefordStat(incremental, context.isNineHole, false, false);
        }

        @Override
        public Decorator getDecorator()
        {
            // All four Stableford variants share CountAverageStatDecorator.
            return new CountAverageStatDecorator();
        }

        @Override
        public String getName()
        {
            return "Stableford points (gross)";
        }
    };

    public static final Creator TOTAL_STABLEFORD_NET = new Creator()
    {
        @Override
        public IRoundStat create(StatContext context, boolean incremental)
        {
            return new TotalPointsStablefordStat(incremental, context.isNineHole, false, true);
        }

        @Override
        public Decorator getDecorator()
        {
            return new CountAverageStatDecorator();
        }

        @Override
        public String getName()
        {
            return "Stableford points (net)";
        }
    };

    public static final Creator TOTAL_STABLEFORD_M = new Creator()
    {
        @Override
        public IRoundStat create(StatContext context, boolean incremental)
        {
            return new TotalPointsStablefordStat(incremental, context.isNineHole, true, false);
        }

        @Override
        public Decorator getDecorator()
        {
            return new CountAverageStatDecorator();
        }

        @Override
        public String getName()
        {
            return "Stableford points (M, gross)";
        }
    };

    public static final Creator TOTAL_STABLEFORD_M_NET = new Creator()
    {
        @Override
        public IRoundStat create(StatContext context, boolean incremental)
        {
            return new TotalPointsStablefordStat(incremental, context.isNineHole, true, true);
        }

        @Override
        public Decorator getDecorator()
        {
            return new CountAverageStatDecorator();
        }

        @Override
        public String getName()
        {
            return "Stableford points (M, net)";
        }
    };

    // Shots overviews:

    public static final Creator EAGLES_OR_BETTER = new Creator()
    {
        // Shot-versus-par stats come from static factory methods on ShotsVsParStats and take only
        // the hole filter, so all six of them ignore the incremental flag.
        @Override
        public IRoundStat create(StatContext context, boolean ignored)
        {
            return ShotsVsParStats.getEaglesOrBetter(context.holeFilter);
        }

        @Override
        public Decorator getDecorator()
        {
            // Each score-versus-par category is shown as a percentage.
            return new PercentStatDecorator();
        }

        @Override
        public String getName()
        {
            return "Eagles or better";
        }
    };

    public static final Creator BIRDIES = new Creator()
    {
        @Override
        public IRoundStat create(StatContext context, boolean ignored)
        {
            return ShotsVsParStats.getBirdie(context.holeFilter);
        }

        @Override
        public Decorator getDecorator()
        {
            return new PercentStatDecorator();
        }

        @Override
        public String getName()
        {
            return "Birdies";
        }
    };

    public static final Creator PARS = new Creator()
    {
        @Override
        public IRoundStat create(StatContext context, boolean ignored)
        {
            return ShotsVsParStats.getPars(context.holeFilter);
        }

        @Override
        public Decorator getDecorator()
        {
            return new PercentStatDecorator();
        }

        @Override
        public String getName()
        {
            return "Pars";
        }
    };

    public static final Creator BOGEYS = new Creator()
    {
        @Override
        public IRoundStat create(StatContext context, boolean ignored)
        {
            return ShotsVsParStats.getBogeys(context.holeFilter);
        }

        @Override
        public Decorator getDecorator()
        {
            return new PercentStatDecorator();
        }

        @Override
        public String getName()
        {
            return "Bogeys";
        }
    };

    public static final Creator DOUBLE_BOGEYS = new Creator()
    {
        @Override
        public IRoundStat create(StatContext context, boolean ignored)
        {
            return ShotsVsParStats.getDoubles(context.holeFilter);
        }

        @Override
        public Decorator getDecorator()
        {
            return new PercentStatDecorator();
        }

        @Override
        public String getName()
        {
            return "Double bogeys";
        }
    };

    public static final Creator TRIPLES = new Creator()
    {
        @Override
        public IRoundStat create(StatContext context, boolean ignored)
        {
            return ShotsVsParStats.getTriplesOrWorse(context.holeFilter);
        }

        @Override
        public Decorator getDecorator()
        {
            return new PercentStatDecorator();
        }

        @Override
        public String getName()
        {
            return "Triples or worse";
        }
    };

    // Averages and percentages:

    public static final Creator AVERAGE_SCORE = new Creator()
    {
        // Hole-level averages take only the hole filter and ignore the incremental flag.
        @Override
        public IRoundStat create(StatContext context, boolean ignored)
        {
            return new HolesStats.AverageScoreStat(context.holeFilter);
        }

        @Override
        public Decorator getDecorator()
        {
            // Average score has its own decorator, while AVERAGE_PUTTS and PUTTS_PER_GIR use the
            // generic AverageStatDecorator.
            return new AverageScoreStatDecorator();
        }

        @Override
        public String getName()
        {
            return "Average score";
        }
    };

    public static final Creator AVERAGE_PUTTS = new Creator()
    {
        @Override
        public IRoundStat create(StatContext context, boolean ignored)
        {
            return new HolesStats.AveragePuttsStat(context.holeFilter);
        }

        @Override
        public Decorator getDecorator()
        {
            return new AverageStatDecorator();
        }

        @Override
        public String getName()
        {
            return "Average putts";
        }
    };

    public static final Creator GIR_OVERVIEW = new Creator()
    {
        @Override
        public IRoundStat create(StatContext context, boolean incremental)
        {
            // Per-round greens-in-regulation stat from RoundsStats, using the incremental and
            // nine-hole flags; GIR_OVERALL builds the hole-level HolesStats version instead.
            return new RoundsStats.GirStat(context.holeFilter, incremental, context.isNineHole);
        }

        @Override
        public Decorator getDecorator()
        {
            return new CountAverageStatDecorator();
        }

        @Override
        public String getName()
        {
            return "G.I.R.";
        }
    };

    public static final Creator GIR_OVERALL = new Creator()
    {
        @Override
        public IRoundStat create(StatContext context, boolean ignored)
        {
            return new HolesStats.GirStat(context.holeFilter);
        }

        @Override
        public Decorator getDecorator()
        {
            // The hole-level G.I.R. stat is shown as a percentage, while GIR_OVERVIEW uses the
            // count-and-average decorator.
            return new PercentStatDecorator();
        }

        @Override
        public String getName()
        {
            return "G.I.R.";
        }
    };

    public static final Creator GREEN_OR_FRINGE = new Creator()
    {
        @Override
        public IRoundStat create(StatContext context, boolean ignored)
        {
            return new HolesStats.GreenOrFringeStat(context.holeFilter);
        }

        @Override
        public Decorator getDecorator()
        {
            return new PercentStatDecorator();
        }

        @Override
        public String getName()
        {
            return "Green or fringe";
        }
    };

    public static final Creator PUTTS_PER_GIR = new Creator()
    {
        @Override
        public IRoundStat create(StatContext context, boolean ignored)
        {
            return new HolesStats.AveragePuttsPerGirStat(context.holeFilter);
        }

        @Override
        public Decorator getDecorator()
        {
            return new AverageStatDecorator();
        }

        @Override
        public String getName()
        {
            return "Putts per G.I.R.";
        }
    };

    public static final Creator ONE_PUTT = new Creator()
    {
        @Override
        public IRoundStat create(StatContext context, boolean ignored)
        {
            // LessOrEqual(1) counts holes with zero or one putt, so a hole with 0 putts lands
            // here; with Equal(2) and MoreOrEqual(3) below, every non-negative putt count falls in
            // exactly one of the three buckets.
            return new HolesStats.PuttsNumberStat(context.holeFilter, new Predicate.LessOrEqual<>(1));
        }

        @Override
        public Decorator getDecorator()
        {
            return new PercentStatDecorator();
        }

        @Override
        public String getName()
        {
            return "1 putt";
        }
    };

    public static final Creator TWO_PUTTS = new Creator()
    {
        @Override
        public IRoundStat create(StatContext context, boolean ignored)
        {
            // Only a hole with exactly 2 putts matches this bucket.
            return new HolesStats.PuttsNumberStat(context.holeFilter, new Predicate.Equal<>(2));
        }

        @Override
        public Decorator getDecorator()
        {
            return new PercentStatDecorator();
        }

        @Override
        public String getName()
        {
            return "2 putts";
        }
    };

    public static final Creator THREE_PUTTS = new Creator()
    {
        @Override
        public IRoundStat create(StatContext context, boolean ignored)
        {
            // Holes with 3, 4 or more putts all match, in line with the "3+" label.
            return new HolesStats.PuttsNumberStat(context.holeFilter, new Predicate.MoreOrEqual<>(3));
        }

        @Override
        public Decorator getDecorator()
        {
            return new PercentStatDecorator();
        }

        @Override
        public String getName()
        {
            return "3+ putts";
        }
    };

    // Other stats:

    public static final Creator SCRAMBLING = new Creator()
    {
        @Override
        public IRoundStat create(StatContext context, boolean ignored)
        {
            // Scrambling takes only the hole filter and is shown as a percentage.
            return new OtherStats.ScramblingStat(context.holeFilter);
        }

        @Override
        public Decorator getDecorator()
        {
            return new PercentStatDecorator();
        }

        @Override
        public String getName()
        {
            return "Scrambling";
        }
    };

    // Fairway stats:

    public static final Creator FAIRWAY_HIT = new Creator()
    {
        @Override
        public IRoundStat create(StatContext context, boolean ignored)
        {
            // The five fairway creators differ only in the FairwayHitType passed, giving one
            // percentage each for hit, left, right, long and short.
            return new HolesStats.FairwaysStat(HolePlay.FairwayHitType.HIT, context.holeFilter);
        }

        @Override
        public Decorator getDecorator()
        {
            return new PercentStatDecorator();
        }

        @Override
        public String getName()
        {
            return "Hit";
        }
    };

    public static final Creator FAIRWAY_LEFT = new Creator()
    {
        @Override
        public IRoundStat create(StatContext context, boolean ignored)
        {
            return new HolesStats.FairwaysStat(HolePlay.FairwayHitType.LEFT, context.holeFilter);
        }

        @Override
        public Decorator getDecorator()
        {
            return new PercentStatDecorator();
        }

        @Override
        public String getName()
        {
            return "Miss left";
        }
    };

    public static final Creator FAIRWAY_RIGHT = new Creator()
    {
        @Override
        public IRoundStat create(StatContext context, boolean ignored)
        {
            return new HolesStats.FairwaysStat(HolePlay.FairwayHitType.RIGHT, context.holeFilter);
        }

        @Override
        public Decorator getDecorator()
        {
            return new PercentStatDecorator();
        }

        @Override
        public String getName()
        {
            return "Miss right";
        }
    };

    public static final Creator FAIRWAY_LONG = new Creator()
    {
        @Override
        public IRoundStat create(StatContext context, boolean ignored)
        {
            return new HolesStats.FairwaysStat(HolePlay.FairwayHitType.LONG, context.holeFilter);
        }

        @Override
        public Decorator getDecorator()
        {
            return new PercentStatDecorator();
        }

        @Override
        public String getName()
        {
            return "Miss long";
        }
    };

    public static final Creator FAIRWAY_SHORT = new Creator()
    {
        @Override
        public IRoundStat create(StatContext context, boolean ignored)
        {
            return new HolesStats.FairwaysStat(HolePlay.FairwayHitType.SHORT, context.holeFilter);
        }

        @Override
        public Decorator getDecorator()
        {
            return new PercentStatDecorator();
        }

        @Override
        public String getName()
        {
            return "Miss short";
        }
    };

    // Extra stats:

    public static final Creator ROUNDS_PLAYED = new Creator()
    {
        @Override
        public IRoundStat create(StatContext context, boolean incremental)
        {
            // Rounds played reads only the nine-hole flag; the incremental parameter is accepted
            // but not used.
            return new OtherStats.PlayedRoundStat(context.isNineHole);
        }

        @Override
        public Decorator getDecorator()
        {
            return new RoundCountStatDecorator();
        }

        @Override
        public String getName()
        {
            return "Rounds played";
        }
    };

    public static final Creator PACE_OF_PLAY = new Creator()
    {
        @Override
        public IRoundStat create(StatContext context, boolean incremental)
        {
            // Pace of play likewise reads only the nine-hole flag and has its own decorator.
            return new OtherStats.PaceOfPlayStat(context.isNineHole);
        }

        @Override
        public Decorator getDecorator()
        {
            return new PaceOfPlayDecorator();
        }

        @Override
        public String getName()
        {
            return "Pace of play";
        }
    };

    public static final Creator HARDEST_HOLE = new Creator()
    {
        @Override
        public IRoundStat create(StatContext context, boolean incremental)
        {
            // Hardest hole takes the hole filter and, like best score and rounds played, is shown
            // with RoundCountStatDecorator.
            return new HolesStats.HardestHoleStat(context.holeFilter);
        }

        @Override
        public Decorator getDecorator()
        {
            return new RoundCountStatDecorator();
        }

        @Override
        public String getName()
        {
            return "Hardest hole";
        }
    };
}
