/*
 * Sets up a settings screen whose views depend on whether the app runs as the tournament edition,
 * and offers a help page and a confirmation dialog for switching editions. Visibility is decided
 * only once, in onCreate, so the screen does not change if the edition changes while it stays
 * open.
 */
package com.pelsatro.golfpad.tournament;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import com.pelsatro.golfpad.BaseActivity;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.launcher.EditionStatus;
import com.pelsatro.golfpad.utils.AppUtils;

public class TournamentSettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tournament_settings);

        // The switch button and the "off" info are shown only outside the tournament edition, and
        // the "on" info only inside it, so exactly one info view is visible.
        final boolean isTournament = EditionStatus.isTournamentEdition(this);

        findViewById(R.id.switchButton).setVisibility(isTournament ? View.GONE : View.VISIBLE);
        findViewById(R.id.tournamentInfoOff).setVisibility(isTournament ? View.GONE : View.VISIBLE);
        findViewById(R.id.tournamentInfoOn).setVisibility(!isTournament ? View.GONE : View.VISIBLE);
    }

    public void onFaqClick(View view) {
        AppUtils.openUrl(this, "http://support.fairwaypro.example/support/solutions/folders/6000108470");
    }

    public void onSwitchClick(View view) {
        // The dialog only asks for confirmation; Proceed hands control to ProceedClickListener and
        // Cancel to CancelClickListener, each built with this activity.
        new AlertDialog.Builder(this)
            .setTitle("Tournament Edition")
            .setMessage("Are you sure you want to switch to Tournament Edition?\n\n" +
                "After switch is complete please re-open the app.")
            .setPositiveButton("Proceed", new ProceedClickListener(this))
            .setNegativeButton("Cancel", new CancelClickListener(this))
            .show();
    }

}
