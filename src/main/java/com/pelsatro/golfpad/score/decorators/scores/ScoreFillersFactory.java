/*
 * Chooses the ScoreCellFiller for a round's scoring method. Stroke play yields either a net filler
 * or a black-theme gross filler that leaves zero-stroke holes blank. Both Stableford variants
 * share one filler that keeps the method passed in, and match play yields absolute or relative
 * rendering by flag. Any other method throws IllegalArgumentException.
 */
package com.pelsatro.golfpad.score.decorators.scores;

import com.pelsatro.golfpad.CourseData;
import com.pelsatro.golfpad.RoundContainer;

public class ScoreFillersFactory {
    public static ScoreCellFiller getCellFiller(CourseData.Round.ScoringMethod scoringMethod, RoundContainer rc, boolean showStrokesAsNet, boolean matchPlayPointsAsAbsolute) {
        ScoreCellFiller cellFiller;
        switch (scoringMethod) {
            case STROKE_PLAY:
                if (showStrokesAsNet) {
                    cellFiller = new StrokeNetCellFiller(rc);
                } else {
                    cellFiller = new StrokeCellFiller(rc, StrokeCellFiller.THEME_BLACK, false);
                }
                break;
            case STABLEFORD:
            case MODIFIED_STABLEFORD:
                cellFiller = new StablefordCellFiller(rc, scoringMethod);
                break;
            case MATCH_PLAY:
                if (matchPlayPointsAsAbsolute) {
                    cellFiller = new MatchPlayAbsoluteFiller(rc);
                } else {
                    cellFiller = new MatchPlayRelativeFiller(rc);
                }
                break;
            default:
                throw new IllegalArgumentException("Unknown scoring method");
        }
        return cellFiller;
    }
}
