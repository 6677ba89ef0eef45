package dialogs;

import android.app.Activity;
import android.content.DialogInterface;

/** "Not now" on the premium code question at the end of the Golf Tags intro: the intro closes. */
public final class NotNowClickListener implements DialogInterface.OnClickListener {
    private final Activity mActivity;

    public NotNowClickListener(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mActivity.finish();
    }
}
