/*
 * Renders the pending LINK shot groups as a list of check boxes built in code from the adapter's
 * ObservableList. Any kind of list change rebuilds every row. Each row keeps a two-way link
 * between its check box and the item's ObservableBoolean flag. Before each rebuild, the previous
 * rows' flag callbacks are removed, so items no longer shown stop updating old views.
 */
package databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.link.ui.LinkImportActivity;

/**
 * Binding for R.layout.activity_link_import: one check box a pending LINK shot group (its time
 * span and shot count, checked while the row's flag is set); the buttons call the screen's click
 * methods from the layout.
 */
public class ActivityLinkImportBinding extends ViewDataBinding {
    public final LinearLayout shotGroupList;
    public LinkImportActivity.ShotGroupAdapter adapter;

    /**
     * Undo actions for the flag callbacks of the current rows; they are run and emptied at the
     * start of every rebuild.
     */
    private final List<Runnable> mRowUnbinders = new ArrayList<>();

    private final ObservableList.OnListChangedCallback<ObservableList<LinkImportActivity.ShotGroupItem>> mRebind =
            new ObservableList.OnListChangedCallback<ObservableList<LinkImportActivity.ShotGroupItem>>() {
                @Override
                public void onChanged(ObservableList<LinkImportActivity.ShotGroupItem> sender) {
                    executeBindings();
                }

                @Override
                public void onItemRangeChanged(ObservableList<LinkImportActivity.ShotGroupItem> sender, int start, int count) {
                    executeBindings();
                }

                @Override
                public void onItemRangeInserted(ObservableList<LinkImportActivity.ShotGroupItem> sender, int start, int count) {
                    executeBindings();
                }

                @Override
                public void onItemRangeMoved(ObservableList<LinkImportActivity.ShotGroupItem> sender, int from, int to, int count) {
                    executeBindings();
                }

                @Override
                public void onItemRangeRemoved(ObservableList<LinkImportActivity.ShotGroupItem> sender, int start, int count) {
                    executeBindings();
                }
            };

    public ActivityLinkImportBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        shotGroupList = root.findViewById(R.id.shotGroupList);
        setRootTag(root);
    }

    public void setAdapter(LinkImportActivity.ShotGroupAdapter adapter) {
        this.adapter = adapter;
        // Registers the rebuild callback on the item list, then builds rows for the items already
        // present.
        adapter.items.addOnListChangedCallback(mRebind);
        executeBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public void invalidateAll() {
        executeBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
        shotGroupList.removeAllViews();
        for (Runnable unbind : mRowUnbinders) {
            unbind.run();
        }
        mRowUnbinders.clear();
        // With no adapter, the list stays empty.
        if (adapter == null) {
            return;
        }
        for (LinkImportActivity.ShotGroupItem item : adapter.items) {
            CheckBox row = new CheckBox(shotGroupList.getContext());
            // For example, a time label "9:10-9:40" with 5 shots reads "9:10-9:40 (5)".
            row.setText(item.timeLabel + " (" + item.shotCount + ")");
            // The box is checked before its listener is attached, so the initial state is not
            // written back to the flag.
            row.setChecked(item.stateFlag.get());
            row.setOnCheckedChangeListener((view, checked) -> item.stateFlag.set(checked));
            androidx.databinding.Observable.OnPropertyChangedCallback flagCallback = new androidx.databinding.Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
                    // A tap sets the flag, and this callback then sets the same checked state,
                    // which CompoundButton ignores. ObservableBoolean.set also notifies only on a
                    // real change, so the loop ends.
                    row.setChecked(item.stateFlag.get());
                }
            };
            item.stateFlag.addOnPropertyChangedCallback(flagCallback);
            mRowUnbinders.add(() -> item.stateFlag.removeOnPropertyChangedCallback(flagCallback));
            shotGroupList.addView(row);
        }
    }
}
