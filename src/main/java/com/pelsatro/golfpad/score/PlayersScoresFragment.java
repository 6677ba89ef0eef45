/*
 * Builds and refreshes a vertical stack of per-player score bars in the fragment's layout, reading
 * all round data from the game round service reached through a connection the host hands in.
 * initUI clears the container, then inflates one bar for the device owner tagged -1, followed by
 * one bar per entry in the service's player score list, tagged 0 to n-1. The refresh methods later
 * find each bar by that tag and fill in totals, hole strokes, putts and the quick-score area.
 * setConnection must be called before any other public method, and initUI must run before the
 * refresh methods, because they look up bars that initUI creates.
 */
package com.pelsatro.golfpad.score;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelsatro.golfpad.CourseData;
import com.pelsatro.golfpad.HolesRange;
import com.pelsatro.golfpad.Log;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.RoundContainer;
import com.pelsatro.golfpad.ScoringUtils;
import com.pelsatro.golfpad.Utils;
import com.pelsatro.golfpad.contacts.ContactManager;
import com.pelsatro.golfpad.gameround.GameRoundService;
import com.pelsatro.golfpad.gameround.GameRoundServiceConnection;
import com.pelsatro.golfpad.utils.UtilsGolfPad;

import java.util.List;

import org.holoeverywhere.widget.TextView;

public class PlayersScoresFragment extends Fragment {

    static final String LOG_TAG = "PlayersScoresFragment";
    /**
     * Supplied by the hosting activity once the service binds; every method below reads it without
     * a null check, so setConnection must come first.
     */
    private GameRoundServiceConnection mConnection;

