/*
 * Draws an observable list of contact rows into a plain LinearLayout, one TextView per row, and
 * redraws the whole list on every change the list reports. setItems attaches the list and draws it
 * at once. After that, each insert, removal, move or change rebuilds all row views, so the cost
 * grows with the number of rows. The other views are found by id and left to the screen's code.
 */
package bindings;

import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ObservableList;

import com.pelsatro.golfpad.R;

import eventui.ContactRow;

/** Views of activity_scoring_golfer_or_team_selection: the event's golfers or teams (picked ones in bold), the score-here box and buttons. */
public class ActivityScoringGolferOrTeamSelectionBinding extends SimpleBinding {
    public final LinearLayout itemsList;
    public final TextView emptyText;
    public final View progress;
    public final CheckBox scoreModeCheck;
    public final Button primaryButton;
    public final Button secondaryButton;
    /**
     * The list being shown; the redraw callback is registered on it and removed when another list
     * replaces it.
     */
    public ObservableList<ContactRow> mItems;

    /**
     * Every kind of list change, however small, runs the same full redraw.
     */
    private final ObservableList.OnListChangedCallback<ObservableList<ContactRow>> mRedraw =
            new ObservableList.OnListChangedCallback<ObservableList<ContactRow>>() {
                @Override public void onChanged(ObservableList<ContactRow> sender) { fill(); }
                @Override public void onItemRangeChanged(ObservableList<ContactRow> sender, int start, int count) { fill(); }
                @Override public void onItemRangeInserted(ObservableList<ContactRow> sender, int start, int count) { fill(); }
                @Override public void onItemRangeMoved(ObservableList<ContactRow> sender, int from, int to, int count) { fill(); }
                @Override public void onItemRangeRemoved(ObservableList<ContactRow> sender, int start, int count) { fill(); }
            };

    public ActivityScoringGolferOrTeamSelectionBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        itemsList = root.findViewById(R.id.items_list);
        emptyText = root.findViewById(R.id.empty_text);
        progress = root.findViewById(R.id.progress);
        scoreModeCheck = root.findViewById(R.id.score_mode_check);
        primaryButton = root.findViewById(R.id.primary_button);
        secondaryButton = root.findViewById(R.id.secondary_button);
    }

    public void setEmpty(boolean empty) {
        emptyText.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    public void setItems(ObservableList<ContactRow> items) {
        if (mItems != null) mItems.removeOnListChangedCallback(mRedraw);
        mItems = items;
        items.addOnListChangedCallback(mRedraw);
        fill();
    }

    private void fill() {
        // Clearing first keeps the old rows from doubling up with the new ones.
        itemsList.removeAllViews();
        for (ContactRow row : mItems) {
            TextView view = new TextView(itemsList.getContext());
            view.setText(row.name);
            // setMinHeight takes pixels, so rows are at least 96 px tall whatever the screen
            // density.
            view.setMinHeight(96);
            // Selected rows are drawn bold and the others normal; the row's own click listener is
            // attached as is.
            view.setTypeface(null, row.selected ? Typeface.BOLD : Typeface.NORMAL);
            view.setOnClickListener(row.onClick);
            itemsList.addView(view);
        }
    }
}
