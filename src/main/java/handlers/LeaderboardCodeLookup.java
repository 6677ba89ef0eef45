package handlers;

import android.content.Intent;
import android.view.View;

import com.pelsatro.golfpad.events.EventUtils;
import com.pelsatro.golfpad.leaderboards.LeaderboardJoinActivity;
import com.pelsatro.golfpad.leaderboards.LeaderboardPromptActivity;

/**
 * Joins a leaderboard by its code: the leaderboard is read from the event data provider; an
 * unknown code shows the error line, a known one asks the player's details (request 37, whose
 * success opens the round settings for the leaderboard). Net leaderboards need gender and index.
 */
public final class LeaderboardCodeLookup {
    private LeaderboardCodeLookup() {
    }

    public static void join(LeaderboardJoinActivity activity, String code) {
        String id = code.trim().toUpperCase();
        activity.getEventDataProvider().getLeaderboard(id, leaderboard -> activity.runOnUiThread(() -> {
            if (leaderboard == null) {
                activity.binding.errorText.setVisibility(View.VISIBLE);
                return;
            }
            activity.leaderboard = leaderboard;
            boolean net = EventUtils.isNetMode(leaderboard);
            Intent intent = new Intent(activity, LeaderboardPromptActivity.class);
            intent.putExtra("contactId", "self");
            intent.putExtra("requireGender", net);
            intent.putExtra("requireIndex", net);
            activity.startActivityForResult(intent, 37);
        }));
    }
}
