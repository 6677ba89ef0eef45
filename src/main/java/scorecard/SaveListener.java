package scorecard;

import com.pelsatro.golfpad.score.ScoreCardActivity;

/** The event's stored scores were synced with the round: the scorecard redraws them. */
public final class SaveListener implements Runnable {
    private final ScoreCardActivity mActivity;

    public SaveListener(ScoreCardActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void run() {
        mActivity.getShowScoreHelper().refresh();
    }
}
