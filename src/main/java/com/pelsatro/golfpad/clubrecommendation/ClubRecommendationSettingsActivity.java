/*
 * Settings screen for club recommendations: a data-bound switch whose state is written to shared
 * preferences, a quality rating derived from the tracked shot count and whether typical club
 * lengths were saved, and the way into ClubRecommendationBootstrapActivity. updateStatus reads the
 * saved Bootstrap from the proto store and refreshes the date, button text, quality text and bar;
 * on first display it may also prompt for lengths. The button and the prompt both start the
 * bootstrap screen with request code 16, and a RESULT_OK reply refreshes the status and runs a
 * shot sync. The premium flag is read again on each resume.
 */
package com.pelsatro.golfpad.clubrecommendation;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.UpgradeActivity;
import com.pelsatro.golfpad.proto.Bootstrap;

import base.BaseActivity;
import app.base.core.ProtoStoreProvider;
import app.base.core.binding.SettingsBinding;
import app.base.core.premium.PremiumChecker;
import app.base.core.shots.ShotSyncTask;
import app.base.core.shots.data.ShotRepository;
import app.base.core.storage.ProtoStore;
import app.base.core.util.PreferenceStore;
import app.base.core.util.SettingsStore;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

/**
 * The ClubRecommendationSettingsActivity class displays the options for club recommendations.
 */
public class ClubRecommendationSettingsActivity extends BaseActivity {


    /**
     * Bound into the layout through setToggleState; its value starts from SettingsStore.
     */
    public static class ToggleState {
        public final ObservableField<Boolean> enabled         = new ObservableField<>();
    }


