package listeners;

import android.content.Intent;
import android.view.View;

import com.pelsatro.golfpad.leaderboards.LeaderboardInviteActivity;
import com.pelsatro.golfpad.tee.TeeSelectionActivity;

/**
 * The edit button of the player header on the player's tee screen: opens the contact editor for
 * the player (named by class, as the tag processor names screens); its result comes back as
 * request 1. The no button of a leaderboard invitation closes it (the round resumes). The share
 * button of the leaderboard menu shares the leaderboard's standings link. The back button of the live
 * leaderboard screen closes it.
 */
public final class FeelingListener implements View.OnClickListener {
    private final Object mTarget;

    public FeelingListener(Object target, int id) {
        mTarget = target;
    }

    @Override
    public void onClick(View view) {
        if (mTarget instanceof TeeSelectionActivity) {
            TeeSelectionActivity activity = (TeeSelectionActivity) mTarget;
            Intent edit = new Intent().setClassName(activity, "com.pelsatro.golfpad.contacts.EditContactActivity")
                    .putExtra("contact_id", activity.player.getContactId());
            activity.startActivityForResult(edit, 1);
        } else if (mTarget instanceof com.pelsatro.golfpad.leaderboards.LeaderboardMenuActivity) {
            com.pelsatro.golfpad.leaderboards.LeaderboardMenuActivity.shareLeaderboard((com.pelsatro.golfpad.leaderboards.LeaderboardMenuActivity) mTarget);
        } else if (mTarget instanceof com.pelsatro.golfpad.leaderboards.LeaderboardLiveActivity) {
            ((com.pelsatro.golfpad.leaderboards.LeaderboardLiveActivity) mTarget).finish();
        } else if (mTarget instanceof LeaderboardInviteActivity) {
            ((LeaderboardInviteActivity) mTarget).finish();
        }
    }
}
