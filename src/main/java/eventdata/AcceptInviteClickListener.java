package eventdata;

import android.view.View;

import com.pelsatro.golfpad.events.EventInfoActivity;
import com.pelsatro.golfpad.events.EventInviteActivity;
import com.pelsatro.golfpad.events.dto.EventTournament;

/**
 * Accept on an event invitation: this user is the invited golfer, so the event is kept bound to
 * that golfer and its information opens.
 */
public final class AcceptInviteClickListener implements View.OnClickListener {
    private final EventInviteActivity mActivity;
    private final EventTournament mEvent;

    public AcceptInviteClickListener(EventInviteActivity activity, EventTournament event, int id) {
        mActivity = activity;
        mEvent = event;
    }

    @Override
    public void onClick(View view) {
        mActivity.confirmed = true;
        mActivity.getEventDataProvider().saveEventBinding(mEvent, mActivity.contactUid);
        EventInfoActivity.launch(mActivity, mEvent.getUid());
        mActivity.finish();
    }
}
