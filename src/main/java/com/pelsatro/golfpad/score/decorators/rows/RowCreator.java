/*
 * The contract for one kind of scorecard row: createRow gives the container, and each other method
 * builds one view for a column of that row.
 */
package com.pelsatro.golfpad.score.decorators.rows;

import android.view.View;
import android.view.ViewGroup;

public interface RowCreator {
    ViewGroup createRow(boolean alternate, int player);

    View createPreRow();
    View createBorder();
    View createLabel(String title);
    View createHole(int holeIndex, int player);
    View createOutLabel(int player);
    View createInLabel(int player);
    View createTotalLabel(int player);
}
