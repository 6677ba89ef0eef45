package listeners;

import com.pelsatro.golfpad.launcher.MainActivity;

/** Events refreshed for the main menu: its events badge shows the new count. */
public final class EventClickListener implements Runnable {
    private final MainActivity mActivity;

    public EventClickListener(MainActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void run() {
        mActivity.updateEventsBadge();
    }
}
