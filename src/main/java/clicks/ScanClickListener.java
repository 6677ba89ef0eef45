package clicks;

import android.content.Intent;
import android.view.View;

import com.pelsatro.golfpad.events.EventInfoActivity;
import com.pelsatro.golfpad.events.EventJoinActivity;

/**
 * Click of three screens: the QR scan button of the leaderboard join screen, the join button of
 * the event join screen, and the start button of the event info screen (on to picking whom to
 * score).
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
