/*
 * Keeps NFC tag-assignment mode on only while this screen is in the foreground and the link
 * controller reports state 10. onResume turns assignment on and registers as a link listener, and
 * onPause undoes both, so each resume and pause pair leaves the controller and the NFC processor
 * as they were. If the link leaves state 10 while the screen is open, the status dialog starts and
 * the screen closes. Back presses are ignored, so the Done click is the way out.
 */
package com.pelsatro.golfpad.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import base.BaseActivity;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.link.ui.LinkGuideActivity;
import com.pelsatro.golfpad.link.ui.LinkStatusDialogActivity;

import link.LinkListener;

public class GolfTagsAssignmentActivity extends BaseActivity implements LinkListener {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        DataBindingUtil.setContentView(this, R.layout.activity_tags_assignment);
    }

    @Override
    public final void onLinkStatusChanged() {
        // The same state check as onResume; leaving state 10 while open is handled as losing the
        // link.
        if (this.getLinkController().state != 10) {
            LinkStatusDialogActivity.start(this, false);
            finish();
        }
    }

    @Override
    public final void onLinkDataChanged() {
    }

    @Override
    public final void onBackPressed() {
    }

    public void onDoneClick(View view) {
        // In the first-time flow the link guide starts before this screen finishes with RESULT_OK.
        if (this.getIntent().getBooleanExtra("first_time_experience", false)) {
            Intent intent = new Intent(this, LinkGuideActivity.class);
            this.startActivity(intent);
        }

        this.setResult(Activity.RESULT_OK);
        this.finish();
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.getLinkController().removeListener(this);
        // Cleared on pause rather than on destroy, so assignment mode is off whenever another
        // screen is on top.
        this.getNfcProcessor().tagAssignmentMode = false;
        this.getLinkController().setAssignmentActive(false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Without state 10 the screen closes without enabling assignment or registering; the
        // onPause that follows still runs its clearing steps.
        if (this.getLinkController().state != 10) {
            this.finish();
        } else {
            this.getLinkController().addListener(this);
            this.getNfcProcessor().tagAssignmentMode = true;
            this.getLinkController().setAssignmentActive(true);
        }
    }
}
