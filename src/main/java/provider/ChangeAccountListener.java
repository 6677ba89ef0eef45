package provider;

import android.content.DialogInterface;
import android.content.Intent;

import com.pelsatro.golfpad.leaderboards.LeaderboardExplanationActivity;
import com.pelsatro.golfpad.login.ChangeAccountActivity;

/** "Change account" button of the social-login dialog: opens the account screen; its result comes back as request 6. */
public final class ChangeAccountListener implements DialogInterface.OnClickListener {
    private final LeaderboardExplanationActivity mActivity;

    public ChangeAccountListener(LeaderboardExplanationActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mActivity.startActivityForResult(new Intent(mActivity, ChangeAccountActivity.class), 6);
    }
}
