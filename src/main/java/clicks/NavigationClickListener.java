package clicks;

import android.app.Activity;
import android.view.View;

import com.pelsatro.golfpad.clubs.EditClubActivity;
import com.pelsatro.golfpad.events.EventTrophyMenuActivity;

/**
 * Back buttons by id: 8 (event scoring confirmation), 10 (feedback) and 9 (trophy menu, leaderboard main screen) close the screen; 3 opens
 * the suggestions of a club editor field.
 */
public final class NavigationClickListener implements View.OnClickListener {
    private final Object mTarget;
    private final int mId;

    public NavigationClickListener(Object target, int id) {
        mTarget = target;
        mId = id;
    }

    @Override
    public void onClick(View view) {
        if ((mId == 8 || mId == 10 || mId == 9 && (mTarget instanceof EventTrophyMenuActivity || mTarget instanceof com.pelsatro.golfpad.leaderboards.LeaderboardMainActivity)) && mTarget instanceof Activity) {
            ((Activity) mTarget).finish();
        } else if (mId == 3 && mTarget instanceof EditClubActivity.ClubTextField) {
            ((EditClubActivity.ClubTextField) mTarget).editText.showDropDown();
        }
    }
}
