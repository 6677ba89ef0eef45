/*
 * Extends the standings base with the leaderboard menu's own views: title, score count texts,
 * status, icon, navigation buttons and a scoring toggle. The standings list, score label and
 * progress view come from the base, which draws the rows. This class adds only view lookups and a
 * public entry point that hands the rows to that drawing.
 */
package bindings;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ObservableArrayList;

import com.pelsatro.golfpad.R;

import scoring.EventRow;

/** Views of activity_leaderboard_menu: the leaderboard, its standings, the round's score counts and links. */
public class MenuLeaderboardBinding extends StandingsBinding {
    public final TextView titleText;
    public final TextView noScoresText;
    public final TextView scoresPostedText;
    public final TextView scoresPendingText;
    public final TextView statusText;
    public final ImageView iconView;
    public final View standingsButton;
    public final View reviewScoresButton;
    public final View scoresButton;
    public final View shareButton;
    public final View closeButton;
    /**
     * A CompoundButton, so the caller can read and set its checked state and listen for changes.
     */
    public final CompoundButton scoringToggle;

    public MenuLeaderboardBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        titleText = root.findViewById(R.id.title_text);
        noScoresText = root.findViewById(R.id.no_scores_text);
        scoresPostedText = root.findViewById(R.id.scores_posted_text);
        scoresPendingText = root.findViewById(R.id.scores_pending_text);
        statusText = root.findViewById(R.id.status_text);
        iconView = root.findViewById(R.id.icon_view);
        standingsButton = root.findViewById(R.id.standings_button);
        reviewScoresButton = root.findViewById(R.id.review_scores_button);
        scoresButton = root.findViewById(R.id.scores_button);
        shareButton = root.findViewById(R.id.share_button);
        closeButton = root.findViewById(R.id.close_button);
        scoringToggle = root.findViewById(R.id.scoring_toggle);
    }

    /**
     * Redraws the standings once per call; the list is not observed here, so later changes need
     * another call.
     */
    public void setScoringRows(ObservableArrayList<EventRow> rows) {
        fillRows(rows);
    }
}
