/*
 * Dialog-style screen for an unsupported tag that offers a help page or a support email. Each
 * choice finishes it, and so do a touch outside and the screen being stopped while not already
 * finishing.
 */
package com.pelsatro.golfpad.nfc;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.setup.GlobalConfig;

import base.BaseActivity;

/**
 * This activity is used to report issue with unsupported tag
 */
public class NfcIssueActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DataBindingUtil.setContentView(this,R.layout.activity_nfc_issue);

        setTitle("Incompatible tag");

        setFinishOnTouchOutside(true);
    }

    public void onLearnMoreClick(View view) {
        String url = GlobalConfig.helpUrl("tags");
        openUrl(url);
        finish();
    }

    public void onContactUsClick(View view) {
        getShell().sendSupportEmail("Golf Pad support request - incompatible tag", null, null);
        finish();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The check avoids a second finish when the stop follows a click handler that already
        // finished.
        if (!isFinishing()) {
            finish();
        }
    }
}
