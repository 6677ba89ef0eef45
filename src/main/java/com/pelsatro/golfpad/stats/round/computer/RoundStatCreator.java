/*
 * Defines the catalogue of round statistics as enum constants. Each constant builds a fresh
 * IRoundStat from a StatContext and a groupByCourse flag, supplies a new Decorator to pair with
 * it, and gives a display label. The constants choose which StatContext fields to pass on: some
 * use holeFilter, some use isNineHole, some use both, and FRONT_SCORE and BACK_SCORE use neither.
 * Most constants inherit the default makeRoundStatComputer. HANDICAP overrides it so that its
 * computer and every stat it creates share one map, mCalc.
 */
package com.pelsatro.golfpad.stats.round.computer;

import com.pelsatro.golfpad.context.ContextHelperCommon;
import com.pelsatro.golfpad.proto.HolePlay;
import com.pelsatro.golfpad.stats.common.Predicate;
import com.pelsatro.golfpad.stats.common.StatContext;
import com.pelsatro.golfpad.stats.common.decorators.AverageScoreStatDecorator;
import com.pelsatro.golfpad.stats.common.decorators.AverageStatDecorator;
import com.pelsatro.golfpad.stats.common.decorators.CountAverageStatDecorator;
import com.pelsatro.golfpad.stats.common.decorators.Decorator;
import com.pelsatro.golfpad.stats.common.decorators.DiffCountStatDecorator;
import com.pelsatro.golfpad.stats.common.decorators.HandicapDecorator;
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

import java.util.HashMap;
import java.util.Map;

/**
 * Constants are listed in declaration order, which is also the order of values(). getName is not
 * unique: GIR_OVERVIEW and GIR_OVERALL both return "G.I.R.". Code that needs to tell stats apart
 * should use the constant, not the label.
 */
public enum RoundStatCreator {

