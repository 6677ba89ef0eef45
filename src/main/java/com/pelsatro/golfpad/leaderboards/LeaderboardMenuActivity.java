/*
 * Builds an overlay anchored to the top end of the screen from a tournament, a standings list and
 * contacts passed as intent extras. Its width depends on screen width, density and font scale.
 * When the round manager has a live round, the overlay shows posted and pending score counts and a
 * score label that matches that round's scoring method. bindScoringStates turns the standings into
 * at most the top ten rows plus the round's own players. It keeps the last bound list in
 * scoringStates, so a call with an unchanged list leaves the rows alone. Taps go to listener
 * objects that hold this activity.
 */
package com.pelsatro.golfpad.leaderboards;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;

import com.pelsatro.golfpad.model.HoleRange;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.events.EventRoundServiceCommon;
import com.pelsatro.golfpad.events.dto.EventContact;
import com.pelsatro.golfpad.events.dto.EventScoringState;
import com.pelsatro.golfpad.events.dto.EventTournament;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.setup.Constants;
import com.pelsatro.golfpad.setup.Log;

import helpers.ActivityHelpersKt;

import com.pelsatro.golfpad.gameround.LiveRoundService;

import actions.ButtonClickListener;
import actions.EventUpdateCallback;

import util.TextHelper;

import base.BaseActivity2;

import java.util.List;
import java.util.Locale;

import remote.ListenerRegistration;

import listeners.FeelingListener;
import clicks.NavigationClickListener;
import listeners.SimpleClickListener;
import listeners.TapClickListener;

import bindings.MenuLeaderboardBinding;

import eventdata.EventFormat;
import scoring.EventRow;
import eventdata.ScoringCheckListener;

/**
 * Side panel showing the tournament's top standings, score counts and links. Score and standings
 * watchers are registered in onCreate, registered again in onRestart, and dropped in onStop.
 */
public class LeaderboardMenuActivity extends BaseActivity2 {

    public static final int NO_VALUE = 0;

    /** Setting of the scoring toggle: the standings in gross rather than net. */
    public static final String GROSS_MODE_KEY = "leaderboard_gross_mode";

    public MenuLeaderboardBinding binding;

    /**
     * This is the list that was last bound to the rows. It stays null until the first
     * bindScoringStates call.
     */
    public List<EventScoringState> scoringStates;
    public List<EventContact> contacts;
    public EventTournament tournament;
    public LiveRoundService roundService;
    public String standingsUrl;
    /**
     * Comes from the "disabled" extra. When true, the scores section is shown as if no live round
     * existed.
     */
    public boolean isDisabled;

    /**
     * A null value means that watcher is not registered. onStop sets them back to null so that
     * onRestart knows to register again.
     */
    public ListenerRegistration scoresListener;
    public ListenerRegistration standingsListener;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        Bundle bundle = getIntent().getExtras();

        // Without extras there is no tournament or standings to show, so the screen closes before
        // any view is bound.
        if (bundle == null) {
            Log.error("BaseActivity__AdMob", "NULL extras on create. finish activity.");

            finish();
            return;
        }

        isDisabled = bundle.getBoolean("disabled");

        tournament = (EventTournament) getIntent().getSerializableExtra("leaderboard");

        // This local shadows the field. The field stays null until bindScoringStates runs below,
        // so that first call always counts as modified and binds the rows.
        List<EventScoringState> scoringStates = (List<EventScoringState>) getIntent().getSerializableExtra("standings");
        contacts = (List<EventContact>) getIntent().getSerializableExtra("contacts");

        binding = DataBindingUtil.setContentView(this, R.layout.activity_leaderboard_menu);

        if (tournament == null) {
            Log.error("BaseActivity__AdMob", "NULL mLeaderboard on create. finish activity.");

            finish();
            return;
        }

        // A font scale below 1 is clamped to 1, so the panel never narrows. For example, with
        // fontScale 1.3 and density 2.0 the width is 1.3 * 360 * 2 = 936 px, then capped at the
        // screen width.
        float scaleFactor = Math.max(1.0f, getResources().getConfiguration().fontScale);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int screenWidth = metrics.widthPixels;
        float width = scaleFactor * 360 * metrics.density;

        WindowManager.LayoutParams lp = getWindow().getAttributes();

        lp.gravity = Gravity.END | Gravity.TOP;
        lp.width    = Math.min(screenWidth, (int)width);

        getWindow().setAttributes(lp);

        // A current round that is live comes first, then any live round. If neither exists,
        // roundService stays null and the scores section is shown empty.
        if (getRoundManager().hasCurrentLiveRound()) {
            roundService = (LiveRoundService) getRoundManager().getCurrentRoundService();
        } else if (getRoundManager().hasLiveRound()) {
            roundService = getRoundManager().getLiveRoundService();
        }

