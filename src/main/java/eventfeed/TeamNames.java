package eventfeed;

import com.pelsatro.golfpad.events.dto.EventTeam;

import java.util.function.Function;

/** Maps an event Team to the team's id (teams have no name of their own). */
public final class TeamNames {
    public static final Function<EventTeam, String> MAPPER = EventTeam::getUid;

    private TeamNames() {
    }
}
