/*
 * Explains live leaderboards and runs the checks needed before one is set up from the current
 * round. startLeaderboardSetup tests, in order: log-in, a non-social account, a charted course, a
 * supported scoring method, no teams, and for the owner and then each player a name and, in net
 * scoring, a known gender. The first failure shows a dialog or opens LeaderboardPromptActivity
 * with code 37. An OK result from that prompt reruns the whole chain, so each pass deals with one
 * contact. Once every check passes, it shows progress and requests an events token, unless the
 * round already belongs to an event or leaderboard.
 */
package com.pelsatro.golfpad.leaderboards;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.pelsatro.golfpad.GlobalCodes;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.gameround.RoundService;
import com.pelsatro.golfpad.login.LoginHelper;
import com.pelsatro.golfpad.proto.Contact;
import com.pelsatro.golfpad.proto.Gender;
import com.pelsatro.golfpad.proto.PlayerScore;
import com.pelsatro.golfpad.proto.Round;

import java.util.Iterator;

import handlers.DiscardShotsListener;
import handlers.LoginClickListener;
import handlers.PlayerCursor2;

import results.ResultCallback;

import callbacks.DismissDialogListener;

import actions.ButtonClickListener;
import actions.HelpClickListener;
import actions.NavigationClickListener;

import bindings.LeaderboardExplanationBinding;

import provider.ChangeAccountListener;
import eventdata.EventDataProvider;

public class LeaderboardExplanationActivity extends base.BaseActivity2 {
    public static final int defaultFlag = 0;
    public LeaderboardExplanationBinding binding;
    public RoundService currentRoundService;

    /**
     * The checks run in the order shown and stop at the first failure, so a user who is logged out
     * sees only the log-in dialog, whatever else the round lacks.
     */
    public final void startLeaderboardSetup() {
        if (!isLoggedIn()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.ll_login_required);
            builder.setNeutralButton(getString(R.string.cancel), DismissDialogListener.INSTANCE);
            builder.setNegativeButton(R.string.sign_up, new DiscardShotsListener(this, 2));
            builder.setPositiveButton(getString(R.string.log_in), new LoginClickListener(this, 1));
            builder.setCancelable(true);
            builder.show();
        } else if (getLoginHelper().ifLoggedInWith(LoginHelper.LoginType::isSocial).orElse(Boolean.FALSE)) {
            String accountName = getLoginHelper().getServerLoginName();
            String message = String.format(getString(R.string.ll_are_not_compatible_with_social_login), new Object[]{accountName});
            AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
            builder2.setMessage(message);
            builder2.setNeutralButton(getString(R.string.cancel), DismissDialogListener.INSTANCE);
            builder2.setPositiveButton(getString(R.string.change_account), new ChangeAccountListener(this, 3));
            builder2.show();
        } else if (this.currentRoundService.isUncharted()) {
            showError(getString(R.string.uncharted_course_not_supported));
        } else if (!LeaderboardConfirmationActivity.scoringMethods.contains(this.currentRoundService.getScoringMethod())) {
            showError(getString(R.string.leaderboards_supported_formats));
        } else if (this.currentRoundService.getOwnerRound().getTeamMode() != Round.TeamMode.NO_TEAMS) {
            showError(getString(R.string.ll_no_teams));
        } else {
            Contact contact = this.currentRoundService.getOwnerRound().getOwnerContact();
            // Gender is only required for net scoring, so a gross round passes with an UNKNOWN
            // gender. An owner without a name opens the prompt rather than showing an error.
            if (!contact.hasName() || contact.getName().isEmpty() || (this.currentRoundService.getScoringNet() && contact.getGender() == Gender.UNKNOWN)) {
                Intent intent = new Intent(this, LeaderboardPromptActivity.class);
                intent.putExtra("contactId", contact.getContactId());
                // This is true only for net scoring with an UNKNOWN gender. If the owner only
                // lacks a name, the prompt opens with false.
                intent.putExtra("requireGender", this.currentRoundService.getScoringNet() && contact.getGender() == Gender.UNKNOWN);
                startActivityForResult(intent, 37);
                return;
            }
            // Stops at the first player without a name, which shows an error and opens no prompt.
            // It also stops at the first player with an UNKNOWN gender in net scoring, which opens
            // the prompt.
            Iterator<PlayerScore> it = this.currentRoundService.getOwnerRound().getPlayerList().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Contact playerContact = it.next().getContact();
                if (!playerContact.hasName() || playerContact.getName().isEmpty()) {
                    showError(getString(R.string.round_participant_has_no_name));
                    return;
                } else if (this.currentRoundService.getScoringNet() && playerContact.getGender() == Gender.UNKNOWN) {
                    Intent promptIntent = new Intent(this, LeaderboardPromptActivity.class);
                    promptIntent.putExtra("contactId", playerContact.getContactId());
                    // This is always true here, because the branch is only entered under the same
                    // condition.
                    promptIntent.putExtra("requireGender", this.currentRoundService.getScoringNet() && playerContact.getGender() == Gender.UNKNOWN);
                    startActivityForResult(promptIntent, 37);
                    return;
                }
            }
            this.binding.progress.setVisibility(View.VISIBLE);
            // For a round that is already an event or leaderboard, a toast is shown instead of a
            // token request.
            if (!this.currentRoundService.getRoundContainer().isEventOrLL()) {
                EventDataProvider eventDataProvider = getEventDataProvider();
                // A cached events token is reused directly; without one it is asked of the server first.
                eventDataProvider.withToken(new ResultCallback(this, 9), new PlayerCursor2(this, 13));
            } else {
                Toast.makeText(this, R.string.ll_is_online, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Unlike the confirmation screen's version, this shows the message unchanged. It also shows
     * nothing once the activity is finishing.
     */
    public final void showError(String message) {
        if (!isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.ll_create_error));
            builder.setMessage(message);
            builder.setPositiveButton(getString(R.string.ok), DismissDialogListener.INSTANCE);
            builder.show();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. Code 6 (log-in or account change) reloads the round
        // owner's contact; code 37 (the player prompt) runs the setup checks again.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == GlobalCodes.LOGIN_ACTIVITY) {
            this.currentRoundService.reloadOwnerContact();
        }
        if (requestCode == 37) {
            startLeaderboardSetup();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        LeaderboardExplanationBinding leaderboardExplanationBinding = (LeaderboardExplanationBinding) DataBindingUtil.setContentView(this, R.layout.activity_leaderboard_explanation);
        this.binding = leaderboardExplanationBinding;
        RoundService roundService = getRoundManager().getCurrentRoundService();
        this.currentRoundService = roundService;
        // finish() does not end onCreate, so the listeners below are still attached before the
        // screen closes.
        if (roundService.isPartOfLeaderboard()) {
            Toast.makeText(this, "round is leaderboard already", Toast.LENGTH_LONG).show();
            finish();
        }
        this.binding.helpButton.setOnClickListener(new HelpClickListener(this, 8));
        this.binding.actionButton.setOnClickListener(new ButtonClickListener(this, 8));
        this.binding.navigationButton.setOnClickListener(new NavigationClickListener(this, 11));
    }
}
