/*
 * Click handler for the restored-from-backup dialog. Whatever button is pressed, it clears the
 * app's data through the main screen's platform helper.
 */
package backup;

import com.pelsatro.golfpad.launcher.MainActivity;
import com.pelsatro.golfpad.setup.ShellCommon.AlertMaker.DismissInterface;

/** OK of the restored-from-backup dialog: clears the app's data. */
public final class ClearDataListener implements DismissInterface.OnClickListener {
    private final MainActivity mActivity;

    /**
     * The id argument is not kept; only the activity is used.
     */
    public ClearDataListener(MainActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void onClick(DismissInterface dialog, int which) {
        mActivity.getPlatformHelper().clearApplicationData();
    }
}
