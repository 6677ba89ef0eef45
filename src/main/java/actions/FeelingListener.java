package actions;

import android.view.View;

import com.pelsatro.golfpad.link.ui.LinkStatusDialogActivity;

/** "Set up" on the LINK status dialog when no reader was paired yet: a search for a new reader starts. */
public final class FeelingListener implements View.OnClickListener {
    private final LinkStatusDialogActivity mActivity;

    public FeelingListener(LinkStatusDialogActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        mActivity.newDevice = true;
        mActivity.linkController.startDiscovery();
    }
}
