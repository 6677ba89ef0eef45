package clicks;

import android.content.DialogInterface;

import com.pelsatro.golfpad.link.ui.LinkUpdateActivity;

/** "OK" on the LINK update screen's warning after a failed update: the stored update state is cleared and the screen closes. */
public final class EnterPremiumCodeListener implements DialogInterface.OnClickListener {
    private final LinkUpdateActivity mActivity;

    public EnterPremiumCodeListener(LinkUpdateActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mActivity.clearUpdateState();
    }
}
