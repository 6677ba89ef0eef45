/*
 * Settings screen for the elevation profile graphic and elevation details, drawn over a fixed
 * sample profile. The two checkboxes are linked: the profile can only be on while details are on,
 * and details can only be turned on by premium users. onResume reads the premium state and
 * restores the saved choices. The click handlers go through setDetailsEnabled and
 * setProfileEnabled, and onPause writes the checkbox states back only for premium users.
 */
package com.pelsatro.golfpad.map.elevation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelsatro.golfpad.BaseActivity;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.Units;
import com.pelsatro.golfpad.UpgradeActivity;
import com.pelsatro.golfpad.billing.BillingManager;
import com.pelsatro.golfpad.utils.AppUtils;
import com.pelsatro.golfpad.utils.Utils;

public class ElevationSettings extends BaseActivity {
    /**
     * Ten sample elevations in meters, converted to the user's units in onCreate before display.
     */
    private static final Float[] elevationSamples = { 471.5F, 468.37F, 467.38F, 467.3F, 469.67F, 472.16F, 474.3F, 478.89F, 483.45F, 488.4F };
    private CheckBox graphicCheckBox;
    private CheckBox detailsCheckBox;
    private boolean premium = false;
    private View profileView;
    private View detailsView;

    /**
     * Turning the profile on is ignored unless details are checked and the user is premium;
     * turning it off always applies. Its overlay view is shown when disabled and hidden when
     * enabled.
     */
    private void setProfileEnabled(boolean enabled) {
        if (!detailsCheckBox.isChecked() || !premium) {
            if (enabled) {
                return;
            }
        }

        graphicCheckBox.setChecked(enabled);
        profileView.setVisibility(enabled ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Enabling is ignored for non-premium users. Disabling always applies, and it also forces the
     * profile off and locks the profile checkbox.
     */
    private void setDetailsEnabled(boolean enabled) {
        if (premium || !enabled) {
            if (!enabled) {
                setProfileEnabled(false);
                graphicCheckBox.setEnabled(false);
            }
            else {
                graphicCheckBox.setEnabled(true);
            }

            detailsCheckBox.setChecked(enabled);
            detailsView.setVisibility(enabled ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    public void onButtonBackClick(View v) {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_elevation_settings);
        graphicCheckBox = (CheckBox) this.findViewById(R.id.enableGraphicCheckBox);
        detailsCheckBox = (CheckBox) this.findViewById(R.id.enableDetailsCheckBox);
        profileView = this.findViewById(R.id.disableProfile);
        detailsView = this.findViewById(R.id.disableDetails);
        Units units = AppUtils.getUnits(this);
        ElevationGraphicView view = (ElevationGraphicView) this.findViewById(R.id.elevation_graphic);
        view.setDisplayInterval(ElevationPrefs.getDisplayInterval(units));
        Float[] samples;
        if (units == Units.METERS) {
            samples = ElevationSettings.elevationSamples;
        }
        else {
            samples = new Float[ElevationSettings.elevationSamples.length];
            for (int index = 0; index < ElevationSettings.elevationSamples.length; index++) {
                samples[index] = (float) Utils.convertFromMeters(ElevationSettings.elevationSamples[index], units);
            }
        }

        view.setData(samples, -1.0F);
        // In meters this is 488.4 - 471.5 = 16.9, which the int cast truncates to 16.
        int difference = (int) (samples[samples.length - 1] - samples[0]);
        TextView view2 = (TextView) this.findViewById(R.id.elevation_diff);
        view2.setText(ElevationPrefs.formatElevation(Math.abs(difference), units));
    }

    /**
     * A click on the checkbox itself has already toggled it, so its state is used as is; a click
     * on any other view toggles it here.
     */
    public void onDetailsEnabledClick(View v) {
        if (v.getId() == detailsCheckBox.getId()) {
            setDetailsEnabled(detailsCheckBox.isChecked());
        } else {
            setDetailsEnabled(!detailsCheckBox.isChecked());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (BillingManager.getInstance(getApplicationContext()).isPremium()) {
            ElevationPrefs.saveSettings(this, graphicCheckBox.isChecked(), detailsCheckBox.isChecked());
        }
    }

    public void onPremiumLinkClick(View v) {
        Intent intent = new Intent(getApplicationContext(), UpgradeActivity.class);
        startActivity(intent);
    }

    public void onProfileEnabledClick(View v) {
        if (v.getId() == graphicCheckBox.getId()) {
            setProfileEnabled(graphicCheckBox.isChecked());
        }
        else {
            setProfileEnabled(!graphicCheckBox.isChecked());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        View premiumMessageContainer = findViewById(R.id.PremiumMessageContainer);
        // Re-read on every resume, so a change in premium status, for example after returning from
        // UpgradeActivity, is picked up.
        premium = BillingManager.getInstance(getApplicationContext()).isPremium();
        if (!premium) {
            // Turning details off also turns the profile off; both boxes are then locked.
            setDetailsEnabled(false);
            graphicCheckBox.setEnabled(false);
            detailsCheckBox.setEnabled(false);
            premiumMessageContainer.setVisibility(View.VISIBLE);
        }
        else {
            premiumMessageContainer.setVisibility(View.GONE);
            // Details must be restored first, because setProfileEnabled only enables the profile
            // while the details box is checked.
            setDetailsEnabled(ElevationPrefs.isDetailsEnabled(this));
            setProfileEnabled(ElevationPrefs.isProfileEnabled(this));
        }
    }
}
