/*
 * Renders match-play hole cells as a running match standing rather than per-hole points. A hole
 * cell shows the relative total from the first hole through that hole, "AS" when it is zero, or
 * "--" when that hole has no relative points. Totals and track-to still show the absolute total,
 * exactly as MatchPlayAbsoluteFiller does.
 */
package com.pelsatro.golfpad.score.decorators.scores;

import android.widget.TextView;

import com.pelsatro.golfpad.HolesRange;
import com.pelsatro.golfpad.RoundContainer;
import com.pelsatro.golfpad.ScoringUtils;
import com.pelsatro.golfpad.Utils;

public class MatchPlayRelativeFiller implements ScoreCellFiller {
    private final RoundContainer mRoundContainer;

    public MatchPlayRelativeFiller(RoundContainer rc) {
        mRoundContainer = rc;
    }

    @Override
    public void fillScoreCell(TextView cell, int playerIndex, int holeIndex, int strokeCount, boolean showDecorations, boolean isEdited) {
        cell.setBackgroundDrawable(null);
        cell.setTextColor(0xff000000);

        if (strokeCount == 0) {
            cell.setText("");
        } else {
            String s;
            // Checks only this hole first, so a hole without relative points shows "--" even when
            // earlier holes carry a standing.
            if (!ScoringUtils.hasMatchPlayRelativePoints(mRoundContainer, playerIndex, new HolesRange(holeIndex, holeIndex + 1))) {
                s = "--";
            } else {
                // The range from 0 to holeIndex+1 covers every hole up to and including this one.
                float score = ScoringUtils.getMatchPlayRelativeTotal(mRoundContainer, playerIndex, new HolesRange(0, holeIndex + 1));
                // Results render as follows: 0 gives "AS", 2.0 gives "2" and -1.0 gives "-1". The
                // int cast truncates any fraction, so 1.5 gives "1".
                if (score == 0) {
                    s = "AS";
                } else {
                    s = "" + ((int) score);
                }
            }
            cell.setText(s);
        }
    }

    @Override
    public void fillTotalCell(TextView cell, int playerIndex, HolesRange range, int editedHole) {
        // Uses the absolute total with the edited hole excluded, the same as the absolute filler's
        // totals.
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
