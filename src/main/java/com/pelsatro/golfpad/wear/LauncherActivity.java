/*
 * Launch screen that installs the splash screen, shows the launcher layout and starts the wear
 * connection. On each resume it shows the message view when the round is finished, or refreshes
 * the shell UI when a live round is current. It closes itself when a dialog it listens to is
 * dismissed.
 */
package com.pelsatro.golfpad.wear;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.splashscreen.SplashScreen;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.context.BaseActivity;

public class LauncherActivity extends BaseActivity implements DialogInterface.OnDismissListener {
    private static final String LOG_TAG = "LauncherActivity";

    private String mMessage;

    @Override
    protected boolean finishIfNoRound() { return false; }

    @Override
    protected void onCreate(Bundle savedState) {
        // The AndroidX splash screen has to be installed before super.onCreate runs.
        SplashScreen.installSplashScreen(this);

        super.onCreate(savedState);

        setContentView(R.layout.activity_launcher);

        getWearConnect().setup();
    }

    @Override
    public void setupOnResume() {
        final TextView text = findViewById(R.id.message);
        // Read before setup() runs, so the branch below uses the live-round state from before
        // setup.
        final boolean isCurRoundLive = getRoundManager().hasCurrentLiveRound();

        setup();

        if (getRoundManager().isRoundFinished()) {
            text.setVisibility(View.VISIBLE);
        } else if (isCurRoundLive){
            getShell().updateUI();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Log.d(LOG_TAG, "onDismiss");
        finish();
    }

    public void promptUpdate() {
        // Hides the icon, puts the update warning in the message view and keeps that text in
        // mMessage.
        findViewById(R.id.icon).setVisibility(View.GONE);
        ((TextView)findViewById(R.id.message)).setText(mMessage = getResString(R.string.update_warn));
    }
}
