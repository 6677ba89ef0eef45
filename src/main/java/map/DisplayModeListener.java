package map;

import android.widget.RadioGroup;

import com.pelsatro.golfpad.settings.MapSettingsActivity;

/**
 * The display mode choice of the map settings screen: a tap stores the chosen style (the button's
 * place in the group). Without premium only the first style may be chosen; another one opens the
 * upgrade offer and the first is checked again.
 */
public final class DisplayModeListener implements RadioGroup.OnCheckedChangeListener {
    private final MapSettingsActivity mActivity;

    public DisplayModeListener(MapSettingsActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (mActivity.updatingCheckedState) {
            return;
        }
        int style = group.indexOfChild(group.findViewById(checkedId));
        if (style != 0 && !mActivity.isPremium()) {
            mActivity.updatingCheckedState = true;
            group.check(group.getChildAt(0).getId());
            mActivity.updatingCheckedState = false;
            mActivity.showUpgrade();
            return;
        }
        mActivity.getPrefs().setDisplayStyle(style);
    }
}
