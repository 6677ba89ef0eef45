package clubs;

import com.pelsatro.golfpad.events.dto.EventTeam;

import java.util.function.Function;

/** Maps an event Team to the team's id. */
public final class TeamIds {
    public static final Function<EventTeam, String> MAPPER = EventTeam::getUid;

    private TeamIds() {
    }
}
