package handlers;

import android.content.DialogInterface;

import com.pelsatro.golfpad.leaderboards.LeaderboardExplanationActivity;
import com.pelsatro.golfpad.login.LoginActivity;
import com.pelsatro.golfpad.login.LoginHelper;

/** "Log in" button of the leaderboard's login-required dialog: opens the login screen; its result comes back as request 6. */
public final class LoginClickListener implements DialogInterface.OnClickListener {
    private final LeaderboardExplanationActivity mActivity;

    public LoginClickListener(LeaderboardExplanationActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LoginActivity.launchForResult(mActivity, LoginHelper.LoginMode.LOG_IN);
    }
}
