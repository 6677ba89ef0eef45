package scanning;

import android.view.View;

import com.pelsatro.golfpad.link.ui.LinkStatusDialogActivity;
import com.pelsatro.golfpad.utils.PermissionHelper;

/** "Proceed" on the LINK status dialog's location prompt: the location permission is asked for. */
public final class ScanClickListener implements View.OnClickListener {
    private final LinkStatusDialogActivity mActivity;

    public ScanClickListener(LinkStatusDialogActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        mActivity.getPermissionHelper().request(PermissionHelper.Permissions.FN_LOCATION);
    }
}
