package eventdata;

import android.view.View;

import com.pelsatro.golfpad.events.EventGolferOrTeamSelectionActivity;
import com.pelsatro.golfpad.events.dto.EventTeam;

import util.TextHelper;

/**
 * A tap on a team of the team selection: it is scored on this device (again: no longer). A team
 * whose scores someone other than the current golfer reports is kept for the "someone else may
 * keep score" warning.
 */
public final class TeamSelectListener implements View.OnClickListener {
    private final EventGolferOrTeamSelectionActivity mActivity;
    private final int mIndex;

    public TeamSelectListener(EventGolferOrTeamSelectionActivity activity, int index, int id) {
        mActivity = activity;
        mIndex = index;
    }

    @Override
    public void onClick(View view) {
        EventTeam team = mActivity.teamList.get(mIndex);
        String uid = team.getUid();
        if (mActivity.teamContactIds.remove(uid)) {
            mActivity.teamIds.remove(uid);
        } else {
            mActivity.teamContactIds.add(uid);
            String reporter = team.getReportedBy();
            if (!TextHelper.isBlank(reporter) && (mActivity.currentContact == null || !reporter.equals(mActivity.currentContact.getUid()))) {
                mActivity.teamIds.add(uid);
            }
        }
        mActivity.populateTeams();
    }
}
