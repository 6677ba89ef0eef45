/*
 * Cancels the dialog whose button was tapped, which, unlike dismiss, also runs the dialog's cancel
 * listener.
 */
package callbacks;

import android.content.DialogInterface;

/** Dialog button that cancels the dialog. */
public final class CancelDialogListener implements DialogInterface.OnClickListener {
    /**
     * Holds no state, so this one instance can serve every dialog.
     */
    public static final CancelDialogListener INSTANCE = new CancelDialogListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
