package listeners;

import android.app.Activity;
import android.content.DialogInterface;

/** Positive button of a Golf Tags dialog: closes the screen that showed the dialog. */
public final class PositiveButtonListener implements DialogInterface.OnClickListener {
    private final Activity mActivity;

    public PositiveButtonListener(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mActivity.finish();
    }
}
