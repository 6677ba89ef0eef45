package scorecard;

import android.util.TypedValue;
import android.widget.TextView;

import com.pelsatro.golfpad.scorecard.IScorecardCellMaker;

import java.util.Locale;

/**
 * Makes a hole's cell tappable: its tag ends with the two-digit hole index (what the scorecard's
 * click reads back), the table's listener takes the tap.
 */
public final class RowUpdater {
    public static final RowUpdater INSTANCE = new RowUpdater();

    private RowUpdater() {
    }

    public void update(ScoreTableController controller, int column, IScorecardCellMaker cell, int paddingDp) {
        if (column < 0) {
            return;
        }
        TextView view = ((ScoreCell) cell).view;
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingDp,
                view.getResources().getDisplayMetrics());
        view.setPadding(0, padding, 0, padding);
        view.setTag(String.format(Locale.ENGLISH, "hole%02d", column));
        view.setOnClickListener(controller.listener);
    }
}
