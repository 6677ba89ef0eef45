/*
 * Dialog button handler that, on any click, calls onFinishRoundButtonClick of the score card
 * activity it was built with, passing null as the view.
 */
package formatting;

import com.pelsatro.golfpad.score.ScoreCardActivity;
import com.pelsatro.golfpad.setup.ShellCommon.AlertMaker.DismissInterface;

/** "Finish Round" of the back-button dialog: the round's finish flow. */
public final class FinishRoundDialogListener implements DismissInterface.OnClickListener {
    private final ScoreCardActivity mActivity;

    public FinishRoundDialogListener(ScoreCardActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void onClick(DismissInterface dialog, int which) {
        mActivity.onFinishRoundButtonClick(null);
    }
}
