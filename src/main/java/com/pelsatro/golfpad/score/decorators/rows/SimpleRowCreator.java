/*
 * Abstract base for rows showing one integer per hole. Subclasses supply getHoleValue(player,
 * hole). Hole cells show positive values, and the totals are sums: OUT over holes 0 to 8, IN over
 * 9 to 17, TOTAL over 0 to 17. The label text is fixed when the creator is constructed.
 */
package com.pelsatro.golfpad.score.decorators.rows;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.pelsatro.golfpad.R;

public abstract class SimpleRowCreator extends BaseRowCreator {
    private final String mLabel;

    public SimpleRowCreator(Context context, String label) {
        super(context);
        mLabel = label;
    }

    public abstract int getHoleValue(int pos, int hole);

    /**
     * The range is half-open, so (0, 9) sums indexes 0 to 8. Each call repeats getHoleValue for
     * every hole, so hole values are looked up again for each total.
     */
    private int getValueForHoles(int pos, int startHole, int endHole) {
        int res = 0;
        // The bounds come from the callers, which always use 0, 9 and 18 whatever the course's
        // hole count is.
        for (int i = startHole; i < endHole; i++) {
            res += getHoleValue(pos, i);
        }
        return res;
    }

    @Override
    public ViewGroup createRow(boolean alternate, int player) {
        ViewGroup row = super.createRow(alternate, player);
        // Alternate rows here use ddark_cell, not the dark_cell used by score rows.
        row.setBackgroundResource(alternate ? R.color.ddark_cell : R.color.light_cell);
        return row;
    }

    @Override
    public View createLabel(String title) {
        return createLabelCell(mLabel, Color.BLACK);
    }

    @Override
    public View createHole(int holeIndex, int player) {
        int value = getHoleValue(player, holeIndex);
        // A value of 2 shows "2", while 0 or a negative value shows blank; the totals below still
        // print "0".
        return createHoleCell(value > 0 ? ""+value : "", Color.BLACK, false);
    }

    @Override
    public View createOutLabel(int player) {
        return createOutCell(""+getValueForHoles(player, 0, 9), Color.BLACK, false);
    }

    @Override
    public View createInLabel(int player) {
        return createInCell(""+getValueForHoles(player, 9, 18), Color.BLACK, false);
    }

    @Override
    public View createTotalLabel(int player) {
        return createTotalCell(""+getValueForHoles(player, 0, 18), Color.BLACK, false);
    }
}
