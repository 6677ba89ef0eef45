/*
 * Defines a fixed catalogue of shot statistics, each a Creator singleton that builds a fresh
 * IShotStat for a stroke filter and units, gives a display name and picks the Decorator that
 * formats its value. Every Creator registers itself in one shared two-way map when it is
 * constructed, so each gets an integer ordinal that creatorFrom can turn back into the same
 * instance. Ordinals follow construction order. When this class is initialized, its fields get
 * consecutive numbers in declaration order, starting at however many creators already exist.
 * Inserting or reordering fields therefore shifts the ordinals of every later creator.
 */
package com.pelsatro.golfpad.stats.club.computer;

import com.pelsatro.golfpad.location.Units;
import com.pelsatro.golfpad.stats.club.AccuracyDistribution;
import com.pelsatro.golfpad.stats.club.ApproachDistribution;
import com.pelsatro.golfpad.stats.club.DistanceDistribution;
import com.pelsatro.golfpad.stats.club.DistanceShotStat;
import com.pelsatro.golfpad.stats.club.LongestStat;
import com.pelsatro.golfpad.stats.club.PenaltiesStat;
import com.pelsatro.golfpad.stats.club.ShotCountStat;
import com.pelsatro.golfpad.stats.club.base.IShotStat;
import com.pelsatro.golfpad.stats.club.base.StrokeFilter;
import com.pelsatro.golfpad.stats.club.strokesgained.StrokesGainedCategoryFilter;
import com.pelsatro.golfpad.stats.club.strokesgained.StrokesGainedStat;
import com.pelsatro.golfpad.stats.common.decorators.Decorator;
import com.pelsatro.golfpad.stats.common.decorators.DistanceStatDecorator;
import com.pelsatro.golfpad.stats.common.decorators.PercentStatDecorator;
import com.pelsatro.golfpad.stats.common.decorators.ShotCountStatDecorator;
import com.pelsatro.golfpad.stats.common.decorators.StrokesGainedDecorator;
import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

public final class ShotStats {

    /**
     * Passes false as the AverageStat flag, which is its only difference from
     * AVERAGE_PUTT_DISTANCE; it gets ordinal 0 when ShotStats is the first class to construct a
     * Creator.
     */
    public static final Creator AVERAGE_DISTANCE = new Creator() {
        @Override
        public IShotStat create(final StrokeFilter strokeFilter, final Units units) {
            return new DistanceShotStat.AverageStat(strokeFilter, units, false);
        }

        @Override
        public String getName() {
            return "Average";
        }

        @Override
        public Decorator getDecorator(final Units units) {
            return new DistanceStatDecorator(units);
        }
    };

    /**
     * Uses the same stat class as AVERAGE_DISTANCE but sets the flag to true in two places,
     * AverageStat and its DistanceStatDecorator.
     */
    public static final Creator AVERAGE_PUTT_DISTANCE = new Creator() {
        @Override
        public IShotStat create(final StrokeFilter strokeFilter, Units units) {
            return new DistanceShotStat.AverageStat(strokeFilter, units, true);
        }

        @Override
        public String getName() {
            return "Putt length";
        }

        @Override
        public Decorator getDecorator(final Units units) {
            return new DistanceStatDecorator(units, true);
        }
    };

    public static final Creator MEDIAN = new Creator() {
        @Override
        public IShotStat create(final StrokeFilter strokeFilter, final Units units) {
            return new DistanceShotStat.MedianStat(strokeFilter, units);
        }

        @Override
        public String getName() {
            return "Median";
        }

        @Override
        public Decorator getDecorator(final Units units) {
            return new DistanceStatDecorator(units);
        }
    };

    public static final Creator LONGEST = new Creator() {
        @Override
        public IShotStat create(final StrokeFilter strokeFilter, final Units units) {
            return new LongestStat(strokeFilter, units);
        }

        @Override
        public String getName() {
            return "Longest";
        }

        @Override
        public Decorator getDecorator(Units units) {
            return new DistanceStatDecorator(units);
        }
    };

    /**
     * Units are ignored for both the stat and PercentStatDecorator.
     */
    public static final Creator PENALTIES = new Creator() {
        @Override
        public IShotStat create(StrokeFilter strokeFilter, Units units) {
            return new PenaltiesStat(strokeFilter);
        }

        @Override
        public String getName() {
            return "Penalties";
        }

        @Override
        public Decorator getDecorator(Units units) {
            return new PercentStatDecorator();
        }
    };

    public static final Creator ACCURACY = new Creator() {
        @Override
        public IShotStat create(final StrokeFilter strokeFilter,final Units units) {
            return new AccuracyDistribution(strokeFilter, units);
        }

        @Override
        public String getName() {
            return "Accuracy";
        }

        // Returns null, as APPROACH and CLUB_DISTANCES also do, so any caller of getDecorator must
        // handle a creator that has no decorator.
        @Override
        public Decorator getDecorator(Units units) {
            return null;
        }
    };

    /**
     * Shares the display name "Approach" with GAINED_APPROACH, so getName cannot identify a
     * creator; use ordinal() or the instance itself.
     */
    public static final Creator APPROACH = new Creator() {
        @Override
        public IShotStat create(final StrokeFilter strokeFilter,Units units) {
            return new ApproachDistribution(strokeFilter);
        }

        @Override
        public String getName() {
            return "Approach";
        }

        @Override
        public Decorator getDecorator(Units units) {
            return null;
        }
    };

