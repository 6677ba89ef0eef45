/*
 * Asks whether the user wants to join a leaderboard, which arrives as JSON in the extras. It
 * counts the holes of the current round on which any player has strokes, and the count picks the
 * message and the button labels. Leaving the screen starts MainActivity, unless one of two flags
 * marks the pause as going to settings or the help page. onResume clears both flags. A result with
 * code 37 opens the round settings for this leaderboard when it is OK, and closes the screen in
 * every case.
 */
package com.pelsatro.golfpad.leaderboards;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;


import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.events.dto.EventTournament;
import com.pelsatro.golfpad.launcher.MainActivity;
import com.pelsatro.golfpad.round.settings.RoundSettingsActivity;
import com.pelsatro.golfpad.setup.Log;

import com.pelsatro.golfpad.gameround.RoundService;
import com.pelsatro.golfpad.model.HoleRange;
import com.pelsatro.golfpad.model.PlayerCursor;

import actions.ClickListener;
import listeners.FeelingListener;
import actions.NavigationClickListener;

import bindings.LeaderboardInviteBinding;

public class LeaderboardInviteActivity extends base.BaseActivity2 {
    public static final int defaultFlag = 0;
    /**
     * These flags are read in onPause and reset on every resume, so each one covers only the next
     * pause.
     */
    public boolean isLaunchingSettings;
    public boolean isOpeningHelpPage;
    public EventTournament leaderboard;

    public final void openRoundSettings() {
        Intent intent = new Intent(this, RoundSettingsActivity.class);
        // An existing settings screen is reused, and the activities above it are cleared.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Passes the uid of the parsed leaderboard, which is assigned in onCreate.
        intent.putExtra("extra_leaderboard_id", this.leaderboard.getUid());
        startActivity(intent);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 37) {
            if (resultCode == RESULT_OK) {
                openRoundSettings();
            }
            // Runs for any result code, so a cancelled prompt also closes the invite.
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LeaderboardInviteBinding leaderboardInviteBinding = (LeaderboardInviteBinding) DataBindingUtil.setContentView(this, R.layout.activity_leaderboard_invite);
        leaderboardInviteBinding.container.setBackground(new ColorDrawable(0));
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setTitle(getString(R.string.ll_invitation));
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            Log.error("LeaderboardInviteActivity", "NULL extras on create. finish activity.");
            finish();
            return;
        }
        // The JSON string in the "leaderboard" extra is parsed into an EventTournament. The name
        // and uid used later come from it.
        this.leaderboard = getEventHelper().json.fromJson(extras.getString("leaderboard"), EventTournament.class);
        leaderboardInviteBinding.setLeaderboardName(this.leaderboard.getName());
        // Stays 0 when there is no current round, which selects the plain message and the plain
        // yes and no labels.
        int holeCount = 0;
        if (getRoundManager().hasCurrentRound()) {
            RoundService currentRoundService = getRoundManager().getCurrentRoundService();
            HoleRange range = currentRoundService.getHoleRange();
            int hole = range.getStartIndex();
            int holesPlayed = 0;
            // count the holes on which any player has recorded strokes
            while (hole < range.getEndIndex()) {
                for (PlayerCursor player : currentRoundService.getRoundContainer().getPlayers()) {
                    if (player.getStrokes(hole) > 0) {
                        holesPlayed++;
                        break;
                    }
                }
                hole++;
            }
            holeCount = holesPlayed;
        }
        // The second argument adds the plural suffix: one hole gives "1" and "", three holes give
        // "3" and "s".
        leaderboardInviteBinding.setMessage(holeCount > 0 ? getString(R.string.would_you_like_to_join_ex, new Object[]{String.valueOf(holeCount), holeCount > 1 ? "s" : ""}) : getString(R.string.would_you_like_to_join));
        leaderboardInviteBinding.yesButton.setText(getString(holeCount > 0 ? R.string.yes_join : R.string.yes));
        leaderboardInviteBinding.yesButton.setOnClickListener(new NavigationClickListener(this, 12));
        leaderboardInviteBinding.noButton.setText(getString(holeCount > 0 ? R.string.no_resume : R.string.no));
        leaderboardInviteBinding.noButton.setOnClickListener(new FeelingListener(this, 7));
        leaderboardInviteBinding.messageView.setOnClickListener(new ClickListener(this, 8));
    }

    public void onLearnMoreClick(View view) {
        // Set before the help page opens, so the onPause it causes does not start MainActivity.
        this.isOpeningHelpPage = true;
        openUrl("http://support.example/support/solutions/articles/6000253103-what-is-live-leaderboard");
    }

    @Override
    public final void onPause() {
        super.onPause();
        Log.debug("LeaderboardInviteActivity", "onPause()");
        // Any other pause, such as leaving the app, starts MainActivity.
        if (!this.isLaunchingSettings && !this.isOpeningHelpPage) {
            getShell().makeIntentFor(MainActivity.class).start();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        Log.debug("LeaderboardInviteActivity", "onResume()");
        this.isLaunchingSettings = false;
        this.isOpeningHelpPage = false;
    }
}
