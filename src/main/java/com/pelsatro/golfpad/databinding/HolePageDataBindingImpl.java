/*
 * Binds the hole page layout to six values: whether the flag position is correct, whether the ball
 * is picked up, ambient mode, the club-recommendation toggle, a handicap stroke count and that
 * count's tint colour. Each setter stores its value, sets one bit in mDirtyFlags under the
 * object's lock and asks for a rebind. executeBindings later takes and clears those bits and
 * rewrites only the views whose inputs changed. The constructor resolves 110 views from the root,
 * hands most of them to the parent class and keeps four icons itself. It then calls invalidateAll,
 * so the first pass writes every bound view.
 */
package com.pelsatro.golfpad.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.customviews.DataBindingAdapters;

/**
 * Bit 0x40 in mDirtyFlags means rebind everything. Every mask tested in executeBindings includes
 * it, so a full invalidation reaches each branch.
 */
public class HolePageDataBindingImpl extends HolePageDataBinding  {

    /**
     * No included layouts are passed to mapBindings for this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their slots in the bindings array. Slots 0 to 10 are not listed here; they
     * belong to the views whose tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots start at 11 and run to 109, which is why mapBindings is asked for an array of 110.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mainHolder, 11);
        sViewsWithIds.put(R.id.preExitPage, 12);
        sViewsWithIds.put(R.id.logoWithText, 13);
        sViewsWithIds.put(R.id.exitManual, 14);
        sViewsWithIds.put(R.id.courseNamePreExit, 15);
        sViewsWithIds.put(R.id.versionLabelPreExit, 16);
        sViewsWithIds.put(R.id.appVersionPreExit, 17);
        sViewsWithIds.put(R.id.holeHolder, 18);
        sViewsWithIds.put(R.id.mainPageHolder, 19);
        sViewsWithIds.put(R.id.timeMain, 20);
        sViewsWithIds.put(R.id.hole, 21);
        sViewsWithIds.put(R.id.par, 22);
        sViewsWithIds.put(R.id.gameHolder, 23);
        sViewsWithIds.put(R.id.startRound, 24);
        sViewsWithIds.put(R.id.noGps, 25);
        sViewsWithIds.put(R.id.distances, 26);
        sViewsWithIds.put(R.id.backDst, 27);
        sViewsWithIds.put(R.id.middleDst, 28);
        sViewsWithIds.put(R.id.frontDst, 29);
        sViewsWithIds.put(R.id.guidelinePL, 30);
        sViewsWithIds.put(R.id.textView5, 31);
        sViewsWithIds.put(R.id.imageView3, 32);
        sViewsWithIds.put(R.id.textViewPlaysLikeDist, 33);
        sViewsWithIds.put(R.id.clubHint, 34);
        sViewsWithIds.put(R.id.club, 35);
        sViewsWithIds.put(R.id.button2, 36);
        sViewsWithIds.put(R.id.addButton, 37);
        sViewsWithIds.put(R.id.debugPanel, 38);
        sViewsWithIds.put(R.id.locationInfo, 39);
        sViewsWithIds.put(R.id.extraInfo, 40);
        sViewsWithIds.put(R.id.trackingShotHolder, 41);
        sViewsWithIds.put(R.id.trackingShotLabel, 42);
        sViewsWithIds.put(R.id.currentLabel_1, 43);
        sViewsWithIds.put(R.id.trackingShotGuideLine, 44);
        sViewsWithIds.put(R.id.trackingShotClub, 45);
        sViewsWithIds.put(R.id.trackingShotDistanceHolder, 46);
        sViewsWithIds.put(R.id.imageView2, 47);
        sViewsWithIds.put(R.id.trackingShotDistance, 48);
        sViewsWithIds.put(R.id.trackingShotUnits, 49);
        sViewsWithIds.put(R.id.lastShotLabel, 50);
        sViewsWithIds.put(R.id.lastShotClub, 51);
        sViewsWithIds.put(R.id.lastShotDistance, 52);
        sViewsWithIds.put(R.id.lastShotDistanceUnits, 53);
        sViewsWithIds.put(R.id.hazardsComposeView, 54);
        sViewsWithIds.put(R.id.layupsHolder, 55);
        sViewsWithIds.put(R.id.layupsLabel, 56);
        sViewsWithIds.put(R.id.flagIconLayups, 57);
        sViewsWithIds.put(R.id.firstLayup, 58);
        sViewsWithIds.put(R.id.imageView, 59);
        sViewsWithIds.put(R.id.redDot, 60);
        sViewsWithIds.put(R.id.textView, 61);
        sViewsWithIds.put(R.id.secondLayup, 62);
        sViewsWithIds.put(R.id.imageWhiteArc, 63);
        sViewsWithIds.put(R.id.whiteDot, 64);
        sViewsWithIds.put(R.id.textView1, 65);
        sViewsWithIds.put(R.id.thirdLayup, 66);
        sViewsWithIds.put(R.id.imageBlueArc, 67);
        sViewsWithIds.put(R.id.blueDot, 68);
        sViewsWithIds.put(R.id.textView2, 69);
        sViewsWithIds.put(R.id.playsLikeDetailsHolder, 70);
        sViewsWithIds.put(R.id.windDetailsHolder, 71);
        sViewsWithIds.put(R.id.windLabel, 72);
        sViewsWithIds.put(R.id.windDirection, 73);
        sViewsWithIds.put(R.id.windValue, 74);
        sViewsWithIds.put(R.id.windValueUnits, 75);
        sViewsWithIds.put(R.id.windEffectValueBg, 76);
        sViewsWithIds.put(R.id.windEffectValue, 77);
        sViewsWithIds.put(R.id.windEffectUnits, 78);
        sViewsWithIds.put(R.id.elevationDetailsHolder, 79);
        sViewsWithIds.put(R.id.elevationLabel, 80);
        sViewsWithIds.put(R.id.elevationDirection, 81);
        sViewsWithIds.put(R.id.elevationValue, 82);
        sViewsWithIds.put(R.id.elevationValueUnits, 83);
        sViewsWithIds.put(R.id.elevationEffectBg, 84);
        sViewsWithIds.put(R.id.elevationEffect, 85);
        sViewsWithIds.put(R.id.elevationEffectUnits, 86);
        sViewsWithIds.put(R.id.weatherAndAltitudeDetailsHolder, 87);
        sViewsWithIds.put(R.id.weatherLabel, 88);
        sViewsWithIds.put(R.id.weatherEffectBg, 89);
        sViewsWithIds.put(R.id.weatherEffect, 90);
        sViewsWithIds.put(R.id.weatherEffectUnits, 91);
        sViewsWithIds.put(R.id.roundStasHolder, 92);
        sViewsWithIds.put(R.id.roundStatsLabel, 93);
        sViewsWithIds.put(R.id.guidelineRoundStats, 94);
        sViewsWithIds.put(R.id.totalStrokesLabel, 95);
        sViewsWithIds.put(R.id.totalScoreLabel, 96);
        sViewsWithIds.put(R.id.trackingToLabel, 97);
        sViewsWithIds.put(R.id.paceLabel, 98);
        sViewsWithIds.put(R.id.totalStrokesValue, 99);
        sViewsWithIds.put(R.id.scoreValue, 100);
        sViewsWithIds.put(R.id.trackingToValue, 101);
        sViewsWithIds.put(R.id.paceValue, 102);
        sViewsWithIds.put(R.id.location_icon, 103);
        sViewsWithIds.put(R.id.courseName, 104);
        sViewsWithIds.put(R.id.introManualTap, 105);
        sViewsWithIds.put(R.id.introManualSwipe, 106);
        sViewsWithIds.put(R.id.constraintLayout, 107);
        sViewsWithIds.put(R.id.versionLabel, 108);
        sViewsWithIds.put(R.id.appVersion, 109);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView2;
    /**
     * mboundView2, 3 and 4 are the three handicap-stroke icons. executeBindings shows them
     * according to the stroke count and tints all three with HandicapStokesTint.
     */
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    /**
     * Visible when the ball is picked up, while score is visible otherwise.
     */
    @NonNull
    private final android.widget.ImageView mboundView9;

