/*
 * Each click opens the events introduction slides as a new screen above the event join activity
 * the listener holds.
 */
package actions;

import android.content.Intent;
import android.view.View;

import com.pelsatro.golfpad.events.EventJoinActivity;
import com.pelsatro.golfpad.events.EventSlidesActivity;

/** Info button of the event join dialog: the introduction to events. */
public final class ViewClickListener implements View.OnClickListener {
    private final EventJoinActivity mActivity;

    public ViewClickListener(EventJoinActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        // An explicit intent, so the join screen stays underneath and comes back when the slides
        // close.
        mActivity.startActivity(new Intent(mActivity, EventSlidesActivity.class));
    }
}
