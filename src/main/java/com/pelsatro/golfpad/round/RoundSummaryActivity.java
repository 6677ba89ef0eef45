package com.pelsatro.golfpad.round;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import base.BaseActivity2;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.gameround.RoundManager;
import com.pelsatro.golfpad.gameround.RoundService;
import com.pelsatro.golfpad.model.PlayerCursor;
import com.pelsatro.golfpad.proto.SharingConfig;

/**
 * The summary of the current round, opened by the scorecard's finish button and by the main menu
 * for a history round being edited: the course and each player's strokes. A live round is saved
 * through the save-and-share screen or discarded; a history round's edits are saved back to the
 * history. The other screens are named by class name: they are not all in the build yet.
 */
public class RoundSummaryActivity extends BaseActivity2 {
    private static final String SAVE_AND_SHARE = "com.pelsatro.golfpad.share.SaveAndShareActivity";
    private static final String MAIN_MENU = "com.pelsatro.golfpad.launcher.MainActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_round_summary);
    }

    @Override
    protected void onResume() {
        super.onResume();
        RoundManager roundManager = getRoundManager();
        roundManager.reloadService();
        // Nothing to sum up once the round is gone (saved or discarded meanwhile).
        if (!roundManager.hasCurrentRound()) {
            finish();
            return;
        }
        RoundService round = roundManager.getCurrentRoundService();
        ((TextView) findViewById(R.id.textViewCourseName)).setText(round.getCourseContainer().toString());
        LinearLayout players = findViewById(R.id.linearLayoutPlayers);
        players.removeAllViews();
        // The owner is player -1; an owner without a name shows as "You".
        for (int i = -1; i < round.getLocalPlayerCount(); i++) {
            PlayerCursor player = round.getPlayerCursor(i);
            TextView row = new TextView(this);
            row.setText(getContactHelper().getContactDisplayName(player.getContact()) + ": " + player.getTotalStrokesAll());
            players.addView(row);
        }
        // A history round is not discarded from here.
        findViewById(R.id.buttonBottomBarDiscard).setVisibility(roundManager.isEditingHistorical() ? View.GONE : View.VISIBLE);
    }

    public void onButtonSaveClick(View view) {
        if (getRoundManager().isEditingHistorical()) {
            getRoundManager().finishCurrentRound(true);
            returnToMainMenu();
            return;
        }
        startActivity(new Intent().setClassName(this, SAVE_AND_SHARE)
                .putExtra("sharing_config", SharingConfig.getDefaultInstance().toByteArray()));
        finish();
    }

    public void onButtonDiscardClick(View view) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.delete_round)
                .setMessage(R.string.delete_round_message)
                .setPositiveButton(R.string.delete, (dialog, which) -> {
                    getRoundManager().discardCurrentRound(true);
                    returnToMainMenu();
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    private void returnToMainMenu() {
        startActivity(new Intent().setClassName(this, MAIN_MENU)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }
}
