/*
 * Shows one auto-advance toggle through data binding. The toggle starts from the NFC processor's
 * current setting and is written to preferences under "auto-advance-enabled" each time the screen
 * pauses, so any way of leaving the screen stores the latest position.
 */
package com.pelsatro.golfpad.settings;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;

import base.BaseActivity;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.setup.Prefs2;

import databinding.ActivityAutoadvancePrefsBinding;

import prefsutil.PrefsWriter;

public class AutoAdvancePrefsActivity extends BaseActivity {

    /**
     * Handed to the layout by setState in onCreate and read back in onPause.
     */
    public final ObservableBoolean autoAdvanceState = new ObservableBoolean();

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityAutoadvancePrefsBinding autoadvanceSettingsBinding = (ActivityAutoadvancePrefsBinding) DataBindingUtil.setContentView(this, R.layout.activity_autoadvance_prefs);
        autoadvanceSettingsBinding.setState(autoAdvanceState);
        // Set after the binding receives the observable, so the bound view gets the initial value
        // through it.
        autoAdvanceState.set(this.getNfcProcessor().isAutoAdvanceEnabled());
    }

    @Override
    public final void onPause() {
        super.onPause();
        Prefs2 prefs = this.getPrefs();
        boolean enabled = autoAdvanceState.get();
        PrefsWriter.putBoolean(prefs, "auto-advance-enabled", enabled);
    }
}
