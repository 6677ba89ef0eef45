package actions;

import android.view.View;

import com.pelsatro.golfpad.leaderboards.LeaderboardSettingsActivity;

/** The remove button of the leaderboard settings: the round leaves the leaderboard and the screen closes. */
public final class RemoveClickListener implements View.OnClickListener {
    private final LeaderboardSettingsActivity mActivity;

    public RemoveClickListener(LeaderboardSettingsActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        mActivity.roundService.resetLeaderboard();
        mActivity.finish();
    }
}
