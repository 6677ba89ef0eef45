package listeners;

import android.view.View;

import com.pelsatro.golfpad.events.EventExtendedListActivity;

/** Event list: the discover panel's button reads what events are. */
public final class ActivityActionListener implements View.OnClickListener {
    private final EventExtendedListActivity mActivity;

    public ActivityActionListener(EventExtendedListActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        mActivity.onDiscoverClick(view);
    }
}
