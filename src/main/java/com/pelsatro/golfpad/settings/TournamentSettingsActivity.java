/*
 * A single switch toggles tournament mode. The switch is set from the stored flag on resume, and
 * each click flips the stored flag.
 */
package com.pelsatro.golfpad.settings;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.pelsatro.golfpad.R;

import base.BaseActivity;
import settingsbindings.TournamentSettingsBinding;

public class TournamentSettingsActivity extends BaseActivity {
    public TournamentSettingsBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tournament_settings);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The switch is synced here so that it matches the store that onSwitchClick reads.
        binding.tournamentSwitch.setChecked(getSettingsStore().isTournament());
    }

    public void onSwitchClick(View view) {
        // The new value comes from the store, not from the switch: a stored false becomes true.
        getSettingsStore().putBoolean("is_tournament", !getSettingsStore().isTournament());
    }
}
