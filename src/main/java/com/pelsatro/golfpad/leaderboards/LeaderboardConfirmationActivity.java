/*
 * Shows a confirmation screen for a live leaderboard. It reads the leaderboard name and a token
 * from the intent extras and fills in the name, scoring format and course of the live round. The
 * edit and confirm buttons each receive the token, and confirm also receives the name of the self
 * contact's handicap system. Two static members are shared with other screens: the list of scoring
 * methods that leaderboards accept, which LeaderboardExplanationActivity checks rounds against,
 * and a builder that turns a course's hole data into a default tee.
 */
package com.pelsatro.golfpad.leaderboards;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.events.dto.EventTee;
import com.pelsatro.golfpad.gameround.RoundService;
import com.pelsatro.golfpad.model.CourseContainer;
import com.pelsatro.golfpad.proto.Gender;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import callbacks.DismissDialogListener;

import bindings.LeaderboardConfirmationBinding;

public class LeaderboardConfirmationActivity extends base.BaseActivity2 {
    /**
     * Arrays.asList gives a fixed-size list, so calling add or remove on it throws
     * UnsupportedOperationException. Any scoring method outside these four is rejected before
     * leaderboard setup.
     */
    public static List<Round.ScoringMethod> scoringMethods = Arrays.asList(new Round.ScoringMethod[]{Round.ScoringMethod.STROKE_PLAY, Round.ScoringMethod.STABLEFORD, Round.ScoringMethod.MODIFIED_STABLEFORD, Round.ScoringMethod.SKINS});
    public LeaderboardConfirmationBinding binding;
    public String leaderboardName;

    /**
     * Collects handicap, secondary handicap and par for holes 0 to 17, or only 0 to 8 on a
     * nine-hole course. Slope is fixed at 113, and rating is the sum of the pars, so 18 holes of
     * par 4 give 72.0. The uid is "M-DEFAULT" for MALE and "F-DEFAULT" for any other gender.
     */
    public static EventTee createDefaultTee(CourseContainer courseWrapper, Gender gender) {
        ArrayList<Integer> handicaps = new ArrayList<>();
        ArrayList<Integer> secondaryHandicaps = new ArrayList<>();
        ArrayList<Integer> pars = new ArrayList<>();
        for (int i = 0; i < 18; i++) {
            // On a nine-hole course getHole is called only for indexes 0 to 8, so each list gets
            // nine entries.
            if (!courseWrapper.isNineHole() || i < 9) {
                handicaps.add(Integer.valueOf(courseWrapper.getHole(i).getHandicap()));
                secondaryHandicaps.add(Integer.valueOf(courseWrapper.getHole(i).getSecondaryHandicap()));
                pars.add(Integer.valueOf(courseWrapper.getHole(i).getPar()));
            }
        }
        EventTee tee = EventTee.newInstance();
        tee.setConguSss(0);
        // Any gender other than MALE, UNKNOWN included, yields the "F" uid here and "female" on
        // the next line.
        tee.setUid(String.format("%s-DEFAULT", new Object[]{gender.equals(Gender.MALE) ? "M" : "F"}));
        tee.setName("Default");
        tee.setGender(Gender.MALE == gender ? "male" : "female");
        tee.addAllHandicap(handicaps);
        tee.addAllHandicap2(secondaryHandicaps);
        tee.addAllPar(pars);
        tee.setSlope(113);
        // The reduce starts from 0, so an empty par list gives a rating of 0.0.
        tee.setRating(pars.stream().reduce(0, Integer::sum).floatValue());
        return tee;
    }

    /**
     * Shows nothing once the activity is finishing. message must not be null, since equals is
     * called on it.
     */
    public final void showError(String message) {
        if (!isFinishing()) {
            // Only this exact status text is replaced with the localized message. Any other text
            // is shown as given.
            if (message.equals("DEADLINE_EXCEEDED")) {
                message = getString(R.string.unable_to_communicate_with_the_events);
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.ll_create_error));
            builder.setMessage(message);
            builder.setPositiveButton(getString(R.string.ok), DismissDialogListener.INSTANCE);
            builder.show();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        Bundle extras = getIntent().getExtras();
        // Without extras the screen closes at once, before any layout or listener is set up.
        if (extras == null) {
            com.pelsatro.golfpad.setup.Log.error("LeaderboardConfirmationActivity", "NULL extras on create. finish activity.");
            finish();
            return;
        }
        this.leaderboardName = extras.getString("leaderboardName");
        String tokenId = getIntent().getExtras().getString("tokenId");
        // getSelfContact is dereferenced directly here, so a self contact must exist for this
        // screen to open.
        String name = getContactManager().getSelfContact().getHandicapSystem().name();
        this.binding = (LeaderboardConfirmationBinding) DataBindingUtil.setContentView(this, R.layout.activity_leaderboard_confirmation);
        final RoundService liveRoundService = getRoundManager().getLiveRoundService();
        this.binding.nameText.setText(this.leaderboardName);
        this.binding.formatText.setText(getString(R.string.individual_template, new Object[]{Utils.getScoringMethodName(liveRoundService.getScoringMethod(), liveRoundService.getScoringNet(), liveRoundService.getIsTournament(), true)}));
        this.binding.courseText.setText(liveRoundService.getCourseContainer().toString());
        this.binding.editButton.setOnClickListener(new callbacks.TokenClickListener(this, tokenId, 4));
        this.binding.confirmButton.setOnClickListener(new boards.ConfirmClickListener(this, tokenId, name));
        // The spinner is hidden only after every label and listener is in place.
        this.binding.progress.setVisibility(View.GONE);
    }
}
