/*
 * Builds the concrete binding for main_page_round by mapping each view id to a slot in a bindings
 * array, casting every slot to its widget type and passing them to the parent constructor. The
 * layout has no variables or observed fields, so binding work consists only of clearing the dirty
 * flag. setVariable accepts any id and onFieldChange ignores every change. mDirtyFlags is guarded
 * by synchronizing on the instance, and invalidateAll, hasPendingBindings and executeBindings
 * touch it only under that lock.
 */
package com.pelsatro.golfpad.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelsatro.golfpad.R;

public class MainPageDataBindingImpl extends MainPageDataBinding  {

    /**
     * No included layouts, so this stays null when passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its index in the array built by mapBindings. Index 0 is
        // reserved for the root ScrollView, so the ids take 1 through 27.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mainScoreHolder, 1);
        sViewsWithIds.put(R.id.scoreBar, 2);
        sViewsWithIds.put(R.id.hole, 3);
        sViewsWithIds.put(R.id.par, 4);
        sViewsWithIds.put(R.id.score, 5);
        sViewsWithIds.put(R.id.holeAmbient, 6);
        sViewsWithIds.put(R.id.noGps, 7);
        sViewsWithIds.put(R.id.imageViewGreenScheme, 8);
        sViewsWithIds.put(R.id.distances, 9);
        sViewsWithIds.put(R.id.backDst, 10);
        sViewsWithIds.put(R.id.middleDst, 11);
        sViewsWithIds.put(R.id.frontDst, 12);
        sViewsWithIds.put(R.id.clubRecommendationsHolder, 13);
        sViewsWithIds.put(R.id.guidelinePL, 14);
        sViewsWithIds.put(R.id.textView5, 15);
        sViewsWithIds.put(R.id.imageView3, 16);
        sViewsWithIds.put(R.id.textViewPlaysLikeDist, 17);
        sViewsWithIds.put(R.id.clubHint, 18);
        sViewsWithIds.put(R.id.club, 19);
        sViewsWithIds.put(R.id.buttonBar, 20);
        sViewsWithIds.put(R.id.addButton, 21);
        sViewsWithIds.put(R.id.courseName, 22);
        sViewsWithIds.put(R.id.introManual, 23);
        sViewsWithIds.put(R.id.constraintLayout, 24);
        sViewsWithIds.put(R.id.versionLabel, 25);
        sViewsWithIds.put(R.id.appVersion, 26);
        sViewsWithIds.put(R.id.timeAmbient, 27);
    }
    /**
     * The layout's root, found at index 0 of the bindings array.
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public MainPageDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is the array size: the root at index 0 plus the 27 id entries. A view added to
        // sViewsWithIds needs this count raised, or its index would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private MainPageDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are observed. Each index must match the number put for that view's id
        // in the static block; for example, addButton was put at 21 and is read from bindings[21].
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[21]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.TextView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[23]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[25]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // The root's tag is cleared, and setRootTag then stores this binding on the root so it can
        // be looked up from that view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, which ends in executeBindings clearing
        // the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because no variables exist; any nonzero value makes
                // hasPendingBindings report true.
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
        // No variables are declared, so every id is reported as accepted and the value is
        // discarded.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to write to the views, so binding only marks the state clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
