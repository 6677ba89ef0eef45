/*
 * Putts per hole come from ScoringUtils.getPutts. A hole cell is blank when the count is 0 or
 * less, and the nine-hole sums and total are always printed.
 */
package com.pelsatro.golfpad.score.decorators.rows;

import android.content.Context;

import com.pelsatro.golfpad.RoundContainer;
import com.pelsatro.golfpad.ScoringUtils;

public class PuttsRowCreator extends SimpleRowCreator {
    private final RoundContainer mRoundContainer;

    public PuttsRowCreator(Context context, RoundContainer rc) {
        super(context, "Putts");
        mRoundContainer = rc;
    }

    @Override
    public int getHoleValue(int pos, int hole) {
        return ScoringUtils.getPutts(mRoundContainer, pos, hole);
    }
}
