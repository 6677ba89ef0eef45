/*
 * Settings screen for elevation display that previews the graph with a fixed sample profile and
 * lets premium users toggle two linked switches, details and profile. The preview converts the
 * meter samples to the user's unit and shows the start-to-end difference. onResume loads premium
 * state and saved choices into the switches, and onPause writes them back only for premium users.
 * Profile depends on details: turning details off also turns profile off, and profile can turn on
 * only while details is checked and premium is unlocked.
 */
package com.pelsatro.golfpad.map.elevation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.UpgradeActivity;

import base.BaseActivity;
import app.core.common.databinding.ActivityElevationSettingsBinding;
import app.core.common.map.elevation.ElevationPrefs;
import helpers.ActivityHelper;
import app.core.common.units.StatContext;
import app.core.common.util.UnitConverter;

public class ElevationSettingsActivity extends BaseActivity {

    // Sample profile in meters for the preview graph
    public static final Float[] SAMPLE_ELEVATIONS = new Float[]{471.5f, 468.37f, 467.38f, 467.3f, 469.67f,
            472.16f, 474.3f, 478.89f, 483.45f, 488.4f};
    public ActivityElevationSettingsBinding binding;
    /**
     * Refreshed in onResume; both setters read it to block enabling without premium.
     */
    public boolean premiumUnlocked;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_elevation_settings);

        final StatContext unit = ActivityHelper.getUnits((Context) this);

        binding.elevationGraph.setDisplayInterval(ElevationPrefs.getDisplayInterval(unit));
        Float[] elevations;
        if (unit == StatContext.METERS) {
            elevations = SAMPLE_ELEVATIONS;
        } else {
            elevations = new Float[SAMPLE_ELEVATIONS.length];
            for (int i = 0; i < SAMPLE_ELEVATIONS.length; i++)
                elevations[i] = (float)UnitConverter.fromMeters(SAMPLE_ELEVATIONS[i], unit);
        }
        // -1 hides the selection marker.
        binding.elevationGraph.setData(elevations, -1);
        // For the meter samples this is 488.4 - 471.5 = 16.9, truncated to 16.
        int diff = Math.abs((int) (elevations[elevations.length-1] - elevations[0]));
        binding.elevationDiffText.setText(ElevationPrefs.formatElevation(diff, unit));
    }

    @Override
    public void onPause() {
        super.onPause();

        // Without premium the switches are forced off, so saving is skipped and stored choices
        // stay as they were.
        if (!ActivityHelper.isPremium(getApplicationContext()))
            return;

        ElevationPrefs.saveSettings(this, binding.profileSwitch.isChecked(), binding.detailsSwitch.isChecked());
    }

    @Override
    public void onResume() {
        super.onResume();

        premiumUnlocked = ActivityHelper.isPremium(getApplicationContext());
        binding.setPremium(premiumUnlocked);

        if (!premiumUnlocked) {
            setDetailsEnabled(false);
            return;
        }

        // Details must be restored first, because setProfileEnabled rejects enabling unless the
        // details switch is checked.
        setDetailsEnabled(ElevationPrefs.isDetailsEnabled(this));
        setProfileEnabled(ElevationPrefs.isProfileEnabled(this));
    }

    public void onDetailsEnabledClick(View view) {
        // A click on the switch itself has already toggled it, so its state is used as is; a click
        // from any other view flips it.
        if (view.getId() == binding.detailsSwitch.getId()) {
            setDetailsEnabled(binding.detailsSwitch.isChecked());
        } else {
            setDetailsEnabled(!binding.detailsSwitch.isChecked());
        }
    }

    public void onPremiumLinkClick(View view) {
        startActivity(new Intent(getApplicationContext(), UpgradeActivity.class));
    }

    public final void setDetailsEnabled(boolean enabled) {

        // Turning off always proceeds; turning on needs premium.
        if (!premiumUnlocked && enabled)
            return;

        binding.profileSwitch.setEnabled(enabled);
        if (!enabled) {
            // Turning details off cascades to profile and shows its hint.
            setProfileEnabled(false);
        }
        binding.detailsSwitch.setChecked(enabled);
        binding.detailsDisabledHint.setVisibility(enabled ? View.INVISIBLE : View.VISIBLE);
    }

    public void onProfileEnabledClick(View view) {
        if (view.getId() == binding.profileSwitch.getId()) {
            this.setProfileEnabled(binding.profileSwitch.isChecked());
        } else {
            this.setProfileEnabled(!binding.profileSwitch.isChecked());
        }
    }

    public final void setProfileEnabled(boolean enabled) {

        // Enabling is refused unless details is checked and premium is unlocked; disabling always
        // proceeds.
        if ((!binding.detailsSwitch.isChecked() || !premiumUnlocked) && enabled)
            return;

        binding.profileSwitch.setChecked(enabled);
        binding.profileDisabledHint.setVisibility(enabled ? View.INVISIBLE : View.VISIBLE);
    }

}
