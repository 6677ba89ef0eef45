package scoring;

import com.pelsatro.golfpad.context.ContextHelperCommon;
import com.pelsatro.golfpad.model.PlayerCursor;
import com.pelsatro.golfpad.scorecard.ClassicScorecardRenderer;
import com.pelsatro.golfpad.scorecard.IScorecardGridMaker;
import com.pelsatro.golfpad.scorecard.ScorecardColumn;
import com.pelsatro.golfpad.scorecard.ScorecardRow;

/**
 * The scorecard of the event score confirmation: the classic scorecard with its title column and
 * only the holes from firstHole (included) to lastHole (left out), the ones about to be posted and
 * a few around them.
 */
public class ScorecardRenderer extends ClassicScorecardRenderer {
    public int firstHole;
    public int lastHole;

    public static ScorecardRenderer getInstance(ContextHelperCommon helper) {
        return helper.singlePerInstance(ScorecardRenderer.class);
    }

    @Override
    protected void createCell(IScorecardGridMaker maker, PlayerCursor cursor, ScorecardRow.Maker row, int column) {
        if (column == ScorecardColumn.TITLE || column >= firstHole && column < lastHole) {
            super.createCell(maker, cursor, row, column);
        }
    }
}
