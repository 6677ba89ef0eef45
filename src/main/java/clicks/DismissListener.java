package clicks;

import android.view.View;

import com.pelsatro.golfpad.link.ui.LinkStatusDialogActivity;

/** "Not now" on the LINK status dialog's location prompt: the dialog closes. */
public final class DismissListener implements View.OnClickListener {
    private final LinkStatusDialogActivity mActivity;

    public DismissListener(LinkStatusDialogActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        mActivity.finish();
    }
}