  /**
   * The gross and net total-score constants differ only in the third constructor argument: false
   * for TOTAL_SCORE_GROSS and true for TOTAL_SCORE_NET. Both pass groupByCourse and
   * context.isNineHole through unchanged.
   */
  TOTAL_SCORE_GROSS {
    public IRoundStat create(final StatContext context, final boolean groupByCourse) {
      return new TotalStats.TotalScoreStat(groupByCourse, context.isNineHole, false);
    }

    public Decorator getDecorator() {
      return new DiffCountStatDecorator<>();
    }

    public String getName() {
      return "Total score (gross)";
    }
  },
  TOTAL_SCORE_NET {
    public IRoundStat create(final StatContext context, final boolean groupByCourse) {
      return new TotalStats.TotalScoreStat(groupByCourse, context.isNineHole, true);
    }

    public Decorator getDecorator() {
      return new DiffCountStatDecorator<>();
    }

    public String getName() {
      return "Total score (net)";
    }
  },
  /**
   * Builds the best-score variant, with false in the same position as TOTAL_SCORE_GROSS. It is
   * paired with RoundCountStatDecorator rather than the DiffCountStatDecorator used by the other
   * total-score constants.
   */
  TOTAL_SCORE_GROSS_BEST {
    public IRoundStat create(final StatContext context, final boolean groupByCourse) {
      return new TotalStats.TotalScoreBestStat(groupByCourse, context.isNineHole, false);
    }

    public Decorator getDecorator() {
      return new RoundCountStatDecorator();
    }

    public String getName() {
      return "Best";
    }
  },
  /**
   * FRONT_SCORE and BACK_SCORE read nothing from the context. Only groupByCourse reaches their
   * constructors, so holeFilter and isNineHole have no effect on them here.
   */
  FRONT_SCORE {
    public IRoundStat create(final StatContext context, final boolean groupByCourse) {
      return new TotalStats.FrontScoreStat(groupByCourse);
    }

    public Decorator getDecorator() {
      return new DiffCountStatDecorator<>();
    }

    public String getName() {
      return "Front score";
    }
  },
  BACK_SCORE {
    public IRoundStat create(final StatContext context, final boolean groupByCourse) {
      return new TotalStats.BackScoreStat(groupByCourse);
    }

    public Decorator getDecorator() {
      return new DiffCountStatDecorator<>();
    }

    public String getName() {
      return "Back score";
    }
  },
  HANDICAP {
    // As an enum constant, HANDICAP exists once per class loader, so this single map lasts as long
    // as the enum. The same map is shared by reference with every HandicapStat returned by create
    // and every RoundHcpComputer returned by makeRoundStatComputer. Nothing in this enum clears or
    // replaces it.
    private Map<String, Map<String, Float>> mCalc = new HashMap<>();

    public IRoundStat create(final StatContext context, final boolean groupByCourse) {
      // Passes mCalc itself, not a copy, so this stat and the computer from makeRoundStatComputer
      // work on the same map instance.
      return new RoundsStats.HandicapStat(mCalc, context.holeFilter, groupByCourse, context.isNineHole);
    }

    public Decorator getDecorator() {
      return new HandicapDecorator<>();
    }

    // Replaces the default computer with one built around mCalc. setContextHelper is called before
    // the computer is returned, so callers receive it already wired to the given
    // ContextHelperCommon. The default method never calls it.
    public RoundStatComputer makeRoundStatComputer(ContextHelperCommon common) {
      RoundHcpComputer computer = new RoundHcpComputer(mCalc);
      computer.setContextHelper(common);
      return computer;
    }

    public String getName() {
      return "Handicap trend";
    }
  },
  /**
   * PUTTS, PENALTIES and SAND pass all three inputs (holeFilter, groupByCourse, isNineHole) to a
   * RoundsStats class. They use CountAverageStatDecorator, unlike the HolesStats-based constants
   * further down, which use percent or average decorators.
   */
  PUTTS {
    public IRoundStat create(final StatContext context, final boolean groupByCourse) {
      return new RoundsStats.PuttsStat(context.holeFilter, groupByCourse, context.isNineHole);
    }

    public Decorator getDecorator() {
      return new CountAverageStatDecorator<>();
    }

    public String getName() {
      return "Number of putts";
    }
  },
  PENALTIES {
    public IRoundStat create(final StatContext context, final boolean groupByCourse) {
      return new RoundsStats.PenaltiesStat(context.holeFilter, groupByCourse, context.isNineHole);
    }

    public Decorator getDecorator() {
      return new CountAverageStatDecorator<>();
    }

    public String getName() {
      return "Penalties";
    }
  },
  SAND {
    public IRoundStat create(final StatContext context, final boolean groupByCourse) {
      return new RoundsStats.SandsStat(context.holeFilter, groupByCourse, context.isNineHole);
    }

    public Decorator getDecorator() {
      return new CountAverageStatDecorator<>();
    }

    public String getName() {
      return "Sand";
    }
  },
  /**
   * Takes the same three inputs as SAND, but is paired with PercentStatDecorator instead of
   * CountAverageStatDecorator.
   */
  PARS_FROM_SANDS {
    public IRoundStat create(final StatContext context, final boolean groupByCourse) {
      return new RoundsStats.ParsFromSandsStat(context.holeFilter, groupByCourse, context.isNineHole);
    }

    public Decorator getDecorator() {
      return new PercentStatDecorator<>();
    }

    public String getName() {
      return "Pars from sand";
    }
  },
  /**
   * The four Stableford constants share one class and vary two booleans. The third argument is
   * false, false, true, true and the fourth is false, true, false, true, across TOTAL_STABLEFORD,
   * TOTAL_STABLEFORD_NET, TOTAL_STABLEFORD_M and TOTAL_STABLEFORD_M_NET. The fourth argument lines
   * up with "net" in the labels and the third with "M".
   */
  TOTAL_STABLEFORD {
    public IRoundStat create(final StatContext context, final boolean groupByCourse) {
      return new TotalPointsStablefordStat(groupByCourse, context.isNineHole, false, false);
    }

    public Decorator getDecorator() {
      return new CountAverageStatDecorator<>();
    }

    public String getName() {
      return "Stableford points (gross)";
    }
  },
  TOTAL_STABLEFORD_NET {
    public IRoundStat create(final StatContext context, final boolean groupByCourse) {
      return new TotalPointsStablefordStat(groupByCourse, context.isNineHole, false, true);
    }

    public Decorator getDecorator() {
      return new CountAverageStatDecorator<>();
    }

    public String getName() {
      return "Stableford points (net)";
    }
  },
  TOTAL_STABLEFORD_M {
    public IRoundStat create(final StatContext context, final boolean groupByCourse) {
      return new TotalPointsStablefordStat(groupByCourse, context.isNineHole, true, false);
    }

    public Decorator getDecorator() {
      return new CountAverageStatDecorator<>();
    }

    public String getName() {
      return "Stableford points (M, gross)";
    }
  },
  TOTAL_STABLEFORD_M_NET {
    public IRoundStat create(final StatContext context, final boolean groupByCourse) {
      return new TotalPointsStablefordStat(groupByCourse, context.isNineHole, true, true);
    }

    public Decorator getDecorator() {
      return new CountAverageStatDecorator<>();
    }

    public String getName() {
      return "Stableford points (M, net)";
    }
  },
  /**
   * The score-versus-par constants, from EAGLES_OR_BETTER through TRIPLES, come from static
   * ShotsVsParStats factory methods that take only holeFilter. groupByCourse and isNineHole are
   * ignored for these, and all of them use PercentStatDecorator.
   */
  EAGLES_OR_BETTER {
    public IRoundStat create(final StatContext context, final boolean groupByCourse) {
      return ShotsVsParStats.getEaglesOrBetter(context.holeFilter);
    }

    public Decorator getDecorator() {
      return new PercentStatDecorator<>();
    }

    public String getName() {
      return "Eagles or better";
    }
  },
  BIRDIES {
    public IRoundStat create(final StatContext context, final boolean groupByCourse) {
      return ShotsVsParStats.getBirdie(context.holeFilter);
    }

    public Decorator getDecorator() {
      return new PercentStatDecorator<>();
    }

    public String getName() {
      return "Birdies";
    }
  },
  PARS {
    public IRoundStat create(final StatContext context, final boolean groupByCourse) {
      return ShotsVsParStats.getPars(context.holeFilter);
    }

    public Decorator getDecorator() {
      return new PercentStatDecorator<>();
    }

    public String getName() {
      return "Pars";
    }
  },
  BOGEYS {
    public IRoundStat create(final StatContext context, final boolean groupByCourse) {
      return ShotsVsParStats.getBogeys(context.holeFilter);
    }

    public Decorator getDecorator() {
      return new PercentStatDecorator<>();
    }

    public String getName() {
      return "Bogeys";
    }
  },
  DOUBLE_BOGEYS {
    public IRoundStat create(final StatContext context, final boolean groupByCourse) {
      return ShotsVsParStats.getDoubles(context.holeFilter);
    }

    public Decorator getDecorator() {
      return new PercentStatDecorator<>();
    }

    public String getName() {
      return "Double bogeys";
    }
  },
  TRIPLES {
    public IRoundStat create(final StatContext context, final boolean groupByCourse) {
      return ShotsVsParStats.getTriplesOrWorse(context.holeFilter);
    }

    public Decorator getDecorator() {
      return new PercentStatDecorator<>();
    }

    public String getName() {
      return "Triples or worse";
    }
  },
  /**
   * Average score has its own non-generic decorator. The average putt constants below use the
   * generic AverageStatDecorator.
   */
  AVERAGE_SCORE {
    public IRoundStat create(final StatContext context, final boolean groupByCourse) {
      return new HolesStats.AverageScoreStat(context.holeFilter);
    }

    public Decorator getDecorator() {
      return new AverageScoreStatDecorator();
    }

    public String getName() {
      return "Average score";
    }
  },
  AVERAGE_PUTTS {
    public IRoundStat create(final StatContext context, final boolean groupByCourse) {
      return new HolesStats.AveragePuttsStat(context.holeFilter);
    }

    public Decorator getDecorator() {
      return new AverageStatDecorator<>();
    }

    public String getName() {
      return "Average putts";
    }
  },
  /**
   * GIR_OVERVIEW uses RoundsStats.GirStat, which takes groupByCourse and isNineHole, with a
   * count-average decorator. GIR_OVERALL below uses HolesStats.GirStat, which takes only
   * holeFilter, with a percent decorator. The two share a label but not a class.
   */
  GIR_OVERVIEW {
    public IRoundStat create(final StatContext context, final boolean groupByCourse) {
      return new RoundsStats.GirStat(context.holeFilter, groupByCourse, context.isNineHole);
    }

    public Decorator getDecorator() {
      return new CountAverageStatDecorator<>();
    }

    public String getName() {
      return "G.I.R.";
    }
  },
  GIR_OVERALL {
    public IRoundStat create(final StatContext context, final boolean groupByCourse) {
      return new HolesStats.GirStat(context.holeFilter);
    }

    public Decorator getDecorator() {
      return new PercentStatDecorator<>();
    }

    public String getName() {
      return "G.I.R.";
    }
  },
  GREEN_OR_FRINGE {
    public IRoundStat create(final StatContext context, final boolean groupByCourse) {
      return new HolesStats.GreenOrFringeStat(context.holeFilter);
    }

    public Decorator getDecorator() {
      return new PercentStatDecorator<>();
    }

    public String getName() {
      return "Green or fringe";
    }
  },
  /**
   * Built from holeFilter alone and paired with the same average decorator as AVERAGE_PUTTS.
   */
  PUTTS_PER_GIR {
    public IRoundStat create(final StatContext context, final boolean groupByCourse) {
      return new HolesStats.AveragePuttsPerGirStat(context.holeFilter);
    }

    public Decorator getDecorator() {
      return new AverageStatDecorator<>();
    }

    public String getName() {
      return "Putts per G.I.R.";
    }
  },
  /**
   * The three putt-count constants share PuttsNumberStat and differ only in the predicate:
   * LessOrEqual with 1, Equal with 2, and MoreOrEqual with 3. Changing one bound without its
   * neighbours changes which holes land in more than one bucket or in none.
   */
  ONE_PUTT {
    public IRoundStat create(final StatContext context, final boolean groupByCourse) {
      return new HolesStats.PuttsNumberStat(context.holeFilter, new Predicate.LessOrEqual<>(1));
    }

    public Decorator getDecorator() {
      return new PercentStatDecorator<>();
    }

    public String getName() {
      return "1 putt";
    }
  },
  TWO_PUTTS {
    public IRoundStat create(final StatContext context, final boolean groupByCourse) {
      return new HolesStats.PuttsNumberStat(context.holeFilter, new Predicate.Equal<>(2));
    }

    public Decorator getDecorator() {
      return new PercentStatDecorator<>();
    }

    public String getName() {
      return "2 putts";
    }
  },
  THREE_PUTTS {
    public IRoundStat create(final StatContext context, final boolean groupByCourse) {
      return new HolesStats.PuttsNumberStat(context.holeFilter, new Predicate.MoreOrEqual<>(3));
    }

    public Decorator getDecorator() {
      return new PercentStatDecorator<>();
    }

    public String getName() {
      return "3+ putts";
    }
  },
  /**
   * Scrambling is built from holeFilter alone and reported through PercentStatDecorator.
   */
  SCRAMBLING {
    public IRoundStat create(final StatContext context, final boolean groupByCourse) {
      return new OtherStats.ScramblingStat(context.holeFilter);
    }

    public Decorator getDecorator() {
      return new PercentStatDecorator<>();
    }

    public String getName() {
      return "Scrambling";
    }
  },
  /**
   * Each fairway constant passes one HolePlay.FairwayHitType value (HIT, LEFT, RIGHT, LONG or
   * SHORT) plus holeFilter to the same FairwaysStat class. A new direction needs a new constant
   * here.
   */
  FAIRWAY_HIT {
    public IRoundStat create(final StatContext context, final boolean groupByCourse) {
      return new HolesStats.FairwaysStat(HolePlay.FairwayHitType.HIT, context.holeFilter);
    }

    public Decorator getDecorator() {
      return new PercentStatDecorator<>();
    }

    public String getName() {
      return "Hit";
    }
  },
  FAIRWAY_LEFT {
    public IRoundStat create(final StatContext context, final boolean groupByCourse) {
      return new HolesStats.FairwaysStat(HolePlay.FairwayHitType.LEFT, context.holeFilter);
    }

    public Decorator getDecorator() {
      return new PercentStatDecorator<>();
    }

    public String getName() {
      return "Miss left";
    }
  },
  FAIRWAY_RIGHT {
    public IRoundStat create(final StatContext context, final boolean groupByCourse) {
      return new HolesStats.FairwaysStat(HolePlay.FairwayHitType.RIGHT, context.holeFilter);
    }

    public Decorator getDecorator() {
      return new PercentStatDecorator<>();
    }

    public String getName() {
      return "Miss right";
    }
  },
  FAIRWAY_LONG {
    public IRoundStat create(final StatContext context, final boolean groupByCourse) {
      return new HolesStats.FairwaysStat(HolePlay.FairwayHitType.LONG, context.holeFilter);
    }

    public Decorator getDecorator() {
      return new PercentStatDecorator<>();
    }

    public String getName() {
      return "Miss long";
    }
  },
  FAIRWAY_SHORT {
    public IRoundStat create(final StatContext context, final boolean groupByCourse) {
      return new HolesStats.FairwaysStat(HolePlay.FairwayHitType.SHORT, context.holeFilter);
    }

    public Decorator getDecorator() {
      return new PercentStatDecorator<>();
    }

    public String getName() {
      return "Miss short";
    }
  },
  /**
   * ROUNDS_PLAYED and PACE_OF_PLAY take only isNineHole, so holeFilter and groupByCourse do not
   * affect them.
   */
  ROUNDS_PLAYED {
    public IRoundStat create(final StatContext context, final boolean groupByCourse) {
      return new OtherStats.PlayedRoundStat(context.isNineHole);
    }

    public Decorator getDecorator() {
      return new RoundCountStatDecorator();
    }

    public String getName() {
      return "Rounds played";
    }
  },
  /**
   * The only constant that uses PaceOfPlayDecorator.
   */
  PACE_OF_PLAY {
    public IRoundStat create(final StatContext context, final boolean groupByCourse) {
      return new OtherStats.PaceOfPlayStat(context.isNineHole);
    }

    public Decorator getDecorator() {
      return new PaceOfPlayDecorator();
    }

    public String getName() {
      return "Pace of play";
    }
  },
  /**
   * Built from holeFilter alone. It shares RoundCountStatDecorator with ROUNDS_PLAYED and
   * TOTAL_SCORE_GROSS_BEST.
   */
  HARDEST_HOLE {
    public IRoundStat create(final StatContext context, final boolean groupByCourse) {
      return new HolesStats.HardestHoleStat(context.holeFilter);
    }

    public Decorator getDecorator() {
      return new RoundCountStatDecorator();
    }

    public String getName() {
      return "Hardest hole";
    }
  },
  /**
   * This semicolon ends the constant list. It must stay, because members follow the constants.
   */
  ;

  /**
   * Every constant must implement these three methods, so a new constant without bodies for them
   * will not compile. create and getDecorator return a new object on each call in every constant
   * shown.
   */
  public abstract IRoundStat create(final StatContext context, final boolean groupByCourse);
  public abstract Decorator getDecorator();
  public abstract String getName();
  /**
   * Default used by every constant except HANDICAP. It returns a new RoundStatComputer on each
   * call, and the common argument is not used, so no context helper is set on the returned
   * computer.
   */
  public RoundStatComputer makeRoundStatComputer(ContextHelperCommon common) {
    return new RoundStatComputer();
  }

}
