package scorecard;

import com.pelsatro.golfpad.events.dto.EventContact;
import com.pelsatro.golfpad.score.ScoreCardActivity;

import java.util.List;
import java.util.function.Consumer;

/** The event's golfers arrived: the scorecard takes them, re-checks the format and updates event scoring. */
public final class ContactsCallback implements Consumer<List<EventContact>> {
    private final ScoreCardActivity mActivity;
    private final boolean mTeamRound;

    public ContactsCallback(ScoreCardActivity activity, boolean teamRound, int id) {
        mActivity = activity;
        mTeamRound = teamRound;
    }

    @Override
    public void accept(List<EventContact> contacts) {
        mActivity.contacts = contacts;
        EventUpdates.refresh(mActivity, mTeamRound);
    }
}
