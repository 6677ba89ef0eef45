package clicks;

import android.view.View;

import com.pelsatro.golfpad.feedback.FeedbackActivity;
import com.pelsatro.golfpad.settings.WatchesSettingsActivity;
import com.pelsatro.golfpad.setup.GlobalConfig;

/**
 * Id 5, send on the feedback screen: a support email titled with the user's feeling, then the screen closes. Id 16,
 * the note link of the watch settings' Gear standalone dialog: the support pages.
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
        }
    }
}
