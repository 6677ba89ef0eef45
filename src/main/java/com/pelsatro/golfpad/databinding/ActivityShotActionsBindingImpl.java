/*
 * Finds the views of activity_shot_actions and keeps the binding's dirty state, though
 * executeBindings updates no view because the layout declares no variables. The static table maps
 * each view id to a slot in the array that mapBindings fills. The constructor casts those slots
 * into the parent's fields, with slot 0 holding the root. A binding pass only clears the flags.
 */
package com.pelsatro.golfpad.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelsatro.golfpad.R;

public class ActivityShotActionsBindingImpl extends ActivityShotActionsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots start at 1 because mapBindings puts the root in slot 0. The 5 passed to
        // mapBindings below counts these four slots plus the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actionTitleHolder, 1);
        sViewsWithIds.put(R.id.actionTitleTrack, 2);
        sViewsWithIds.put(R.id.actionTitleNoLocation, 3);
        sViewsWithIds.put(R.id.actions_list, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityShotActionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityShotActionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 goes to the no-location title and slot 2 to the track title, following the
        // parent's parameter order rather than slot order.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.wear.widget.WearableRecyclerView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the flags at 0x1 so hasPendingBindings reports true until the first pass clears
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the same lock as invalidateAll makes the reset and a concurrent
            // invalidation happen one after the other, never interleaved.
            mDirtyFlags = 0;
        }
    }
    // every binding starts out dirty
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
