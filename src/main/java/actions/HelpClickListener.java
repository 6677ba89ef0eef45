package actions;

import android.view.View;

import com.pelsatro.golfpad.leaderboards.LeaderboardExplanationActivity;
import com.pelsatro.golfpad.setup.GlobalConfig;

/** Help button of the leaderboard explanation: opens the help page on live leaderboards. */
public final class HelpClickListener implements View.OnClickListener {
    private final LeaderboardExplanationActivity mActivity;

    public HelpClickListener(LeaderboardExplanationActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        mActivity.openUrl(GlobalConfig.WHAT_IS_LL_HELP_URL);
    }
}
