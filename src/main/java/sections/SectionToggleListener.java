/*
 * Each click hands the activity and the UPCOMING section to SectionToggle.toggle, which folds or
 * unfolds the section; the listener keeps no state beyond the activity.
 */
package sections;

import android.view.View;

import com.pelsatro.golfpad.events.EventExtendedListActivity;

import eventlist.SectionToggle;

/** Event list: the upcoming header folds or unfolds its section. */
public final class SectionToggleListener implements View.OnClickListener {
    private final EventExtendedListActivity mActivity;

    public SectionToggleListener(EventExtendedListActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        SectionToggle.toggle(mActivity, SectionToggle.UPCOMING);
    }
}
