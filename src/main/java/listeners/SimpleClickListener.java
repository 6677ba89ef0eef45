package listeners;

import android.content.Intent;
import android.view.View;

import com.pelsatro.golfpad.leaderboards.LeaderboardLiveActivity;
import com.pelsatro.golfpad.leaderboards.LeaderboardMainActivity;
import com.pelsatro.golfpad.leaderboards.LeaderboardMenuActivity;
import com.pelsatro.golfpad.leaderboards.LeaderboardSettingsActivity;

/**
 * The review button of the leaderboard menu: the round's pending scores go to the score
 * confirmation screen. The share button of the live leaderboard screen shares it; the action
 * button of the leaderboard's main screen opens its settings.
 */
public final class SimpleClickListener implements View.OnClickListener {
    private final Object mTarget;

    public SimpleClickListener(Object target, int id) {
        mTarget = target;
    }

    @Override
    public void onClick(View view) {
        if (mTarget instanceof LeaderboardMenuActivity) {
            LeaderboardMenuActivity activity = (LeaderboardMenuActivity) mTarget;
            activity.getEventHelper().startScoreConfirmActivity(activity.contacts, null);
            activity.finish();
        } else if (mTarget instanceof LeaderboardLiveActivity) {
            ((LeaderboardLiveActivity) mTarget).shareLeaderboard();
        } else if (mTarget instanceof LeaderboardMainActivity) {
            LeaderboardMainActivity activity = (LeaderboardMainActivity) mTarget;
            activity.startActivity(new Intent(activity, LeaderboardSettingsActivity.class));
        }
    }
}