    public ClubRecommendationSettingsActivity.ToggleState toggleState;
    public SettingsBinding  binding;
    /**
     * Counted once in onCreate; every later updateStatus call reuses this number.
     */
    public int              shotCount;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_club_recommendation_settings);

        /* Count the tracked shots. */
        shotCount = ShotRepository.getInstance(getApplicationContext()).getShots(false).size();

        this.toggleState = new ClubRecommendationSettingsActivity.ToggleState();
        this.binding.setToggleState(this.toggleState);
        // Set before the callback is registered, so loading the initial value does not write it
        // back to preferences.
        toggleState.enabled.set(SettingsStore.getInstance(getApplicationContext()).isClubRecommendationsEnabled());
        toggleState.enabled.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                PreferenceStore prefs = PreferenceStore.getInstance(getApplicationContext());
                boolean enabled = toggleState.enabled.get();
                // Each change is persisted straight away under the clubRecommendations key, using
                // apply so the write does not block.
                prefs.preferences.edit().putBoolean("clubRecommendations", enabled).apply();
            }
        });

        updateStatus(true);
        this.binding.qualityText.setLongClickable(true);
        // Long-pressing the quality text lists the club names from the shot repository in a
        // cancelable dialog whose items have no click action.
        this.binding.qualityText.setOnLongClickListener(view -> {
            List clubNames = ShotRepository.getInstance(getApplicationContext()).getClubs();
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            AlertController.AlertParams P = builder.P;
            P.mTitle = "Clubs";
            P.mCancelable = true;
            ArrayAdapter adapter = new ArrayAdapter<>(this,
                    android.R.layout.simple_list_item_1, clubNames);
            AlertController.AlertParams P1;
            P1 = builder.P;
            P1.mAdapter = adapter;
            P1.mOnClickListener = null;
            builder.show();
            return true;
        });
    }


    @Override
    public void onResume() {
        super.onResume();

        // Set the status of the premium toggle lock.
        PremiumChecker premiumChecker = PremiumChecker.getInstance(getApplicationContext());
        // Read on each resume rather than once in onCreate, so a change made while another screen
        // such as UpgradeActivity was in front shows on return.
        binding.setPremium(premiumChecker.isPremium());
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Break on cancel.
        if(resultCode != RESULT_OK) return;

        // Reload with the given options.
        if(requestCode == 16) {
            // Passing false refreshes the display without raising the prompt again; the bootstrap
            // screen returns RESULT_OK only after saving valid lengths.
            updateStatus(false);

            ShotSyncTask syncTask = new ShotSyncTask(this);
            syncTask.run();
        }
    }

    public final void updateStatus(boolean showDialog) {

        // Get the modification time of the bootstrap data.
        ProtoStore store = ProtoStoreProvider.get(getApplicationContext());
        // A null load result falls back to the default instance, whose modification time is 0.
        Bootstrap bootstrap = (Bootstrap) store.load("bootstrap", Bootstrap.newBuilder());
        if(bootstrap == null) bootstrap = Bootstrap.getDefaultInstance();
        long modificationTime = bootstrap.getModificationTime();

        // A zero time means lengths were never saved, so the date is hidden and the button offers
        // entry instead of editing.
        if(modificationTime > 0) {
            binding.dateText.setVisibility(View.VISIBLE);
            binding.enterLengthsButton.setText("Edit");
            java.text.DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(this);
            binding.dateText.setText(new StringBuilder().append("Typical club lengths entered on \n")
                    .append(dateFormat.format(new Date(modificationTime))).toString());
        }
        else {
            binding.dateText.setVisibility(View.GONE);
            binding.enterLengthsButton.setText("Enter typical club lengths");
        }

        // Tiers below: under 20 shots with no saved lengths is N/A, with the bar at 0 when there
        // are no shots and 25 otherwise; 20 to 39 shots, or fewer than 20 with saved lengths, is
        // Fair at 50; 40 to 98 is Good at 75; 99 or more is Excellent at 100. Example: 10 shots
        // with saved lengths gives Fair, and 45 shots gives Good.
        binding.shotCountText.setText(new StringBuilder().append("Shots tracked: ")
                .append(shotCount).toString());

        // No quality label.
        if((shotCount < 20) && (!bootstrap.hasModificationTime())) {
            binding.qualityText.setText("Recommendations quality:\n N/A");
            // Each tier tints the bar's progress drawable with its own color through an SRC_IN
            // filter.
            binding.qualityProgress.getProgressDrawable().setColorFilter(Color.DKGRAY, PorterDuff.Mode.SRC_IN);

            if(shotCount == 0)
                binding.qualityProgress.setProgress(0);
            else
                binding.qualityProgress.setProgress(25);
        }
        // Fair.
        else if(((shotCount >= 20) && (shotCount < 40)) ||
                ((shotCount < 20) && bootstrap.hasModificationTime())) {

            binding.qualityText.setText("Recommendations quality:\n Fair");
            binding.qualityProgress.getProgressDrawable().setColorFilter(Color.parseColor("#BFBD30"), PorterDuff.Mode.SRC_IN);
            binding.qualityProgress.setProgress(50);
        }
        // Good.
        else if((shotCount >= 40) && (shotCount < 99)) {
            binding.qualityText.setText("Recommendations quality:\n Good");
            binding.qualityProgress.getProgressDrawable().setColorFilter(Color.parseColor("#8FB52D"), PorterDuff.Mode.SRC_IN);
            binding.qualityProgress.setProgress(75);
        }
        // Excellent.
        else {
            binding.qualityText.setText("Recommendations quality:\n Excellent");
            binding.qualityProgress.getProgressDrawable().setColorFilter(Color.parseColor("#41DB00"), PorterDuff.Mode.SRC_IN);
            binding.qualityProgress.setProgress(100);
        }

        // Display dialog if needed.
        if(!showDialog) return;
        long time = bootstrap.getModificationTime();

        // The prompt appears only when requested, with fewer than 20 shots, the switch on and no
        // saved lengths.
        if((shotCount >= 20) || (!binding.recommendationsSwitch.isChecked())
                || (time != 0)) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        DialogInterface.OnClickListener clickListener = (dialog, which) -> {
            // Request code 16 is the one onActivityResult checks before refreshing and syncing.
            startActivityForResult(new Intent(this, ClubRecommendationBootstrapActivity.class), 16);
            dialog.dismiss();
        };
        builder.P.mMessage = "There is not enough data recorded for club " +
                "recommendations. Get started by telling us how far you typically hit your driver " +
                "and pitching wedge.";
        builder.P.mPositiveButtonText = "Enter typical club lengths";
        builder.P.mPositiveButtonListener = clickListener;
        DialogInterface.OnClickListener cancelListener = (dialog, which) -> dialog.dismiss();
        builder.P.mNegativeButtonText = "Not now";
        builder.P.mNegativeButtonListener = cancelListener;
        builder.show();
    }


    /**
     * Same launch as the prompt's positive button, so both paths end in onActivityResult with code
     * 16.
     */
    public void onEnterClubLengthClick(View view) {
        Intent intent = new Intent(this, ClubRecommendationBootstrapActivity.class);
        startActivityForResult(intent, 16);
    }


    public void onPremiumLinkClick(View view) {
        startActivity(new Intent(this, UpgradeActivity.class));
    }
}
