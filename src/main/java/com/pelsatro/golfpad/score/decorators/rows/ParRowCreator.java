/*
 * Par row with white, bold numbers on the vbar1 background. Hole cells read the par of each hole
 * from the RoundContainer. The OUT, IN and TOTAL cells ask ScoringUtils.getTotalPar for the
 * matching HolesRange. The player argument is ignored throughout, since par is the same for every
 * player.
 */
package com.pelsatro.golfpad.score.decorators.rows;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.pelsatro.golfpad.HolesRange;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.RoundContainer;
import com.pelsatro.golfpad.ScoringUtils;

public class ParRowCreator extends BaseRowCreator {
    private final RoundContainer mRoundContainer;

    public ParRowCreator(Context context, RoundContainer rc) {
        super(context);
        mRoundContainer = rc;
    }

    @Override
    public ViewGroup createRow(boolean alternate, int player) {
        ViewGroup row = super.createRow(alternate, player);
        row.setBackgroundResource(R.drawable.vbar1);
        return row;
    }

    @Override
    public View createLabel(String title) {
            // The title argument is ignored; the label always reads "Par".
            return createLabelCell("Par", Color.WHITE);
    }

    @Override
    public View createHole(int holeIndex, int player) {
        // The 0-based hole index is passed unchanged to getHolePar.
        return createHoleCell(""+ mRoundContainer.getHolePar(holeIndex), Color.WHITE, true);
    }
    @Override
    public View createOutLabel(int player) {
        // The par totals come from ScoringUtils rather than from summing the hole cells, so this
        // row does not reuse SimpleRowCreator's fixed 0-9 and 9-18 loops.
        return createOutCell(""+ScoringUtils.getTotalPar(mRoundContainer, HolesRange.OUT), Color.WHITE, true);
    }

    @Override
    public View createInLabel(int player) {
        return createInCell(""+ScoringUtils.getTotalPar(mRoundContainer, HolesRange.IN), Color.WHITE, true);
    }

    @Override
    public View createTotalLabel(int player) {
        return createTotalCell(""+ScoringUtils.getTotalPar(mRoundContainer, HolesRange.ALL), Color.WHITE, true);
    }

}
