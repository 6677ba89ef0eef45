/*
 * Contract for drawing one scoring method into scorecard TextViews: per-hole cells, range totals,
 * and a labelled track-to cell.
 */
package com.pelsatro.golfpad.score.decorators.scores;

import android.widget.TextView;

import com.pelsatro.golfpad.HolesRange;

public interface ScoreCellFiller {
    public void fillScoreCell(TextView cell, int playerIndex, int holeIndex, int strokeCount, boolean showScoreColors, boolean isSelected);

    public void fillTotalCell(TextView cell, int playerIndex, HolesRange range, int editedHole);

    public void fillTrackTo(TextView label, TextView cell, int playerIndex, int hole);
}
