/*
 * The action code fixed at construction picks one of three branches in onClick, so each instance
 * always does the same thing.
 */
package scorecard;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.pelsatro.golfpad.score.ScoreCardActivity;

import accessory.AddAccessoryDialog;

/**
 * 0 "location disabled": the system's location settings; 1 the background-location dialog's
 * later button: the dialog closes; 2 the drawer's "Add an accessory".
 */
public final class OpenPermissionListener implements View.OnClickListener {
    private final ScoreCardActivity mActivity;
    private final int mAction;

    public OpenPermissionListener(ScoreCardActivity activity, int action) {
        mActivity = activity;
        mAction = action;
    }

    @Override
    public void onClick(View view) {
        if (mAction == 0) {
            mActivity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        } else if (mAction == 1) {
            // backgroundLocationDialog must be non-null whenever this runs, or the call throws.
            mActivity.backgroundLocationDialog.dismiss();
        } else {
            // Any code other than 0 and 1 falls here; the fragment is shown under the tag
            // add_accessory.
            AddAccessoryDialog.Companion.newInstance(false, false).show(mActivity.getSupportFragmentManager(), "add_accessory");
        }
    }
}
