package actions;

import android.content.Intent;
import android.view.View;

import com.pelsatro.golfpad.PreferencesActivity;
import com.pelsatro.golfpad.settings.HelpActivity;

import com.pelsatro.golfpad.events.EventInfoActivity;
import com.pelsatro.golfpad.events.EventTrophyMenuActivity;
import com.pelsatro.golfpad.leaderboards.LeaderboardCreationActivity;
import com.pelsatro.golfpad.link.ui.LinkStatusDialogActivity;
import com.pelsatro.golfpad.round.settings.RoundSettingsLiteActivity;
import com.pelsatro.golfpad.setup.Constants;

/**
 * The event row of the event info screen: the event's page on the web. The partner row of the
 * settings list, and the supporters row of the help screen: the partner program screen (named by class
 * name). The close buttons of the leaderboard creation and live screens close them. The event link of the
 * trophy menu: the event's page on the web.
 * "Retry" on the LINK status dialog after a failed connection connects again.
 * The round card of the lite round settings opens the course picker.
 * The primary button of the event golfer/team selection starts the event round with the picked ones.
 */
public final class ActionListener implements View.OnClickListener {
    private final Object mTarget;

    public ActionListener(Object target, int id) {
        mTarget = target;
    }

    @Override
    public void onClick(View view) {
        if (mTarget instanceof EventInfoActivity) {
            EventInfoActivity activity = (EventInfoActivity) mTarget;
            if (activity.tournament != null) {
                activity.openUrl(String.format(Constants.EVENT_URL_FORMAT, activity.tournament.getPublicId()));
            }
        } else if (mTarget instanceof PreferencesActivity || mTarget instanceof HelpActivity) {
            android.app.Activity activity = (android.app.Activity) mTarget;
            activity.startActivity(new Intent().setClassName(activity, "com.pelsatro.golfpad.PartnerGolfPadActivity"));
        } else if (mTarget instanceof LeaderboardCreationActivity || mTarget instanceof com.pelsatro.golfpad.leaderboards.LeaderboardLiveActivity) {
            ((android.app.Activity) mTarget).finish();
        } else if (mTarget instanceof com.pelsatro.golfpad.events.ScoringContactSelectionActivity) {
            // Confirm on the scoring contact screen: the picked golfer is this install's contact in the event, whose information opens.
            com.pelsatro.golfpad.events.ScoringContactSelectionActivity activity = (com.pelsatro.golfpad.events.ScoringContactSelectionActivity) mTarget;
            activity.getEventDataProvider().saveEventBinding(activity.tournament, activity.selectedContact.getUid());
            EventInfoActivity.launch(activity, activity.eventId);
            activity.setResult(android.app.Activity.RESULT_OK);
            activity.finish();
        } else if (mTarget instanceof EventTrophyMenuActivity) {
            EventTrophyMenuActivity activity = (EventTrophyMenuActivity) mTarget;
            activity.openUrl(activity.eventUrl);
        } else if (mTarget instanceof LinkStatusDialogActivity) {
            ((LinkStatusDialogActivity) mTarget).linkController.connect();
        } else if (mTarget instanceof com.pelsatro.golfpad.events.EventGolferOrTeamSelectionActivity) {
            // Start (OK once the round runs) on the golfer/team selection: the picked ones are scored here.
            ((com.pelsatro.golfpad.events.EventGolferOrTeamSelectionActivity) mTarget).submitScores();
        } else if (mTarget instanceof RoundSettingsLiteActivity) {
            ((RoundSettingsLiteActivity) mTarget).onCourseSettingsChosen(true);
        }
    }
}
