/*
 * Turns a 0/1 hole value into a blank cell that shows the check drawable when the value is 1. The
 * OUT, IN and TOTAL sums from SimpleRowCreator then count the checked holes.
 */
package com.pelsatro.golfpad.score.decorators.rows;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.pelsatro.golfpad.R;

public abstract class BooleanRowCreator extends SimpleRowCreator {
    public BooleanRowCreator(Context context, String label) {
        super(context, label);
    }


    @Override
    public View createHole(int hole, int player) {
        TextView t = createHoleCell("", Color.BLACK, false);
        // Any value other than exactly 1 leaves the cell blank.
        if (getHoleValue(player, hole) == 1) {
            t.setBackgroundResource(R.drawable.check_gir);
        }
        return t;
    }
}
