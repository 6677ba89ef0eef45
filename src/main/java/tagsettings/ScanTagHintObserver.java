package tagsettings;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.settings.GolfTagsSettingsActivity;

/**
 * Tells the user to scan a tag with the LINK reader once it is ready; the view model lets the hint
 * through at most once (later values are null).
 */
public final class ScanTagHintObserver implements Observer<Boolean> {
    private final GolfTagsSettingsActivity mActivity;

    public ScanTagHintObserver(GolfTagsSettingsActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onChanged(Boolean showHint) {
        if (Boolean.TRUE.equals(showHint)) {
            Toast.makeText(mActivity, R.string.scan_tag_with_link_hint, Toast.LENGTH_LONG).show();
        }
    }
}
