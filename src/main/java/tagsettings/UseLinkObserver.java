package tagsettings;

import android.view.View;

import androidx.lifecycle.Observer;

import com.pelsatro.golfpad.settings.GolfTagsSettingsActivity;

/** Shows the LINK section of the Golf Tags settings while the LINK reader is the one used. */
public final class UseLinkObserver implements Observer<Boolean> {
    private final GolfTagsSettingsActivity mActivity;

    public UseLinkObserver(GolfTagsSettingsActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onChanged(Boolean useLink) {
        mActivity.getBinding().linkSection.setVisibility(Boolean.TRUE.equals(useLink) ? View.VISIBLE : View.GONE);
    }
}
