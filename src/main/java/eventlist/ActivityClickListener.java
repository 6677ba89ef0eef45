package eventlist;

import android.view.View;

import com.pelsatro.golfpad.events.EventExtendedListActivity;

/** Event list: the action button (0) joins an event; the past header (1) folds the past section. */
public final class ActivityClickListener implements View.OnClickListener {
    private final EventExtendedListActivity mActivity;
    private final int mId;

    public ActivityClickListener(EventExtendedListActivity activity, int id) {
        mActivity = activity;
        mId = id;
    }

    @Override
    public void onClick(View view) {
        if (mId == 0) {
            EventScreens.openJoin(mActivity);
        } else {
            SectionToggle.toggle(mActivity, SectionToggle.PAST);
        }
    }
}
