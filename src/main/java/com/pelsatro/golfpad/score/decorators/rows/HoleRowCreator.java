/*
 * Header row showing white, bold hole numbers on the vbar1holes background, with OUT, IN and TOTAL
 * captions. It uses neither the title nor the player.
 */
package com.pelsatro.golfpad.score.decorators.rows;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.pelsatro.golfpad.R;

public class HoleRowCreator extends BaseRowCreator {

    public HoleRowCreator(Context context) {
        super(context);
    }

    @Override
    public ViewGroup createRow(boolean alternate, int player) {
        ViewGroup row = super.createRow(alternate, player);
        row.setBackgroundResource(R.drawable.vbar1holes);
        return row;
    }

    @Override
    public View createLabel(String title) {
            // The title argument is ignored; the label always reads "Hole".
            return createLabelCell("Hole", Color.WHITE);
    }

    @Override
    public View createHole(int holeIndex, int player) {
        // Hole indexes are 0-based, so index 0 shows "1" and index 17 shows "18".
        return createHoleCell(""+(holeIndex + 1), Color.WHITE, true);
    }

    @Override
    public View createOutLabel(int player) {
        return createOutCell("OUT", Color.WHITE, true);
    }

    @Override
    public View createInLabel(int player) {
        return createInCell("IN", Color.WHITE, true);
    }

    @Override
    public View createTotalLabel(int player) {
        return createTotalCell("TOTAL", Color.WHITE, true);
    }
}
