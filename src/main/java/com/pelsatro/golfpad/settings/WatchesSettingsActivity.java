/*
 * Settings screen for connected watches. Each resume refreshes the premium flag, the per-watch
 * checkboxes, a watch-app update notice, the standalone GPS choice and the shot-tracking choice,
 * reading them from the Gear watch helper. The radio-button handlers write the GPS and
 * shot-tracking choices back through that same helper. Choosing watch GPS opens a standalone-mode
 * dialog whose links are wired after it is shown. All checkbox work goes through
 * applyCheckBoxChange, which turns a WatchType into a checkbox and hands it, with its checked
 * state, to a listener.
 */
package com.pelsatro.golfpad.settings;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import base.BaseActivity2;

import bindings.WatchesSettingsBinding;

import callbacks.EventCallback;
import callbacks.WatchUpdateListener;

import clicks.ClickListener;
import clicks.FeelingListener;
import clicks.StandaloneClickListener;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.setup.Prefs2;
import com.pelsatro.golfpad.setup.RemoteConfig;
import com.pelsatro.golfpad.watch.WatchHelper;
import com.pelsatro.golfpad.watch.WatchHelper.WatchGpsSettings;
import com.pelsatro.golfpad.setup.Prefs.WatchShotTrackingSettings;
import com.pelsatro.golfpad.watch.WatchManagerCommon.WatchType;
import com.pelsatro.golfpad.watch.gear.GearSession;

import dialogs.StandaloneCancelListener;

import echo.EchoSoundListener;

import gearui.GearListener;

import java.util.function.BiConsumer;

import prefsutil.PrefsReader;
import prefsutil.PrefsWriter;

import watchui.GearDialogListeners;
import watchui.WatchTagListener;


public class WatchesSettingsActivity extends BaseActivity2 implements View.OnClickListener {

    public static final int DEFAULT_INDEX = 0;

    public WatchesSettingsBinding binding;

    /**
     * Every GPS, shot-tracking and session lookup on this screen goes through the GEAR helper,
     * whichever checkbox is involved.
     */
    public final WatchHelper getWatchSession() {return getWatchManager().getHelper(WatchType.GEAR);}

    /**
     * Looks up the echo sound checkbox once and gives it to the listener applied to the ECHO
     * watch's checkbox; the GEAR checkbox goes to a second listener in the same pass.
     */
    public final void bindEchoCheckBox() {
        CheckBox echo = (CheckBox) findViewById(R.id.checkBoxEchoSound);
        this.applyCheckBoxChange(WatchType.ECHO, new EchoSoundListener(this, echo, 1));
        this.applyCheckBoxChange(WatchType.GEAR, new GearListener(this, 2));
    }

    /**
     * Must be given a dialog that has already been shown: an AlertDialog builds its content views
     * during show, and before that findViewById returns null.
     */
    public final void bindGearLinks(AlertDialog dialog) {
        dialog.findViewById(R.id.gear_note_3)
                .setOnClickListener(new FeelingListener(this, 16));
        dialog.findViewById(R.id.gear_support)
                .setOnClickListener(new ClickListener(this, 19));
    }

    /**
     * A kind whose ordinal has no case (4 or more) returns before the consumer runs, so listeners
     * are never handed a missing checkbox.
     */
    public final void applyCheckBoxChange(WatchType watch, BiConsumer<CheckBox, Boolean> consumer) {
        int id;
        // checkbox ids follow the declaration order of the watch kinds
        switch (watch.ordinal()) {
            case 0:
                id = R.id.checkBoxWear;
                break;
            case 1:
                id = R.id.checkBoxGear;
                break;
            case 2:
                id = R.id.checkBoxPebble;
                break;
            case 3:
                id = R.id.checkBoxEcho;
                break;
            default:
                return;
        }
        CheckBox checkBox = (CheckBox) this.findViewById(id);
        consumer.accept(checkBox, checkBox.isChecked());
    }

