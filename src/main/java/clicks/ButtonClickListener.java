package clicks;

import android.content.Intent;
import android.view.View;

import com.pelsatro.golfpad.events.EventExtendedListActivity;
import com.pelsatro.golfpad.events.EventSlidesActivity;
import com.pelsatro.golfpad.events.EventTrophyMenuActivity;

/**
 * Main button of an event screen; on the events introduction, Start opens the events list; on the
 * trophy menu, the round's pending scores go to the score confirmation screen; on the score
 * confirmation in finish mode, the round finishes with its unposted scores discarded.
 */
public final class ButtonClickListener implements View.OnClickListener {
    private final Object mTarget;

    public ButtonClickListener(Object target, int id) {
        mTarget = target;
    }

    @Override
    public void onClick(View view) {
        if (mTarget instanceof EventSlidesActivity) {
            EventSlidesActivity activity = (EventSlidesActivity) mTarget;
            activity.startActivity(new Intent(activity, EventExtendedListActivity.class));
            activity.finish();
        } else if (mTarget instanceof com.pelsatro.golfpad.events.EventScoringConfirmationActivity) {
            // Finishing without posting: the unposted scores are discarded.
            com.pelsatro.golfpad.events.EventScoringConfirmationActivity activity = (com.pelsatro.golfpad.events.EventScoringConfirmationActivity) mTarget;
            helpers.ActivityHelpersKt.getEventRoundService(activity).discardScores();
            activity.setResult(android.app.Activity.RESULT_OK);
            activity.finish();
        } else if (mTarget instanceof EventTrophyMenuActivity) {
            EventTrophyMenuActivity activity = (EventTrophyMenuActivity) mTarget;
            activity.getEventHelper().startScoreConfirmActivity(activity.contacts, activity.teams);
            activity.finish();
        }
    }
}
