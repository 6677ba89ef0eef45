package scorecard;

import android.view.View;

import com.pelsatro.golfpad.score.ScoreCardActivity;

/**
 * 0 the location-restricted bar (explains how to allow background location), 1 the drawer's
 * "Full Scorecard" entry.
 */
public final class MenuItemClickListener implements View.OnClickListener {
    private final ScoreCardActivity mActivity;
    private final int mAction;

    public MenuItemClickListener(ScoreCardActivity activity, int action) {
        mActivity = activity;
        mAction = action;
    }

    @Override
    public void onClick(View view) {
        if (mAction == 0) {
            mActivity.showLocationDisabledDialog();
        } else {
            mActivity.onExtendedScoreCardClick(view);
        }
    }
}
