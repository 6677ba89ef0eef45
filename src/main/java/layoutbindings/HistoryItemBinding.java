/*
 * Fills one row of the round history list from a round object: the course of the round, its start
 * date and its total strokes. The row views are found once when the binding is built, and setItem
 * writes the three texts directly.
 */
package layoutbindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.pelsatro.golfpad.R;

import bindings.SimpleBinding;
import com.pelsatro.golfpad.model.round.RoundContainer;

import java.text.DateFormat;
import java.util.Date;

/** Binding for R.layout.history_item: one saved round of the history list (course, date, score). */
public class HistoryItemBinding extends SimpleBinding {
    public final TextView course;
    public final TextView date;
    public final TextView score;

    public HistoryItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        course = root.findViewById(R.id.historyCourse);
        date = root.findViewById(R.id.historyDate);
        score = root.findViewById(R.id.historyScore);
        setRootTag(root);
    }

    public static HistoryItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.history_item, parent, attachToParent);
    }

    /** The item is the row's round. */
    public void setItem(Object item) {
        // The item must be a RoundContainer; any other type throws ClassCastException.
        RoundContainer round = (RoundContainer) item;
        // The course text is whatever the course container's toString returns.
        course.setText(round.getOwnerCourseContainer().toString());
        // The start time is epoch milliseconds, formatted as a medium-length date in the device's
        // default locale.
        date.setText(DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date(round.getStartTimestampMs())));
        // The score shown is the owner's total strokes, turned into a plain decimal string.
        score.setText(String.valueOf(round.getOwner().getTotalStrokesAll()));
    }
}
