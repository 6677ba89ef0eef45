package sharing;

import com.pelsatro.golfpad.events.dto.EventTournament;
import com.pelsatro.golfpad.gameround.LiveRoundService;
import com.pelsatro.golfpad.round.settings.RoundSettingsActivity;

import java.util.function.Consumer;

/** The live round got its sharing token: the round joins the event's leaderboard (its course, scoring and golfer) and the cards follow. */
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
        // The leaderboard's course and scoring go on the round, its course as the chosen one; then its golfer joins it on the server.
        com.pelsatro.golfpad.events.EventRoundServiceCommon eventRound = helpers.ActivityHelpersKt.getEventRoundService(mActivity);
        eventRound.setLeaderboard(mEvent, courses -> {
            if (courses != null) {
                mActivity.setCourses(courses.build());
                mActivity.onCourseLoaded();
            }
            eventRound.addParticipant(mRoundService.getSelfContact(), null,
                    mRoundService.getRoundOwner().getTotalPar(mRoundService.getHoleRange()), mRoundService.getRoundOwner().getTee(), true,
                    contact -> mActivity.refreshViews(), error -> mActivity.refreshViews());
        });
        mActivity.refreshViews();
    }
}
