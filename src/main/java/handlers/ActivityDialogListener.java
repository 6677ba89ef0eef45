package handlers;

import android.app.Activity;
import android.content.DialogInterface;

/** Dialog button acting on its screen; action 1 closes the screen, dropping its changes. */
public final class ActivityDialogListener implements DialogInterface.OnClickListener {
    private final Activity mActivity;
    private final int mAction;

    public ActivityDialogListener(Activity activity, int action) {
        mActivity = activity;
        mAction = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (mAction == 1) {
            mActivity.finish();
        }
    }
}
