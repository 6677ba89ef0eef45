package scorecard;

import android.content.Intent;
import android.view.View;

import com.pelsatro.golfpad.score.ScoreCardActivity;

/** Scorecard clicks: 0 a cell of the score table (selects its hole), 1 the drawer's Notes entry. */
public final class ScorecardAction implements View.OnClickListener {
    private final ScoreCardActivity mActivity;
    private final int mAction;

    public ScorecardAction(ScoreCardActivity activity, int action) {
        mActivity = activity;
        mAction = action;
    }

    @Override
    public void onClick(View view) {
        if (mAction == 0) {
            mActivity.onScoreTableClick(view);
        } else {
            mActivity.startActivity(new Intent().setClassName(mActivity, "com.pelsatro.golfpad.NotesActivity"));
        }
    }
}
