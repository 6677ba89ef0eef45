package clubs;

import android.widget.Toast;

import com.pelsatro.golfpad.score.ScoreCardActivity;

import java.util.function.Consumer;

/** The sync of the event's scores failed: the scorecard says so and may ask again on its next refresh. */
public final class EventDataCallback implements Consumer<String> {
    private final ScoreCardActivity mActivity;

    public EventDataCallback(ScoreCardActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void accept(String error) {
        mActivity.eventSyncRequested = false;
        Toast.makeText(mActivity, error, Toast.LENGTH_LONG).show();
    }
}
