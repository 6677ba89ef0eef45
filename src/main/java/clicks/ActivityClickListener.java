/*
 * Passes a tap on the skip button straight to the activity's returnToEventList; nothing is taken
 * from the tapped view.
 */
package clicks;

import android.view.View;

import com.pelsatro.golfpad.events.EventSlidesActivity;

/** Skip button of the events introduction. */
public final class ActivityClickListener implements View.OnClickListener {
    private final EventSlidesActivity mActivity;

    public ActivityClickListener(EventSlidesActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        mActivity.returnToEventList();
    }
}
