package actions;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.pelsatro.golfpad.link.ui.LinkStatusDialogActivity;
import com.pelsatro.golfpad.settings.GolfTagsAssignmentActivity;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.pelsatro.golfpad.PreferencesActivity;
import com.pelsatro.golfpad.feedback.FeedbackActivity;
import com.pelsatro.golfpad.leaderboards.LeaderboardInviteActivity;
import com.pelsatro.golfpad.settings.HelpActivity;

/**
 * Rows of the settings list: 0 the user's own profile (the contact editor), 1 help, 2 the map
 * display settings. The screens are named by class name while they are not all in the build.
 * Help screen rows: 15 "Question or problem?" (the feedback screen, as a confused user), 17 the
 * app's page in the store, to rate it. The message of a leaderboard invitation opens its help page.
 */
public final class ClickListener implements View.OnClickListener {
    private final Object mTarget;
    private final int mId;

    public ClickListener(Object target, int id) {
        mTarget = target;
        mId = id;
    }

    @Override
    public void onClick(View view) {
        if (mTarget instanceof LeaderboardInviteActivity) {
            ((LeaderboardInviteActivity) mTarget).onLearnMoreClick(view);
        } else if (mTarget instanceof HelpActivity) {
            HelpActivity activity = (HelpActivity) mTarget;
            if (mId == 15) {
                activity.startActivity(new Intent(activity, FeedbackActivity.class)
                        .putExtra("UserFeelings", FeedbackActivity.UserFeeling.CONFUSED.name()));
            } else {
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, "Couldn't launch the Google Play Store", Toast.LENGTH_LONG).show();
                }
            }
        } else if (mTarget instanceof PreferencesActivity) {
            PreferencesActivity activity = (PreferencesActivity) mTarget;
            switch (mId) {
                case 0:
                    activity.startActivity(new Intent()
                            .setClassName(activity, "com.pelsatro.golfpad.contacts.EditContactActivity")
                            .putExtra("contact_id", activity.getSelfContact().getContactId()));
                    break;
                case 1:
                    activity.startActivity(new Intent().setClassName(activity, "com.pelsatro.golfpad.settings.HelpActivity"));
                    break;
                case 2:
                    activity.startActivity(new Intent().setClassName(activity, "com.pelsatro.golfpad.settings.MapSettingsActivity"));
                    break;
            }
        } else if (mTarget instanceof LinkStatusDialogActivity) {
            // "Next" after the first connection: the new reader's tags are assigned first.
            LinkStatusDialogActivity activity = (LinkStatusDialogActivity) mTarget;
            activity.startActivity(new Intent(activity, GolfTagsAssignmentActivity.class).putExtra("first_time_experience", true));
            activity.finish();
        }
    }
}
