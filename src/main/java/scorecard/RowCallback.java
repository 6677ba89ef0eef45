/*
 * Wraps the activity's addPlayerRow as a Consumer, so each player passed in gets a row in the
 * table fixed at construction.
 */
package scorecard;

import android.view.ViewGroup;

import com.pelsatro.golfpad.model.PlayerCursor;
import com.pelsatro.golfpad.score.ScoreCardActivity;

import java.util.function.Consumer;

/** Adds a player's row to the scorecard's score table. */
public final class RowCallback implements Consumer<PlayerCursor> {
    private final ScoreCardActivity mActivity;
    private final ViewGroup mTable;
    private final int mDeviceHeight;

    public RowCallback(ScoreCardActivity activity, ViewGroup table, int deviceHeight) {
        mActivity = activity;
        mTable = table;
        mDeviceHeight = deviceHeight;
    }

    @Override
    public void accept(PlayerCursor player) {
        // The same table and device height go with every player.
        mActivity.addPlayerRow(player, mTable, mDeviceHeight);
    }
}