        standingsUrl = String.format(Constants.STANDINGS_URL_FORMAT, tournament.getPublicId());

        binding.titleText.setText(tournament.getName());
        binding.standingsButton.setVisibility(TextHelper.isBlank(standingsUrl) ? View.GONE : View.VISIBLE);

        // If there is no round or the panel is disabled, the score counts and the review button
        // are hidden. The standings control is greyed out only when the standings URL is also
        // blank.
        if (roundService == null || isDisabled) {
            binding.noScoresText.setVisibility(View.VISIBLE);
            binding.reviewScoresButton.setEnabled(false);
            binding.reviewScoresButton.setVisibility(View.GONE);

            binding.scoresPostedText.setVisibility(View.GONE);
            binding.scoresPendingText.setVisibility(View.GONE);

            if (TextHelper.isBlank(standingsUrl)) {
                binding.standingsButton.setEnabled(false);
                binding.statusText.setTextColor(getResources().getColor(R.color.gray_text));
                binding.iconView.setColorFilter(getResources().getColor(R.color.gray));
            }
        } else {
            binding.noScoresText.setVisibility(View.GONE);

            EventRoundServiceCommon.ScoresState counts = ActivityHelpersKt.getEventRoundService(this).evalScoresState();

            // The count fills the first slot and an "s" suffix fills the second. A count of 1 gets
            // no "s", while 0 and 3 both get "s". The same rule produces the pending text.
            String scoresPostedText = String.format(
                    Locale.getDefault(),
                    getString(R.string.scores_posted_for),
                    counts.postedCount, (counts.postedCount <= 1 && counts.postedCount != 0) ? "" : "s");

            binding.scoresPostedText.setText(scoresPostedText);

            String scoresPendingText = String.format(
                    Locale.getDefault(),
                    getString(R.string.scores_pending_for),
                    counts.unpostedCount, (counts.unpostedCount > 1 || counts.unpostedCount == 0) ? "s" : "");

            binding.scoresPendingText.setText(scoresPendingText);
            // The pending text and the review button show only when at least one score is
            // unposted.
            binding.scoresPendingText.setVisibility(counts.unpostedCount > 0 ? View.VISIBLE : View.GONE);
            binding.reviewScoresButton.setOnClickListener(new SimpleClickListener(this, 11));

            binding.reviewScoresButton.setVisibility(counts.unpostedCount > 0 ? View.VISIBLE : View.GONE);
        }

        binding.standingsButton.setOnClickListener(new TapClickListener(this, 11));
        binding.setLoading(false);
        bindScoringStates(scoringStates);
        binding.scoresButton.setEnabled(true);
        binding.scoresButton.setOnClickListener(new ButtonClickListener(this, 11));

        binding.shareButton.setOnClickListener(new FeelingListener(this, 15));

        binding.closeButton.setOnClickListener(new NavigationClickListener(this, 10));

        // Stroke play shows "net" or "score" depending on the round's net setting. Both Stableford
        // variants show points. Any other method, or no round at all, shows "score".
        if (roundService != null && roundService.getScoringMethod() == Round.ScoringMethod.STROKE_PLAY) {
            binding.setScoreLabel(roundService.getScoringNet() ? getString(R.string.net) : getString(R.string.score));
        } else if (roundService != null && (roundService.getScoringMethod() == Round.ScoringMethod.STABLEFORD || roundService.getScoringMethod() == Round.ScoringMethod.MODIFIED_STABLEFORD)) {
            binding.setScoreLabel(getString(R.string.pts));
        } else {
            binding.setScoreLabel(getString(R.string.score));
        }

        // The toggle is checked when the gross preference is false, which is also its default when
        // unset. So checked means net.
        binding.scoringToggle.setChecked(!getPrefs().getBoolean(GROSS_MODE_KEY, false));
        binding.scoringToggle.setOnCheckedChangeListener(new ScoringCheckListener(this, 1));

        // Both watchers are keyed by the tournament uid. Their updates come back through
        // EventUpdateCallback objects that hold this activity.
        scoresListener = getEventDataProvider().listenScores(tournament.getUid(), new EventUpdateCallback(this, 11));

