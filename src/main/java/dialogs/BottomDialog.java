package dialogs;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/** A dialog that slides up from the bottom of the screen. */
public class BottomDialog extends BottomSheetDialog {
    public BottomDialog(Context context, int theme) {
        super(context, theme);
    }
}
