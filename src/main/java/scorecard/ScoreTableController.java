package scorecard;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelsatro.golfpad.context.ContextHelperCommon;
import com.pelsatro.golfpad.model.HoleRange;
import com.pelsatro.golfpad.score.PlayScorecardCommon;
import com.pelsatro.golfpad.scorecard.IScorecardCellMaker;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import bindings.ShowScoreBinding;
import scoring.ScoreTableEvents;

/**
 * The scorecard screen's score table: the front nine in one row of the bound layout, the back
 * nine in the other; each hole a column of labels (index, par, score). Taps on the rows the
 * screen subscribed to go to its listener.
 */
public class ScoreTableController extends PlayScorecardCommon {
    public ShowScoreBinding binding;
    public View.OnClickListener listener;
    private final Set<ScoreTableEvents> mEvents = EnumSet.noneOf(ScoreTableEvents.class);

    public static ScoreTableController getInstance(ContextHelperCommon helper) {
        return helper.singlePerInstance(ScoreTableController.class);
    }

    public void subscribe(ScoreTableEvents event) {
        mEvents.add(event);
    }

    /** The rows whose cells take taps: the hole numbers (from the given row) and the scores, as subscribed. */
    public List<LabelType> tappableRows(HoleSortMode.Row first) {
        List<LabelType> rows = new ArrayList<>();
        if (mEvents.contains(ScoreTableEvents.HOLE)) rows.add(first.labelType);
        if (mEvents.contains(ScoreTableEvents.SCORE)) rows.add(LabelType.SCORE);
        return rows;
    }

    /** The table is built once per bound layout: a second construct would add its columns again. */
    @Override
    public void construct() {
        binding.front.removeAllViews();
        binding.back.removeAllViews();
        super.construct();
    }

    @Override
    protected RowMaker getRowMaker(HoleRange range) {
        return new Row(range == HoleRange.IN ? binding.back : binding.front);
    }

    /** A row of the table: a column of labels per cell. */
    private static final class Row implements RowMaker {
        private final ViewGroup mRow;
        private LinearLayout mColumn;

        Row(ViewGroup row) {
            mRow = row;
        }

        @Override
        public void makeCell(int column, float textSize) {
            mColumn = new LinearLayout(mRow.getContext());
            mColumn.setOrientation(LinearLayout.VERTICAL);
            mColumn.setTag(textSize);
            mRow.addView(mColumn, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, column < 0 ? 1.5f : 1f));
        }

        @Override
        public IScorecardCellMaker addLabel(LabelType labelType, int color, String id) {
            TextView label = new TextView(mColumn.getContext());
            label.setGravity(Gravity.CENTER);
            label.setTextSize((Float) mColumn.getTag());
            label.setTextColor(color);
            label.setContentDescription(id);
            // The hole numbers and pars are drawn white, on the header blue the full scorecard gives its hole row.
            if (labelType != LabelType.SCORE) label.setBackgroundColor(com.pelsatro.golfpad.resources.R.color.primary_blue());
            mColumn.addView(label);
            return new ScoreCell(label);
        }
    }
}
