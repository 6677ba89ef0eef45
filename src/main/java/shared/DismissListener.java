package shared;

import android.content.DialogInterface;

import com.pelsatro.golfpad.round.settings.RoundSettingsActivity;

/** The events-today dialog closed: the new-round screen refreshes its players and event cards. */
public final class DismissListener implements DialogInterface.OnDismissListener {
    private final RoundSettingsActivity mActivity;

    public DismissListener(RoundSettingsActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        mActivity.refreshViews();
    }
}
