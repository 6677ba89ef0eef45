package watchui;

import android.content.DialogInterface;

/** Buttons of the Gear standalone dialog. */
public final class GearDialogListeners {
    private GearDialogListeners() {
    }

    /** The watch mode is already set when the dialog shows: the button only closes it. */
    public static final DialogInterface.OnClickListener ENABLE_STANDALONE = (dialog, which) -> dialog.dismiss();
}
