package link;

import android.app.Activity;
import android.content.DialogInterface;

/** "Not now" on the premium code question at the end of the LINK guide: the guide closes. */
public final class NotNowListener implements DialogInterface.OnClickListener {
    private final Activity mActivity;

    public NotNowListener(Activity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mActivity.finish();
    }
}
