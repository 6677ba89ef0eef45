package clicks;

import android.content.Intent;
import android.view.View;

import com.pelsatro.golfpad.course.selection.CourseSelectionActivity;
import com.pelsatro.golfpad.gameround.RoundService;
import com.pelsatro.golfpad.leaderboards.LeaderboardCreationActivity;

/** Course button of the leaderboard creation screen: picks a charted course; the result comes back as request 7. */
public final class CourseClickListener implements View.OnClickListener {
    private final LeaderboardCreationActivity mActivity;

    public CourseClickListener(LeaderboardCreationActivity activity, RoundService roundService, int id) {
        mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        mActivity.startActivityForResult(new Intent(mActivity, CourseSelectionActivity.class).putExtra("show_uncharted", false), 7);
    }
}
