package sharing;

import com.pelsatro.golfpad.events.dto.EventTournament;
import com.pelsatro.golfpad.gameround.LiveRoundService;
import com.pelsatro.golfpad.round.settings.RoundSettingsActivity;

import java.util.function.Consumer;

/** The live round got its sharing token: the round joins the event's leaderboard and the cards follow. */
public final class SharingStarter implements Consumer<Void> {
    private final RoundSettingsActivity mActivity;
    private final EventTournament mEvent;
    private final LiveRoundService mRoundService;

    public SharingStarter(RoundSettingsActivity activity, EventTournament event, LiveRoundService roundService, int id) {
        mActivity = activity;
        mEvent = event;
        mRoundService = roundService;
    }

    @Override
    public void accept(Void unused) {
        mRoundService.setLeaderboardId(mEvent.getUid());
        mActivity.refreshViews();
    }
}
