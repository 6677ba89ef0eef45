/*
 * Shows a contact list that it observes and redraws by hand. setContactRows swaps the observed
 * list and draws it, and any later change to the list rebuilds every row from scratch. Each row
 * becomes a plain TextView with the contact's name, bold when selected, and the row's own click
 * listener. The other views are found once and left to the caller, except the empty text, which
 * setEmpty toggles.
 */
package bindings;

import android.graphics.Typeface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ObservableList;

import com.pelsatro.golfpad.R;

import eventui.ContactRow;

/** Views of activity_scoring_contact_selection: the group's golfers (the picked one in bold), the self box and buttons. */
public class ScoringContactSelectionBinding extends SimpleBinding {
    public final LinearLayout contactList;
    public final TextView emptyText;
    public final View loadingView;
    public final View backButton;
    public final View confirmButton;
    public final CheckBox selfCheckBox;
    /**
     * The list currently drawn; it is public, so assigning it directly skips the callback swap
     * that setContactRows does.
     */
    public ObservableList<ContactRow> contactRows;

    /**
     * Every kind of change, even a single-item update, triggers a full redraw.
     */
    private final ObservableList.OnListChangedCallback<ObservableList<ContactRow>> mRedraw =
            new ObservableList.OnListChangedCallback<ObservableList<ContactRow>>() {
                @Override public void onChanged(ObservableList<ContactRow> sender) { fill(); }
                @Override public void onItemRangeChanged(ObservableList<ContactRow> sender, int start, int count) { fill(); }
                @Override public void onItemRangeInserted(ObservableList<ContactRow> sender, int start, int count) { fill(); }
                @Override public void onItemRangeMoved(ObservableList<ContactRow> sender, int from, int to, int count) { fill(); }
                @Override public void onItemRangeRemoved(ObservableList<ContactRow> sender, int start, int count) { fill(); }
            };

    public ScoringContactSelectionBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        contactList = root.findViewById(R.id.contact_list);
        emptyText = root.findViewById(R.id.empty_text);
        loadingView = root.findViewById(R.id.progress);
        backButton = root.findViewById(R.id.back_button);
        confirmButton = root.findViewById(R.id.confirm_button);
        selfCheckBox = root.findViewById(R.id.self_check_box);
    }

    public void setEmpty(boolean empty) {
        emptyText.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    public void setContactRows(ObservableList<ContactRow> rows) {
        // Detaches from the previous list first so it can no longer redraw this view; rows must
        // not be null, since it is observed at once.
        if (contactRows != null) contactRows.removeOnListChangedCallback(mRedraw);
        contactRows = rows;
        rows.addOnListChangedCallback(mRedraw);
        fill();
    }

    private void fill() {
        contactList.removeAllViews();
        for (ContactRow row : contactRows) {
            TextView view = new TextView(contactList.getContext());
            view.setText(row.name);
            // setMinHeight takes pixels, so 96 is not scaled for screen density.
            view.setMinHeight(96);
            view.setTypeface(null, row.selected ? Typeface.BOLD : Typeface.NORMAL);
            view.setOnClickListener(row.onClick);
            contactList.addView(view);
        }
    }
}
