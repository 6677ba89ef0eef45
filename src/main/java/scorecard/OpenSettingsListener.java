package scorecard;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.pelsatro.golfpad.score.ScoreCardActivity;

/**
 * 0 "no location permission": the app's settings page; 1 the background-location dialog's allow
 * button: the dialog closes and background location is asked for; 2 the drawer's "Round Settings".
 */
public final class OpenSettingsListener implements View.OnClickListener {
    private final ScoreCardActivity mActivity;
    private final int mAction;

    public OpenSettingsListener(ScoreCardActivity activity, int action) {
        mActivity = activity;
        mAction = action;
    }

    @Override
    public void onClick(View view) {
        if (mAction == 2) {
            mActivity.startActivity(new Intent().setClassName(mActivity, "com.pelsatro.golfpad.round.settings.RoundSettingsActivity"));
            return;
        }
        if (mAction == 1) {
            mActivity.backgroundLocationDialog.dismiss();
            mActivity.getContextHelper().getDeviceLocationProvider().requestBackgroundPermission();
            return;
        }
        mActivity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", mActivity.getPackageName(), null)));
    }
}
