package events;

import android.view.View;

import com.pelsatro.golfpad.events.EventInfoActivity;
import com.pelsatro.golfpad.events.dto.EventTournament;

import base.BaseActivity2;

/** The leaderboard card of a live round: opens the leaderboard's event, when it is known. */
public final class LeaderboardClickListener implements View.OnClickListener {
    private final BaseActivity2 mActivity;
    private final EventTournament mEvent;

    public LeaderboardClickListener(BaseActivity2 activity, EventTournament event, int id) {
        mActivity = activity;
        mEvent = event;
    }

    @Override
    public void onClick(View view) {
        if (mEvent != null) {
            EventInfoActivity.launch(mActivity, mEvent.getUid());
        }
    }
}
