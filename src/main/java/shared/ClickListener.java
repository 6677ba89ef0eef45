package shared;

import android.view.View;

import com.pelsatro.golfpad.qr.QRScannerActivity;

import events.EventsDialogController;

/**
 * Click of a shared screen button; on the QR scanner, the button leaves the scanner without a
 * code; on the events-today dialog, it closes the dialog.
 */
public final class ClickListener implements View.OnClickListener {
    private final Object mTarget;

    public ClickListener(Object target, int id) {
        mTarget = target;
    }

    @Override
    public void onClick(View view) {
        if (mTarget instanceof QRScannerActivity) {
            ((QRScannerActivity) mTarget).finish();
        } else if (mTarget instanceof EventsDialogController) {
            ((EventsDialogController) mTarget).dismiss();
        }
    }
}
