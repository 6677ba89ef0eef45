package helpers;

import android.content.DialogInterface;

import com.pelsatro.golfpad.settings.HandicapSystemSettingsActivity;

/** "GOT IT" on the handicap system screen's saved note: the screen closes. */
public final class EnterPremiumCodeListener implements DialogInterface.OnClickListener {
    private final HandicapSystemSettingsActivity mActivity;

    public EnterPremiumCodeListener(HandicapSystemSettingsActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        HandicapSystemSettingsActivity.callSuperDismiss(mActivity);
    }
}
