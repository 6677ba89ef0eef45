/*
 * Shows the current round's leaderboard settings, which differ for the tournament's owner and for
 * other users. onCreate reads the tournament from the event data provider's cache, and if it is
 * missing it starts a fetch and stops. Once the tournament is present, the name, subtitle and
 * scoring method are filled in from the tournament and the round service. isCurrentUserOwner
 * decides which buttons appear. truncateName is a helper that sanitises an EditText's text and
 * trims it to 30 characters in place.
 */
package com.pelsatro.golfpad.leaderboards;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.events.dto.EventTournament;
import com.google.firebase.auth.FirebaseAuth;

import actions.EventUpdateCallback;
import clicks.ScanClickListener;

import com.pelsatro.golfpad.gameround.RoundService;

import actions.RemoveClickListener;
import listeners.ShowTagsClickListener;

import base.BaseActivity2;

import focus.TextFocusListener;

import bindings.SettingsLeaderboardBinding;

import com.pelsatro.golfpad.utils.Utils;
import uihelpers.TextSanitizer;

public class LeaderboardSettingsActivity extends BaseActivity2 {

    public static final int NO_VALUE = 0;

    public SettingsLeaderboardBinding binding;

    public RoundService roundService;

    public EventTournament tournament;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        binding = DataBindingUtil.setContentView(this, R.layout.activity_leaderboard_settings);

        roundService = getRoundManager().getCurrentRoundService();

        tournament = getEventDataProvider().getEvent(roundService.getLeaderboardId());

        // Returning here leaves every field and button unset, because each later step reads
        // tournament.
        if (tournament == null) {
            binding.loadingView.setVisibility(View.VISIBLE);

            getEventDataProvider().fetchEvent(roundService.getLeaderboardId(), new EventUpdateCallback(this, 10));
            return;
        }

        binding.nameInput.setText(tournament.getName());
        binding.nameInput.setOnFocusChangeListener(new TextFocusListener(this, 2));

        // The owner gets the edit, tags and remove buttons, with tags in the accent colour. Other
        // users get the read-only name and the scan button.
        binding.editNameButton.setVisibility(isCurrentUserOwner() ? View.VISIBLE : View.GONE);
        binding.readonlyNameText.setVisibility(isCurrentUserOwner() ? View.GONE : View.VISIBLE);
        binding.readonlyNameText.setText(tournament.getName());

        // The round's scoring method, net flag and tournament flag choose the name that fills the
        // "%s - individual" subtitle.
        binding.subtitleText.setText(String.format(
                "%s - individual",
                Utils.getScoringMethodName(
                        roundService.getScoringMethod(), roundService.getScoringNet(),
                        roundService.getIsTournament(), true)));

        binding.scoringMethodText.setText(Utils.getScoringMethodName(roundService.getScoringMethod()));
        binding.showTagsButton.setVisibility(isCurrentUserOwner() ? View.VISIBLE : View.GONE);
        binding.showTagsButton.setTextColor(
                isCurrentUserOwner() ? getResources().getColor(R.color.accent) : getResources().getColor(R.color.gray_text)
        );

        binding.showTagsButton.setOnClickListener(
                new ShowTagsClickListener(this, 7));

        binding.scanButton.setVisibility(isCurrentUserOwner() ? View.GONE : View.VISIBLE);
        binding.scanButton.setOnClickListener(new ScanClickListener(this, 10));

        binding.removeButton.setVisibility(isCurrentUserOwner() ? View.VISIBLE : View.GONE);
        binding.removeButton.setOnClickListener(new RemoveClickListener(this, 10));
    }

    /**
     * Sanitises the text, keeps at most its first 30 characters, writes the result back into the
     * field and returns it. For example, a 45-character entry becomes its first 30 characters, and
     * a 12-character entry stays as it is.
     */
    public static String truncateName(final EditText editText) {
        String role = TextSanitizer.sanitize(editText.getText().toString());

        // NO_VALUE is 0 here, so the cut always starts at the first character. Math.min keeps
        // shorter text whole.
        String truncated = role.substring(NO_VALUE, Math.min(role.length(), 30));

        editText.setText(truncated);

        return truncated;
    }

    /**
     * Returns false when nobody is signed in. Otherwise it compares the Firebase uid with the
     * tournament's user id, so tournament must be non-null.
     */
    public final boolean isCurrentUserOwner() {
        return FirebaseAuth.getInstance().getCurrentUser() != null && FirebaseAuth.getInstance().getCurrentUser().getUid().equals(tournament.getUserId());
    }
}
