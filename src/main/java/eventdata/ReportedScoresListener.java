/*
 * Stores a list of reported scores on the golfer selection screen, choosing the field by the code
 * given at construction: code 0 fills the golfers' reported scores, and any other code fills the
 * teams'.
 */
package eventdata;

import com.pelsatro.golfpad.events.EventGolferOrTeamSelectionActivity;
import com.pelsatro.golfpad.events.dto.EventReportedScores;

import java.util.List;
import java.util.function.Consumer;

/** Reported scores of the event for the golfer selection: code 0, the golfers'; code 1, the teams'. */
public final class ReportedScoresListener implements Consumer<List<?>> {
    private final EventGolferOrTeamSelectionActivity mActivity;
    private final int mCode;

    public ReportedScoresListener(EventGolferOrTeamSelectionActivity activity, int code) {
        mActivity = activity;
        mCode = code;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(List<?> list) {
        if (mCode == 0) {
            // The reference is stored as given through an unchecked cast, so element types are
            // only checked when read, and a null list sets the field to null.
            mActivity.reportedScores = (List<EventReportedScores>) list;
        } else {
            mActivity.reportedTeamScores = (List<EventReportedScores>) list;
        }
    }
}
