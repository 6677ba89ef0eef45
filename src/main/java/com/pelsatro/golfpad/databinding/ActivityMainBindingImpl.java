/*
 * Concrete binding for activity_main. It collects the root plus twelve id-bearing views in one
 * pass and hands them to the parent constructor. It has no layout variables, so setVariable
 * reports every id as handled and executeBindings only clears the dirty flag. A rebind is
 * requested once at construction through invalidateAll.
 */
package com.pelsatro.golfpad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelsatro.golfpad.R;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is taken by the root, so the
        // ids start at slot 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.holesPager, 1);
        sViewsWithIds.put(R.id.action_error, 2);
        sViewsWithIds.put(R.id.action_success, 3);
        sViewsWithIds.put(R.id.animation, 4);
        sViewsWithIds.put(R.id.puttOut, 5);
        sViewsWithIds.put(R.id.recordedStrokes, 6);
        sViewsWithIds.put(R.id.switchingToHole, 7);
        sViewsWithIds.put(R.id.shotsWithDistances, 8);
        sViewsWithIds.put(R.id.current, 9);
        sViewsWithIds.put(R.id.currentLabel, 10);
        sViewsWithIds.put(R.id.last, 11);
        sViewsWithIds.put(R.id.lastLabel, 12);
    }

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 13-slot array: the root plus the twelve ids registered in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the slot given in sViewsWithIds. For example, slot 1 is holesPager,
        // slot 2 action_error and slot 0 the DismissableLayout root.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.pelsatro.golfpad.wear.pages.DismissableLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        // The root's tag is cleared, then setRootTag records this binding on the root view before
        // the first rebind is requested.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks a rebind as pending. Bit 0 is the only flag this class
                // ever sets.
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

    /**
     * With no layout variables, every id reports success and nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // No views are bound here. Resetting the flag to 0 is what makes hasPendingBindings return
        // false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
