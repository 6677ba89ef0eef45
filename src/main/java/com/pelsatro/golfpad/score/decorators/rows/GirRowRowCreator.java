/*
 * Greens-in-regulation row: it maps ScoringUtils.getGIR to 1 or 0, so the inherited hole cell
 * shows a check and the totals count the greens hit.
 */
package com.pelsatro.golfpad.score.decorators.rows;

import android.content.Context;

import com.pelsatro.golfpad.RoundContainer;
import com.pelsatro.golfpad.ScoringUtils;

public class GirRowRowCreator extends BooleanRowCreator {
    private final RoundContainer mRoundContainer;

    public GirRowRowCreator(Context context, RoundContainer rc) {
        super(context, "G.I.R.");
        mRoundContainer = rc;
    }

    @Override
    public int getHoleValue(int pos, int hole) {
        return ScoringUtils.getGIR(mRoundContainer, pos, hole) ? 1 : 0;
    }
}
