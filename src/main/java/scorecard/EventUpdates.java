package scorecard;

import com.pelsatro.golfpad.score.ScoreCardActivity;

/**
 * What the scorecard does when any of the event's lists arrives: re-checks whether the format is
 * scored here, updates event (or team) scoring, and does a save that waited for the lists.
 */
final class EventUpdates {
    private EventUpdates() {
    }

    static void refresh(ScoreCardActivity activity, boolean teamRound) {
        activity.updateScoringState();
        if (teamRound) {
            activity.updateTeamScoring();
        } else {
            activity.updateEventScoring();
        }
        if (activity.pendingSave && activity.contacts != null && (!teamRound || activity.teams != null)) {
            activity.pendingSave = false;
            activity.saveEventScoresIfReady();
        }
    }
}
