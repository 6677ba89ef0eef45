package update;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.pelsatro.golfpad.link.ui.LinkStatusDialogActivity;

/**
 * "OK" of the LINK status dialog: without Bluetooth on the phone (0) the dialog closes; with the
 * location switched off (1) the phone's location settings open.
 */
public final class ConfirmListener implements View.OnClickListener {
    private final LinkStatusDialogActivity mActivity;
    private final int mId;

    public ConfirmListener(LinkStatusDialogActivity activity, int id) {
        mActivity = activity;
        mId = id;
    }

    @Override
    public void onClick(View view) {
        if (mId == 0) {
            mActivity.finish();
        } else {
            mActivity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
    }
}
