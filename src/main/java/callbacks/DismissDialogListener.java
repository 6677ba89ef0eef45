/*
 * Dismisses the dialog whose button was tapped without running its cancel listener.
 */
package callbacks;

import android.content.DialogInterface;

/** Dialog button that only closes the dialog. */
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    /**
     * Stateless, so this single instance can be shared by any dialog.
     */
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
