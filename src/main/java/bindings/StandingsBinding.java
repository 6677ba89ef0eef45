/*
 * Base for the event menus that show a standings table. It finds the shared standings list, score
 * label and progress view. fillRows rebuilds the list from rows that subclasses pass in through
 * their own public setters, so the table is redrawn only on those calls, never by observing the
 * rows.
 */
package bindings;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelsatro.golfpad.R;

import java.util.List;

import scoring.EventRow;

/** Base of the bindings of the event menus that show a standings table: one standings_row a row. */
public abstract class StandingsBinding extends SimpleBinding {
    public final LinearLayout standingsList;
    public final TextView scoreLabelText;
    public final View progress;

    protected StandingsBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        standingsList = root.findViewById(R.id.standings_list);
        scoreLabelText = root.findViewById(R.id.score_label_text);
        progress = root.findViewById(R.id.progress);
    }

    public void setScoreLabel(String label) {
        scoreLabelText.setText(label);
    }

    public void setLoading(boolean loading) {
        progress.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /** Draws the rows: a golfer's position, names, score and holes played, a flight header, or a blank line. */
    protected void fillRows(List<EventRow> rows) {
        // Clears first, so each call replaces the whole table; a null list leaves it empty.
        standingsList.removeAllViews();
        if (rows == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(standingsList.getContext());
        for (EventRow row : rows) {
            // Inflated against the list for its layout params, but not attached until addView
            // below.
            View view = inflater.inflate(R.layout.standings_row, standingsList, false);
            ((TextView) view.findViewById(R.id.pos_text)).setText(row.pos);
            ((TextView) view.findViewById(R.id.name_text)).setText(row.header != null ? row.header : row.name);
            ((TextView) view.findViewById(R.id.score_text)).setText(row.score);
            ((TextView) view.findViewById(R.id.thru_text)).setText(row.thru);
            // Header rows show the header in the name column and are bold, as are highlighted
            // golfer rows.
            if (row.highlighted || row.header != null) {
                ((TextView) view.findViewById(R.id.name_text)).setTypeface(null, Typeface.BOLD);
            }
            // Changed rows are marked with the accent colour behind the whole row.
            if (row.changed) {
                view.setBackgroundResource(R.color.accent);
            }
            standingsList.addView(view);
        }
    }
}
