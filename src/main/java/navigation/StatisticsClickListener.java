/*
 * A click handler that passes the click, with the clicked view, to the scorecard activity's
 * onMoreStatsClick.
 */
package navigation;

import android.view.View;

import com.pelsatro.golfpad.score.ScoreCardActivity;

/** The scorecard drawer's "Statistics" entry: the round's statistics. */
public final class StatisticsClickListener implements View.OnClickListener {
    private final ScoreCardActivity mActivity;

    public StatisticsClickListener(ScoreCardActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        // This handler only forwards the view; the activity decides what to show.
        mActivity.onMoreStatsClick(view);
    }
}
