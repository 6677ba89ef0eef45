/*
 * Phone-side score helper built on the common one. It draws into the scorecard screen's score
 * table controller and sends the score caption and total to the totals slider. After each score
 * update it writes each player's round total into that player's row. The active player is the
 * round owner, and refresh() reruns settings, pars, the scoring method title and the scorecard in
 * that order.
 */
package scoring;

import android.view.View;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.model.HoleRange;
import com.pelsatro.golfpad.model.PlayerCursor;
import com.pelsatro.golfpad.score.PlayScorecardCommon;
import com.pelsatro.golfpad.score.ShowScoreHelperCommon;
import com.pelsatro.golfpad.scorecard.IScorecardCellMaker;
import com.pelsatro.golfpad.scorecard.ScorecardColumn;

import helpers.ActivityHelpersKt;
import scorecard.ScoreCell;
import scorecard.ScoreTableController;

/**
 * The phone's score helper: draws the owner's scores in the scorecard screen's score table and
 * each player's round total in that player's row.
 */
public class ShowScoreHelper extends ShowScoreHelperCommon {
    protected ShowScoreHelper() {
    }

    @Override
    protected PlayScorecardCommon getPlayScorecard() {
        return ScoreTableController.getInstance(getContextHelperCommon());
    }

    /** The total's caption and value (title and total columns) show in the screen's totals slider. */
    @Override
    protected IScorecardCellMaker getCellMaker(PlayScorecardCommon.LabelType labelType, int column) {
        // Only the SCORE label's title and total cells are redirected; every other label type and
        // column falls back to the common cell maker.
        if (labelType == PlayScorecardCommon.LabelType.SCORE && column == ScorecardColumn.TITLE) {
            return new ScoreCell(sliderLabel);
        } else if (labelType == PlayScorecardCommon.LabelType.SCORE && column == ScorecardColumn.TOTAL) {
            return new ScoreCell(totalText);
        }
        return super.getCellMaker(labelType, column);
    }

    @Override
    public PlayerCursor getActivePlayer() {
        return getRoundOwner();
    }

    @Override
    public void refresh() {
        onRoundSettingsUpdate();
        updateScorecardPars();
        // The scoring method view may be absent, and then only this text step is skipped.
        if (scoringMethodText != null) {
            scoringMethodText.setText(HtmlCompat.fromHtml(getScoringMethodTitle(), HtmlCompat.FROM_HTML_MODE_LEGACY));
        }
        updateScorecard();
    }

    @Override
    public void refreshTotals() {
        onScoreUpdated(false);
    }

    @Override
    protected void onScoreUpdated(boolean updateTimestamp) {
        super.onScoreUpdated(updateTimestamp);
        // Rows are rebound only after the common update has run, so each total is read once the
        // score change has been handled.
        getRoundContainer().forEachPlayer(this::bindPlayer);
    }

    /** The player's row (tagged with the player's index) shows the player's round total. */
    @Override
    public void bindPlayer(PlayerCursor player) {
        // With no activity, no scores holder or no row tagged with this player's index, the method
        // returns without showing anything.
        View screen = ActivityHelpersKt.activityOf(this) == null ? null
                : ActivityHelpersKt.activityOf(this).findViewById(R.id.scoresHolder);
        View row = screen == null ? null : screen.findViewWithTag(player.getPlayerIndex());
        if (row == null) {
            return;
        }
        // The slider filler is given the round's active hole before it sums the whole round
        // (HoleRange.ALL).
        int activeHole = getRoundService().getActiveHoleIndex();
        ((TextView) row.findViewById(R.id.textViewPlayerTotal)).setText(
                getSliderFiller(player).setActiveHole(activeHole).getTotal(HoleRange.ALL));
    }
}
