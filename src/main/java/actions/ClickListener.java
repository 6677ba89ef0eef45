package actions;

import android.content.Intent;
import android.view.View;

import com.pelsatro.golfpad.PreferencesActivity;

/**
 * Rows of the settings list: 0 the user's own profile (the contact editor), 1 help, 2 the map
 * display settings. The screens are named by class name while they are not all in the build.
 */
public final class ClickListener implements View.OnClickListener {
    private final Object mTarget;
    private final int mId;

    public ClickListener(Object target, int id) {
        mTarget = target;
        mId = id;
    }

    @Override
    public void onClick(View view) {
        if (mTarget instanceof PreferencesActivity) {
            PreferencesActivity activity = (PreferencesActivity) mTarget;
            switch (mId) {
                case 0:
                    activity.startActivity(new Intent()
                            .setClassName(activity, "com.pelsatro.golfpad.contacts.EditContactActivity")
                            .putExtra("contact_id", activity.getSelfContact().getContactId()));
                    break;
                case 1:
                    activity.startActivity(new Intent().setClassName(activity, "com.pelsatro.golfpad.settings.HelpActivity"));
                    break;
                case 2:
                    activity.startActivity(new Intent().setClassName(activity, "com.pelsatro.golfpad.settings.MapSettingsActivity"));
                    break;
            }
        }
    }
}
