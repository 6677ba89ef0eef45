package actions;

import android.content.Intent;
import android.view.View;

import com.pelsatro.golfpad.PreferencesActivity;

/**
 * The Golf Tags row of the settings list: opens the tags settings (named by class name while they
 * are not in the build).
 */
public final class TagsClickListener implements View.OnClickListener {
    private final PreferencesActivity mActivity;

    public TagsClickListener(PreferencesActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        mActivity.startActivity(new Intent().setClassName(mActivity, "com.pelsatro.golfpad.settings.GolfTagsSettingsActivity"));
    }
}
