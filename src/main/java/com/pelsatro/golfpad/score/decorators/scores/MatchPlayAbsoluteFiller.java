/*
 * Renders match-play scorecard cells as absolute points. Each hole cell shows the points
 * ScoringUtils computes for that hole's strokes, while the total and track-to cells show the
 * absolute total in the same format. The round container is held for the filler's life and read on
 * every call, so a refilled cell reflects its current contents.
 */
package com.pelsatro.golfpad.score.decorators.scores;

import android.widget.TextView;

import com.pelsatro.golfpad.CourseData;
import com.pelsatro.golfpad.HolesRange;
import com.pelsatro.golfpad.RoundContainer;
import com.pelsatro.golfpad.ScoringUtils;
import com.pelsatro.golfpad.Utils;

public class MatchPlayAbsoluteFiller implements ScoreCellFiller {
    private final static CourseData.Round.ScoringMethod SCORING_METHOD = CourseData.Round.ScoringMethod.MATCH_PLAY;

    private final RoundContainer mRoundContainer;

    public MatchPlayAbsoluteFiller(RoundContainer rc) {
        mRoundContainer = rc;
    }

    @Override
    public void fillScoreCell(TextView cell, int playerIndex, int holeIndex, int strokeCount, boolean showDecorations, boolean isEdited) {
        // Clears the background and sets opaque black text, so no decoration from an earlier fill
        // of this view remains.
        cell.setBackgroundDrawable(null);
        cell.setTextColor(0xff000000);

        float score = ScoringUtils.getPoints(SCORING_METHOD, mRoundContainer, playerIndex, holeIndex, strokeCount);

        String s = Utils.formatMatchPlayPoints(score);
        cell.setText(s);
    }

    @Override
    public void fillTotalCell(TextView cell, int playerIndex, HolesRange range, int editedHole) {
        // The edited hole is removed from the range, so the total leaves out the hole currently
        // being edited.
        float score = ScoringUtils.getMatchPlayAbsoluteTotal(mRoundContainer, playerIndex, HolesRange.excludeHole(range, editedHole));
        String s = Utils.formatMatchPlayPoints(score);
        cell.setText(s);
    }

    @Override
    public void fillTrackTo(TextView label, TextView cell, int playerIndex, int editedHole) {
        label.setText("Points");
        fillTotalCell(cell, playerIndex, HolesRange.ALL, editedHole);
    }
}
