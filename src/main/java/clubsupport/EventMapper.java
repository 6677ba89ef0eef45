package clubsupport;

import com.pelsatro.golfpad.clubs.EditClubApplyActivity;
import com.pelsatro.golfpad.proto.Club;

import java.util.function.Function;

/** A club of the bag as an unticked row of the "apply to other clubs" list. */
public final class EventMapper implements Function<Club, Object> {
    public EventMapper(EditClubApplyActivity activity, int flag) {
    }

    @Override
    public Object apply(Club club) {
        return new ApplyItemHandler.Choice(club);
    }
}
