package eventui;

import com.pelsatro.golfpad.events.ScoringContactSelectionActivity;
import com.pelsatro.golfpad.events.dto.EventTournament;
import com.pelsatro.golfpad.handicap.HandicapDetailActivity;
import com.pelsatro.golfpad.proto.HandicapSystem;

import java.util.function.Consumer;

import handicapdata.HandicapIndex;

/**
 * A screen's step once its loads are done, chosen by its host and code. The event of the scoring
 * contact screen arrived: kept, and the rows are built once the lists are in too. Code 11 is the
 * handicap detail screen, whose contact's index is worked out from the stored rounds under the
 * screen's handicap system (the one the intent names, else the one in use) and shown. There is no
 * index without a contact or a system.
 */
public final class EventCallback implements Consumer<EventTournament>, Runnable {
    private final Object mHost;
    private final int mCode;

    public EventCallback(Object host, int code) {
        mHost = host;
        mCode = code;
    }

    @Override
    public void accept(EventTournament event) {
        if (event != null && mHost instanceof ScoringContactSelectionActivity) {
            ScoringContactSelectionActivity activity = (ScoringContactSelectionActivity) mHost;
            activity.tournament = event;
            activity.setLoadedData(null, null, null);
        }
    }

    @Override
    public void run() {
        if (mCode != 11) {
            return;
        }
        HandicapDetailActivity activity = (HandicapDetailActivity) mHost;
        HandicapSystem system = activity.handicapSystem != null
                ? activity.handicapSystem : activity.getContactHelper().detectHandicapSystem();
        HandicapIndex index = null;
        if (activity.contact != null && system != HandicapSystem.NONE) {
            index = new HandicapIndex(activity.getHandicapCalculatorFactory().create(activity.contact, system,
                    activity.getHistoryManager().getRoundsSorted(), true));
        }
        activity.dismissProgress();
        activity.showHandicapIndex(index);
    }
}
