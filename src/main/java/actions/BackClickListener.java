package actions;

import android.view.View;

import com.pelsatro.golfpad.leaderboards.LeaderboardJoinActivity;

/** Cancel (or Back, in scout mode) button of the leaderboard join screen. */
public final class BackClickListener implements View.OnClickListener {
    private final LeaderboardJoinActivity mActivity;

    public BackClickListener(LeaderboardJoinActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        mActivity.onBackPressed();
    }
}
