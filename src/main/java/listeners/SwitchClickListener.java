package listeners;

import android.view.View;

import com.pelsatro.golfpad.tee.EditTeeSettingsActivity;

/** The tee editor's rating switch (CONGU): shows or hides the rating and slope fields, a change to save. */
public final class SwitchClickListener implements View.OnClickListener {
    private final Object mTarget;

    public SwitchClickListener(Object target, int id) {
        mTarget = target;
    }

    @Override
    public void onClick(View view) {
        if (mTarget instanceof EditTeeSettingsActivity) {
            EditTeeSettingsActivity activity = (EditTeeSettingsActivity) mTarget;
            activity.hasUnsavedChanges = true;
            activity.updateHandicapFieldsVisibility();
        }
    }
}
