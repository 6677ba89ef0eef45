package actions;

import android.content.Intent;
import android.view.View;

import com.pelsatro.golfpad.PreferencesActivity;
import com.pelsatro.golfpad.settings.GolfTagsSettingsActivity;

/** The Golf Tags row of the settings list: opens the tags settings. */
public final class TagsClickListener implements View.OnClickListener {
    private final PreferencesActivity mActivity;

    public TagsClickListener(PreferencesActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        mActivity.startActivity(new Intent(mActivity, GolfTagsSettingsActivity.class));
    }
}
