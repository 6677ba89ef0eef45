/*
 * Handles the arrival of the event on the scorecard. A null event is ignored and the screen keeps
 * what it had; otherwise the event is stored, the scoring state is refreshed, and the event's tees
 * are applied.
 */
package eventfeed;

import com.pelsatro.golfpad.events.dto.EventTournament;
import com.pelsatro.golfpad.score.ScoreCardActivity;

import java.util.function.Consumer;

/** The event itself arrived: the scorecard keeps it, re-checks the format and applies its tees. */
public final class TournamentCallback implements Consumer<EventTournament> {
    private final ScoreCardActivity mActivity;

    public TournamentCallback(ScoreCardActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void accept(EventTournament event) {
        if (event == null) {
            return;
        }
        mActivity.event = event;
        mActivity.updateScoringState();
        // Tees also need the contacts and competitions, so this step is skipped if either has not
        // arrived yet.
        if (mActivity.contacts != null && mActivity.competitions != null) {
            mActivity.getTeeManager().populateEventsTees(mActivity.roundService, event, mActivity.competitions, mActivity.contacts);
        }
    }
}
