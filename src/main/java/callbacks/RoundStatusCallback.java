package callbacks;

import android.content.Intent;
import android.view.View;

import com.pelsatro.golfpad.model.PlayerCursor;
import com.pelsatro.golfpad.proto.CourseTeeSet;
import com.pelsatro.golfpad.tee.TeeSelectionActivity;

import base.BaseActivity2;

import java.util.List;
import java.util.function.Consumer;

/**
 * Lists each golfer of the round (one row a golfer: the name, and the tee once one is chosen); a
 * tap on a row opens that golfer's tee selection.
 */
public final class RoundStatusCallback implements Consumer<PlayerCursor> {
    private final BaseActivity2 mActivity;
    private final List<Object> mRows;

    public RoundStatusCallback(Object activity, List<Object> rows, int id) {
        mActivity = (BaseActivity2) activity;
        mRows = rows;
    }

    @Override
    public void accept(PlayerCursor player) {
        CourseTeeSet tee = player.getTee();
        String text = mActivity.getContactHelper().getContactDisplayName(player.getContact())
                + (tee != null ? ", " + tee.getName() + " tees" : "");
        int playerId = player.getPlayerIndex();
        mRows.add(new PlayerRow(text, view -> mActivity.startActivityForResult(
                new Intent(mActivity, TeeSelectionActivity.class).putExtra("extra_player_id", playerId), 1)));
    }

    /** A golfer's row: its text, and what a tap on it does. */
    public static final class PlayerRow implements View.OnClickListener {
        private final String mText;
        private final View.OnClickListener mOnClick;

        PlayerRow(String text, View.OnClickListener onClick) {
            mText = text;
            mOnClick = onClick;
        }

        @Override
        public void onClick(View view) {
            mOnClick.onClick(view);
        }

        @Override
        public String toString() {
            return mText;
        }
    }
}