    /**
     * mapBindings walks the root view and fills a 110-element array, placing each view at its slot
     * index. It then chains to the private constructor.
     */
    public HolePageDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 110, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the type the parent constructor expects. The argument order must match
     * that constructor's parameter order, or views end up in the wrong fields.
     */
    private HolePageDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 0 means no observable fields are tracked, which fits onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[37]
            , (android.widget.TextView) bindings[109]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[27]
            , (android.widget.ImageView) bindings[68]
            , (android.widget.Button) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[107]
            , (android.widget.TextView) bindings[104]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[43]
            , (android.widget.LinearLayout) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[79]
            , (android.widget.ImageView) bindings[81]
            , (android.widget.TextView) bindings[85]
            , (android.widget.LinearLayout) bindings[84]
            , (android.widget.TextView) bindings[86]
            , (android.widget.TextView) bindings[80]
            , (android.widget.TextView) bindings[82]
            , (android.widget.TextView) bindings[83]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[58]
            , (android.widget.ImageView) bindings[57]
            , (android.widget.TextView) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.Guideline) bindings[30]
            , (androidx.constraintlayout.widget.Guideline) bindings[94]
            , (com.pelsatro.golfpad.wear.hazards.HazardsComposeView) bindings[54]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.ImageView) bindings[67]
            , (android.widget.ImageView) bindings[59]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[63]
            , (android.widget.TextView) bindings[106]
            , (android.widget.TextView) bindings[105]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[50]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[55]
            , (android.widget.TextView) bindings[56]
            , (android.widget.ImageView) bindings[103]
            , (android.widget.TextView) bindings[39]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[98]
            , (android.widget.TextView) bindings[102]
            , (android.widget.TextView) bindings[22]
            , (android.widget.LinearLayout) bindings[70]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.ImageView) bindings[60]
            , (android.widget.LinearLayout) bindings[92]
            , (android.widget.TextView) bindings[93]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[100]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[62]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[66]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[96]
            , (android.widget.TextView) bindings[95]
            , (android.widget.TextView) bindings[99]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[48]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[46]
            , (androidx.constraintlayout.widget.Guideline) bindings[44]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[97]
            , (android.widget.TextView) bindings[101]
            , (android.widget.TextView) bindings[108]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[87]
            , (android.widget.TextView) bindings[90]
            , (android.widget.LinearLayout) bindings[89]
            , (android.widget.TextView) bindings[91]
            , (android.widget.TextView) bindings[88]
            , (android.widget.ImageView) bindings[64]
            , (android.widget.LinearLayout) bindings[71]
            , (android.widget.ImageView) bindings[73]
            , (android.widget.TextView) bindings[78]
            , (android.widget.TextView) bindings[77]
            , (android.widget.LinearLayout) bindings[76]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[75]
            );
        // Clears the tags on the slot 0 to 10 views after mapBindings has used them to find those
        // views.
        this.buttonBar.setTag(null);
        this.clubRecommendationsHolder.setTag(null);
        this.holeAmbient.setTag(null);
        this.imageViewGreenScheme.setTag(null);
        this.mainPageScroll.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.score.setTag(null);
        this.scoreBar.setTag(null);
        // Records this binding on the root view.
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x40 and schedules the first
        // binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 on its own is enough, because every mask checked in executeBindings
                // contains that bit.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means a setter or invalidation has not yet been applied to the
            // views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // For example, id 4 with Boolean.TRUE calls setIsFlagPositionCorrect(true), which sets bit
        // 0x1.
        if (4 == variableId) {
            setIsFlagPositionCorrect((boolean) variable);
        }
        else if (3 == variableId) {
            setIsBallPickedUp((boolean) variable);
        }
        else if (5 == variableId) {
            setIsInAmientMode((boolean) variable);
        }
        else if (13 == variableId) {
            setShowClubRec((boolean) variable);
        }
        else if (1 == variableId) {
            setHandicapStokes((int) variable);
        }
        else if (2 == variableId) {
            setHandicapStokesTint((int) variable);
        }
        else {
            // Unknown ids change nothing and report false to the caller.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows the same order: store the field, set its bit under the lock, notify
     * listeners, then request a rebind. The bits are 0x1 flag position, 0x2 ball picked up, 0x4
     * ambient mode, 0x8 club recommendations, 0x10 stroke count and 0x20 tint.
     */
    @Override
    public void setIsFlagPositionCorrect(boolean IsFlagPositionCorrect) {
        this.mIsFlagPositionCorrect = IsFlagPositionCorrect;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The id passed here is the same one setVariable accepts for this property.
        notifyPropertyChanged(4);
        // Schedules executeBindings, which reads the field stored above.
        super.requestRebind();
    }
    @Override
    public void setIsBallPickedUp(boolean IsBallPickedUp) {
        this.mIsBallPickedUp = IsBallPickedUp;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setIsInAmientMode(boolean IsInAmientMode) {
        this.mIsInAmientMode = IsInAmientMode;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setShowClubRec(boolean ShowClubRec) {
        this.mShowClubRec = ShowClubRec;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Also affects clubRecommendationsHolder through mask 0x4c, not only imageViewGreenScheme.
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setHandicapStokes(int HandicapStokes) {
        this.mHandicapStokes = HandicapStokes;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        // Drives the visibility of all three stroke icons through mask 0x50.
        super.requestRebind();
    }
    @Override
    public void setHandicapStokesTint(int HandicapStokesTint) {
        this.mHandicapStokesTint = HandicapStokesTint;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        // Only the tint step (mask 0x60) reruns for this bit.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear happen together under the lock. A setter that runs afterwards
        // sets its bit again and causes another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        Drawable greenSchemeDrawable = null;
        boolean IsFlagPositionCorrect = mIsFlagPositionCorrect;
        boolean IsBallPickedUp = mIsBallPickedUp;
        boolean IsInAmientMode = mIsInAmientMode;
        boolean ShowClubRec = mShowClubRec;
        int HandicapStokes = mHandicapStokes;
        int HandicapStokesTint = mHandicapStokesTint;

        // Runs when the flag-position bit or the full-rebind bit is set.
        if ((dirtyFlags & 0x41L) != 0) {
            if (IsFlagPositionCorrect) {
                dirtyFlags |= 0x400L;
            }
            else {
                dirtyFlags |= 0x200L;
            }
            // For example, true loads ic_green_scheme_flag and false loads ic_green_scheme, each
            // resolved against the image view's own context.
            greenSchemeDrawable = AppCompatResources.getDrawable(imageViewGreenScheme.getContext(), IsFlagPositionCorrect ? R.drawable.ic_green_scheme_flag : R.drawable.ic_green_scheme);
        }
        boolean notIsBallPickedUp = false;
        // notIsBallPickedUp keeps its false default when neither 0x2 nor 0x40 is set; it is only
        // read under the same mask.
        if ((dirtyFlags & 0x42L) != 0) {
            notIsBallPickedUp = !IsBallPickedUp;
        }
        boolean notIsInAmientMode = false;
        // The ShowClubRec bit is included because the club-recommendation visibility needs
        // notIsInAmientMode even when only ShowClubRec changed.
        if ((dirtyFlags & 0x4cL) != 0) {
            notIsInAmientMode = !IsInAmientMode;
            if (notIsInAmientMode) {
                dirtyFlags |= 0x4000L;
            }
            else {
                dirtyFlags |= 0x2000L;
            }
        }
        boolean handicapStokesGreaterThan0 = false;
        boolean handicapStokesGreaterThan2 = false;
        boolean handicapStokesGreaterThan1 = false;
        // Computes the three thresholds once. A failed check sets 0x8000, 0x800 or 0x80, and the
        // matching negative check below reads that bit.
        if ((dirtyFlags & 0x50L) != 0) {
            handicapStokesGreaterThan0 = HandicapStokes > 0;
            handicapStokesGreaterThan2 = HandicapStokes > 2;
            handicapStokesGreaterThan1 = HandicapStokes > 1;
            if (handicapStokesGreaterThan0) {
                dirtyFlags |= 0x10000L;
            }
            else {
                dirtyFlags |= 0x8000L;
            }
            if (handicapStokesGreaterThan2) {
                dirtyFlags |= 0x1000L;
            }
            else {
                dirtyFlags |= 0x800L;
            }
            if (handicapStokesGreaterThan1) {
                dirtyFlags |= 0x100L;
            }
            else {
                dirtyFlags |= 0x80L;
            }
        }
        // negative handicap strokes are checked only when the positive check failed
        boolean handicapStokesLessThan0 = (dirtyFlags & 0x8000L) != 0 && HandicapStokes < 0;
        // Each negative check is false whenever its bit is clear, including when 0x50 was not
        // dirty at all.
        boolean handicapStokesLessThanNeg2 = (dirtyFlags & 0x800L) != 0 && HandicapStokes < -2;
        boolean handicapStokesLessThanNeg1 = (dirtyFlags & 0x80L) != 0 && HandicapStokes < -1;
        boolean showStroke2 = false;
        boolean showStroke3 = false;
        boolean showStroke4 = false;
        if ((dirtyFlags & 0x50L) != 0) {
            // Worked example with a count of -2: greater than 0, 1 and 2 all fail, so the negative
            // checks run. Less than 0 and less than -1 are true, while less than -2 is false.
            // showStroke3 and showStroke4 become true and showStroke2 false, so two icons show. A
            // count of 0 shows none, and 5 shows all three.
            showStroke2 = handicapStokesGreaterThan2 || handicapStokesLessThanNeg2;
            showStroke3 = handicapStokesGreaterThan0 || handicapStokesLessThan0;
            showStroke4 = handicapStokesGreaterThan1 || handicapStokesLessThanNeg1;
        }
        // True only when not in ambient mode and club recommendations are on. For example, ambient
        // true with ShowClubRec true still gives false.
        boolean isInAmientModeShowClubRec = ((dirtyFlags & 0x4cL) != 0 && notIsInAmientMode) ? ShowClubRec : false;

        // The mask 0x44 is a subset of 0x4c, so notIsInAmientMode has already been computed
        // whenever this block runs.
        if ((dirtyFlags & 0x44L) != 0) {
            // The button bar and score bar appear outside ambient mode, and holeAmbient appears
            // only in it.
            DataBindingAdapters.setVisibility(this.buttonBar, notIsInAmientMode);
            DataBindingAdapters.setVisibility(this.holeAmbient, IsInAmientMode);
            DataBindingAdapters.setVisibility(this.scoreBar, notIsInAmientMode);
        }
        if ((dirtyFlags & 0x4cL) != 0) {
            DataBindingAdapters.setVisibility(this.clubRecommendationsHolder, isInAmientModeShowClubRec);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            // Applies the drawable chosen above; both steps share mask 0x41.
            ImageViewBindingAdapter.setImageDrawable(this.imageViewGreenScheme, greenSchemeDrawable);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            // Depends on ShowClubRec alone, so ambient mode does not affect this view.
            DataBindingAdapters.setVisibility(this.imageViewGreenScheme, ShowClubRec);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // Stroke icons go through setVisibilityInv, unlike the other views, which go through
            // setVisibility.
            DataBindingAdapters.setVisibilityInv(this.mboundView2, showStroke2);
            DataBindingAdapters.setVisibilityInv(this.mboundView3, showStroke3);
            DataBindingAdapters.setVisibilityInv(this.mboundView4, showStroke4);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // All three icons share one tint, reapplied when either the tint or a full rebind is
            // pending.
            DataBindingAdapters.setTint(this.mboundView2, HandicapStokesTint);
            DataBindingAdapters.setTint(this.mboundView3, HandicapStokesTint);
            DataBindingAdapters.setTint(this.mboundView4, HandicapStokesTint);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            // Exactly one of the picked-up icon and the score is visible for any value.
            DataBindingAdapters.setVisibility(this.mboundView9, IsBallPickedUp);
            DataBindingAdapters.setVisibility(this.score, notIsBallPickedUp);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
