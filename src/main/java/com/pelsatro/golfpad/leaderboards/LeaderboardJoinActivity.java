/*
 * Lets the user join a leaderboard with a typed code, a QR scan or a search. The code field
 * enables the join button only for valid input. A counter in preferences shortens the introduction
 * after the first few visits. Scanning needs the camera permission: it is requested with code 38,
 * the scanner runs with code 39, and its result goes to the event helper. An OK result with code
 * 37 opens the round settings for the leaderboard and closes this screen. Scout mode relabels the
 * cancel button, and Back then reopens the explanation screen.
 */
package com.pelsatro.golfpad.leaderboards;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.events.dto.EventTournament;
import com.pelsatro.golfpad.qr.QRScannerActivity;
import com.pelsatro.golfpad.round.settings.RoundSettingsActivity;

import clicks.ScanClickListener;

import handlers.SearchClickListener;
import handlers.ShowTagsClickListener;

import permissions.PermissionRequests;

import preferences.RsopHelper;

import storage.PrefEditor;

import actions.BackClickListener;

import bindings.LeaderboardJoinBinding;

import provider.IntentResultCallback;

public class LeaderboardJoinActivity extends base.BaseActivity2 {
    public static final int defaultFlag = 0;
    public LeaderboardJoinBinding binding;
    public EventTournament leaderboard;
    /**
     * Set from the "extra_scout_mode" extra and false when there are no extras. It changes the
     * cancel label and what Back does.
     */
    public boolean scoutMode = false;

    public final void scanQrCode() {
        // Without the camera permission it is requested with code 38, and
        // onRequestPermissionsResult retries the scan once it is granted.
        if (getContext().checkCallingOrSelfPermission("android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
            startActivityForResult(new Intent(this, QRScannerActivity.class), 39);
        } else {
            PermissionRequests.request(this, new String[]{"android.permission.CAMERA"}, 38);
        }
    }

    public final void openRoundSettings() {
        Intent intent = new Intent(this, RoundSettingsActivity.class);
        // leaderboard must already be assigned when this runs, since its uid is read here.
        intent.putExtra("extra_leaderboard_id", this.leaderboard.getUid());
        // An existing settings screen is reused, and the activities above it are cleared.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result opens settings and closes the screen. Any other result leaves the join
        // screen open.
        if (requestCode == 37 && resultCode == RESULT_OK) {
            openRoundSettings();
            finish();
        }
        if (requestCode == 39 && resultCode == RESULT_OK) {
            getEventHelper().handleScanResult(data, new IntentResultCallback(this, 10));
        }
    }

    @Override
    public final void onBackPressed() {
        // finish() only schedules the close, so the explanation screen is still started afterwards
        // in scout mode.
        finish();
        if (this.scoutMode) {
            startActivity(new Intent(this, LeaderboardExplanationActivity.class));
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.scoutMode = extras.getBoolean("extra_scout_mode", false);
        }
        this.binding = (LeaderboardJoinBinding) DataBindingUtil.setContentView(this, R.layout.activity_leaderboard_join);
        this.binding.errorText.setVisibility(View.GONE);
        // The counter is read and incremented on every onCreate, including when the activity is
        // recreated.
        int shownCount = RsopHelper.getInt(getPrefs(), "join_events_dialogue_shown_count", 0);
        PrefEditor.putInt(getPrefs(), "join_events_dialogue_shown_count", shownCount + 1);
        // the full introduction is only shown the first few times
        boolean introShown = shownCount > 2;
        this.binding.introHeader.setVisibility(introShown ? View.GONE : View.VISIBLE);
        this.binding.introBody.setVisibility(introShown ? View.GONE : View.VISIBLE);
        this.binding.introFooter.setVisibility(introShown ? View.GONE : View.VISIBLE);
        this.binding.shortIntro.setVisibility(introShown ? View.VISIBLE : View.GONE);
        this.binding.codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public final void afterTextChanged(Editable editable) {
                // A code needs more than four characters, all ASCII letters or digits. "AB12C"
                // passes, while "AB12", with four characters, and "AB-123", with a hyphen, fail,
                // and so does an empty field.
                boolean valid = editable.length() > 4 && editable.toString().matches("[a-zA-Z0-9]*");
                LeaderboardJoinActivity.this.binding.errorText.setVisibility(valid ? View.GONE : View.VISIBLE);
                LeaderboardJoinActivity.this.binding.joinButton.setBackgroundResource(valid ? R.drawable.rounded_corner5_button_primary : R.drawable.rounded_corner5_button_grey);
                LeaderboardJoinActivity.this.binding.joinButton.setEnabled(valid);
            }

            @Override
            public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }
        });
        this.binding.joinButton.setOnClickListener(new ShowTagsClickListener(this, 5));
        this.binding.scanButton.setOnClickListener(new ScanClickListener(this, 9));
        this.binding.searchButton.setOnClickListener(new SearchClickListener(this, 9));
        this.binding.cancelButton.setText(this.scoutMode ? R.string.back_first_cap : R.string.cancel);
        this.binding.cancelButton.setOnClickListener(new BackClickListener(this, 8));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array, as when the request is interrupted, triggers no scan.
        if (requestCode == 38 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            scanQrCode();
        }
    }
}
