/*
 * Shows a pre-posting confirmation for an event round: an info line with one highlighted word,
 * either a finish or a back button, a start-scoring button and a scorecard cut down to the holes
 * about to be posted. onCreate reads the intent extras and the current live round service, and
 * finishes early if either is missing. onResume rebuilds the scorecard each time it runs, reusing
 * the binding and roundService stored by onCreate. The scorecard's hole window is widened to fit a
 * column budget derived from screen width and density.
 */
package com.pelsatro.golfpad.events;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import base.BaseActivity;

import bindings.ScoringConfirmationBinding;

import clicks.ButtonClickListener;
import clicks.NavigationClickListener;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.events.dto.EventContact;
import com.pelsatro.golfpad.events.dto.EventTeam;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.scorecard.ScorecardView;

import com.pelsatro.golfpad.model.HoleRange;

import helpers.ActivityHelpersKt;

import com.pelsatro.golfpad.gameround.LiveRoundService;

import java.util.List;

import scoring.ScorecardRenderer;
import eventdata.ScoringCheckListener;
import scoring.ScoringClickListener;

/**
 * Event pre-scoring confirmation dialog
 */
public class EventScoringConfirmationActivity extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;

    public ScoringConfirmationBinding binding;
    public LiveRoundService roundService;
    /**
     * Read from the "finishMode" extra, default false; true shows the finish button and hides the
     * back button, false does the opposite.
     */
    public boolean finishMode;
    public List<EventContact> contacts;
    public List<EventTeam> teams;

    @Override
    public final void onBackPressed() {
        // The result is set before super.onBackPressed() closes the screen, so the caller receives
        // RESULT_OK for a back press.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // make window background transparent
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        binding = DataBindingUtil.setContentView(this, R.layout.activity_scoring_confirmation);

        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            Log.warn("BaseActivity__AdMob", "NULL extras on create. finish activity.");
            finish();
            return;
        }

        finishMode = extras.getBoolean("finishMode", false);
        contacts = (List<EventContact>) getIntent().getSerializableExtra("contacts");
        teams = (List<EventTeam>) getIntent().getSerializableExtra("teams");

        SpannableString infoText = new SpannableString(getString(R.string.score_confirm_info));
        // The span covers the literal word "highlighted" inside the string resource, so the
        // resource text must contain that exact word for the start index to be valid.
        int highlightPosition = TextUtils.indexOf(infoText, "highlighted");
        infoText.setSpan(new BackgroundColorSpan(getResources().getColor(R.color.highlighter_green)),
                highlightPosition,
                highlightPosition + "highlighted".length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.infoText.setText(infoText);

        // Null when no live round is running, which the check below turns into an early finish.
        roundService = getRoundManager().hasCurrentLiveRound() ? getRoundManager().getLiveRoundService() : null;
        if (roundService == null) {
            Log.warn("BaseActivity__AdMob", "NULL current live round service. Finish activity.");
            finish();
            return;
        }

        // Passed to the start button's listener so it knows whether the round is played as a team
        // scramble.
        boolean scrambleMode = roundService.getTeamMode() == Round.TeamMode.TEAM_SCRAMBLE;

        // The notice is shown only when the event round service reports an unusual score waiting
        // to be posted.
        binding.noticeView.setVisibility(ActivityHelpersKt.getEventRoundService(this).isUnusualScoreToPost() ? View.VISIBLE : View.GONE);

        binding.finishButton.setOnClickListener(new ButtonClickListener(this, 5));
        binding.finishButton.setVisibility(finishMode ? View.VISIBLE : View.GONE);

        binding.backButton.setOnClickListener(new NavigationClickListener(this, 8));
        binding.backButton.setVisibility(!finishMode ? View.VISIBLE : View.GONE);

        binding.startButton.setOnClickListener(new ScoringClickListener(this, scrambleMode));

        // update check-box show and set value of state
        binding.showAgainCheckBox.setChecked(!getPrefs().isEventAutoScore());
        // The box shows the inverse of the auto-score preference: checked means auto-scoring is
        // off and this screen will appear again.
        binding.showAgainCheckBox.setOnCheckedChangeListener(new ScoringCheckListener(this, 0));
        // center scorecard content horizontally once its width is known
        binding.scorecardScroll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                // The listener is removed first so the padding is applied once; setPadding
                // triggers another layout pass that would otherwise call it again.
                binding.scorecardScroll.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Half the spare width becomes side padding, at least 16 px; e.g. a 1000 px scroll
                // view with 600 px of content gets 200 px each side, and content wider than the
                // view gets 16.
                int padding = Math.max((binding.scorecardScroll.getWidth() - binding.scorecardContent.getWidth()) / 2, 16);
                binding.scorecardScroll.setPadding(padding, 0, padding, 0);
            }
        });
    }

    @Override
    public final void onResume() {
        super.onResume();

        // render scorecard
        LinearLayout scoreCard = binding.scorecardContainer;
        // Clears the previous scorecard so repeated resumes do not stack several copies.
        scoreCard.removeAllViews();
        ScorecardView scorecard = getUiHelper().createScorecardView(scoreCard);
        final ScorecardRenderer renderer = ScorecardRenderer.getInstance(getContextHelper());

        // calculate max columns count depending on device width
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        Log.info("BaseActivity__AdMob", "Calc max cols count for displayMetrics widthPixels=" + displayMetrics.widthPixels);
        int maxCols;
        // Base column count by pixel width: 1080 or more gives 7, 900–1079 gives 6, 700–899 gives
        // 5, narrower gives 4.
        if (displayMetrics.widthPixels >= 1080) {
            maxCols = 7;
        } else if (displayMetrics.widthPixels >= 900) {
            maxCols = 6;
        } else if (displayMetrics.widthPixels >= 700) {
            maxCols = 5;
        } else {
            maxCols = 4;
        }

        // adjust columns count for screen density
        if (displayMetrics.density <= 2.1038) {
            maxCols += 1;
        } else if (displayMetrics.density > 2.75 && displayMetrics.density <= 3.0625) {
            maxCols -= 1;
        } else if (displayMetrics.density > 3.06) {
            maxCols -= 2;
        }

        // get first and last displayed hole
        int startHoleNumber = ActivityHelpersKt.getEventRoundService(this).getStartHoleToPost();
        int endHoleNumber = ActivityHelpersKt.getEventRoundService(this).getFinishHoleToPost();

        final HoleRange courseHolesRange = roundService.getHoleRange();
        // Starts one hole before the first hole to post and ends two after the last, clamped to
        // the course range; e.g. holes 5–7 on a 0–17 range give firstHole 4 and lastHole 9.
        renderer.firstHole = Math.max(startHoleNumber - 1, courseHolesRange.getStartIndex());
        renderer.lastHole = Math.min(endHoleNumber + 2, courseHolesRange.getEndIndex());

        // Widens the window until it spans maxCols, moving left first and only then right; with
        // 4..9 and maxCols 7, firstHole drops to 2. The loop stops if both ends reach the course
        // bounds.
        while (renderer.lastHole - renderer.firstHole < maxCols) {
            // shift to the left if possible
            if (renderer.firstHole > courseHolesRange.getStartIndex()) {
                --renderer.firstHole;
                continue;
            }
            // otherwise shift to the right
            if (renderer.lastHole < courseHolesRange.getEndIndex()) {
                ++renderer.lastHole;
            } else {
                break;
            }
        }

        // The round must be set before render, which draws from it into the new scorecard view.
        renderer.setRound(roundService.getRoundContainer());
        renderer.render(scorecard);
    }
}
