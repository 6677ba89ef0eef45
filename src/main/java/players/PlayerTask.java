package players;

import com.pelsatro.golfpad.model.PlayerCursor;
import com.pelsatro.golfpad.scorecard.IScorecardCellMaker;
import com.pelsatro.golfpad.scorecard.ScorecardColumn;

import java.util.function.BiConsumer;

/** Fills a cell of the par row for a player: the hole's par, or the player's total par of a nine. */
public final class PlayerTask implements BiConsumer<Integer, IScorecardCellMaker> {
    private final PlayerCursor mPlayer;

    public PlayerTask(PlayerCursor player, int id) {
        mPlayer = player;
    }

    @Override
    public void accept(Integer column, IScorecardCellMaker cell) {
        cell.setText(column >= 0
                ? String.valueOf(mPlayer.getHoleCursor(column).getPar())
                : String.valueOf(mPlayer.getTotalPar(ScorecardColumn.getRange(column))));
    }
}
