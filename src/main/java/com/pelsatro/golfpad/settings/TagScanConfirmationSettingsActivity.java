/*
 * Plays and configures the tag-scan confirmation. A helper bound to the layout's confirmation view
 * is made once in onCreate. It gets a new MediaPlayer on each resume, is stopped on pause, and
 * receives activity results.
 */
package com.pelsatro.golfpad.settings;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.pelsatro.golfpad.R;

import sound.TagScanConfirmationHelper;
import base.BaseActivity;
import settingsbindings.ConfirmationsSettingsBinding;

public class TagScanConfirmationSettingsActivity extends BaseActivity {

    public TagScanConfirmationHelper confirmationHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ConfirmationsSettingsBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_confirmations_settings);
        // onCreate runs before onResume, so the helper exists when onResume uses it.
        confirmationHelper = TagScanConfirmationHelper.create(getAppContext(), binding.confirmationView);
    }

    @Override
    public void onResume() {
        super.onResume();
        TagScanConfirmationHelper helper = confirmationHelper;
        // A new player is made on every resume, because onPause stops the helper. The sound is
        // whatever the helper reports at that time.
        helper.mediaPlayer = MediaPlayer.create(helper.getContext(), helper.getConfirmationSound());
    }

    @Override
    public void onPause() {
        super.onPause();
        confirmationHelper.stop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result goes on to the helper unchanged after the base class has seen it.
        confirmationHelper.handleActivityResult(requestCode, resultCode, data);
    }
}
