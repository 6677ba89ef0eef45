/*
 * Shows per-hole scores from ScoringUtils.getPlayerScore instead of raw strokes, with no
 * decorations or color changes. Totals come from getTotalScores over the whole given range.
 * ScoreFillersFactory picks this filler for stroke play when net display is requested.
 */
package com.pelsatro.golfpad.score.decorators.scores;

import android.widget.TextView;

import com.pelsatro.golfpad.HolesRange;
import com.pelsatro.golfpad.RoundContainer;
import com.pelsatro.golfpad.ScoringUtils;

public class StrokeNetCellFiller implements ScoreCellFiller {
    private final RoundContainer mRoundContainer;

    public StrokeNetCellFiller(RoundContainer rc) {
        mRoundContainer = rc;
    }

    @Override
    public void fillScoreCell(TextView cell, int playerIndex, int holeIndex, int strokeCount, boolean showDecorations, boolean isEdited) {
        int score = ScoringUtils.getPlayerScore(mRoundContainer, playerIndex, holeIndex, strokeCount);
        // Holes with zero or fewer strokes stay blank.
        cell.setText((strokeCount > 0) ? ("" + score) : "");
    }

    @Override
    public void fillTotalCell(TextView cell, int playerIndex, HolesRange range, int editedHole) {
        int score = ScoringUtils.getTotalScores(mRoundContainer, playerIndex, range);
        cell.setText("" + score);
    }

    @Override
    public void fillTrackTo(TextView label, TextView cell, int playerIndex, int hole) {
        // This always throws IllegalStateException, so callers must not request a track-to fill
        // from this filler.
        throw new IllegalStateException("Not implemented");
    }
}
