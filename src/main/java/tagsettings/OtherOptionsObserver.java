/*
 * Ties the other-options section's visibility to an observed flag.
 */
package tagsettings;

import android.view.View;

import androidx.lifecycle.Observer;

import com.pelsatro.golfpad.settings.GolfTagsSettingsActivity;

/** Expands or collapses the other-options section of the Golf Tags settings. */
public final class OtherOptionsObserver implements Observer<Boolean> {
    private final GolfTagsSettingsActivity mActivity;

    public OtherOptionsObserver(GolfTagsSettingsActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onChanged(Boolean expanded) {
        // Null counts as collapsed. GONE, unlike INVISIBLE, also frees the section's space in the
        // layout.
        mActivity.getBinding().otherOptionsSection.setVisibility(Boolean.TRUE.equals(expanded) ? View.VISIBLE : View.GONE);
    }
}
