package listeners;

import android.view.View;

import com.pelsatro.golfpad.events.EventExtendedListActivity;

/** Event list: the checkout panel's button opens the events site. */
public final class ActivityButtonListener implements View.OnClickListener {
    private final EventExtendedListActivity mActivity;

    public ActivityButtonListener(EventExtendedListActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        mActivity.onCheckoutClick(view);
    }
}
