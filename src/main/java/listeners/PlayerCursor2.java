package listeners;

import com.pelsatro.golfpad.events.EventInfoActivity;
import com.pelsatro.golfpad.events.EventJoinActivity;
import com.pelsatro.golfpad.events.dto.EventCompetition;

import java.util.List;
import java.util.function.Consumer;

/**
 * Callback of two screens: the code read from a scanned QR code on the event join dialog (typed
 * in and joined), and the competitions of the event shown on the event info screen.
 */
public final class PlayerCursor2 implements Consumer<Object> {
    private final Object mTarget;

    public PlayerCursor2(Object target, int id) {
        mTarget = target;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object value) {
        if (mTarget instanceof EventJoinActivity) {
            EventJoinActivity activity = (EventJoinActivity) mTarget;
            activity.binding.codeEdit.setText((String) value);
            EventJoinActivity.onJoinClick(activity, activity.binding.joinButton);
        } else if (mTarget instanceof EventInfoActivity) {
            EventInfoActivity activity = (EventInfoActivity) mTarget;
            activity.competitions = (List<EventCompetition>) value;
            if (activity.contacts != null && activity.teams != null) {
                activity.fillSchedule(activity.contacts, activity.competitions, activity.teams);
            }
        }
    }
}
