package listeners;

import android.view.View;

import com.pelsatro.golfpad.leaderboards.LeaderboardMenuActivity;

/** The standings button of the leaderboard menu: the standings page on the web. */
public final class TapClickListener implements View.OnClickListener {
    private final Object mTarget;

    public TapClickListener(Object target, int id) {
        mTarget = target;
    }

    @Override
    public void onClick(View view) {
        if (mTarget instanceof LeaderboardMenuActivity) {
            ((LeaderboardMenuActivity) mTarget).openStandingsLink();
        }
    }
}
