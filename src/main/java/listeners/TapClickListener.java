package listeners;

import android.view.View;

import com.pelsatro.golfpad.leaderboards.LeaderboardMainActivity;
import com.pelsatro.golfpad.leaderboards.LeaderboardMenuActivity;

/**
 * The standings button of the leaderboard menu: the standings page on the web. The share button of
 * the leaderboard's main screen shares it.
 */
public final class TapClickListener implements View.OnClickListener {
    private final Object mTarget;

    public TapClickListener(Object target, int id) {
        mTarget = target;
    }

    @Override
    public void onClick(View view) {
        if (mTarget instanceof LeaderboardMenuActivity) {
            ((LeaderboardMenuActivity) mTarget).openStandingsLink();
        } else if (mTarget instanceof LeaderboardMainActivity) {
            ((LeaderboardMainActivity) mTarget).shareLeaderboard();
        }
    }
}
