package settingsui;

import android.view.View;

import java.util.function.Consumer;

/** Sharing the live round failed: the sharing card goes away again and the user is told. */
public final class SharingErrorListener implements Consumer<Void> {
    private final RoundBaseActivity mActivity;

    public SharingErrorListener(RoundBaseActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void accept(Void unused) {
        mActivity.binding.sharingCard.setVisibility(View.GONE);
        mActivity.getShell().makeToast("Failed to start sharing", true);
    }
}
