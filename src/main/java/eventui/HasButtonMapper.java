package eventui;

import com.pelsatro.golfpad.events.EventGolferOrTeamSelectionActivity;

/** The server took this device's scorekeeping of the running event round: the picked ones are set up in it and the screen closes. */
public final class HasButtonMapper implements Runnable {
    private final EventGolferOrTeamSelectionActivity mActivity;

    public HasButtonMapper(EventGolferOrTeamSelectionActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void run() {
        EventGolferOrTeamSelectionActivity.finishWithScoreWarning(mActivity);
    }
}
