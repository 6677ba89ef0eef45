/*
 * Renders gross stroke counts and, when decorations are on, marks each hole against the player's
 * par with a shape drawable and text color from the chosen theme. Both tables are indexed first by
 * theme and then by category, so the theme value must stay below the row count, which the
 * constructor checks. Totals sum strokes over the exact range given. The track-to cell switches
 * between a net total and a tracking-to string according to the round's net setting.
 */
package com.pelsatro.golfpad.score.decorators.scores;

import android.widget.TextView;

import com.pelsatro.golfpad.CourseData;
import com.pelsatro.golfpad.HolesRange;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.RoundContainer;
import com.pelsatro.golfpad.ScoringUtils;

public class StrokeCellFiller implements ScoreCellFiller {
    public final static int THEME_BLACK = 0;
    public final static int THEME_WHITE = 1;
    /**
     * Columns run in this order: solid circle for two or more under par, circle for one under,
     * square for one over, and solid square for two or more over with a score below 10. There is
     * one row per theme.
     */
    private final static int[][] CELL_DECORATION = {
            {R.drawable.cell_solid_circle, R.drawable.cell_circle, R.drawable.cell_square, R.drawable.cell_solid_square},    /* THEME_BLACK */
            {R.drawable.cell_solid_circle_white, R.drawable.cell_circle_white, R.drawable.cell_square_white, R.drawable.cell_solid_square_white},    /* THEME_WHITE */
    };
    /**
     * Column 0 is the text color over solid shapes, column 1 is used for other decorated cells,
     * and column 2 is used when decoration is skipped.
     */
    private final static int[][] CELL_COLORS = {
            {0xffffffff, 0xff000000, 0xff000000},    /* THEME_BLACK */
            {0xff568494, 0xffffffff, 0xffffffff},    /* THEME_WHITE */
    };

    private final RoundContainer mRoundContainer;
    private final int mTheme;
    /**
     * When true, a hole with zero strokes shows "0"; when false it stays blank.
     */
    private final boolean mShowZero;

    public StrokeCellFiller(RoundContainer rc, int theme, boolean showZero) {
        mRoundContainer = rc;
        mTheme = theme;
        mShowZero = showZero;

        // Only the upper bound is checked against the number of table rows.
        if (mTheme >= CELL_DECORATION.length) {
            throw new IllegalArgumentException("Unknown theme");
        }
    }

    @Override
    public void fillScoreCell(TextView cell, int playerIndex, int holeIndex, int strokeCount, boolean showDecorations, boolean isEdited) {
        int par = mRoundContainer.getPlayerHolePar(playerIndex, holeIndex);
        int score = ScoringUtils.getPlayerScore(mRoundContainer, playerIndex, holeIndex, strokeCount);

        // The value -1 means no drawable; in that case the background is cleared via
        // setBackgroundDrawable(null) below.
        int background = -1;
        int color = CELL_COLORS[mTheme][2];
        // Trace for par 4: a score of 2 or less gets a solid circle and column 0 color, and 3 gets
        // a circle. A score of 4 gets no shape with column 1 color, 5 gets a square, 6 to 9 get a
        // solid square with column 0 color, and 10 or more get no shape. Par of 0 or below, zero
        // strokes, or decorations off skip all of this.
        if ((par > 0) && (strokeCount != 0) && showDecorations) {
            color = CELL_COLORS[mTheme][1];
            if (score <= par - 2) {
                background = CELL_DECORATION[mTheme][0];
                color = CELL_COLORS[mTheme][0];
            } else if (score <= par - 1) {
                background = CELL_DECORATION[mTheme][1];
            } else if (score == par + 1) {
                background = CELL_DECORATION[mTheme][2];
            } else if ((score >= par + 2) && (score < 10)) {
                background = CELL_DECORATION[mTheme][3];
                color = CELL_COLORS[mTheme][0];
            }
        }
        if (background > 0) {
            cell.setBackgroundResource(background);
        } else {
            cell.setBackgroundDrawable(null);
        }
        cell.setTextColor(color);

        if (!mShowZero && (strokeCount == 0)) {
            cell.setText("");
        } else {
            // The text is the raw stroke count, not the score used for choosing the decoration.
            cell.setText("" + strokeCount);
        }
    }

    @Override
    public void fillTotalCell(TextView cell, int playerIndex, HolesRange range, int editedHole) {
        // editedHole is not used here; strokes are summed over the range as given.
        int score = ScoringUtils.getTotalStrokes(mRoundContainer, playerIndex, range);
        cell.setText("" + score);
    }

    @Override
    public void fillTrackTo(TextView label, TextView cell, int playerIndex, int hole) {
        String labelString;
        String scoreString;
        // Net rounds show the stroke-play total points across all holes under "Net". Otherwise
        // getTrackingToScore supplies the string for the hole passed in.
        if (mRoundContainer.getRound().getScoringNet()) {
            labelString = "Net";
            scoreString = "" + ScoringUtils.getTotalPoints(CourseData.Round.ScoringMethod.STROKE_PLAY, mRoundContainer, playerIndex, HolesRange.ALL);
        } else {
            labelString = "Tracking to";
            scoreString = ScoringUtils.getTrackingToScore(mRoundContainer, playerIndex, hole);
        }

        label.setText(labelString);
        cell.setText(scoreString);
    }
}
