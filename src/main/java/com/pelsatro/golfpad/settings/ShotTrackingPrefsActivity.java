/*
 * Shows and edits shot-tracking preferences. Two observable fields in ShotTrackingState are bound
 * to the layout, and callbacks registered in the state's constructor write each change to either
 * field straight into the preferences editor. onCreate builds the binding, attaches the state and
 * then loads the stored values into it, so those first sets fire the callbacks and store the
 * loaded values again. The tracking switch bypasses the state: its click handler toggles the two
 * option panels and writes the enabled flag directly.
 */
package com.pelsatro.golfpad.settings;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import base.BaseActivity2;

import bindings.ShotTrackingPrefsBinding;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.setup.Prefs2;

import prefsutil.PrefsReader;
import prefsutil.PrefsWriter;

import storage.PrefsEditor;

public class ShotTrackingPrefsActivity extends BaseActivity2 {

    public ShotTrackingState state;

    public ShotTrackingPrefsBinding binding;

    /**
     * An inner (non-static) class, so its callbacks call the enclosing activity's getPrefs on
     * every change instead of holding a preferences object of their own.
     */
    public final class ShotTrackingState {

        public final ObservableField<ClubDialogMode> clubDialogMode = new ObservableField<>();
        public final ObservableField<Prefs2.TrackingConf> trackingConf = new ObservableField<>();

        public ShotTrackingState() {
            clubDialogMode.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                @Override
                public final void onPropertyChanged(Observable observable, int i) {
                    // Only SHOW stores true; NO_SHOW and a cleared (null) field both store false.
                    if (clubDialogMode.get() == ClubDialogMode.SHOW) {
                        ((PrefsEditor) getPrefs().getSaveArchiveMixinDelegate()).putBoolean("show_club_selection_dialog", true);
                    } else {
                        ((PrefsEditor) getPrefs().getSaveArchiveMixinDelegate()).putBoolean("show_club_selection_dialog", false);
                    }
                }
            });
            trackingConf.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                @Override
                public final void onPropertyChanged(Observable observable, int i) {
                    // A null configuration is saved as the string NONE rather than skipped, so
                    // clearing the field still overwrites the stored value.
                    String value = "NONE";
                    if (trackingConf.get() != null) { value = trackingConf.get().name(); }
                    ((PrefsEditor) getPrefs().getSaveArchiveMixinDelegate()).putString("put_tracking_conf", value);
                }
            });
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_shottracking_prefs);
        state = new ShotTrackingState();
        binding.setState(state);

        Prefs2 prefs = getPrefs();
        // When the key has never been written it reads as true, so the dialog mode starts at SHOW.
        if (PrefsReader.getBoolean(prefs, prefs, "show_club_selection_dialog", Boolean.TRUE)) {
            state.clubDialogMode.set(ClubDialogMode.SHOW);
        } else {
            state.clubDialogMode.set(ClubDialogMode.NO_SHOW);
        }

        boolean enabled = getPrefs().isShotTrackingEnabled();
        binding.shotTrackingSwitch.setChecked(enabled);
        // Both panels follow the stored flag here and the switch state in onShotTrackingClick,
        // with the same visible/gone rule.
        binding.trackingOptions.setVisibility(enabled ? View.VISIBLE : View.GONE);
        binding.trackingDetails.setVisibility(enabled ? View.VISIBLE : View.GONE);

        Prefs2.TrackingConf conf = getPrefs().getTrackingConf();
        // Setting the field fires its callback, which stores the loaded conf's name (or NONE) back
        // under put_tracking_conf.
        state.trackingConf.set(conf);
    }

    public void onBannerClick(View view) {
        openUrl("https://shotapp.example/tags");
    }

    public void onShotTrackingClick(View view) {
        // A switch toggles itself before its click handler runs, so enabled is already the new
        // state.
        boolean enabled = binding.shotTrackingSwitch.isChecked();
        binding.trackingOptions.setVisibility(enabled ? View.VISIBLE : View.GONE);
        binding.trackingDetails.setVisibility(enabled ? View.VISIBLE : View.GONE);
        Prefs2 prefs = getPrefs();
        PrefsWriter.putBoolean(prefs, "shot_tracking_enabled", enabled);
    }

    public static enum ClubDialogMode {

        SHOW,
        NO_SHOW,
    }
}
