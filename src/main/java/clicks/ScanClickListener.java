package clicks;

import android.content.Intent;
import android.view.View;

import com.pelsatro.golfpad.events.EventInfoActivity;
import com.pelsatro.golfpad.events.EventJoinActivity;
import com.pelsatro.golfpad.events.dto.EventTournament;
import com.pelsatro.golfpad.leaderboards.LeaderboardJoinActivity;

import events.EventsDialogController;

/**
 * Click of three screens and a dialog: the QR scan button of the leaderboard join screen, the join
 * button of the event join screen, the start button of the event info screen (on to picking whom
 * to score), and the join button of the events-today dialog (opens the chosen event).
 */
public final class ScanClickListener implements View.OnClickListener {
    private final Object mTarget;

    public ScanClickListener(Object target, int id) {
        mTarget = target;
    }

    @Override
    public void onClick(View view) {
        if (mTarget instanceof LeaderboardJoinActivity) {
            ((LeaderboardJoinActivity) mTarget).scanQrCode();
        } else if (mTarget instanceof EventJoinActivity) {
            EventJoinActivity.onJoinClick((EventJoinActivity) mTarget, view);
        } else if (mTarget instanceof EventInfoActivity) {
            EventInfoActivity activity = (EventInfoActivity) mTarget;
            activity.startActivity(new Intent().setClassName(activity, "com.pelsatro.golfpad.events.EventGolferOrTeamSelectionActivity")
                    .putExtra("eventId", activity.eventId));
        } else if (mTarget instanceof EventsDialogController) {
            EventsDialogController controller = (EventsDialogController) mTarget;
            EventTournament event = controller.getChosen();
            if (event != null) {
                controller.dismiss();
                EventInfoActivity.launch(view.getContext(), event.getUid());
            }
        }
    }
}
