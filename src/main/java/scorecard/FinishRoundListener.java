/*
 * The action code fixed at construction picks which of three scorecard controls this listener
 * serves; each click hands off to the activity or opens the feedback screen.
 */
package scorecard;

import android.view.View;

import com.pelsatro.golfpad.score.ScoreCardActivity;

/** 0 the toolbar's events button, 1 the drawer's "Report a Problem", 2 the drawer's "Finish Round". */
public final class FinishRoundListener implements View.OnClickListener {
    private final ScoreCardActivity mActivity;
    private final int mAction;

    public FinishRoundListener(ScoreCardActivity activity, int action) {
        mActivity = activity;
        mAction = action;
    }

    @Override
    public void onClick(View view) {
        if (mAction == 0) {
            mActivity.onEventsButtonClick(view);
        } else if (mAction == 1) {
            mActivity.startActivity(new android.content.Intent(mActivity, com.pelsatro.golfpad.feedback.FeedbackActivity.class));
        } else {
            // Any code besides 0 and 1 ends up here, not only 2.
            mActivity.onFinishRoundButtonClick(view);
        }
    }
}
