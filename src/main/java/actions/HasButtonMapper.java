package actions;

import com.pelsatro.golfpad.map.round.RoundMapActivity;

/** The flag was moved on the round map: the flag buttons are updated. */
public final class HasButtonMapper implements Runnable {
    private final RoundMapActivity mActivity;

    public HasButtonMapper(RoundMapActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void run() {
        mActivity.updateFlagButtons();
        mActivity.resolveMarkerOverlaps();
    }
}
