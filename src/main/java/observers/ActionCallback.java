package observers;

import com.pelsatro.golfpad.map.round.RoundMapActivity;

/** The end of a fly-over: the map takes taps again and the way shows again. */
public final class ActionCallback implements Runnable {
    private final RoundMapActivity mActivity;

    public ActionCallback(RoundMapActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void run() {
        mActivity.mapDisplay.flying = false;
        mActivity.mapReady = true;
        mActivity.setFlyOverlaysEnabled(true);
    }
}
