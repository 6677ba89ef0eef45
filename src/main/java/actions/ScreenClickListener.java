package actions;

import android.content.Intent;
import android.view.View;

import com.pelsatro.golfpad.PreferencesActivity;
import com.pelsatro.golfpad.dataexport.DataExportActivity;

/**
 * Rows of the settings list: 0 data export, 1 the smartwatch settings (named by class name while
 * they are not in the build).
 */
public final class ScreenClickListener implements View.OnClickListener {
    private final PreferencesActivity mActivity;
    private final int mId;

    public ScreenClickListener(PreferencesActivity activity, int id) {
        mActivity = activity;
        mId = id;
    }

    @Override
    public void onClick(View view) {
        mActivity.startActivity(mId == 0
                ? new Intent(mActivity, DataExportActivity.class)
                : new Intent().setClassName(mActivity, "com.pelsatro.golfpad.settings.WatchesSettingsActivity"));
    }
}
