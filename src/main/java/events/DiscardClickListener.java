/*
 * Dialog button handler that keeps the round settings activity it was built with and, on any
 * click, passes it to that class's static discardRound.
 */
package events;

import com.pelsatro.golfpad.round.settings.RoundSettingsActivity;
import com.pelsatro.golfpad.setup.ShellCommon.AlertMaker.DismissInterface;

/** "Discard" of the live-round discard question: drops the round. */
public final class DiscardClickListener implements DismissInterface.OnClickListener {
    private final RoundSettingsActivity mActivity;

    public DiscardClickListener(RoundSettingsActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void onClick(DismissInterface dialog, int which) {
        RoundSettingsActivity.discardRound(mActivity);
    }
}
