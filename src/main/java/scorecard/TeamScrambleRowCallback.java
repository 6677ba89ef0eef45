package scorecard;

import android.view.ViewGroup;

import com.pelsatro.golfpad.model.TeamCursor;
import com.pelsatro.golfpad.score.ScoreCardActivity;

import java.util.function.Consumer;

/** Adds a scramble team's row (its leader's shared score) to the scorecard's score table; empty teams get none. */
public final class TeamScrambleRowCallback implements Consumer<TeamCursor> {
    private final ScoreCardActivity mActivity;
    private final ViewGroup mTable;
    private final int mDeviceHeight;

    public TeamScrambleRowCallback(ScoreCardActivity activity, ViewGroup table, int deviceHeight) {
        mActivity = activity;
        mTable = table;
        mDeviceHeight = deviceHeight;
    }

    @Override
    public void accept(TeamCursor team) {
        if (!team.isEmpty()) {
            mActivity.addPlayerRow(team.getLeader(), mTable, mDeviceHeight);
        }
    }
}
