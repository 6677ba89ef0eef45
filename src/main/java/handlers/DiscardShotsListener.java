package handlers;

import android.app.Activity;
import android.content.DialogInterface;

import com.pelsatro.golfpad.leaderboards.LeaderboardExplanationActivity;
import com.pelsatro.golfpad.login.LoginActivity;
import com.pelsatro.golfpad.login.LoginHelper;
import com.pelsatro.golfpad.score.ModifiedStablefordActivity;

/**
 * Dialog button acting on its screen; action 4 saves the modified Stableford points and closes,
 * action 2 (the leaderboard's login-required dialog) opens the login screen to sign up.
 */
public final class DiscardShotsListener implements DialogInterface.OnClickListener {
    private final Activity mActivity;
    private final int mAction;

    public DiscardShotsListener(Activity activity, int action) {
        mActivity = activity;
        mAction = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (mAction == 4) {
            ((ModifiedStablefordActivity) mActivity).onSaveButtonClick(null);
        } else if (mActivity instanceof LeaderboardExplanationActivity) {
            LoginActivity.launchForResult(mActivity, LoginHelper.LoginMode.SIGN_UP);
        }
    }
}
