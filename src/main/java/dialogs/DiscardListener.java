package dialogs;

import android.content.DialogInterface;

import com.pelsatro.golfpad.tee.EditTeeSettingsActivity;

/** Discard button of the tee editor's unsaved-changes dialog: leaves the editor without saving. */
public final class DiscardListener implements DialogInterface.OnClickListener {
    private final Object mTarget;

    public DiscardListener(Object target, int id) {
        mTarget = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (mTarget instanceof EditTeeSettingsActivity) {
            EditTeeSettingsActivity.closeWithoutSaving((EditTeeSettingsActivity) mTarget);
        }
    }
}
