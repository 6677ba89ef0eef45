/*
 * Click listener that has SectionToggle fold or unfold the today section of the event list screen
 * it was given.
 */
package listeners;

import android.view.View;

import com.pelsatro.golfpad.events.EventExtendedListActivity;

import eventlist.SectionToggle;

/** Event list: the today header folds or unfolds its section. */
public final class ActivityToggleListener implements View.OnClickListener {
    private final EventExtendedListActivity mActivity;

    public ActivityToggleListener(EventExtendedListActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        // The clicked view plays no part: the TODAY constant alone picks which section changes.
        SectionToggle.toggle(mActivity, SectionToggle.TODAY);
    }
}
