/*
 * Builds the score table with construct(), then walks each row type that tappableRows gives for
 * the first row. Every cell of each such row goes to the row updater with the same padding.
 */
package tasks;

import com.pelsatro.golfpad.score.PlayScorecardCommon;

import scorecard.HoleSortMode;
import scorecard.RowUpdater;
import scorecard.ScoreTableController;

/** Builds the score table's cells, then sets up the cells of the tappable rows (padding in dp). */
public final class TableTask implements Runnable {
    private final ScoreTableController mController;
    private final RowUpdater mUpdater;
    private final HoleSortMode.Row mFirstRow;
    private final int mPaddingDp;

    public TableTask(ScoreTableController controller, RowUpdater updater, HoleSortMode.Row firstRow, int paddingDp) {
        mController = controller;
        mUpdater = updater;
        mFirstRow = firstRow;
        mPaddingDp = paddingDp;
    }

    @Override
    public void run() {
        mController.construct();
        for (PlayScorecardCommon.LabelType type : mController.tappableRows(mFirstRow)) {
            // Each update gets the controller back along with the cell's column and the padding in
            // dp, unchanged.
            mController.forEach(type, (column, cell) -> mUpdater.update(mController, column, cell, mPaddingDp));
        }
    }
}