    @Override
    public void onClick(View view) {
        // Every view wired to this listener must carry its WatchType as the tag, or the cast
        // throws.
        WatchType watch = (WatchType) view.getTag();
        this.applyCheckBoxChange(watch, new WatchTagListener(this, watch));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_watches_settings);
    }

    public void onPremiumLinkClick(View view) {
        // Turning off clickability before showing the upgrade keeps repeated taps on this view
        // from starting it again while it stays unclickable.
        view.setClickable(false);
        this.showUpgrade();
    }

    public void onRadioButtonClicked(View view) {
        // checked is read after the click has applied, and only a checked button writes its GPS
        // setting.
        boolean checked = ((RadioButton) view).isChecked();
        switch (view.getId()) {
            case R.id.from_phone:
                if (checked) {
                    this.getWatchSession().putGpsSettings(WatchGpsSettings.FROM_PHONE);
                }
                break;
            case R.id.from_watch:
                if (checked) {
                    this.getWatchSession().putGpsSettings(WatchGpsSettings.FROM_WATCH);

                    View dialogLayout = this.getLayoutInflater()
                            .inflate(R.layout.custom_dialog_alert_gearstandalone, null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("About standalone mode");

                    builder.setPositiveButton("ENABLE STANDALONE", GearDialogListeners.ENABLE_STANDALONE);
                    builder.setNegativeButton("CANCEL", new StandaloneCancelListener(this, 2));
                    builder.setView(dialogLayout);

                    // show() returns the dialog it displays, and that dialog is passed on so its
                    // two links can be wired.
                    this.bindGearLinks(builder.show());
                }
                break;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        binding.setPremium(isPremium());

        // Runs the same callback once for each WatchType before the echo checkbox is bound.
        WatchType.stream().forEach(new EventCallback(this, 17));

        this.bindEchoCheckBox();

        RemoteConfig firebase = getRemoteConfig();

        boolean isGearStandaloneEnabled = firebase.getBoolean("android_gear_standalone_enabled");

        // The helper's session is cast to GearSession; a null session skips the update notice and
        // hides the text.
        GearSession session = (GearSession) getWatchSession().getSession();

        if (session != null && session.watchAppHasUpdate()) {

            binding.watchUpdateText.setVisibility(View.VISIBLE);
            // OR-ing in the underline flag keeps whatever paint flags the text view already has.
            binding.watchUpdateText.setPaintFlags(binding.watchUpdateText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            binding.watchUpdateText.setText("Watch app update available");
            binding.watchUpdateText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_warning_error, 0, 0, 0);
            binding.watchUpdateText.setOnClickListener(new WatchUpdateListener(this, 16));

        } else {

            binding.watchUpdateText.setVisibility(View.GONE);

        }

        // The remote-config flag decides whether the GPS-source choice is shown at all.
        if (isGearStandaloneEnabled) {
            binding.standaloneTitle.setVisibility(View.VISIBLE);
            binding.standaloneInfo.setVisibility(View.VISIBLE);
            binding.fromPhoneButton.setVisibility(View.VISIBLE);
            binding.fromWatchButton.setVisibility(View.VISIBLE);

            // Any GPS setting other than FROM_PHONE leaves the watch button checked.
            if (getWatchSession().getGpsSettings().equals(WatchGpsSettings.FROM_PHONE)) {
                binding.fromPhoneButton.setChecked(true);
                binding.fromWatchButton.setChecked(false);
            } else {
                binding.fromPhoneButton.setChecked(false);
                binding.fromWatchButton.setChecked(true);
            }

        } else {

            binding.standaloneTitle.setVisibility(View.GONE);
            binding.standaloneInfo.setVisibility(View.GONE);
            binding.fromPhoneButton.setVisibility(View.GONE);
            binding.fromWatchButton.setVisibility(View.GONE);

            // With standalone mode turned off remotely, every resume resets the stored GPS source
            // to FROM_PHONE, so a watch setting saved earlier does not survive.
            getWatchSession().putGpsSettings(WatchGpsSettings.FROM_PHONE);

        }

        // Ordinals 0, 1 and 2 check the distances, distances-and-clubs and total-score buttons
        // respectively; any other ordinal leaves all three as they were.
        switch (getWatchSession().getShotTrackingSettings().ordinal()) {
            case 0:
                binding.totalScoreButton.setChecked(false);
                binding.distancesButton.setChecked(true);
                binding.distancesAndClubsButton.setChecked(false);
                break;
            case 1:
                binding.totalScoreButton.setChecked(false);
                binding.distancesButton.setChecked(false);
                binding.distancesAndClubsButton.setChecked(true);
                break;
            case 2:
                binding.totalScoreButton.setChecked(true);
                binding.distancesButton.setChecked(false);
                binding.distancesAndClubsButton.setChecked(false);
                break;
        }

        binding.standaloneInfo.setOnClickListener(new StandaloneClickListener(this, 17));
    }

    public void onShotsRadioButtonClicked(View view) {
        // As in onRadioButtonClicked, only the button that ends up checked writes its
        // shot-tracking setting.
        boolean checked = ((RadioButton) view).isChecked();
        switch (view.getId()) {
            case R.id.distances:
                if (checked) {
                    this.getWatchSession().putShotTrackingSettings(WatchShotTrackingSettings.DISTANCES);
                }
                break;
            case R.id.distancesAndClubs:
                if (checked) {
                    this.getWatchSession().putShotTrackingSettings(WatchShotTrackingSettings.DISTANCES_CLUBS);
                }
                break;
            case R.id.totalScore:
                if (checked) {
                    this.getWatchSession().putShotTrackingSettings(WatchShotTrackingSettings.TOTAL_SCORES);
                }
            default:
        }
    }

    public void onSoundClick(View view) {
        Prefs2 prefs = getPrefs();
        // Toggles the stored flag: an unset key reads as false, so the first click stores true and
        // the next one stores false.
        boolean magellanEnabled = PrefsReader.getBoolean(prefs, prefs, "isMagellanSoundEnabled", Boolean.FALSE);
        PrefsWriter.putBoolean(getPrefs(), "isMagellanSoundEnabled", !magellanEnabled);
    }

}
