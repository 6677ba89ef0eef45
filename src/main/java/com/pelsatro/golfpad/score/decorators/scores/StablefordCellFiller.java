/*
 * Renders Stableford and modified Stableford cells as points, passing the method given at
 * construction to every ScoringUtils call so that one class serves both. Hole cells show signed
 * points, and totals sum points over a range minus the edited hole. Track-to shows the all-holes
 * total under a "Points" label.
 */
package com.pelsatro.golfpad.score.decorators.scores;

import android.widget.TextView;

import com.pelsatro.golfpad.CourseData;
import com.pelsatro.golfpad.HolesRange;
import com.pelsatro.golfpad.RoundContainer;
import com.pelsatro.golfpad.ScoringUtils;

public class StablefordCellFiller implements ScoreCellFiller {
    private final RoundContainer mRoundContainer;
    private final CourseData.Round.ScoringMethod mScoringMethod;

    public StablefordCellFiller(RoundContainer rc, CourseData.Round.ScoringMethod scoringMethod) {
        mRoundContainer = rc;
        mScoringMethod = scoringMethod;
    }

    @Override
    public void fillScoreCell(TextView cell, int playerIndex, int holeIndex, int strokeCount, boolean showDecorations, boolean isEdited) {
        cell.setBackgroundResource(0);
        cell.setTextColor(0xff000000);

        // An edited hole shows "--" instead of points, whatever its stroke count.
        if (isEdited) {
            cell.setText("--");
        } else {
            int score = (int) ScoringUtils.getPoints(mScoringMethod, mRoundContainer, playerIndex, holeIndex, strokeCount);
            // Positive points get an explicit plus sign, so 2 gives "+2", 0 gives "0" and -1 gives
            // "-1". The float from getPoints is truncated to int first.
            String s = score > 0 ? ("+" + score) : ("" + score);
            // A stroke count of zero or below leaves the cell blank, even though points were
            // computed.
            cell.setText((strokeCount <= 0) ? "" : s);
        }
    }

    @Override
    public void fillTotalCell(TextView cell, int playerIndex, HolesRange range, int editedHole) {
        int score = ScoringUtils.getTotalPoints(mScoringMethod, mRoundContainer, playerIndex, HolesRange.excludeHole(range, editedHole));
        cell.setText(score + "");
    }

    @Override
    public void fillTrackTo(TextView label, TextView cell, int playerIndex, int hole) {
        label.setText("Points");
        fillTotalCell(cell, playerIndex, HolesRange.ALL, hole);
    }
}
