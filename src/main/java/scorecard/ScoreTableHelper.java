package scorecard;

import com.pelsatro.golfpad.model.PlayerCursor;
import com.pelsatro.golfpad.score.PlayScorecardCommon;
import com.pelsatro.golfpad.scorecard.IScorecardCellMaker;

import java.util.function.BiConsumer;

/** What the scorecard screen asks of its score table: whose scores show, and redraws. */
public abstract class ScoreTableHelper extends ScoreHelperBase {
    /** The player whose scores the table shows. */
    public abstract PlayerCursor getActivePlayer();

    /** Redraws the whole table: scoring method, pars, every hole and the totals. */
    public abstract void refresh();

    /** Redraws the totals and the current hole. */
    public abstract void refreshTotals();

    /** Fills a player's row of the score table. */
    public abstract void bindPlayer(PlayerCursor player);

    protected abstract PlayScorecardCommon getPlayScorecard();

    /** Hands each cell of one row of the table (by column) to the task. */
    public void updateRow(HoleSortMode.Row row, BiConsumer<Integer, IScorecardCellMaker> task) {
        getPlayScorecard().forEach(row.labelType, task);
    }
}
