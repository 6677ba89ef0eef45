/*
 * Per-hole points come from the strokes or, in net mode, the adjusted score measured against par,
 * read either from a fixed scale or, for modified Stableford, from the values handed to
 * setSettings. Team results take the best individual points on each hole and sum them over holes
 * that have a value. Hole points are shown with a leading "+" and totals without.
 */
package com.pelsatro.golfpad.scoring.calculators;

import com.pelsatro.golfpad.model.HoleCursor;
import com.pelsatro.golfpad.model.HoleRange;
import com.pelsatro.golfpad.model.HoleScore;
import com.pelsatro.golfpad.model.TeamCursor;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.proto.ScoringSettings;
import com.pelsatro.golfpad.scoring.Scorer;

import java.util.Comparator;

/**
 * A Stableford scoring method class.
 * <p>
 * Provides regular and modified Stableford scoring points capability and lookup for per-hole
 * result, per-hole result summary and total round score summary.
 */
public class StablefordScorer extends BaseScorer {
    /**
     * Read only for modified Stableford, so setSettings must have run before such a round is
     * scored.
     */
    ScoringSettings.ModifiedStablefordSettings mSettings;

    @Override
    public Scorer setSettings(ScoringSettings settings) {
        mSettings = settings.getStableford();
        return this;
    }

    @Override
    public Scorer.Points getHolePoints(final HoleCursor playerCursor) {
        final int grossScore = playerCursor.getStrokes();
        final int netScore = getHolePointScore(playerCursor, grossScore);
        return makeSimplePoints(grossScore, netScore, false);
    }

    @Override
    public Scorer.Points getTeamHolePoints(final int holeIndex) {
        // Uses the team of the current player cursor; without a team, or with no players in it,
        // the hole scores zero.
        final TeamCursor teamCursor = getPlayerCursor().getTeamCursor();
        final Scorer.Points defaultPoints = makeSimplePoints(0, 0, false);
        if (teamCursor == null) {
            return defaultPoints;
        }
        // The team's hole result is the whole points object of the player with the most integer
        // points, so its gross score is that player's too.
        return teamCursor.playerStream()
                .map(playerCursor -> playerCursor.getHoleCursor(holeIndex).getPoints())
                .max(Comparator.comparingInt(Scorer.Points::toInt))
                .orElse(defaultPoints);
    }

    @Override
    public Scorer.Points getTotalPoints(final HoleRange range) {
        return makeSimplePoints(range, true);
    }

    @Override
    public Scorer.Points getTeamTotalPoints(final HoleRange range) {
        return makeTeamSimplePoints(range, true);
    }

    protected Scorer.Points makeTeamSimplePoints(HoleRange range, boolean isTotal) {
        final BaseScorer__Points.TotalScore score = getTeamTotalScore(range);
        return makeSimplePoints(score.alpha.intValue(), score.betta.intValue(), isTotal);
    }

    protected BaseScorer__Points.TotalScore getTeamTotalScore(final HoleRange holes) {
        int grossScore = 0;
        int netScore = 0;
        int par = 0;
        // A hole counts only when hasValue accepts the team's points, and par is added for those
        // same holes so it matches the summed scores.
        for (final HoleCursor holeCursor : getHoles(holes)) {
            final BaseScorer__Points.BasePoints holePoints =
                    (BaseScorer__Points.BasePoints) getTeamHolePoints(holeCursor.getIndex());
            if (hasValue(holePoints, holeCursor)) {
                grossScore += holePoints.getGrossScore();
                netScore += holePoints.getPointScore();
                par += holeCursor.getPar();
            }
        }
        return new BaseScorer__Points.TotalScore(grossScore, netScore, par);
    }

    @Override
    protected Scorer.Points makeSimplePoints(int grossScore, int netScore, boolean isTotal) {
        return new BaseScorer__Simple.SimplePoints(grossScore, netScore) {
            @Override
            public String formatPoints(int points) {
                // Hole points get a "+" when positive, e.g. "+3", while totals stay unsigned, e.g.
                // "36".
                return (points > 0 && !isTotal ? "+" : "") + points;
            }
        };
    }

    private int getHolePointScore(final HoleCursor playerCursor, final int grossScore) {
        // In net mode the value from getScore(true) is measured against par instead of the
        // strokes.
        final int grossOverPar = (isNet() ? playerCursor.getScore(true) : grossScore) - playerCursor.getPar();
        // A picked-up ball always scores as a triple bogey.
        final HoleScore score = playerCursor.isBallPickedUp() ? HoleScore.TRIPLE_BOGEY :
                HoleScore.createFromOverPar(grossOverPar);
        if (getScoringMethod() != Round.ScoringMethod.MODIFIED_STABLEFORD) {
            // Regular scale: 2 minus the HoleScore's over-par value, floored at 0, so an over-par
            // value of -1 gives 3 and one of 3 gives 0; an over-par below the albatross value
            // gives 6 unless the ball was picked up.
            return grossOverPar < HoleScore.ALBATROSS.getOverPar() && !playerCursor.isBallPickedUp() ? 6 : Math.max(0, 2 - score.getOverPar());
        } else {
            switch (score) {
                case ALBATROSS:
                    return mSettings.getStrokes3UnderPar();
                case EAGLE:
                    return mSettings.getStrokes2UnderPar();
                case BIRDIE:
                    return mSettings.getStrokes1UnderPar();
                case PAR:
                    return mSettings.getStrokesPar();
                case BOGEY:
                    return mSettings.getStrokes1OverPar();
                case DOUBLE_BOGEY:
                    return mSettings.getStrokes2OverPar();
                default:
                    // Any HoleScore not listed above uses the 3-over setting.
                    return mSettings.getStrokes3OverPar();
            }
        }
    }
}
