/*
 * Penalty strokes per hole come from ScoringUtils. A hole with 0 penalties is shown blank, while
 * the OUT, IN and TOTAL sums are always printed, including 0.
 */
package com.pelsatro.golfpad.score.decorators.rows;

import android.content.Context;
import android.view.View;

import com.pelsatro.golfpad.RoundContainer;
import com.pelsatro.golfpad.ScoringUtils;

public class PenaltiesRowCreator extends SimpleRowCreator {
    private final RoundContainer mRoundContainer;

    public PenaltiesRowCreator(Context context, RoundContainer rc) {
        super(context, "Penalties");
        mRoundContainer = rc;
    }

    @Override
    public int getHoleValue(int pos, int hole) {
        return ScoringUtils.getPenalties(mRoundContainer, pos, hole);
    }

    @Override
    public View createHole(int holeIndex, int player) {
        // This only delegates to SimpleRowCreator, so the blank-for-zero rule applies here too.
        View v = super.createHole(holeIndex, player);
        return v;
    }
}
