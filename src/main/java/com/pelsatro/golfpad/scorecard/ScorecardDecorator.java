/*
 * Picks the score graphic and the text color for scorecard cells by theme, and draws handicap
 * dots. CELL_COLORS has one row per theme constant. Column 0 is for scores two or more away from
 * par, column 1 for scores within one of par and for cleared cells, and column 2 for holes with no
 * score.
 */
package com.pelsatro.golfpad.scorecard;

import com.pelsatro.golfpad.model.HoleCursor;
import com.pelsatro.golfpad.model.HoleScore;
import com.pelsatro.golfpad.resources.R;

public class ScorecardDecorator {
    public static final int THEME_BLACK = 0;
    public static final int THEME_EVENT = 1;
    public static final int THEME_WHITE = 2;

    private static final int[][] CELL_COLORS = {
        { R.color.std_white(), R.color.styleguide_black(), R.color.styleguide_black()},
        { R.color.std_white(), R.color.std_gray(), R.color.styleguide_black()},
        { 5670036, R.color.std_white(), R.color.std_white()}
    };

    private final int mTheme;

    public ScorecardDecorator(int theme) {
        mTheme = theme;

        if (theme >= CELL_COLORS.length)
            throw new IllegalArgumentException("Unknown theme");
    }

    public void decorate(IScorecardCellMaker cell, HoleCursor hole) {
        decorate(cell, hole, true);
    }

    public void decorate(IScorecardCellMaker cell, HoleCursor hole, boolean showPickup) {
        // A hole is decorated when it has strokes and a positive par, or when the ball was picked
        // up and pickups are shown. Otherwise it gets an outlined par image and the empty-hole
        // color.
        if ((0 != hole.getStrokes() && hole.getPar() > 0) || (hole.isBallPickedUp() && showPickup)) {
            if (hole.isBallPickedUp()) {
                cell.addImagePickup();
                // The pickup image replaces the score, so the text is made transparent.
                cell.setTextColor(R.color.std_transparent());
            } else {
                decorate(cell, hole, hole.getScore());
            }
        } else {
            cell.addImageScore(HoleScore.PAR, true);
            cell.setTextColor(CELL_COLORS[mTheme][2] );
        }
    }

    public void decorate(IScorecardCellMaker cell, HoleCursor hole, int score) {
        HoleScore holeScore = HoleScore.PAR;

        // A score is always par on an uncharted course
        if (!hole.getCourseContainer().isUncharted())
            holeScore = hole.getParRelativeHoleScore(score);

        // The white theme draws filled score images, and the other themes draw outlined ones.
        cell.addImageScore(holeScore, (mTheme != THEME_WHITE));
        // A birdie, one under par, uses column 1. An eagle, two under, uses column 0.
        cell.setTextColor(CELL_COLORS[mTheme][Math.abs(holeScore.getOverPar() ) <= 1 ? 1 : 0] );
    }

    public void clearDecoration(IScorecardCellMaker cell) {
        cell.addImageScore(HoleScore.PAR, true);
        cell.setTextColor(CELL_COLORS[mTheme][1]);
    }

    public void fillHandicaps(IScorecardCellMaker cell, HoleCursor hole, boolean isNet) {
        int strokes = hole.getHandicapStrokes(false, isNet);

        if (0 == strokes) {
            // With no strokes, a single dot call with index -1 and positive false is made.
            cell.addHandicapDot(-1, strokes > 0);
        } else {
            // At most five dots are drawn
            for (int i = 0; i < Math.min(Math.abs(strokes), 5); i++) {
                // Negative strokes draw dots with positive false. A value of -2 draws dots 0 and
                // 1.
                cell.addHandicapDot(i, strokes > 0);
            }
        }
    }
}
