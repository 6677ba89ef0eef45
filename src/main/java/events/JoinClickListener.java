/*
 * Click handler for the event card, built with an activity and an event that may be null.
 */
package events;

import android.content.Intent;
import android.view.View;

import com.pelsatro.golfpad.events.EventInfoActivity;
import com.pelsatro.golfpad.events.EventJoinActivity;
import com.pelsatro.golfpad.events.dto.EventTournament;

import base.BaseActivity2;

/** The event card: shows the round's event, or, with none yet, joins one by its code. */
public final class JoinClickListener implements View.OnClickListener {
    private final BaseActivity2 mActivity;
    private final EventTournament mEvent;

    public JoinClickListener(BaseActivity2 activity, EventTournament event, int id) {
        mActivity = activity;
        mEvent = event;
    }

    @Override
    public void onClick(View view) {
        // With an event, its uid goes to EventInfoActivity.launch; with null, EventJoinActivity is
        // started from the activity with a plain intent and no extras.
        if (mEvent != null) {
            EventInfoActivity.launch(mActivity, mEvent.getUid());
        } else {
            mActivity.startActivity(new Intent(mActivity, EventJoinActivity.class));
        }
    }
}
