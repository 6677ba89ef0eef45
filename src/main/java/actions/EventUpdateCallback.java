package actions;

import com.pelsatro.golfpad.events.dto.EventScoringState;
import com.pelsatro.golfpad.leaderboards.LeaderboardMenuActivity;

import java.util.List;
import java.util.function.Consumer;

/**
 * Lists of the leaderboard its menu listens to: id 8, the standings (the table is bound again when
 * a row changed); id 11, the golfers' scores (the round's golfers take them in).
 */
public final class EventUpdateCallback implements Consumer<List<?>> {
    private final Object mTarget;
    private final int mId;

    public EventUpdateCallback(Object target, int id) {
        mTarget = target;
        mId = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(List<?> list) {
        if (mTarget instanceof LeaderboardMenuActivity) {
            LeaderboardMenuActivity activity = (LeaderboardMenuActivity) mTarget;
            if (mId == 8) {
                activity.bindScoringStates((List<EventScoringState>) list);
            } else if (mId == 11 && activity.roundService != null) {
                activity.loadScores();
            }
        }
    }
}
