package clicks;

import android.content.Intent;
import android.view.View;

import com.pelsatro.golfpad.events.EventInfoActivity;
import com.pelsatro.golfpad.events.EventJoinActivity;
import com.pelsatro.golfpad.events.dto.EventTournament;

import events.EventsDialogController;

/**
 * Click of four screens and a dialog: the QR scan button of the leaderboard join screen, the join
 * button of the event join screen, the start button of the event info screen (on to picking whom
 * to score), the scan button of the leaderboard settings (on to joining a leaderboard), and the
 * join button of the events-today dialog (opens the chosen event).
 */
public final class ScanClickListener implements View.OnClickListener {
    private final Object mTarget;

    public ScanClickListener(Object target, int id) {
        mTarget = target;
    }

    @Override
    public void onClick(View view) {
        if (mTarget instanceof EventJoinActivity) {
            EventJoinActivity.onJoinClick((EventJoinActivity) mTarget, view);
        } else if (mTarget instanceof EventInfoActivity) {
            EventInfoActivity activity = (EventInfoActivity) mTarget;
            com.pelsatro.golfpad.events.EventGolferOrTeamSelectionActivity.start(activity, activity.eventId);
        } else if (mTarget instanceof com.pelsatro.golfpad.leaderboards.LeaderboardSettingsActivity) {
            // The scan button of the leaderboard settings: joining a leaderboard by its code or QR code.
            android.app.Activity activity = (android.app.Activity) mTarget;
            activity.startActivity(new Intent(activity, com.pelsatro.golfpad.leaderboards.LeaderboardJoinActivity.class));
        } else if (mTarget instanceof EventsDialogController) {
            EventsDialogController controller = (EventsDialogController) mTarget;
            EventTournament event = controller.getChosen();
            if (event != null) {
                controller.dismiss();
                EventInfoActivity.launch(view.getContext(), event.getUid());
            }
        } else {
            // The leaderboard join screen (built with the round settings): its QR scan, by name.
            try {
                mTarget.getClass().getMethod("scanQrCode").invoke(mTarget);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
