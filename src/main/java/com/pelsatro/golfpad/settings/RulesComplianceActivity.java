/*
 * Shows rules compliance settings. The current round service, when one exists, is bound to the
 * layout on each resume. Each click on the switch writes its checked state to preferences under
 * "isLastRulesComplianceEnabled".
 */
package com.pelsatro.golfpad.settings;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import base.BaseActivity;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.setup.Prefs2;

import databinding.ActivityRulesComplianceSettingsBinding;

import currentround.CurrentRoundService;

import prefsutil.PrefsWriter;

public class RulesComplianceActivity extends BaseActivity {
    public CurrentRoundService roundService;
    public ActivityRulesComplianceSettingsBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_rules_compliance_settings);

        // Both branches take the current round service whenever a current round exists, created or
        // not. Without a current round, roundService stays null and null is bound.
        if (getRoundManager().hasCurrentRound() && !getRoundManager().isRoundCreated()) {
            roundService = getRoundManager().getCurrentRoundService();
        } else if (getRoundManager().hasCurrentRound()) {
            roundService = getRoundManager().getCurrentRoundService();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        binding.setRoundService(roundService);
    }

    // ------------------
    // Manage click events
    // ------------------

    public void onSwitchClick(View view) {
        // Saves the switch's checked state as it is at click time.
        boolean b = binding.rulesSwitch.isChecked();
        Prefs2 prefs = getPrefs();
        PrefsWriter.putBoolean(prefs, "isLastRulesComplianceEnabled", b);
    }
}
