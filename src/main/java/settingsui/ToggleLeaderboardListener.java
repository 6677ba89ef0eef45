package settingsui;

import android.content.Intent;
import android.view.View;

import com.pelsatro.golfpad.leaderboards.LeaderboardJoinActivity;

/**
 * The leaderboard card of a round with no leaderboard: with no course chosen yet the course comes
 * first, otherwise the live leaderboard is created or joined.
 */
public final class ToggleLeaderboardListener implements View.OnClickListener {
    private final RoundBaseActivity mActivity;
    private final boolean mCourseFirst;

    public ToggleLeaderboardListener(RoundBaseActivity activity, boolean courseFirst) {
        mActivity = activity;
        mCourseFirst = courseFirst;
    }

    @Override
    public void onClick(View view) {
        if (mCourseFirst) {
            mActivity.onCourseSettingsChosen(false);
        } else {
            // Scout mode: its back button goes on to making a live leaderboard of this round.
            mActivity.startActivity(new Intent(mActivity, LeaderboardJoinActivity.class).putExtra("extra_scout_mode", true));
        }
    }
}
