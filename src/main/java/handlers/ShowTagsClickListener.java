package handlers;

import android.view.View;

import com.pelsatro.golfpad.leaderboards.LeaderboardJoinActivity;

/** Join button of the leaderboard join screen: looks the typed code up. */
public final class ShowTagsClickListener implements View.OnClickListener {
    private final LeaderboardJoinActivity mActivity;

    public ShowTagsClickListener(LeaderboardJoinActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        LeaderboardCodeLookup.join(mActivity, mActivity.binding.codeInput.getText().toString());
    }
}
