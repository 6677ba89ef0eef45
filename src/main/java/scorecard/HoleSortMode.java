/*
 * A holder for the Row enum only; the private constructor keeps it from being instantiated.
 */
package scorecard;

import com.pelsatro.golfpad.score.PlayScorecardCommon;

/** The rows of the scorecard's score table, top down. */
public final class HoleSortMode {
    private HoleSortMode() {
    }

    public enum Row {
        INDEX(PlayScorecardCommon.LabelType.INDEX),
        PAR(PlayScorecardCommon.LabelType.PAR),
        SCORE(PlayScorecardCommon.LabelType.SCORE);

        /**
         * ScoreTableHelper.updateRow and ScoreTableController.tappableRows look up cells by this
         * label type.
         */
        public final PlayScorecardCommon.LabelType labelType;

        Row(PlayScorecardCommon.LabelType labelType) {
            this.labelType = labelType;
        }
    }
}