    /**
     * Units are not passed on, because ShotCountStat takes only the stroke filter.
     */
    public static final Creator SHOTS_COUNT = new Creator() {
        @Override
        public IShotStat create(StrokeFilter strokeFilter, Units units) {
            return new ShotCountStat(strokeFilter);
        }

        @Override
        public String getName() {
            return "Shots";
        }

        @Override
        public Decorator getDecorator(Units units) {
            return new ShotCountStatDecorator();
        }
    };

    public static final Creator CLUB_DISTANCES = new Creator() {
        @Override
        public IShotStat create(StrokeFilter strokeFilter, Units units) {
            return new DistanceDistribution(strokeFilter, units, 10);
        }

        @Override
        public String getName() {
            return "Club distances";
        }

        @Override public Decorator getDecorator(Units units) {
            return null;
        }
    };

    public static final Creator DISTANCE_TO_GREEN = new Creator() {
        @Override
        public IShotStat create(StrokeFilter strokeFilter, Units units) {
            return new DistanceShotStat.DistanceToGreenStat(strokeFilter, units);
        }

        @Override
        public String getName() {
            return "Distance to green";
        }

        @Override
        public Decorator getDecorator(Units units) {
            return new DistanceStatDecorator(units);
        }
    };

    /**
     * The five strokes-gained creators differ only in the category filter passed to
     * StrokesGainedStat. Each narrows create's return type to StrokesGainedStat, ignores units and
     * formats with StrokesGainedDecorator.
     */
    public static final Creator GAINED_TEE_SHOTS = new Creator() {
        @Override
        public StrokesGainedStat create(StrokeFilter strokeFilter, Units units) {
            return new StrokesGainedStat(strokeFilter, new StrokesGainedCategoryFilter.TeeShotGainedFilter());
        }

        @Override
        public String getName() {
            return "Tee Shots";
        }

        @Override
        public Decorator getDecorator(Units units) {
            return new StrokesGainedDecorator();
        }
    };

    public static final Creator GAINED_APPROACH = new Creator() {
        @Override
        public StrokesGainedStat create(StrokeFilter strokeFilter, Units units) {
            return new StrokesGainedStat(strokeFilter, new StrokesGainedCategoryFilter.ApproachGainedFilter());
        }

        @Override
        public String getName() {
            return "Approach";
        }

        @Override
        public Decorator getDecorator(Units units) {
            return new StrokesGainedDecorator();
        }
    };

    public static final Creator GAINED_SHORT_GAME = new Creator() {
        @Override
        public StrokesGainedStat create(StrokeFilter strokeFilter, Units units) {
            return new StrokesGainedStat(strokeFilter, new StrokesGainedCategoryFilter.ShortGameGainedFilter());
        }

        @Override
        public String getName() {
            return "Short game";
        }

        @Override
        public Decorator getDecorator(Units units) {
            return new StrokesGainedDecorator();
        }
    };

    public static final Creator GAINED_PUTTING = new Creator() {
        @Override
        public StrokesGainedStat create(StrokeFilter strokeFilter, Units units) {
            return new StrokesGainedStat(strokeFilter, new StrokesGainedCategoryFilter.PuttingGainedFilter());
        }

        @Override
        public String getName() {
            return "Putting";
        }

        @Override
        public Decorator getDecorator(Units units) {
            return new StrokesGainedDecorator();
        }
    };

    public static final Creator GAINED_TOTAL = new Creator() {
        @Override
        public StrokesGainedStat create(StrokeFilter strokeFilter, Units units) {
            return new StrokesGainedStat(strokeFilter, new StrokesGainedCategoryFilter.TotalGainedFilter());
        }

        @Override
        public String getName() {
            return "Total";
        }

        @Override
        public Decorator getDecorator(Units units) {
            return new StrokesGainedDecorator();
        }
    };

    /**
     * Looks up the creator registered under the given ordinal, and an ordinal held by no
     * constructed Creator gives null. Calling this static method initializes ShotStats, so its own
     * creators are registered before the lookup. Creators declared in ShotStatsExt are found only
     * after that class has been initialized.
     */
    public static Creator creatorFrom(int ordinal) {
        return Creator.sOrdinal.get(ordinal);
    }

    /**
     * Base of every stat creator. Entries reach sOrdinal only through the constructor's
     * self-registration and are never removed, so the map grows by one per instance and ordinals
     * never repeat.
     */
    public abstract static class Creator {
        /**
         * Maps ordinal to creator, and through inverse() maps a creator back to its ordinal.
         * Because the map is static, creators declared in any class share it.
         */
        private static final BiMap<Integer, Creator> sOrdinal;

        static {
            sOrdinal = HashBiMap.create();
        }

        // Each creator gets the next ordinal in the order it is instantiated.
        Creator() { sOrdinal.put(sOrdinal.size(), this); }

        /**
         * Reverse lookup through the BiMap. The constructor put every instance into the map, so
         * the lookup finds it and the Integer unboxes without meeting null.
         */
        public int ordinal() { return sOrdinal.inverse().get(this); }

        /**
         * Every implementation shown here returns a new object on each call, so each caller gets
         * its own accumulator.
         */
        public abstract IShotStat create(final StrokeFilter strokeFilter, Units units);
        public abstract String getName();
        public abstract Decorator getDecorator(final Units units);
    }
}
