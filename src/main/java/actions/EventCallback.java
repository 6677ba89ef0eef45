package actions;

import com.pelsatro.golfpad.events.EventTrophyMenuActivity;
import com.pelsatro.golfpad.events.dto.EventContact;
import com.pelsatro.golfpad.events.dto.EventScoringState;
import com.pelsatro.golfpad.events.dto.EventTeam;

import java.util.List;
import java.util.function.Consumer;

/**
 * Lists of the event that a trophy menu listens to: id 6, the standings (the table is built
 * again); id 5, the event's golfers (teams in a scramble), after which the user's own uids are
 * worked out again and the standings listened to anew.
 */
public final class EventCallback implements Consumer<List<?>> {
    private final Object mTarget;
    private final int mId;

    public EventCallback(Object target, int id) {
        mTarget = target;
        mId = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(List<?> list) {
        if (mTarget instanceof EventTrophyMenuActivity) {
            EventTrophyMenuActivity activity = (EventTrophyMenuActivity) mTarget;
            if (mId == 6) {
                activity.buildStandings((List<EventScoringState>) list);
            } else if (mId == 5) {
                if (activity.scrambleMode) {
                    activity.teams = (List<EventTeam>) list;
                } else {
                    activity.contacts = (List<EventContact>) list;
                }
                activity.subscribeToEvent();
            }
        }
    }
}
