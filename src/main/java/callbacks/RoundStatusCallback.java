package callbacks;

import com.pelsatro.golfpad.model.PlayerCursor;

import java.util.List;
import java.util.function.Consumer;

/** Lists each golfer of the round by name (one row a golfer). */
public final class RoundStatusCallback implements Consumer<PlayerCursor> {
    private final List<Object> mRows;

    public RoundStatusCallback(Object activity, List<Object> rows, int id) {
        mRows = rows;
    }

    @Override
    public void accept(PlayerCursor player) {
        mRows.add(player.getName());
    }
}