    public void setConnection(GameRoundServiceConnection mConnection) {
        this.mConnection = mConnection;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.players_scores_fragment, container, false);
    }

    /**
     * Flags for a full, scorched-earth refresh of the player scores, current
     * hole, etc.
     */
    @SuppressLint("CutPasteId")
    public void initUI() {
        GameRoundService game = mConnection.getServiceIfConnected();
        // When the service is not bound, this returns and leaves any existing bars as they are.
        if (game == null) {
            Log.w(LOG_TAG, "Service not running, ignoring doFullRefresh");
            return;
        }

        List<CourseData.PlayerScore> scores = game.getPlayerScores();
        ViewGroup scoreBarRoot = (ViewGroup) getView().findViewById(R.id.LinearLayoutPlayerScore);
        // Clearing first keeps repeated calls from stacking duplicate bars.
        scoreBarRoot.removeAllViews();

        Log.d(LOG_TAG, "initUI() players.size()=" + scores.size());
        // The owner's bar comes from the contact stored under "self" and goes first with tag -1, a
        // row outside the score list's indices.
        CourseData.Contact contact = ContactManager.getInstance(getActivity()).readContact("self");
        addPlayer(scoreBarRoot, contact, -1);
        // The loop index becomes the bar's tag, so bar i matches player index i in later refresh
        // and click calls.
        for (int i = 0; i < scores.size(); i++) {
            Log.d(LOG_TAG, "initUI() i=" + i);
            CourseData.PlayerScore playerScore = scores.get(i);
            addPlayer(scoreBarRoot, playerScore.getContact(), i);
        }
    }

    private void addPlayer(ViewGroup parent, CourseData.Contact contact, int scoreId) {
        // Inflated with a null parent, so the bar gets default layout params from addView.
        View scoreBar = getLayoutInflater(null).inflate(R.layout.multiplayer_scorebar, null);
        parent.addView(scoreBar);
        TextView playerName = (TextView) scoreBar.findViewById(R.id.textViewPlayer);
        playerName.setText(UtilsGolfPad.getContactDisplayName(getActivity(), contact));
        scoreBar.setTag(scoreId); // each scorebar gets tagged with the player order
        // The Undo and Extras views carry the same row tag, so the activity's click handlers can
        // tell which player was tapped from the clicked view alone.
        scoreBar.findViewById(R.id.TextViewUndo).setTag(scoreId);
        scoreBar.findViewById(R.id.ExtrasHolder).setTag(scoreId);
    }

    /**
     * Redraw the full score for all players
     */
    public void refreshAllScores() {
        GameRoundService gameRound = mConnection.getServiceIfConnected();
        if (gameRound == null) {
            Log.w(LOG_TAG, "Service not running, ignoring doFullRefresh");
            return;
        }

        // Players are refreshed by index first and the owner row last; with 2 players the order is
        // rows 0, 1, then -1.
        for (int i = 0; i < gameRound.getPlayersCount(); i++) {
            refreshPlayerScoring(i, gameRound.getCurrentHoleIndex());
        }
        refreshPlayerScoring(-1, gameRound.getCurrentHoleIndex());
    }


    /**
     * @param holeIndex the current hole index
     * @param row       the row to refresh, corresponding to the player's index
     */
    public void refreshPlayerScoring(int row, int holeIndex) {
        // Both steps find the same bar by its row tag, so row must be -1 or a player index that
        // initUI tagged.
        refreshScore(row);
        buildQuickScoreBar(row, holeIndex);
    }


    private void refreshScore(int row) {
        GameRoundService gameRound = mConnection.getServiceIfConnected();
        if (gameRound == null) {
            Log.w(LOG_TAG, "Service not running, ignoring showCurrentScoreAndTotals");
            return;
        }

        RoundContainer rc = gameRound.getRoundContainer();
        View scoreBarRoot = getView().findViewById(R.id.LinearLayoutPlayerScore);
        // findViewWithTag compares tags with equals, so the autoboxed row matches the Integer tag
        // set in addPlayer.
        View scoreBar = scoreBarRoot.findViewWithTag(row);
        TextView totalScore = (TextView) scoreBar.findViewById(R.id.textTotal);
        TextView holeScore = (TextView) scoreBar.findViewById(R.id.textViewHoleScore);
        TextView holePutts = (TextView) scoreBar.findViewById(R.id.textViewHolePutts);
        ImageView topIcon = (ImageView) scoreBar.findViewById(R.id.imageViewTopIcon);

        // Only the owner row switches its icon depending on whether GPS shots exist; every other
        // row always shows the down arrow.
        if (row == -1) {
            if (UtilsGolfPad.hasGPSShots(gameRound)) {
                topIcon.setImageDrawable(getResources().getDrawable(R.drawable.horizontal_lines_icon));
            } else {
                topIcon.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down_icon));
            }
        } else {
            topIcon.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down_icon));
        }

        int currentHoleIndex = gameRound.getCurrentHoleIndex();
        int shots = ScoringUtils.getStrokeCount(rc, row, currentHoleIndex);
        // shots covers only the current hole, while total sums strokes over all holes.
        String total = String.valueOf(ScoringUtils.getTotalStrokes(rc, row, HolesRange.ALL));

        // show points
        CourseData.Round.ScoringMethod scoringMethod = gameRound.getScoringMethod();
        // Points modes append a second figure and shrink the text to 16dip so it fits; for example
        // 42 strokes and 36 points give "42 / 36 pts". Net stroke play appends net points the same
        // way, match play replaces the stroke total with its formatted result at 35dip, and any
        // other method shows the plain stroke total at 35dip.
        if (scoringMethod.equals(CourseData.Round.ScoringMethod.STABLEFORD)
                || scoringMethod.equals(CourseData.Round.ScoringMethod.MODIFIED_STABLEFORD)) {
            int points = ScoringUtils.getTotalPoints(scoringMethod, rc, row, HolesRange.ALL);
            total = total + " / " + points + " pts";
            totalScore.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        } else if (scoringMethod.equals(CourseData.Round.ScoringMethod.STROKE_PLAY) && gameRound.getNet()) {
            int points = ScoringUtils.getTotalPoints(scoringMethod, rc, row, HolesRange.ALL);
            total = total + " / " + points + " net";
            totalScore.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        } else if (scoringMethod.equals(CourseData.Round.ScoringMethod.MATCH_PLAY)) {
            totalScore.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35);
            total = Utils.formatMatchPlayPoints(ScoringUtils.getMatchPlayAbsoluteTotal(rc, row, HolesRange.ALL));
        } else {
            totalScore.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35);
        }

        totalScore.setText(total);
        // Concatenating with "" passes a String, because setText with a bare int would be read as
        // a resource id.
        holeScore.setText("" + shots);
        holePutts.setText("" + ScoringUtils.getPutts(rc, row, currentHoleIndex));
    }

    private void buildQuickScoreBar(int row, int holeIndex) {
        Log.d(LOG_TAG, "buildQuickScoreBar() playerIndex=" + row + " hole=" + holeIndex);
        GameRoundService gameRound = mConnection.getServiceIfConnected();
        if (gameRound == null) {
            Log.w(LOG_TAG, "Service not running, ignoring  buildQuickScoreBar");
            return;
        }

        View scoreBarRoot = getView().findViewById(R.id.LinearLayoutPlayerScore);
        View scoreBar = scoreBarRoot.findViewWithTag(row);
        // The quick-score area is filled by ScoreUtils from the same service and bar.
        ScoreUtils.fillScore(gameRound, row, scoreBar);
    }


}
