package listeners;

import android.view.View;

import com.pelsatro.golfpad.events.EventExtendedListActivity;

/** Event list: the no-upcoming-events panel's button shares the events app. */
public final class ActivityPanelListener implements View.OnClickListener {
    private final EventExtendedListActivity mActivity;

    public ActivityPanelListener(EventExtendedListActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        mActivity.onShareClick(view);
    }
}
