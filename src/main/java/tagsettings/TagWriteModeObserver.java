package tagsettings;

import androidx.lifecycle.Observer;

import com.pelsatro.golfpad.settings.GolfTagsSettingsActivity;

/** Starts writing tags on the Golf Tags settings screen once the view model turns write mode on. */
public final class TagWriteModeObserver implements Observer<Boolean> {
    private final GolfTagsSettingsActivity mActivity;

    public TagWriteModeObserver(GolfTagsSettingsActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onChanged(Boolean enabled) {
        if (Boolean.TRUE.equals(enabled)) {
            mActivity.enableTagWriteMode();
        }
    }
}
