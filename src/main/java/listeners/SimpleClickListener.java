package listeners;

import android.view.View;

import com.pelsatro.golfpad.leaderboards.LeaderboardLiveActivity;
import com.pelsatro.golfpad.leaderboards.LeaderboardMenuActivity;

/**
 * The review button of the leaderboard menu: the round's pending scores go to the score
 * confirmation screen. The share button of the live leaderboard screen shares it.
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
        }
    }
}
