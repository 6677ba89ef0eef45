package callbacks;

import android.app.Activity;
import android.content.DialogInterface;

import com.pelsatro.golfpad.score.CutsAndSnipsActivity;

/**
 * Button of a settings screen's unsaved-changes dialog; the action says which screen and button:
 * 1 saves the cuts-and-snips values and closes, 2 closes without saving.
 */
public final class SettingsDialogListener implements DialogInterface.OnClickListener {
    private final Activity mActivity;
    private final int mAction;

    public SettingsDialogListener(Activity activity, int action) {
        mActivity = activity;
        mAction = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mAction) {
            case 1:
                ((CutsAndSnipsActivity) mActivity).onSaveButtonClick(null);
                break;
            case 2:
                mActivity.finish();
                break;
        }
    }
}
