/*
 * Offers two ways on from the premium screen: setup opens the NFC setup activity, and skip shows a
 * dialog saying tags can be configured later from settings, with its single button handled by a
 * positive-button listener.
 */
package com.pelsatro.golfpad.nfc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.settings.tags.nfc.NfcSetupActivity;

import base.BaseActivity;

import listeners.PositiveButtonListener;

/**
 * Golf Tags Premium Activity
 */
public class GolfTagsPremiumActivity extends BaseActivity {
    public static final int defaultCode = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_golf_tags_premium);
    }

    public void onSetupClick(View view) {
        // This activity is not finished here, so it stays beneath the setup screen.
        startActivity(new Intent(GolfTagsPremiumActivity.this, NfcSetupActivity.class));
    }

    public void onSkipClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("You can configure Golf Tags at any time from Golf Pad settings.");
        builder.setPositiveButton("Got it", new PositiveButtonListener(this));
        AlertDialog alert = builder.create();
        alert.show();
    }
}
