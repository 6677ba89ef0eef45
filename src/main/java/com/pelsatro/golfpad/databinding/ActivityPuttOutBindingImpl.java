/*
 * Concrete binding for the putt-out screen. It maps the root, an inner LinearLayout, three
 * included putt_out_item bindings and five id-bearing views, then feeds its seven variables into
 * the included items. Each setter stores its value, sets one dirty bit, notifies the property id
 * and requests a rebind. executeBindings later takes and clears the bits under the lock and
 * updates only the items whose inputs changed. Shots feed the first item, putts the second and
 * penalties the third, while the total goes to all three.
 */
package com.pelsatro.golfpad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelsatro.golfpad.R;

public class ActivityPuttOutBindingImpl extends ActivityPuttOutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots: 0 is the root, 1 the LinearLayout holding the includes, 2 to 4 the three item
        // bindings and 5 to 9 the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // All three includes sit inside slot 1 and use the same item layout. Their bindings land
        // in slots 2, 3 and 4, in that order.
        sIncludes.setIncludes(1, 
            new String[] {"putt_out_item", "putt_out_item", "putt_out_item"},
            new int[] {2, 3, 4},
            new int[] {com.pelsatro.golfpad.R.layout.putt_out_item,
                com.pelsatro.golfpad.R.layout.putt_out_item,
                com.pelsatro.golfpad.R.layout.putt_out_item});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mainPageScroll, 5);
        sViewsWithIds.put(R.id.shotsLabel, 6);
        sViewsWithIds.put(R.id.puttsLabel, 7);
        sViewsWithIds.put(R.id.penaltiesLabel, 8);
        sViewsWithIds.put(R.id.saveButton, 9);
    }
    // views
    @NonNull
    private final androidx.wear.widget.BoxInsetLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final com.pelsatro.golfpad.databinding.PuttOutItemBinding mboundView11;
    @NonNull
    private final com.pelsatro.golfpad.databinding.PuttOutItemBinding mboundView12;
    @NonNull
    private final com.pelsatro.golfpad.databinding.PuttOutItemBinding mboundView13;

    public ActivityPuttOutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 10-slot array described by sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityPuttOutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot map: slot 5 is the scroll view, 9 the save button, 6 the shots
        // label, 7 the putts label and 8 the penalties label.
        super(bindingComponent, root, 0
            , (android.widget.ScrollView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[6]
            );
        // The root and slot 1 are not in sViewsWithIds, so they are kept privately and their tags
        // are cleared.
        this.mboundView0 = (androidx.wear.widget.BoxInsetLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.pelsatro.golfpad.databinding.PuttOutItemBinding) bindings[2];
        // Registers each item binding as a child of this binding; executeBindings later drives it
        // through executeBindingsOn.
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (com.pelsatro.golfpad.databinding.PuttOutItemBinding) bindings[3];
        setContainedBinding(this.mboundView12);
        this.mboundView13 = (com.pelsatro.golfpad.databinding.PuttOutItemBinding) bindings[4];
        setContainedBinding(this.mboundView13);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the constant-bindings bit. Every mask tested in executeBindings includes
                // 0x80, so after this call every branch runs and all three items are refreshed.
                mDirtyFlags = 0x80L;
        }
        // The children are invalidated as well, so their own views are fully rebound on the next
        // pass.
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        mboundView13.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The screen counts as pending while any included item still has pending bindings, even if
        // this binding's own flags are clear.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        if (mboundView13.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // variable ids are the generated BR values
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than the seven handled here, telling the caller the
        // variable does not belong to this layout.
        boolean variableSet = true;
        if (11 == variableId) {
            setPutts((java.lang.Integer) variable);
        }
        else if (8 == variableId) {
            setOnPuttButtonsClickListener((android.view.View.OnClickListener) variable);
        }
        else if (9 == variableId) {
            setOnShotButtonsClickListener((android.view.View.OnClickListener) variable);
        }
        else if (14 == variableId) {
            setTotal((java.lang.Integer) variable);
        }
        else if (7 == variableId) {
            setOnPenaltyButtonsClickListener((android.view.View.OnClickListener) variable);
        }
        else if (12 == variableId) {
            setShots((java.lang.Integer) variable);
        }
        else if (10 == variableId) {
            setPenalties((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPutts(@Nullable Integer Putts) {
        this.mPutts = Putts;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setOnPuttButtonsClickListener(@Nullable View.OnClickListener OnPuttButtonsClickListener) {
        this.mOnPuttButtonsClickListener = OnPuttButtonsClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setOnShotButtonsClickListener(@Nullable View.OnClickListener OnShotButtonsClickListener) {
        this.mOnShotButtonsClickListener = OnShotButtonsClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setTotal(@Nullable Integer Total) {
        this.mTotal = Total;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setOnPenaltyButtonsClickListener(@Nullable View.OnClickListener OnPenaltyButtonsClickListener) {
        this.mOnPenaltyButtonsClickListener = OnPenaltyButtonsClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setShots(@Nullable Integer Shots) {
        this.mShots = Shots;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setPenalties(@Nullable Integer Penalties) {
        this.mPenalties = Penalties;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
        mboundView13.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A setter that runs during this pass
        // sets fresh bits and triggers another rebind, so its change is kept.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once into locals, and only those locals are used for the rest of the
        // pass.
        java.lang.Integer putts = mPutts;
        android.view.View.OnClickListener onPuttButtonsClickListener = mOnPuttButtonsClickListener;
        android.view.View.OnClickListener onShotButtonsClickListener = mOnShotButtonsClickListener;
        java.lang.Integer total = mTotal;
        android.view.View.OnClickListener onPenaltyButtonsClickListener = mOnPenaltyButtonsClickListener;
        java.lang.Integer shots = mShots;
        java.lang.Integer penalties = mPenalties;
        // The items take int values, so a null count is sent as 0. For example, setShots(null)
        // makes the first item show 0.
        int puttsValue = 0;
        int totalValue = 0;
        int shotsValue = 0;
        int penaltiesValue = 0;

        // Each mask pairs one variable's bit with 0x80. For example, 0x81 is true when putts
        // changed or after a full invalidation.
        if ((dirtyFlags & 0x81L) != 0) {



                if (putts != null) {
                    // read putts.intValue()
                    puttsValue = putts.intValue();
                }
        }
        if ((dirtyFlags & 0x88L) != 0) {



                if (total != null) {
                    // read total.intValue()
                    totalValue = total.intValue();
                }
        }
        if ((dirtyFlags & 0xa0L) != 0) {



                if (shots != null) {
                    // read shots.intValue()
                    shotsValue = shots.intValue();
                }
        }
        if ((dirtyFlags & 0xc0L) != 0) {



                if (penalties != null) {
                    // read penalties.intValue()
                    penaltiesValue = penalties.intValue();
                }
        }
        // Item roles: mboundView11 gets the shot listener and value, mboundView12 the putt ones
        // and mboundView13 the penalty ones.
        if ((dirtyFlags & 0x84L) != 0) {
            this.mboundView11.setOnButtonsClickListener(onShotButtonsClickListener);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            this.mboundView11.setTotal(totalValue);
            this.mboundView12.setTotal(totalValue);
            this.mboundView13.setTotal(totalValue);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            this.mboundView11.setValue(shotsValue);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            this.mboundView12.setOnButtonsClickListener(onPuttButtonsClickListener);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            this.mboundView12.setValue(puttsValue);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            this.mboundView13.setOnButtonsClickListener(onPenaltyButtonsClickListener);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            this.mboundView13.setValue(penaltiesValue);
        }
        // Only the penalties item gets text highlight, and only when the constant bit is set, that
        // is after invalidateAll or on the first pass.
        if ((dirtyFlags & 0x80L) != 0) {
            this.mboundView13.setUseTextHighlight(true);
        }
        // Each child runs its own pending bindings after receiving its new values, so its views
        // reflect this pass.
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);
        executeBindingsOn(mboundView13);
    }

    /**
     * No observable fields are tracked (the local field count is 0), so a field change never marks
     * anything dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): putts
        flag 1 (0x2L): onPuttButtonsClickListener
        flag 2 (0x4L): onShotButtonsClickListener
        flag 3 (0x8L): total
        flag 4 (0x10L): onPenaltyButtonsClickListener
        flag 5 (0x20L): shots
        flag 6 (0x40L): penalties
        flag 7 (0x80L): constant bindings
    flag mapping end*/
}
