/*
 * Edits map settings: elevation delta and graph toggles, a display mode radio group and three
 * layup distance rows, most of them premium only. A fixed set of elevation samples is drawn as a
 * chart, and the difference between the first and last samples is shown in the user's units.
 * Toggles are saved on pause and layup rows on back press. Non-premium users get the features
 * switched off and the display mode reset to the first option. updatingCheckedState is true only
 * while the code checks a radio button itself.
 */
package com.pelsatro.golfpad.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import base.BaseActivity;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.UpgradeActivity;
import com.pelsatro.golfpad.setup.Prefs2;

import com.pelsatro.golfpad.location.Units;
import com.pelsatro.golfpad.model.HoleLayup;
import com.pelsatro.golfpad.utils.Utils;

import storage.PrefsEditor;

import databinding.MapSettingsActivityBinding;

import listeners.PremiumClickListener;

import map.DisplayModeListener;


public class MapSettingsActivity extends BaseActivity {
    /**
     * Samples in meters: used as they are for METERS and converted point by point for any other
     * unit.
     */
    public static final Float[] ELEVATION_LEVELS = {
        471.50f,
        468.37f,
        467.38f,
        467.30f,
        469.67f,
        472.16f,
        474.30f,
        478.89f,
        483.45f,
        488.40f };

    public MapSettingsActivityBinding binding;

    /**
     * Raised around each programmatic check() on displayModeGroup. The DisplayModeListener
     * receives this activity and can read the flag.
     */
    public boolean updatingCheckedState = false;

