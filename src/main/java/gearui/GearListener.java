/*
 * Receives the Gear checkbox with its checked state and enables or disables five buttons of the
 * watches settings binding to match.
 */
package gearui;

import android.widget.CheckBox;

import com.pelsatro.golfpad.settings.WatchesSettingsActivity;

import java.util.function.BiConsumer;

/** The Gear-only choices (standalone mode, report style) can be changed only while the Gear is on. */
public final class GearListener implements BiConsumer<CheckBox, Boolean> {
    private final WatchesSettingsActivity mActivity;

    public GearListener(WatchesSettingsActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void accept(CheckBox gear, Boolean checked) {
        // Each button takes the checked value directly: false disables all five, and true enables
        // them again.
        mActivity.binding.fromPhoneButton.setEnabled(checked);
        mActivity.binding.fromWatchButton.setEnabled(checked);
        mActivity.binding.distancesButton.setEnabled(checked);
        mActivity.binding.distancesAndClubsButton.setEnabled(checked);
        mActivity.binding.totalScoreButton.setEnabled(checked);
    }
}
