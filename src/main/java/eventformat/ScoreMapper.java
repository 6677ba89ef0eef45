package eventformat;

import com.pelsatro.golfpad.events.dto.EventContact;

import java.util.function.Function;

/** Maps an event Contact to the golfer's team id. */
public final class ScoreMapper {
    public static final Function<EventContact, String> TEAM_ID = EventContact::getTeam;

    private ScoreMapper() {
    }
}
