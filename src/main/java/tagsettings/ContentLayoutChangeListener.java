package tagsettings;

import android.view.View;
import android.widget.ScrollView;

import databinding.ActivityGolfTagsSettingsBinding;

/**
 * When the settings' content grows while the other options are open (they open at the bottom),
 * scrolls so that the options come into view.
 */
public final class ContentLayoutChangeListener implements View.OnLayoutChangeListener {
    private final ActivityGolfTagsSettingsBinding mBinding;

    public ContentLayoutChangeListener(ActivityGolfTagsSettingsBinding binding) {
        mBinding = binding;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (bottom > oldBottom && oldBottom > 0 && mBinding.otherOptionsSection.getVisibility() == View.VISIBLE) {
            ((ScrollView) mBinding.getRoot()).smoothScrollTo(0, mBinding.otherOptionsSection.getBottom());
        }
    }
}
