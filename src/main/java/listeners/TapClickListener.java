package listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pelsatro.golfpad.events.dto.EventTournament;
import com.pelsatro.golfpad.leaderboards.LeaderboardLiveActivity;
import com.pelsatro.golfpad.leaderboards.LeaderboardMainActivity;
import com.pelsatro.golfpad.leaderboards.LeaderboardMenuActivity;

import java.util.ArrayList;

/**
 * The standings button of the leaderboard menu: the standings page on the web. The share button of
 * the leaderboard's main screen shares it; the menu button of the live leaderboard screen opens the
 * leaderboard menu (its standings come from the server).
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
        } else if (mTarget instanceof LeaderboardLiveActivity) {
            LeaderboardLiveActivity activity = (LeaderboardLiveActivity) mTarget;
            openMenu(activity, activity.tournament);
        }
    }

    /** The leaderboard menu of a leaderboard, as the scorecard opens it, before any standings are in. */
    public static void openMenu(Activity activity, EventTournament tournament) {
        if (tournament != null) {
            activity.startActivity(new Intent(activity, LeaderboardMenuActivity.class).putExtra("leaderboard", tournament)
                    .putExtra("contacts", new ArrayList<>()).putExtra("standings", new ArrayList<>()));
        }
    }
}
