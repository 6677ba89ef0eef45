/*
 * Extends the standings base with the trophy event menu's views: event name, golfer count,
 * disabled message, posted and pending score texts, and the link, share, action and navigation
 * buttons. Three setters together decide what shows. setDisabled can switch the scoring views off,
 * setScoringOn shows or hides the score texts and the action button, and setHasPending enables the
 * action button and shows the pending count only while the posted count is visible.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ObservableArrayList;

import com.pelsatro.golfpad.R;

import scoring.EventRow;

/** Views of activity_trophy_menu: the event, its standings, the round's score counts and links. */
public class TrophyMenuBinding extends StandingsBinding {
    public final TextView eventNameText;
    public final TextView golfersCountText;
    public final TextView disabledMessageText;
    public final TextView postedScoresText;
    public final TextView pendingScoresText;
    public final View eventLinkButton;
    public final View shareButton;
    public final View actionButton;
    public final View navigationButton;

    public TrophyMenuBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        eventNameText = root.findViewById(R.id.event_name_text);
        golfersCountText = root.findViewById(R.id.golfers_count_text);
        disabledMessageText = root.findViewById(R.id.disabled_message_text);
        postedScoresText = root.findViewById(R.id.posted_scores_text);
        pendingScoresText = root.findViewById(R.id.pending_scores_text);
        eventLinkButton = root.findViewById(R.id.event_link_button);
        shareButton = root.findViewById(R.id.share_button);
        actionButton = root.findViewById(R.id.action_button);
        navigationButton = root.findViewById(R.id.navigation_button);
    }

    /** A disabled menu shows its message in place of the score counts and the post button. */
    public void setDisabled(boolean disabled) {
        disabledMessageText.setVisibility(disabled ? View.VISIBLE : View.GONE);
        // Re-enabling does not bring the scoring views back; call setScoringOn(true) for that.
        if (disabled) {
            setScoringOn(false);
        }
    }

    public void setDisabledMessage(String message) {
        disabledMessageText.setText(message);
    }

    public void setScoringOn(boolean scoringOn) {
        int visibility = scoringOn ? View.VISIBLE : View.GONE;
        postedScoresText.setVisibility(visibility);
        pendingScoresText.setVisibility(visibility);
        actionButton.setVisibility(visibility);
    }

    /** The post button shows only while scores wait to be posted. */
    public void setHasPending(boolean hasPending) {
        // Only enables or disables the button; its visibility stays as setScoringOn left it.
        actionButton.setEnabled(hasPending);
        // Reads the posted text's visibility, so call this after setScoringOn; a later
        // setScoringOn(true) shows the pending text again even when nothing is pending.
        pendingScoresText.setVisibility(hasPending && postedScoresText.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
    }

    public void setGolfersCount(String count) {
        golfersCountText.setText(count);
    }

    public void setRows(ObservableArrayList<EventRow> rows) {
        fillRows(rows);
    }
}
