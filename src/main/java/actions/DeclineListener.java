package actions;

import android.view.View;

import com.pelsatro.golfpad.link.ui.LinkStatusDialogActivity;

/** "Not now" on the LINK status dialog's Bluetooth prompt: the dialog closes. */
public final class DeclineListener implements View.OnClickListener {
    private final LinkStatusDialogActivity mActivity;

    public DeclineListener(LinkStatusDialogActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        mActivity.finish();
    }
}
