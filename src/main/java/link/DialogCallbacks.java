package link;

import android.content.DialogInterface;

/** Dialog buttons shared by the LINK import screens. */
public final class DialogCallbacks {
    /** A button that only closes its dialog. */
    public static final DialogInterface.OnClickListener CANCEL = (dialog, which) -> dialog.dismiss();

    private DialogCallbacks() {
    }
}
