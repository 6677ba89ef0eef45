/*
 * Turns each team cursor it receives into one display string and appends it to the shared row
 * list, so rows follow the order in which teams are passed in.
 */
package team;

import com.pelsatro.golfpad.model.PlayerCursor;
import com.pelsatro.golfpad.model.TeamCursor;
import com.pelsatro.golfpad.model.round.RoundContainer;

import java.util.List;
import java.util.StringJoiner;
import java.util.function.Consumer;

/** Lists each team of the round as one row: its golfers' names joined by " & ". */
public final class TeamCallback implements Consumer<TeamCursor> {
    private final List<Object> mRows;

    public TeamCallback(Object activity, RoundContainer container, List<Object> rows, int id) {
        mRows = rows;
    }

    @Override
    public void accept(TeamCursor team) {
        // A one-player team yields just that name, and a team with no players yields an empty
        // string row.
        StringJoiner names = new StringJoiner(" & ");
        for (PlayerCursor player : team.getPlayers()) {
            names.add(player.getName());
        }
        mRows.add(names.toString());
    }
}
