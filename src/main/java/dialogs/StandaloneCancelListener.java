/*
 * Dialog button handler that sets the watch session's GPS source to the phone, checks the matching
 * option on the watch settings screen so it shows the stored choice, and then closes the dialog.
 */
package dialogs;

import android.content.DialogInterface;

import com.pelsatro.golfpad.settings.WatchesSettingsActivity;
import com.pelsatro.golfpad.watch.WatchHelper;

/** Cancel on the Gear standalone dialog: the GPS stays on the phone. */
public final class StandaloneCancelListener implements DialogInterface.OnClickListener {
    private final WatchesSettingsActivity mActivity;

    public StandaloneCancelListener(WatchesSettingsActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mActivity.getWatchSession().putGpsSettings(WatchHelper.WatchGpsSettings.FROM_PHONE);
        // The option is checked after the setting is stored, so the screen matches the value the
        // session now holds.
        mActivity.binding.fromPhoneButton.setChecked(true);
        dialog.dismiss();
    }
}