        standingsListener = getEventDataProvider().listenStandings(tournament.getUid(), new EventUpdateCallback(this, 8));
    }

    @Override
    public final void onRestart() {
        super.onRestart();

        // The null checks stop onRestart from adding a second watcher when the registration from
        // onCreate is still active.
        if (scoresListener == null) {
            scoresListener = getEventDataProvider().listenScores(tournament.getUid(), new EventUpdateCallback(this, 11));
        }

        if (standingsListener == null) {
            standingsListener = getEventDataProvider().listenStandings(tournament.getUid(), new EventUpdateCallback(this, 8));
        }
    }

    @Override
    public final void onStop() {
        super.onStop();

        Log.d("BaseActivity__AdMob", "onStop()");

        // Each watcher is removed and then set to null, so that onRestart registers a fresh one.
        if (scoresListener != null) {
            scoresListener.remove();
            scoresListener = null;
        }

        if (standingsListener != null) {
            standingsListener.remove();
            standingsListener = null;
        }
    }

    /**
     * This uses the given activity's roundService and tournament and dereferences roundService
     * directly. It therefore expects onCreate to have found a live round.
     */
    public static void shareLeaderboard(LeaderboardMenuActivity activity) {
        if (activity.roundService.isLiveRound()) {
            activity.getSharingHelper().shareLL(activity.tournament.getName(), activity.roundService.getLeaderboardId());
        } else {
            Toast.makeText(activity, activity.getString(R.string.leaderboard_is_not_available), Toast.LENGTH_LONG).show();
        }
    }

    public final void openStandingsLink() {
        if (!TextHelper.isBlank(standingsUrl)) {
            // The panel closes before the browser opens. FLAG_ACTIVITY_NEW_TASK starts the browser
            // in its own task.
            finish();

            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(standingsUrl));
            browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            startActivity(browserIntent);
        } else {
            Toast.makeText(this, getString(R.string.standings_web_link_is_empty), Toast.LENGTH_LONG).show();
        }
    }

    public final void loadScores() {
        // Scores sync only for a live round. The sync uses the leaderboard id and the round
        // owner's contact id, ignores success, and logs any error.
        if (roundService.isLiveRound()) {
            getEventDataProvider().syncScores(
                    roundService.getLeaderboardId(),
                    roundService.getRoundOwner().getContactId(), null,
                    () -> { }, error -> Log.error("BaseActivity__AdMob", error));
        }
    }

    /**
     * Rebuilds the standings rows from the given list. The list is compared entry by entry with
     * the previously bound one to flag changed rows. The rows are applied, and the list is stored,
     * only when something changed or nothing had been bound yet.
     */
    public final void bindScoringStates(List<EventScoringState> scoringStates) {
        ObservableArrayList<EventRow> rows = new ObservableArrayList<>();

        boolean isModified = false;

        for (int i = 0; i < scoringStates.size(); i++) {
            EventScoringState state = scoringStates.get(i);

            // On the first bind nothing is marked changed. Later, a row counts as changed when the
            // old list had no entry at this index or EventFormat.isSameState reports a difference.
            boolean isScoreChanged = this.scoringStates != null && (this.scoringStates.size() <= i || !EventFormat.isSameState(state, this.scoringStates.get(i)));

            isModified = (this.scoringStates == null || isModified) || isScoreChanged;

            HoleRange holeRange = roundService != null ? roundService.getHoleRange() : null;

            // Falls back to NO_VALUE, which is 0, when there is no round or hole range.
            int holeCount = holeRange != null ? holeRange.getLength() : NO_VALUE;
            // This flag is true for Stableford and modified Stableford and false for every other
            // method. It is passed to EventRow as is.
            boolean isStrokePlay = roundService != null && (roundService.getScoringMethod() == Round.ScoringMethod.STABLEFORD || roundService.getScoringMethod() == Round.ScoringMethod.MODIFIED_STABLEFORD);

            // Marks a standing whose contact uid belongs to a player in this round's container.
            boolean isCurrentRound = roundService != null && roundService.getRoundContainer().hasPlayerWithEid(scoringStates.get(i).getContactInfo().getUid());

            EventRow row = new EventRow(state, holeCount, isStrokePlay, isCurrentRound, isScoreChanged, this);

            // The first ten standings are always added, whoever they belong to.
            if (i < 10) {
                rows.add(row);
            } else if (i == 10 && i < scoringStates.size() - 1 && !isCurrentRound && (roundService == null || !roundService.getRoundContainer().hasPlayerWithEid(scoringStates.get(i + 1).getContactInfo().getUid()))) {
                // At index 10, when neither this standing nor the next is in this round, a blank
                // EventRow goes in instead. For example, with 15 standings and a round player at
                // index 13, the rows are indexes 0 to 9, the blank row, and index 13.
                rows.add(new EventRow());
            } else if (isCurrentRound || (i == 10 && i < scoringStates.size() - 1 && roundService != null && roundService.getRoundContainer().hasPlayerWithEid(scoringStates.get(i + 1).getContactInfo().getUid())) || (i == 10 && i == scoringStates.size() - 1)) {
                // Past the top ten, keep players of this round, and the 11th row when the next player is in this round or it is the last row
                rows.add(row);
            }
        }

        // An unchanged list keeps the current rows. This also means scoringStates stays the old
        // list.
        if (isModified) {
            this.scoringStates = scoringStates;

            binding.setScoringRows(rows);
        }
    }
}
