/*
 * Sand row. It returns no row for a player without extras and puts a check on holes where
 * ScoringUtils.getSand is true. The OUT, IN and TOTAL cells count the checked holes.
 */
package com.pelsatro.golfpad.score.decorators.rows;

import android.content.Context;
import android.view.ViewGroup;

import com.pelsatro.golfpad.RoundContainer;
import com.pelsatro.golfpad.ScoringUtils;

public class SandRowCreator extends BooleanRowCreator {
    private final RoundContainer mRoundContainer;

    public SandRowCreator(Context context, RoundContainer rc) {
        super(context, "Sand");
        mRoundContainer = rc;
    }

    @Override
    public ViewGroup createRow(boolean alternate, int player) {
        // A null result means no sand row for this player, the same rule as the fairway row.
        return !ScoringUtils.hasExtras(mRoundContainer, player) ? null : super.createRow(alternate, player);
    }

    @Override
    public int getHoleValue(int pos, int hole) {
        return ScoringUtils.getSand(mRoundContainer, pos, hole) ? 1 : 0;
    }
}
