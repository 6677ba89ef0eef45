/*
 * Rebuilds a list of tee rows from an observable list of tee options and binds each row's radio
 * button both ways to the option's checked flag. A change to the list, a new list or invalidateAll
 * marks the binding dirty and requests a rebind. executeBindings then unregisters every row
 * callback from the last pass, clears the rows and inflates fresh ones. The other views are only
 * found by id for the screen's code to drive.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.tee.TeeSelectionActivity;
import com.pelsatro.golfpad.tee.TeeSelectionActivity.TeeOption;

import java.util.ArrayList;
import java.util.List;

/**
 * Binding for R.layout.activity_tee_selection: the player header, one row (R.layout.tee_row) per tee
 * whose radio button is bound both ways to the option's checked flag and whose info button opens
 * the tee's summary, the handicap allowance and playing handicap views.
 */
public class ActivityTeeSelectionBinding extends ViewDataBinding {
    public final PlayerHeaderBinding playerHeader;
    public final Button removeFromRoundButton;
    public final View teeSection;
    public final LinearLayout teeList;
    public final View teeSelectedGroup;
    public final View noTeeHint;
    public final TextView allowanceLabel;
    public final Spinner allowanceSpinner;
    public final CompoundButton autoHandicapCheck;
    public final CompoundButton manualHandicapCheck;
    public final EditText handicapInput;
    public final TextView playingHandicapLabel;
    public final TextView playingHandicapText;
    public final Button handicapSystemButton;
    public ObservableList<TeeOption> teeItems;
    /**
     * Set by markDirty and cleared at the start of executeBindings; reported by
     * hasPendingBindings.
     */
    private boolean mDirty;
    /**
     * One undo action per drawn row, removing that row's callback from its option; all are run and
     * cleared before each rebuild.
     */
    private final List<Runnable> mRowUnbinders = new ArrayList<>();

    /**
     * Only list changes are tracked here; changes to a single option's fields reach the rows
     * through the per-row callbacks instead.
     */
    private final ObservableList.OnListChangedCallback<ObservableList<TeeOption>> mListCallback =
            new ObservableList.OnListChangedCallback<ObservableList<TeeOption>>() {
                @Override public void onChanged(ObservableList<TeeOption> sender) { markDirty(); }
                @Override public void onItemRangeChanged(ObservableList<TeeOption> sender, int start, int count) { markDirty(); }
                @Override public void onItemRangeInserted(ObservableList<TeeOption> sender, int start, int count) { markDirty(); }
                @Override public void onItemRangeMoved(ObservableList<TeeOption> sender, int from, int to, int count) { markDirty(); }
                @Override public void onItemRangeRemoved(ObservableList<TeeOption> sender, int start, int count) { markDirty(); }
            };

    public ActivityTeeSelectionBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 1);
        playerHeader = new PlayerHeaderBinding(root.findViewById(R.id.playerHeader));
        removeFromRoundButton = root.findViewById(R.id.removeFromRoundButton);
        teeSection = root.findViewById(R.id.teeSection);
        teeList = root.findViewById(R.id.teeList);
        teeSelectedGroup = root.findViewById(R.id.teeSelectedGroup);
        noTeeHint = root.findViewById(R.id.noTeeHint);
        allowanceLabel = root.findViewById(R.id.allowanceLabel);
        allowanceSpinner = root.findViewById(R.id.allowanceSpinner);
        autoHandicapCheck = root.findViewById(R.id.autoHandicapCheck);
        manualHandicapCheck = root.findViewById(R.id.manualHandicapCheck);
        handicapInput = root.findViewById(R.id.handicapInput);
        playingHandicapLabel = root.findViewById(R.id.playingHandicapLabel);
        playingHandicapText = root.findViewById(R.id.playingHandicapText);
        handicapSystemButton = root.findViewById(R.id.handicapSystemButton);
        setRootTag(root);
    }

    public void setTees(ObservableList<TeeOption> tees) {
        // Leaving the old list's callback attached would let that list keep scheduling rebuilds
        // after it was replaced.
        if (teeItems != null) {
            teeItems.removeOnListChangedCallback(mListCallback);
        }
        teeItems = tees;
        if (tees != null) {
            tees.addOnListChangedCallback(mListCallback);
        }
        markDirty();
    }

    private void markDirty() {
        mDirty = true;
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public void invalidateAll() {
        markDirty();
    }

    @Override
    public boolean hasPendingBindings() {
        return mDirty;
    }

    @Override
    protected void executeBindings() {
        // Cleared before the rebuild; a null list ends the pass with no rows.
        mDirty = false;
        // The old rows' callbacks must go before their views do; otherwise options would keep
        // updating detached rows and callbacks would pile up with each rebuild.
        for (Runnable unbind : mRowUnbinders) {
            unbind.run();
        }
        mRowUnbinders.clear();
        teeList.removeAllViews();
        if (teeItems == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(teeList.getContext());
        for (TeeOption option : teeItems) {
            View row = inflater.inflate(R.layout.tee_row, teeList, false);
            CompoundButton check = row.findViewById(R.id.teeCheck);
            ((TextView) row.findViewById(R.id.teeLabel)).setText(option.label);
            ((TextView) row.findViewById(R.id.teeDescription)).setText(option.description.get());
            row.findViewById(R.id.missingRating).setVisibility(option.missingRating ? View.VISIBLE : View.GONE);
            // The initial check is set before the listener is attached, so drawing the row writes
            // nothing back into the option.
            check.setChecked(option.changeRegistry.get());
            // Taps on the button write the new state into the option's checked flag.
            check.setOnCheckedChangeListener((button, checked) -> option.changeRegistry.set(checked));
            Observable.OnPropertyChangedCallback toView = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    // Comparing first skips a needless setChecked; when setChecked does run, the
                    // listener writes the same value back into the flag. The description is
                    // refreshed whichever of the two properties changed.
                    if (check.isChecked() != option.changeRegistry.get()) check.setChecked(option.changeRegistry.get());
                    ((TextView) row.findViewById(R.id.teeDescription)).setText(option.description.get());
                }
            };
            // One callback serves both the checked flag and the description, and the row's
            // unbinder removes both registrations together.
            option.changeRegistry.addOnPropertyChangedCallback(toView);
            option.description.addOnPropertyChangedCallback(toView);
            mRowUnbinders.add(() -> {
                option.changeRegistry.removeOnPropertyChangedCallback(toView);
                option.description.removeOnPropertyChangedCallback(toView);
            });
            // The info button requires teeList's context to be a TeeSelectionActivity, and it
            // opens the summary for this option's tee key.
            row.findViewById(R.id.teeInfoButton).setOnClickListener(
                    v -> ((TeeSelectionActivity) teeList.getContext()).openTeeSummary(option.teeKey()));
            teeList.addView(row);
        }
    }
}
