package clicks;

import android.content.Intent;
import android.view.View;

import com.pelsatro.golfpad.feedback.FeedbackActivity;
import com.pelsatro.golfpad.leaderboards.LeaderboardCreationActivity;
import com.pelsatro.golfpad.leaderboards.LeaderboardPromptActivity;
import com.pelsatro.golfpad.score.ScoringSettingsActivity;
import com.pelsatro.golfpad.settings.WatchesSettingsActivity;
import com.pelsatro.golfpad.setup.GlobalConfig;

/**
 * Id 5, send on the feedback screen: a support email titled with the user's feeling, then the screen closes.
 * Id 6, format button of the leaderboard creation screen: the scoring settings; the result comes back as request 38.
 * Id 16, the note link of the watch settings' Gear standalone dialog: the support pages; the cancel button of the
 * leaderboard prompt: closes it unanswered.
 */
public final class FeelingListener implements View.OnClickListener {
    private final Object mTarget;
    private final int mId;

    public FeelingListener(Object target, int id) {
        mTarget = target;
        mId = id;
    }

    @Override
    public void onClick(View view) {
        if (mId == 16 && mTarget instanceof WatchesSettingsActivity) {
            ((WatchesSettingsActivity) mTarget).openUrl(GlobalConfig.SUPPORT_URL);
        } else if (mId == 5 && mTarget instanceof FeedbackActivity) {
            FeedbackActivity activity = (FeedbackActivity) mTarget;
            FeedbackActivity.UserFeeling feeling =
                    FeedbackActivity.UserFeeling.valueOf(activity.getIntent().getStringExtra("UserFeelings"));
            activity.getShell().sendSupportEmail(activity.getString(feeling.labelRes));
            activity.finish();
        } else if (mId == 6 && mTarget instanceof LeaderboardCreationActivity) {
            LeaderboardCreationActivity activity = (LeaderboardCreationActivity) mTarget;
            activity.startActivityForResult(new Intent(activity, ScoringSettingsActivity.class), 38);
        } else if (mId == 16 && mTarget instanceof LeaderboardPromptActivity) {
            ((LeaderboardPromptActivity) mTarget).finish();
        }
    }
}
