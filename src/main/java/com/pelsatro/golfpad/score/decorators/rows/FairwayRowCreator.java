/*
 * Fairway row. It returns no row for a player without extras. Each hole cell shows an arrow
 * drawable picked from the full fairway status. getHoleValue reduces the status to 1 for a hit, so
 * the inherited sums count fairways hit; for example, three hits on the front nine show OUT as 3.
 */
package com.pelsatro.golfpad.score.decorators.rows;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelsatro.golfpad.CourseData;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.RoundContainer;
import com.pelsatro.golfpad.ScoringUtils;

public class FairwayRowCreator extends SimpleRowCreator {
    private final RoundContainer mRoundContainer;

    public FairwayRowCreator(Context context, RoundContainer rc) {
        super(context, "Fairway");
        mRoundContainer = rc;
    }

    @Override
    public ViewGroup createRow(boolean alternate, int player) {
        // A null result means this player gets no fairway row, so callers of createRow must accept
        // null.
        return !ScoringUtils.hasExtras(mRoundContainer, player) ? null : super.createRow(alternate, player);
    }

    @Override
    public View createHole(int hole, int player) {
        // 0 means no drawable; any status not listed in the switch leaves the cell blank.
        int id = 0;
        switch (getFairwayStatus(player, hole)) {
            case LONG:
                id = R.drawable.extras_arrows_ext_up;
                break;
            case SHORT:
                id = R.drawable.extras_arrows_ext_down;
                break;
            case LEFT:
                id = R.drawable.extras_arrows_ext_left;
                break;
            case RIGHT:
                id = R.drawable.extras_arrows_ext_right;
                break;
            case HIT:
                id = R.drawable.extras_arrows_ext_firway;
                break;
        }
        TextView t = createHoleCell("", Color.BLACK, false);
        if (id != 0) {
            t.setBackgroundResource(id);
        }
        return t;
    }

    @Override
    public int getHoleValue(int pos, int hole) {
        // Only a hit counts as 1, so the OUT, IN and TOTAL sums count fairways hit.
        return (ScoringUtils.getFairway(mRoundContainer, pos, hole) == CourseData.HolePlay.FairwayStatus.HIT) ? 1 : 0;
    }

    /**
     * Same lookup as getHoleValue, but it keeps the full status so createHole can pick a drawable
     * for the direction.
     */
    private CourseData.HolePlay.FairwayStatus getFairwayStatus(int pos, int hole) {
        return ScoringUtils.getFairway(mRoundContainer, pos, hole);
    }
}
