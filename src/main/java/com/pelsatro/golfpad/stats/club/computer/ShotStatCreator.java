/*
 * Lists the per-club shot statistics that can be built, and gives each constant a factory for a
 * fresh accumulator, a display label and a decorator for formatting the value. A caller picks a
 * constant and calls create with a stroke filter and units. It then feeds shots to the returned
 * stat and formats that stat with the decorator from the same constant, passing the same units.
 */
package com.pelsatro.golfpad.stats.club.computer;

import com.pelsatro.golfpad.location.Units;
import com.pelsatro.golfpad.stats.club.AccuracyDistribution;
import com.pelsatro.golfpad.stats.club.ApproachDistribution;
import com.pelsatro.golfpad.stats.club.DistanceDistribution;
import com.pelsatro.golfpad.stats.club.DistanceShotStat;
import com.pelsatro.golfpad.stats.club.DistanceShotStatExt;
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

public enum ShotStatCreator {
  /**
   * Each create call constructs a new object, so two stats built from the same constant keep
   * separate counters.
   */
  AVERAGE_DISTANCE {
    public IShotStat create(StrokeFilter strokeFilter, Units units) {
      // This differs from AVERAGE_PUTT_DISTANCE only by this false flag; that constant passes true
      // both to the stat and to its decorator, so keep the flags in step.
      return new DistanceShotStat.AverageStat(strokeFilter, units, false);
    }
    public String getName() { return "Average"; }
    public Decorator getDecorator(Units units) {
      return new DistanceStatDecorator(units);
    }
  },
  AVERAGE_PUTT_DISTANCE {
    public IShotStat create(StrokeFilter strokeFilter, Units units) {
      return new DistanceShotStat.AverageStat(strokeFilter, units, true);
    }
    public String getName() { return "Putt length"; }
    public Decorator getDecorator(Units units) {
      // The true flag matches the one passed to the stat in create above.
      return new DistanceStatDecorator(units, true);
    }
  },
  TRUE_DISTANCE {
    public IShotStat create(StrokeFilter strokeFilter, Units units) {
      return new DistanceShotStatExt.AvgTrueDistanceStat(strokeFilter, units);
    }
    public String getName() { return "True Distance"; }
    public Decorator getDecorator(Units units) {
      return new DistanceStatDecorator(units);
    }
  },
  MEDIAN {
    public IShotStat create(StrokeFilter strokeFilter, Units units) {
      return new DistanceShotStat.MedianStat(strokeFilter, units);
    }
    public String getName() { return "Median"; }
    public Decorator getDecorator(Units units) {
      return new DistanceStatDecorator(units);
    }
  },
  LONGEST {
    public IShotStat create(StrokeFilter strokeFilter, Units units) {
      return new LongestStat(strokeFilter, units);
    }
    public String getName() { return "Longest"; }
    public Decorator getDecorator(Units units) {
      return new DistanceStatDecorator(units);
    }
  },
  PENALTIES {
    public IShotStat create(StrokeFilter strokeFilter, Units units) {
      // Units are not forwarded, and the value is formatted with a percent decorator rather than a
      // distance one.
      return new PenaltiesStat(strokeFilter);
    }
    public String getName() { return "Penalties"; }
    public Decorator getDecorator(Units units) {
      return new PercentStatDecorator();
    }
  },
  ACCURACY {
    public IShotStat create(StrokeFilter strokeFilter, Units units) {
      return new AccuracyDistribution(strokeFilter, units);
    }
    public String getName() { return "Accuracy"; }
    public Decorator getDecorator(Units units) {
      // There is no decorator: getDecorator returns null for ACCURACY, APPROACH and
      // CLUB_DISTANCES, so callers must handle null.
      return null;
    }
  },
  APPROACH {
    public IShotStat create(StrokeFilter strokeFilter, Units units) {
      return new ApproachDistribution(strokeFilter);
    }
    // This label equals the one for GAINED_APPROACH, so getName alone does not identify a
    // constant.
    public String getName() { return "Approach"; }
    public Decorator getDecorator(Units units) {
      return null;
    }
  },
  SHOTS_COUNT {
    public IShotStat create(StrokeFilter strokeFilter, Units units) {
      return new ShotCountStat(strokeFilter);
    }
    public String getName() { return "Shots"; }
    public Decorator getDecorator(Units units) {
      return new ShotCountStatDecorator();
    }
  },
  CLUB_DISTANCES {
    public IShotStat create(StrokeFilter strokeFilter, Units units) {
      // The fixed argument 10 is the same for every call; only the filter and units vary.
      return new DistanceDistribution(strokeFilter, units, 10);
    }
    public String getName() { return "Club distances"; }
    public Decorator getDecorator(Units units) {
      return null;
    }
  },
  DISTANCE_TO_GREEN {
    public IShotStat create(StrokeFilter strokeFilter, Units units) {
      return new DistanceShotStat.DistanceToGreenStat(strokeFilter, units);
    }
    public String getName() { return "Distance to green"; }
    public Decorator getDecorator(Units units) {
      return new DistanceStatDecorator(units);
    }
  },
  GAINED_TEE_SHOTS {
    // The strokes-gained constants narrow the return type to StrokesGainedStat, so code that calls
    // create on the constant directly gets that type without a cast; through the abstract method
    // the result is still an IShotStat.
    public StrokesGainedStat create(StrokeFilter strokeFilter, Units units) {
      // The five gained constants build the same stat class and differ only in the category filter
      // passed in.
      return new StrokesGainedStat(strokeFilter, new StrokesGainedCategoryFilter.TeeShotGainedFilter());
    }
    public String getName() { return "Tee Shots"; }
    public Decorator getDecorator(Units units) {
      return new StrokesGainedDecorator();
    }
  },
  GAINED_APPROACH {
    public StrokesGainedStat create(StrokeFilter strokeFilter, Units units) {
      return new StrokesGainedStat(strokeFilter, new StrokesGainedCategoryFilter.ApproachGainedFilter());
    }
    public String getName() { return "Approach"; }
    public Decorator getDecorator(Units units) {
      return new StrokesGainedDecorator();
    }
  },
  GAINED_SHORT_GAME {
    public StrokesGainedStat create(StrokeFilter strokeFilter, Units units) {
      return new StrokesGainedStat(strokeFilter, new StrokesGainedCategoryFilter.ShortGameGainedFilter());
    }
    public String getName() { return "Short game"; }
    public Decorator getDecorator(Units units) {
      return new StrokesGainedDecorator();
    }
  },
  GAINED_PUTTING {
    public StrokesGainedStat create(StrokeFilter strokeFilter, Units units) {
      return new StrokesGainedStat(strokeFilter, new StrokesGainedCategoryFilter.PuttingGainedFilter());
    }
    public String getName() { return "Putting"; }
    public Decorator getDecorator(Units units) {
      return new StrokesGainedDecorator();
    }
  },
  GAINED_TOTAL {
    public StrokesGainedStat create(StrokeFilter strokeFilter, Units units) {
      // TotalGainedFilter is just another filter here; this enum does not combine the four
      // category stats into a total.
      return new StrokesGainedStat(strokeFilter, new StrokesGainedCategoryFilter.TotalGainedFilter());
    }
    public String getName() { return "Total"; }
    public Decorator getDecorator(Units units) {
      return new StrokesGainedDecorator();
    }
  };

  /**
   * Units are forwarded only by the eight distance, accuracy and club-distance constants;
   * PENALTIES, APPROACH, SHOTS_COUNT and the five gained constants ignore them.
   */
  public abstract IShotStat create(StrokeFilter filter, Units units);
  public abstract String getName();
  /**
   * Only the distance decorators take units. A null return means the constant has no decorator.
   */
  public abstract Decorator getDecorator(Units units);
}
