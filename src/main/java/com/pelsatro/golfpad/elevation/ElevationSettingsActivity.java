/*
 * Shows premium elevation settings: a delta switch and a graph switch above a preview graph. The
 * graph is drawn from a fixed series of ten metre readings. onCreate converts the samples for the
 * user's units and shows their end-to-end difference. onResume applies premium and lock state and
 * loads the saved switch states, and onPause writes the switches back only for unlocked premium
 * users. setDeltaEnabled and setGraphEnabled keep the graph on only while the delta is on and the
 * user is premium, so turning the delta off also turns the graph off.
 */
package com.pelsatro.golfpad.elevation;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.pelsatro.golfpad.R;

import base.BaseActivity;

import com.pelsatro.golfpad.location.Units;
import com.pelsatro.golfpad.setup.Prefs2;
import com.pelsatro.golfpad.utils.Utils;

import databinding.ActivitySettingsBinding;

import listeners.PremiumClickListener;

public class ElevationSettingsActivity extends BaseActivity {

    /**
     * Preview readings in metres, shared by every instance and never changed; other units get a
     * converted copy.
     */
    public static final Float[] ELEVATION_SAMPLES = new Float[] {
            471.5f,
            468.37f,
            467.38f,
            467.3f,
            469.67f,
            472.16f,
            474.3f,
            478.89f,
            483.45f,
            488.40f,
    };

    public ActivitySettingsBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_elevation_settings);
        Units distanceUnit = getUnits();
        // The graph gets an interval of 30 for metres and 100 for any other unit.
        binding.elevationGraph.setDisplayInterval(distanceUnit == Units.METERS ? 30 : 100);

        // Metres use the constant directly; other units get a new array so the shared samples stay
        // in metres.
        Float[] elevationSamples = ELEVATION_SAMPLES;
        if(distanceUnit != Units.METERS) {
            elevationSamples = new Float[ELEVATION_SAMPLES.length];
            for(int i = 0; i < ELEVATION_SAMPLES.length; i++) {
                double elevation = ELEVATION_SAMPLES[i].floatValue();
                // Samples are in meters; yards users see feet
                if(distanceUnit.equals(Units.YARDS)) {
                    // 3.2808399 feet per metre, e.g. 471.5 m becomes about 1546.9 ft.
                    elevation *= 3.2808399;
                }
                elevationSamples[i] = (float) elevation;
            }
        }
        binding.elevationGraph.setGraphData(elevationSamples, -1);

        // Last minus first, cut toward zero by the int cast and then made positive: in metres
        // 488.40 - 471.5 = 16.9 shows as 16, and in feet about 1602.4 - 1546.9 = 55.4 shows as 55.
        int span = (int) (elevationSamples[elevationSamples.length - 1] -
                elevationSamples[0]);
        span = Math.abs(span);
        binding.deltaText.setText(span + Utils.getElevationUnits(distanceUnit));
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.setPremium(isPremium());
        binding.setUnitsLoaded(isMetricSystem());
        // When settings are locked, the notice is shown and tapping it goes to premium through
        // PremiumClickListener.
        if(binding.settingsLocked) {
            binding.lockedNotice.setVisibility(View.VISIBLE);
            binding.lockedNotice.setOnClickListener(new PremiumClickListener(this));
        } else {
            binding.lockedNotice.setVisibility(View.GONE);
        }

        if(!isPremium()) {
            // For non-premium users the delta is forced off, which also unchecks the graph; the
            // stored preferences are not touched.
            setDeltaEnabled(false);
            return;
        }
        // Delta is applied before graph because setGraphEnabled refuses to switch on while the
        // delta switch is unchecked.
        setDeltaEnabled(getPrefs().isElevationDeltaEnabled());
        setGraphEnabled(getPrefs().isElevationGraphEnabled());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Nothing is saved for non-premium users or locked settings, so earlier stored values
        // remain.
        if(!isPremium() || binding.settingsLocked) {
            return;
        }
        Prefs2 preferences = getPrefs();
        boolean isDeltaEnabled = binding.deltaSwitch.isChecked();
        boolean isGraphEnabled = binding.graphSwitch.isChecked();
        // These keys are what isElevationDeltaEnabled and isElevationGraphEnabled are expected to
        // read back on the next resume.
        preferences.putBoolean("isElevationDeltaEnabled", isDeltaEnabled);
        preferences.putBoolean("isElevationGraphEnabled", isGraphEnabled);
    }

    public void onPremiumLinkClick(View view) {
        showUpgrade();
    }

    public void onDeltaEnabledClick(View view) {
        // One handler serves the switch and other views: from the switch its new checked state is
        // applied, and from any other view the current state is flipped.
        if(view.getId() == binding.deltaSwitch.getId()) {
            setDeltaEnabled(binding.deltaSwitch.isChecked());
        } else {
            setDeltaEnabled(!binding.deltaSwitch.isChecked());
        }
    }

    public void onGraphEnabledClick(View view) {
        if(view.getId() == binding.graphSwitch.getId()) {
            setGraphEnabled(binding.graphSwitch.isChecked());
        } else {
            setGraphEnabled(!binding.graphSwitch.isChecked());
        }
    }

    public final void setDeltaEnabled(boolean enabled) {
        // Non-premium users can only disable; a request to enable is ignored.
        if(!isPremium() && enabled) {
            return;
        }
        // The graph switch can be used only while the delta is on.
        binding.graphSwitch.setEnabled(enabled);
        if(!enabled) {
            setGraphEnabled(false);
        }
        binding.deltaSwitch.setChecked(enabled);
        binding.deltaOffLabel.setVisibility(enabled ? View.INVISIBLE : View.VISIBLE);
    }

    public final void setGraphEnabled(boolean enabled) {
        // Switching on needs the delta checked and premium; switching off is always allowed.
        if(!binding.deltaSwitch.isChecked() || !isPremium()) {
            if(enabled) {
                return;
            }
        }
        binding.graphSwitch.setChecked(enabled);
        binding.graphOffLabel.setVisibility(enabled ? View.INVISIBLE : View.VISIBLE);
    }
}
