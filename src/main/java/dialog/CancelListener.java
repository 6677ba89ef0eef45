/*
 * A single shared instance cancels whichever dialog it is set on, and cancelling also runs that
 * dialog's cancel listener.
 */
package dialog;

import android.content.DialogInterface;

/**
 * Dialog button that only cancels the dialog.
 */
public final class CancelListener implements DialogInterface.OnClickListener {
    public static final CancelListener instance = new CancelListener();

    private CancelListener() { }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
