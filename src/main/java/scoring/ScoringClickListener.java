package scoring;

import android.app.Activity;
import android.view.View;

import com.pelsatro.golfpad.events.EventRoundServiceCommon;
import com.pelsatro.golfpad.events.EventScoringConfirmationActivity;

import helpers.ActivityHelpersKt;

/**
 * The post button of the event score confirmation: the round's changed scores go to the event (the
 * team leaders' in a scramble), the round finishing with them in finish mode; the screen answers OK.
 */
public final class ScoringClickListener implements View.OnClickListener {
    private final EventScoringConfirmationActivity mActivity;
    private final boolean mScramble;

    public ScoringClickListener(EventScoringConfirmationActivity activity, boolean scramble) {
        mActivity = activity;
        mScramble = scramble;
    }

    @Override
    public void onClick(View view) {
        EventRoundServiceCommon events = ActivityHelpersKt.getEventRoundService(mActivity);
        if (mScramble) {
            events.sendTeamScores(mActivity.contacts, mActivity.teams, mActivity.finishMode, false);
        } else {
            events.sendScores(mActivity.contacts, mActivity.finishMode, false);
        }
        mActivity.setResult(Activity.RESULT_OK);
        mActivity.finish();
    }
}
