/*
 * Forwards every click, whatever the view, to the event join screen it was built with, which opens
 * its QR scanner.
 */
package listeners;

import android.view.View;

import com.pelsatro.golfpad.events.EventJoinActivity;

/** Scan button of the event join dialog. */
public final class QrClickListener implements View.OnClickListener {
    private final EventJoinActivity mActivity;

    public QrClickListener(EventJoinActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        mActivity.openQrScanner();
    }
}
