/*
 * Click handler that finds the event's round in history by its round token. When the round is
 * there, it is reopened as a historical round and the finish-round screen is shown.
 */
package eventdata;

import android.view.View;

import com.pelsatro.golfpad.events.EventInfoActivity;
import com.pelsatro.golfpad.events.dto.EventTournament;
import com.pelsatro.golfpad.proto.Round;

/** Edit scores on the event info screen: the event's round from history opens on the scorecard. */
public final class EditScoresClickListener implements View.OnClickListener {
    private final EventInfoActivity mActivity;
    private final EventTournament mEvent;

    public EditScoresClickListener(EventInfoActivity activity, EventTournament event, int id) {
        mActivity = activity;
        mEvent = event;
    }

    @Override
    public void onClick(View view) {
        Round round = mActivity.getHistoryManager().getRoundByToken(mEvent.getRoundToken());
        // When no stored round matches the token, the tap does nothing.
        if (round == null) {
            return;
        }
        mActivity.getRoundManager().startHistoricalRound(round, false);
        mActivity.getEventHelper().startFinishRoundActivity();
    }
}
