package listeners;

import android.content.Intent;
import android.view.View;

import com.pelsatro.golfpad.events.EventInfoActivity;
import com.pelsatro.golfpad.events.EventTrophyMenuActivity;
import com.pelsatro.golfpad.link.ui.LinkImportDialogActivity;

/**
 * Click of two screens: the public id row of the event info screen (shares the event's public id),
 * the share button of the trophy menu (shares the event's link), the tags buttons of the
 * leaderboard main and settings screens (share the leaderboard's standings link), and the show button of the LINK import prompt (the list of the pending scan groups opens in its
 * place; the list screen is named by class name, as the tag processor names the prompt).
 */
public final class ShowTagsClickListener implements View.OnClickListener {
    private final Object mTarget;

    public ShowTagsClickListener(Object target, int id) {
        mTarget = target;
    }

    @Override
    public void onClick(View view) {
        if (mTarget instanceof EventInfoActivity) {
            EventInfoActivity activity = (EventInfoActivity) mTarget;
            if (activity.publicIdLabel == null) {
                return;
            }
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, activity.publicIdLabel);
            activity.startActivity(Intent.createChooser(send, null));
        } else if (mTarget instanceof EventTrophyMenuActivity) {
            EventTrophyMenuActivity activity = (EventTrophyMenuActivity) mTarget;
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, activity.shareUrl);
            activity.startActivity(Intent.createChooser(send, null));
        } else if (mTarget instanceof com.pelsatro.golfpad.leaderboards.LeaderboardMainActivity) {
            com.pelsatro.golfpad.leaderboards.LeaderboardMainActivity activity = (com.pelsatro.golfpad.leaderboards.LeaderboardMainActivity) mTarget;
            activity.getSharingHelper().shareLL(activity.tournament.getName(), activity.tournament.getUid());
        } else if (mTarget instanceof com.pelsatro.golfpad.leaderboards.LeaderboardSettingsActivity) {
            com.pelsatro.golfpad.leaderboards.LeaderboardSettingsActivity activity = (com.pelsatro.golfpad.leaderboards.LeaderboardSettingsActivity) mTarget;
            activity.getSharingHelper().shareLL(activity.tournament.getName(), activity.tournament.getUid());
        } else if (mTarget instanceof LinkImportDialogActivity) {
            LinkImportDialogActivity activity = (LinkImportDialogActivity) mTarget;
            activity.startActivity(new Intent().setClassName(activity, "com.pelsatro.golfpad.link.ui.LinkImportActivity"));
            activity.finish();
        }
    }
}
