/*
 * Locates every view of game_page and keeps the single bindable boolean in step with the
 * green-scheme image. The static table assigns each view id a slot, mapBindings fills a 62-entry
 * array from the inflated tree, and the constructor hands those slots to the parent's fields.
 * mDirtyFlags tracks changes: setIsFlagPositionCorrect sets bit 0 and invalidateAll sets bit 1.
 * executeBindings copies and clears the flags under the lock, then loads the matching drawable if
 * either bit was set.
 */
package com.pelsatro.golfpad.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.pelsatro.golfpad.R;

public class GamePageDataBindingImpl extends GamePageDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots start at 2 because slot 0 is the root ScrollView and slot 1 is the green-scheme
        // image, which is filled without an entry in this table.
        sViewsWithIds.put(R.id.mainHolder, 2);
        sViewsWithIds.put(R.id.scoreBar, 3);
        sViewsWithIds.put(R.id.timeMain, 4);
        sViewsWithIds.put(R.id.hole, 5);
        sViewsWithIds.put(R.id.par, 6);
        sViewsWithIds.put(R.id.score, 7);
        sViewsWithIds.put(R.id.holeAmbient, 8);
        sViewsWithIds.put(R.id.startRound, 9);
        sViewsWithIds.put(R.id.noGps, 10);
        sViewsWithIds.put(R.id.distances, 11);
        sViewsWithIds.put(R.id.backDst, 12);
        sViewsWithIds.put(R.id.middleDst, 13);
        sViewsWithIds.put(R.id.frontDst, 14);
        sViewsWithIds.put(R.id.clubRecommendationsHolder, 15);
        sViewsWithIds.put(R.id.guidelinePL, 16);
        sViewsWithIds.put(R.id.textView5, 17);
        sViewsWithIds.put(R.id.imageView3, 18);
        sViewsWithIds.put(R.id.textViewPlaysLikeDist, 19);
        sViewsWithIds.put(R.id.clubHint, 20);
        sViewsWithIds.put(R.id.club, 21);
        sViewsWithIds.put(R.id.buttonBar, 22);
        sViewsWithIds.put(R.id.addButton, 23);
        sViewsWithIds.put(R.id.trackingShotHolder, 24);
        sViewsWithIds.put(R.id.trackingShotLabel, 25);
        sViewsWithIds.put(R.id.trackingShotClub, 26);
        sViewsWithIds.put(R.id.trackingShotDistance, 27);
        sViewsWithIds.put(R.id.lastShotLabel, 28);
        sViewsWithIds.put(R.id.lastShotClub, 29);
        sViewsWithIds.put(R.id.lastShotDistance, 30);
        sViewsWithIds.put(R.id.layupsHolder, 31);
        sViewsWithIds.put(R.id.layupsLabel, 32);
        sViewsWithIds.put(R.id.firstLayup, 33);
        sViewsWithIds.put(R.id.secondLayup, 34);
        sViewsWithIds.put(R.id.thirdLayup, 35);
        sViewsWithIds.put(R.id.playsLikeDetailsHolder, 36);
        sViewsWithIds.put(R.id.elevationDetailsHolder, 37);
        sViewsWithIds.put(R.id.elevationLabel, 38);
        sViewsWithIds.put(R.id.elevationDirection, 39);
        sViewsWithIds.put(R.id.elevationValue, 40);
        sViewsWithIds.put(R.id.elevationEffectBg, 41);
        sViewsWithIds.put(R.id.elevationEffect, 42);
        sViewsWithIds.put(R.id.elevationEffectUnits, 43);
        sViewsWithIds.put(R.id.windDetailsHolder, 44);
        sViewsWithIds.put(R.id.windLabel, 45);
        sViewsWithIds.put(R.id.windDirection, 46);
        sViewsWithIds.put(R.id.windValue, 47);
        sViewsWithIds.put(R.id.windEffectValueBg, 48);
        sViewsWithIds.put(R.id.windEffectValue, 49);
        sViewsWithIds.put(R.id.windEffectUnits, 50);
        sViewsWithIds.put(R.id.weatherAndAltitudeDetailsHolder, 51);
        sViewsWithIds.put(R.id.weatherLabel, 52);
        sViewsWithIds.put(R.id.weatherEffectBg, 53);
        sViewsWithIds.put(R.id.weatherEffect, 54);
        sViewsWithIds.put(R.id.weatherEffectUnits, 55);
        sViewsWithIds.put(R.id.courseName, 56);
        sViewsWithIds.put(R.id.introManual, 57);
        sViewsWithIds.put(R.id.constraintLayout, 58);
        sViewsWithIds.put(R.id.versionLabel, 59);
        sViewsWithIds.put(R.id.appVersion, 60);
        sViewsWithIds.put(R.id.timeAmbient, 61);
    }

    public GamePageDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 62 is the slot count: the root, the image in slot 1, and the sixty id'd views in slots 2
        // to 61.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 62, sIncludes, sViewsWithIds));
    }
    private GamePageDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's type in the layout. The arguments follow the parent's
        // parameter order; for example, slot 23 comes first as addButton, and slot 0, the root,
        // goes to mainPageScroll.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[23]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[58]
            , (android.widget.TextView) bindings[56]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.TextView) bindings[42]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[40]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[28]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[59]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.TextView) bindings[54]
            , (android.widget.LinearLayout) bindings[53]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[52]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[49]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[47]
            );
        // The image and the root are the two slots filled without an id entry, and their tags are
        // cleared once mapping is done. setRootTag then ties the root view to this binding.
        this.imageViewGreenScheme.setTag(null);
        this.mainPageScroll.setTag(null);
        setRootTag(root);
        // Forces a full pass, so the image is drawn even if the flag is never set; with the
        // default false this loads ic_green_scheme.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, which drops a pending bit 0. Nothing is lost,
                // because executeBindings treats bit 0 and bit 1 the same way.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first pass runs, and again after any setter call
            // until the next pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the binding id of isFlagPositionCorrect
        if (1 == variableId) {
            // The cast unboxes a Boolean, so a null value throws NullPointerException and any
            // other type throws ClassCastException.
            setIsFlagPositionCorrect((boolean) variable);
        }
        else {
            // Any other id is left untouched and reported as not set, so the caller can tell this
            // binding has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsFlagPositionCorrect(boolean IsFlagPositionCorrect) {
        // The value is stored before the locked bit update, so a pass that later takes the lock
        // and sees bit 0 also sees the new value.
        this.mIsFlagPositionCorrect = IsFlagPositionCorrect;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a setter call racing with this
        // pass sets a fresh bit and gets its own later pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isFlagPositionCorrect = mIsFlagPositionCorrect;
        Drawable greenSchemeDrawable = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if ((dirtyFlags & 0x3L) != 0) {
                if (isFlagPositionCorrect) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
            // For example, after setIsFlagPositionCorrect(true), dirtyFlags is 0x1 and 0x1 & 0x3
            // is nonzero, so ic_green_scheme_flag is loaded. After invalidateAll alone the flags
            // are 0x2, and the current value picks the drawable.
            greenSchemeDrawable = AppCompatResources.getDrawable(imageViewGreenScheme.getContext(),
                    isFlagPositionCorrect ? R.drawable.ic_green_scheme_flag : R.drawable.ic_green_scheme);
        }
        // Skips the update when neither bit is set, leaving the current drawable untouched.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(imageViewGreenScheme, greenSchemeDrawable);
        }
    }
    // bit 0: isFlagPositionCorrect changed, bit 1: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