    @Override
    public final void onCreate(Bundle b) {
        super.onCreate(b);
        binding = DataBindingUtil.setContentView(this, R.layout.map_settings_activity);

        // The chart interval is 30 for meters and 100 otherwise.
        binding.elevationChart
            .setDisplayInterval(getUnits() == Units.METERS ? 30 : 100);
        Float[] points;
        if (getUnits() == Units.METERS) {
            points = ELEVATION_LEVELS;
        } else {
            points = new Float[ELEVATION_LEVELS.length];
            for (int i = 0; i < ELEVATION_LEVELS.length; i++) {
                points[i] = (float) Utils.getElevation(ELEVATION_LEVELS[i], getUnits());
            }
        }
        binding.elevationChart.setGraphData(points, -1f);

        // Difference of the last and first samples, truncated to int and then made positive. In
        // meters, 471.50 − 488.40 = −16.9 truncates to −16, which shows as 16 plus the units
        // suffix.
        float min = points[points.length - 1];
        float max = points[0];
        int delta = Math.abs((int)(min - max));
        binding.elevationDelta.setText(delta + Utils.getElevationUnits(getUnits()));

        int granularityMode = getPrefs().getDisplayStyle();
        // The stored display style is used as a child index. It must be below the group's child
        // count, or getChildAt returns null and getId throws.
        int selectedId = binding.displayModeGroup.getChildAt(granularityMode).getId();

        // The flag wraps the initial check, and the listener is only attached afterwards.
        updatingCheckedState = true;
        binding.displayModeGroup.check(selectedId);
        updatingCheckedState = false;

        binding.displayModeGroup.setOnCheckedChangeListener(new DisplayModeListener(this));
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Fresh ElevationRow objects reread preferences on every resume.
        boolean mapTilesAvailable = getPrefs().isMapTilesAvailable();
        final boolean todo = isPremium();
        binding.setPremium(todo);
        binding.setUnits(Utils.getDistanceUnits(getUnits()));
        binding.setFirstRow(new ElevationRow(HoleLayup.FIRST));
        binding.setSecondRow(new ElevationRow(HoleLayup.SECOND));
        binding.setThirdRow(new ElevationRow(HoleLayup.THIRD));
        binding.setMapTilesAvailable(mapTilesAvailable);
        if (binding.settingsLocked) {
            binding.lockedNotice.setVisibility(View.VISIBLE);
            binding.lockedNotice.setOnClickListener(new PremiumClickListener(this));
        } else {
            binding.lockedNotice.setVisibility(View.GONE);
        }
        // Premium only:
        if (!todo) {
            setDeltaEnabled(false);
        } else {
            setDeltaEnabled(getPrefs().isElevationDeltaEnabled());
            setGraphEnabled(getPrefs().isElevationGraphEnabled());
        }
        // Non-premium users are reset to the first display mode. The flag matters here because the
        // listener is attached by now.
        if (!todo) {
            int selectedId = binding.displayModeGroup.getChildAt(0).getId();

            updatingCheckedState = true;
            binding.displayModeGroup.check(selectedId);
            updatingCheckedState = false;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Toggle states are saved only for premium users with unlocked settings.
        if (!isPremium()) {
            // Do nothing
        } else if (!binding.settingsLocked) {
            final Prefs2 prefs = getPrefs();
            boolean deltaChecked = binding.deltaCheckBox.isChecked();
            boolean graphChecked = binding.graphCheckBox.isChecked();
            prefs.putBoolean("isElevationDeltaEnabled", deltaChecked);
            prefs.putBoolean("isElevationGraphEnabled", graphChecked);
        }
    }

    @Override
    public final void onBackPressed() {
        // Rows are saved before super.onBackPressed finishes the screen, and only for premium
        // users.
        if (isPremium()) {
            saveRowSettings(binding.firstRow, HoleLayup.FIRST);
            saveRowSettings(binding.secondRow, HoleLayup.SECOND);
            saveRowSettings(binding.thirdRow, HoleLayup.THIRD);
        }
        super.onBackPressed();
    }

    public final void saveRowSettings(
        ElevationRow row, HoleLayup wizardStep) {
        Prefs2 prefs = getPrefs();
        boolean enabled = row.enabled.get();
        // Both writes go through the prefs delegate cast to PrefsEditor.
        String enabledKey = Prefs2.getIsEnabledPrefName(wizardStep);
        ((PrefsEditor) prefs.getSaveArchiveMixinDelegate()).putBoolean(enabledKey, enabled);
        Prefs2 thresholdPrefs = getPrefs();
        // Maps slider progress to distance, the inverse of ElevationRow's (value − 30) / 5. For
        // example, progress 4 gives 4 × 5 + 30 = 50.
        int threshold = row.progress.get() * 5 + 30;
        String thresholdKey = Prefs2.getDistancePrefName(wizardStep);
        ((PrefsEditor) thresholdPrefs.getSaveArchiveMixinDelegate()).putInt(thresholdKey, threshold);
    }

    // ------------------
    // Manage click events
    // ------------------

    public void onDeltaEnabledClick(View v) {
        // A click on the checkbox itself takes its new checked state; a click on any other view
        // flips the current state.
        if (v.getId() == binding.deltaCheckBox.getId()) {
            setDeltaEnabled(binding.deltaCheckBox.isChecked());
        } else {
            setDeltaEnabled(!binding.deltaCheckBox.isChecked());
        }
    }

    public void onGraphEnabledClick(View v) {
        if (v.getId() == binding.graphCheckBox.getId()) {
            setGraphEnabled(binding.graphCheckBox.isChecked());
        } else {
            setGraphEnabled(!binding.graphCheckBox.isChecked());
        }
    }

    public void onPremiumLinkClick(View view) {
        showUpgrade();
    }

    public void onUpgradeClick(View view) {
        Intent intent = new Intent(this, UpgradeActivity.class);
        startActivity(intent);
    }

    public final void setDeltaEnabled(boolean enabled) {
        // Non-premium users cannot turn delta on, but turning it off is always allowed.
        if (!isPremium() && enabled) {
            return;
        }
        binding.graphCheckBox.setEnabled(enabled);
        // Switching delta off also unchecks the graph and greys out its checkbox.
        if (!enabled) {
            setGraphEnabled(false);
        }
        binding.deltaCheckBox.setChecked(enabled);
        binding.deltaDisabledOverlay.setVisibility(enabled ? View.INVISIBLE : View.VISIBLE);
    }

    public final void setGraphEnabled(boolean enabled) {
        // Turning the graph on needs delta checked and premium; turning it off always goes
        // through.
        if (binding.deltaCheckBox.isChecked() && isPremium() || !enabled) {
            binding.graphCheckBox.setChecked(enabled);
            binding.graphDisabledOverlay.setVisibility(enabled ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * One layup row with an enabled flag, slider progress and label text. The callback keeps the
     * label in step with progress.
     */
    public final class ElevationRow {
        public final ObservableBoolean enabled = new ObservableBoolean();
        public final ObservableField<String> label = new ObservableField<>();
        public final ObservableInt progress = new ObservableInt();

        public ElevationRow(HoleLayup step) {
            this.enabled.set(isPremium() && getPrefs().isLayupEnabled(step));
            int value = getPrefs().getLayupDistance(step);
            label.set("" + value);
            // Integer division drops values between the 5-unit steps. A stored 52 gives progress
            // 4, so the label shows 52 until the slider moves and back press saves 50.
            progress.set((value - 30) / 5);
            progress.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                @Override
                public final void onPropertyChanged(Observable sender, int propertyId) {
                    label.set("" + (30 + 5 * progress.get()));
                }
            });
        }
    }
}
