package actions;

import android.view.View;

import com.pelsatro.golfpad.events.EventJoinActivity;
import com.pelsatro.golfpad.events.dto.EventTournament;

import java.util.function.Consumer;

/**
 * Answer to a join code on the event join dialog: an unknown code shows the error line; a known
 * one keeps the event and opens the pick of this user's golfer among those of the code's group.
 */
public final class InviteCodeListener implements Consumer<EventTournament> {
    private final EventJoinActivity mActivity;
    /** The group the code names (null: the event's golfers of every group). */
    public String groupId;

    public InviteCodeListener(EventJoinActivity activity, String code, int id) {
        mActivity = activity;
    }

    @Override
    public void accept(EventTournament event) {
        mActivity.dismissProgress();
        if (event == null) {
            mActivity.binding.errorText.setVisibility(View.VISIBLE);
            return;
        }
        mActivity.getEventDataProvider().saveEvent(event);
        com.pelsatro.golfpad.events.ScoringContactSelectionActivity.start(mActivity, event.getUid(), groupId);
        mActivity.finish();
    }
}
