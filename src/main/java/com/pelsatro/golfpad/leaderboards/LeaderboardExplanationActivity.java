package com.pelsatro.golfpad.leaderboards;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.proto.Contact;
import com.pelsatro.golfpad.proto.FirebaseTokenRequest;
import com.pelsatro.golfpad.proto.Gender;
import com.pelsatro.golfpad.proto.PlayerScore;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.setup.Log;
import com.google.protobuf.w_2;

import java.util.Iterator;

import callbacks.SocialLoginFilter;

import round.CurrentRoundService;

import functions.PendingRequest;

import handlers.DiscardShotsListener;
import handlers.LoginClickListener;
import handlers.PlayerCursor2;

import results.ResultCallback;

import prompts.OkDialogConstants;

import dialogs.DialogConstants;
import dialogs.DialogOptions;

import tokens.AuthToken;

import actions.ButtonClickListener;
import actions.HelpClickListener;
import actions.NavigationClickListener;

import bindings.LeaderboardExplanationBinding;

import provider.ChangeAccountListener;
import eventdata.EventDataProvider;
import provider.RpcConstants;
import provider.RpcListener;

public class LeaderboardExplanationActivity extends base.BaseActivity2 {
    public static final int defaultFlag = 0;
    public LeaderboardExplanationBinding binding;
    public CurrentRoundService currentRoundService;

    /**
     * Checks run in a fixed order: login, social login, charted course, supported format, no
     * teams, owner details, then each player's details. The first failing check shows a dialog or
     * prompt and stops. A prompt returns with code 37, and onActivityResult then runs this method
     * again, so every check repeats until all pass.
     */
    public final void startLeaderboardSetup() {
        // A guest is offered sign-up or log-in before anything else is checked.
        if (!isLoggedIn()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.a.f = builder.a.a.getText(R.string.ll_login_required);
            builder.c(getString(R.string.cancel), DialogOptions.CANCEL);
            builder.a.i = builder.a.a.getText(R.string.sign_up);
            AlertController.AlertParams params = builder.a;
            params.j = new DiscardShotsListener(this, 2);
            builder.e(getString(R.string.log_in), new LoginClickListener(this, 1));
            builder.a.m = true;
            builder.g();
        } else if (((Boolean) getLoginHelper().mapUser(SocialLoginFilter.INSTANCE).orElse(Boolean.FALSE)).booleanValue()) {
            String accountName = getLoginHelper().getAccount().name;
            String message = String.format(getString(R.string.ll_are_not_compatible_with_social_login), new Object[]{accountName});
            AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
            builder2.a.f = message;
            builder2.c(getString(R.string.cancel), DialogConstants.CANCEL);
            builder2.e(getString(R.string.change_account), new ChangeAccountListener(this, 3));
            builder2.g();
        } else if (this.currentRoundService.getCourse().isUncharted()) {
            showError(getString(R.string.uncharted_course_not_supported));
        } else if (!LeaderboardConfirmationActivity.scoringMethods.contains(this.currentRoundService.round.getScoringMethod())) {
            showError(getString(R.string.leaderboards_supported_formats));
        } else if (this.currentRoundService.round.getTeamMode() != Round.TeamMode.NO_TEAMS) {
            showError(getString(R.string.ll_no_teams));
        } else {
            Contact contact = this.currentRoundService.round.getOwner();
            // The owner needs a name, and for net scoring also a known gender. The prompt asks for
            // gender only when the round requires it and the gender is still unknown.
            if (!contact.hasName() || contact.getName().isEmpty() || (this.currentRoundService.isNet() && contact.getGender() == Gender.UNKNOWN)) {
                Intent intent = new Intent(this, LeaderboardPromptActivity.class);
                intent.putExtra("contactId", contact.getContactId());
                intent.putExtra("requireGender", this.currentRoundService.round.requiresGender() && contact.getGender() == Gender.UNKNOWN);
                startActivityForResult(intent, 37);
                return;
            }
            // Players are checked in list order, and only the first incomplete one is handled per
            // pass. A player without a name is an error, not a prompt.
            Iterator<PlayerScore> it = this.currentRoundService.round.getGroup(-1).getPlayerList().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Contact playerContact = it.next().getContact();
                if (!playerContact.hasName() || playerContact.getName().isEmpty()) {
                    showError(getString(R.string.round_participant_has_no_name));
                    return;
                } else if (this.currentRoundService.isNet() && playerContact.getGender() == Gender.UNKNOWN) {
                    Intent promptIntent = new Intent(this, LeaderboardPromptActivity.class);
                    promptIntent.putExtra("contactId", playerContact.getContactId());
                    promptIntent.putExtra("requireGender", this.currentRoundService.round.requiresGender() && playerContact.getGender() == Gender.UNKNOWN);
                    startActivityForResult(promptIntent, 37);
                    return;
                }
            }
            // The spinner is shown before the asynchronous start begins.
            this.binding.progress.setVisibility(View.VISIBLE);
            // A round that is already online is not started again; the user only gets a toast.
            if (!this.currentRoundService.round.isOnline()) {
                EventDataProvider eventDataProvider = getEventDataProvider();
                ResultCallback resultCallback = new ResultCallback(this, 9);
                PlayerCursor2 playerCursor = new PlayerCursor2(this, 13);
                AuthToken token = eventDataProvider.authState.token;
                // A cached auth token is reused directly.
                if (token != null) {
                    eventDataProvider.startWithToken(token, resultCallback, playerCursor);
                } else {
                    // no cached token: request one over RPC first
                    PendingRequest pendingRequest = new PendingRequest(eventDataProvider, resultCallback, playerCursor, 3);
                    w_2 request = FirebaseTokenRequest.newBuilder()
                            .setInstallId(eventDataProvider.getInstallId())
                            .setContext(eventDataProvider.getRequestContext()).build();
                    Log.debug("EventDataProvider", android.support.v4.media.c_2.a("Starting FirebaseToken RPC:").append(request.toString()).toString());
                    // The listener receives the same callbacks, wrapped in the pending request, so
                    // the start can go on once the token reply arrives.
                    com.google.android.gms.internal.firebase_auth_api.a_2.b(eventDataProvider, RpcConstants.FIREBASE_TOKEN, request)
                            .a(new RpcListener(eventDataProvider, playerCursor, pendingRequest, 0));
                }
            } else {
                Toast.makeText(this, R.string.ll_is_online, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Skipped while finishing, so no dialog is attached to a closing window.
     */
    public final void showError(String message) {
        if (!isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.a.d = getString(R.string.ll_create_error);
            builder.a.f = message;
            builder.e(getString(R.string.ok), OkDialogConstants.OK);
            builder.g();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. Code 6 reloads the round; code 37 (the player
        // prompt) runs the setup checks again.
        if (resultCode != -1) {
            return;
        }
        if (requestCode == 6) {
            this.currentRoundService.refresh();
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
        CurrentRoundService roundService = getRoundManager().getCurrentRoundService();
        this.currentRoundService = roundService;
        // A round that is already a leaderboard cannot be set up a second time.
        if (roundService.isLeaderboard()) {
            Toast.makeText(this, "round is leaderboard already", Toast.LENGTH_LONG).show();
            finish();
        }
        this.binding.helpButton.setOnClickListener(new HelpClickListener(this, 8));
        this.binding.actionButton.setOnClickListener(new ButtonClickListener(this, 8));
        this.binding.navigationButton.setOnClickListener(new NavigationClickListener(this, 11));
    }
}
