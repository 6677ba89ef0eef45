/*
 * Stores a list of live scores on the golfer selection screen. Code 1 fills the golfers' scores,
 * and any other code, 0 included, fills the teams'; this is the reverse of the code order in the
 * reported-scores listener.
 */
package eventdata;

import com.pelsatro.golfpad.events.EventGolferOrTeamSelectionActivity;
import com.pelsatro.golfpad.events.dto.EventScores;

import java.util.List;
import java.util.function.Consumer;

/** Live scores of the event for the golfer selection: code 1, the golfers'; code 0, the teams'. */
public final class ScoresListener implements Consumer<List<?>> {
    private final EventGolferOrTeamSelectionActivity mActivity;
    private final int mCode;

    public ScoresListener(EventGolferOrTeamSelectionActivity activity, int code) {
        mActivity = activity;
        mCode = code;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(List<?> list) {
        if (mCode == 1) {
            mActivity.scores = (List<EventScores>) list;
        } else {
            mActivity.teamScores = (List<EventScores>) list;
        }
    }
}
