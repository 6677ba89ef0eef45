package actions;

import android.view.View;

import com.pelsatro.golfpad.link.ui.LinkStatusDialogActivity;
import com.pelsatro.golfpad.utils.PermissionHelper;

/** "Proceed" on the LINK status dialog's Bluetooth prompt: the Bluetooth permissions are asked for. */
public final class ProceedListener implements View.OnClickListener {
    private final LinkStatusDialogActivity mActivity;

    public ProceedListener(LinkStatusDialogActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        mActivity.getPermissionHelper().request(PermissionHelper.Permissions.LINK);
    }
}
