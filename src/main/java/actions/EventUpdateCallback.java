package actions;

import android.view.View;

import com.pelsatro.golfpad.events.dto.EventScoringState;
import com.pelsatro.golfpad.events.dto.EventTournament;
import com.pelsatro.golfpad.leaderboards.LeaderboardLiveActivity;
import com.pelsatro.golfpad.leaderboards.LeaderboardMainActivity;
import com.pelsatro.golfpad.leaderboards.LeaderboardMenuActivity;
import com.pelsatro.golfpad.leaderboards.LeaderboardSettingsActivity;

import java.util.List;
import java.util.function.Consumer;

import eventdata.EventFormat;

/**
 * What the leaderboard screens are told by the event data: on the menu, id 8, the standings (the
 * table is bound again when a row changed) and id 11, the golfers' scores (the round's golfers
 * take them in); on the live, main and settings screens, the leaderboard fetched from the server
 * (kept, its public id shown, loading ends).
 */
public final class EventUpdateCallback implements Consumer<Object> {
    private final Object mTarget;
    private final int mId;

    public EventUpdateCallback(Object target, int id) {
        mTarget = target;
        mId = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object data) {
        if (mTarget instanceof LeaderboardMenuActivity) {
            LeaderboardMenuActivity activity = (LeaderboardMenuActivity) mTarget;
            if (mId == 8) {
                activity.bindScoringStates((List<EventScoringState>) data);
            } else if (mId == 11 && activity.roundService != null) {
                activity.loadScores();
            }
        } else if (data instanceof EventTournament) {
            EventTournament tournament = (EventTournament) data;
            if (mTarget instanceof LeaderboardLiveActivity) {
                LeaderboardLiveActivity activity = (LeaderboardLiveActivity) mTarget;
                activity.tournament = tournament;
                activity.binding.publicIdText.setText(EventFormat.formatPublicId(tournament.getPublicId()));
                activity.binding.progressView.setVisibility(View.GONE);
            } else if (mTarget instanceof LeaderboardMainActivity) {
                LeaderboardMainActivity activity = (LeaderboardMainActivity) mTarget;
                activity.tournament = tournament;
                activity.binding.publicIdText.setText(EventFormat.formatPublicId(tournament.getPublicId()));
                activity.binding.loadingIndicator.setVisibility(View.GONE);
            } else if (mTarget instanceof LeaderboardSettingsActivity) {
                LeaderboardSettingsActivity activity = (LeaderboardSettingsActivity) mTarget;
                activity.tournament = tournament;
                activity.binding.loadingView.setVisibility(View.GONE);
            }
        }
    }
}
