package clicks;

import android.view.View;

import com.pelsatro.golfpad.link.ui.LinkStatusDialogActivity;

/** "Retry" on the LINK status dialog when the search found no reader: the search runs again. */
public final class ShowTagsClickListener implements View.OnClickListener {
    private final LinkStatusDialogActivity mActivity;

    public ShowTagsClickListener(LinkStatusDialogActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        mActivity.linkController.startDiscovery();
    }
}
