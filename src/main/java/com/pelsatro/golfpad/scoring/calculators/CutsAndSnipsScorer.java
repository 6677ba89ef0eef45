/*
 * Scores cuts and snips. Each hole earns a sum of bonuses and penalties from CutsAndSnipsSettings
 * for the fairway, greens in regulation, the score against par, sand saves and putting.
 * collectPointData is the only source of these items and feeds both the point total and the
 * explanation records, so the two always agree. Settings come in through setSettings, which
 * BaseScorer.setPlayerCursor calls, and they must be present before any hole is scored.
 */
package com.pelsatro.golfpad.scoring.calculators;

import com.pelsatro.golfpad.model.HoleCursor;
import com.pelsatro.golfpad.model.HoleRange;
import com.pelsatro.golfpad.model.HoleScore;
import com.pelsatro.golfpad.proto.HolePlay;
import com.pelsatro.golfpad.proto.ScoringSettings;
import com.pelsatro.golfpad.scoring.Scorer;
import com.pelsatro.golfpad.utils.Assert;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

public class CutsAndSnipsScorer extends BaseScorer
{
    ScoringSettings.CutsAndSnipsSettings mSettings;

    @Override
    public Scorer setSettings(ScoringSettings scoringSettings)
    {
        mSettings = scoringSettings.getCutsAndSnips();
        return this;
    }

    @Override
    public Points getHolePoints(HoleCursor holeCursor)
    {
        return makePoints(holeCursor);
    }

    @Override
    public Points getTotalPoints(HoleRange holeRange)
    {
        // Totals have a value only when the summed gross score is positive, and they show "pts"
        // after the number.
        return new BasePointsImpl(getTotalScore(holeRange)) {
            @Override
            public boolean hasValue() {
                return getGrossScore() > 0;
            }

            @Override
            public String getUnits()
            {
                return "pts";
            }
        };
    }

    private Points makePoints(HoleCursor holeCursor)
    {
        // The current settings and all hole data are captured once here, so the returned points
        // reflect the hole as it was when getHolePoints ran.
        final ScoringSettings.CutsAndSnipsSettings s = mSettings;
        final int grossScore = holeCursor.getScore();
        final HolePlay.FairwayHitType fairwayHitType = holeCursor.getFairwayStatus().getHitType();
        final int putts = holeCursor.getPutts();
        // Strokes taken to reach the green; for example, gross 5 with 2 putts gives 3.
        final int strokes = grossScore - putts;
        final HoleScore score = HoleScore.createFromOverPar(grossScore - holeCursor.getPar());
        final int par = holeCursor.getPar();
        final boolean sand = holeCursor.getSand();
        final boolean isBallPickedUp = holeCursor.isBallPickedUp();

        final BasePoints holePoints = new BasePoints()
        {
            @Override
            public int getGrossScore()
            {
                return grossScore;
            }

            @Override
            public int getPointScore()
            {
                int points[] = {0};
                // A one-element array lets the lambda add to a local total.
                collectPointData((index, value) -> points[0] += value);
                return points[0];
            }

            @Override
            public boolean hasValue()
            {
                return grossScore > 0 || isBallPickedUp;
            }

            @Override
            public String formatPoints(int points)
            {
                // Positive values get a leading plus, so 3 shows as "+3", 0 as "0" and -2 as "-2".
                return (points > 0 ? "+" : "") + points;
            }

            @Override
            public boolean hasExplanation()
            {
                return hasValue();
            }

            @Override
            public List<Record> getExplanation()
            {
                List<Scorer.Points.Record> records = new ArrayList<>();
                collectPointData((index, value) ->
                        records.add(new Scorer.Points.Record(index, "" + value))
                    );
                return records;
            }

            public void collectPointData(BiConsumer<String, Integer> consumer)
            {
                // A picked-up ball skips every other item and is charged the triple-or-worse value
                // plus the 4+ putts value.
                if (isBallPickedUp) {
                    consumer.accept("Ball picked up:", s.getTripleOrWorse() + s.getPutt4Plus());
                } else {
                    if (fairwayHitType == HolePlay.FairwayHitType.HIT) {
                        consumer.accept("Fairway:", s.getFairwayHit());
                    }
                    // For example, par 4 and gross 5 with 3 putts give strokes 2 = par - 2, which
                    // earns GIR plus the bogey and 3-putt items.
                    if (strokes == par - 2) {
                        consumer.accept("GIR:", s.getGir());
                    }
                    // Reaching the green in fewer than par - 2 strokes earns this item instead of
                    // GIR; the two conditions exclude each other.
                    if (strokes < par - 2) {
                        consumer.accept("Less than GIR:", s.getGilr());
                    }
                    // The category is first limited to the EAGLE..TRIPLE_BOGEY span, so ALBATROSS
                    // is not expected here, and the default branch takes triple bogey and anything
                    // else.
                    switch (score.shrink(HoleScore.EAGLE, HoleScore.TRIPLE_BOGEY)) {
                        case ALBATROSS:
                            Assert.neverCalled("no albatross for cuts and snips");
                            break;
                        case EAGLE:
                            consumer.accept("Eagle:", s.getEagle());
                            break;
                        case BIRDIE:
                            consumer.accept("Birdie:", s.getBirdie());
                            break;
                        case PAR:
                            consumer.accept("Par:", s.getPar());
                            break;
                        case BOGEY:
                            consumer.accept("Bogey:", s.getBogey());
                            break;
                        case DOUBLE_BOGEY:
                            consumer.accept("Double bogey:", s.getDoubleBogey());
                            break;
                        default:
                            consumer.accept("Triple bogey or worse:", s.getTripleOrWorse());
                            break;
                    }
                    // Any hole at par or better with the sand flag set earns the sand save.
                    if (grossScore <= par && sand) {
                        consumer.accept("Sand save:", s.getSandSave());
                    }
                    // Zero putts means the ball was holed without putting. A picked-up ball takes
                    // the other branch, so it never gets this item.
                    if (putts == 0) {
                        consumer.accept("Chip-in:", s.getChipIn());
                    }
                    // 3 putts and 4 or more putts are separate items, so a hole gets at most one
                    // of them.
                    if (putts == 3) {
                        consumer.accept("3-putt:", s.getPutt3());
                    }
                    if (putts >= 4) {
                        consumer.accept("4+ putts:", s.getPutt4Plus());
                    }
                }
            }

            @Override
            public String getUnits()
            {
                return "pts";
            }
        };
        return holePoints;
    }
}
