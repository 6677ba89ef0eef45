/*
 * Shows two observable lists of recipient rows as check boxes in two linear layouts and writes
 * each box's state back to its row. Replacing a list, any change within a list, or a change to a
 * row's selected, name or visible field marks the binding dirty and asks for a rebind.
 * executeBindings then clears both layouts and rebuilds every box from the current rows.
 */
package bindings;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.databinding.Observable;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.share.EmailRecipientsActivity.RecipientRow;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * Binding for R.layout.activity_email_recipients: the round's players and the other contacts,
 * one check box a visible row (name, then email), checked as the row's selected flag.
 */
public class EmailRecipientsBinding extends ViewDataBinding {
    public final LinearLayout selectedList;
    public final LinearLayout otherList;
    private ObservableList<RecipientRow> mSelected;
    private ObservableList<RecipientRow> mOther;
    /**
     * Identity set, so each row object gets its three property callbacks once, even when a rebuild
     * meets it again. Two equal but distinct rows are watched separately.
     */
    private final Set<RecipientRow> mWatched = Collections.newSetFromMap(new IdentityHashMap<>());
    /**
     * Set by markDirty and cleared at the start of executeBindings; hasPendingBindings reports it.
     */
    private boolean mDirty;

    /**
     * Every kind of list change, whatever its range, leads to a full rebuild rather than a partial
     * update.
     */
    private final ObservableList.OnListChangedCallback<ObservableList<RecipientRow>> mListCallback =
            new ObservableList.OnListChangedCallback<ObservableList<RecipientRow>>() {
                @Override public void onChanged(ObservableList<RecipientRow> sender) { markDirty(); }
                @Override public void onItemRangeChanged(ObservableList<RecipientRow> sender, int start, int count) { markDirty(); }
                @Override public void onItemRangeInserted(ObservableList<RecipientRow> sender, int start, int count) { markDirty(); }
                @Override public void onItemRangeMoved(ObservableList<RecipientRow> sender, int from, int to, int count) { markDirty(); }
                @Override public void onItemRangeRemoved(ObservableList<RecipientRow> sender, int start, int count) { markDirty(); }
            };

    private final Observable.OnPropertyChangedCallback mRowCallback = new Observable.OnPropertyChangedCallback() {
        @Override public void onPropertyChanged(Observable sender, int propertyId) { markDirty(); }
    };

    public EmailRecipientsBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 2);
        selectedList = root.findViewById(R.id.selectedList);
        otherList = root.findViewById(R.id.otherList);
        setRootTag(root);
    }

    public void setSelectedContacts(ObservableList<RecipientRow> rows) {
        mSelected = watch(mSelected, rows);
    }

    public void setOtherContacts(ObservableList<RecipientRow> rows) {
        mOther = watch(mOther, rows);
    }

    /**
     * Moves the shared list callback from the previous list to the new one and returns the new
     * list for the caller to store. A null on either side is skipped, so passing null just drops
     * the list, and the next rebuild leaves that layout empty.
     */
    private ObservableList<RecipientRow> watch(ObservableList<RecipientRow> old, ObservableList<RecipientRow> rows) {
        if (old != null) old.removeOnListChangedCallback(mListCallback);
        if (rows != null) rows.addOnListChangedCallback(mListCallback);
        markDirty();
        return rows;
    }

    private void markDirty() {
        mDirty = true;
        requestRebind();
    }

    @Override public boolean setVariable(int variableId, Object value) { return false; }

    @Override public void invalidateAll() { markDirty(); }

    @Override public boolean hasPendingBindings() { return mDirty; }

    @Override
    protected void executeBindings() {
        // Cleared before filling, so a change that arrives during the rebuild marks the binding
        // dirty again.
        mDirty = false;
        fill(selectedList, mSelected);
        fill(otherList, mOther);
    }

    private void fill(LinearLayout list, ObservableList<RecipientRow> rows) {
        list.removeAllViews();
        if (rows == null) return;
        for (RecipientRow row : rows) {
            if (mWatched.add(row)) {
                row.selected.addOnPropertyChangedCallback(mRowCallback);
                row.nameText.addOnPropertyChangedCallback(mRowCallback);
                row.visible.addOnPropertyChangedCallback(mRowCallback);
            }
            CheckBox box = new CheckBox(list.getContext());
            String email = row.emailText.get();
            // With no email the box shows only the name; otherwise it shows the name, a line break
            // and then the email.
            box.setText(email == null ? row.nameText.get() : row.nameText.get() + "\n" + email);
            // The checked state is set before the listener is attached, so restoring it does not
            // write back into the row. After that, ticking a box sets row.selected, whose callback
            // marks the binding dirty and rebuilds both lists.
            box.setChecked(row.selected.get());
            box.setVisibility(row.visible.get() ? View.VISIBLE : View.GONE);
            box.setOnCheckedChangeListener((button, checked) -> row.selected.set(checked));
            list.addView(box);
        }
    }
}
