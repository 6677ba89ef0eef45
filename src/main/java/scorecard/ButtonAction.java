package scorecard;

import android.view.View;

import com.pelsatro.golfpad.score.ScoreCardActivity;

/** Scorecard buttons: 0 the "More" button (shot menu), 1 the drawer's "Share live round link". */
public final class ButtonAction implements View.OnClickListener {
    private final ScoreCardActivity mActivity;
    private final int mAction;

    public ButtonAction(ScoreCardActivity activity, int action) {
        mActivity = activity;
        mAction = action;
    }

    @Override
    public void onClick(View view) {
        if (mAction == 0) {
            mActivity.onMoreButtonClick(view);
        } else {
            mActivity.getLiveSharingController().startSharing();
        }
    }
}
