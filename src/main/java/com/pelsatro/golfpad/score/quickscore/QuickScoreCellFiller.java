/*
 * Callback that writes a stroke value into one picker cell.
 */
package com.pelsatro.golfpad.score.quickscore;

import android.widget.TextView;

public interface QuickScoreCellFiller {
    void fillCell(TextView tv, int strokes);
}
