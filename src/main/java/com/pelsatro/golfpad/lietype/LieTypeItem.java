/*
 * Mutable holder pairing a stroke lie type with two flags: whether the lie was auto-detected and
 * whether it is the current choice. LieTypeUtilsCommon.getLieTypes builds a list of these, with
 * one item for each lie type it offers.
 */
package com.pelsatro.golfpad.lietype;

import com.pelsatro.golfpad.proto.Stroke;

public class LieTypeItem {

    private boolean mIsAutoDetected;
    private boolean mIsSelected;
    private Stroke.LieType mLieType;

    /**
     * The constructor is package-private, so items are only created inside this package, as
     * getLieTypes does.
     */
    LieTypeItem(Stroke.LieType lieType, boolean isAutoDetected, boolean isSelected) {
        mLieType = lieType;
        mIsAutoDetected = isAutoDetected;
        mIsSelected = isSelected;
    }

    public void setLieType(Stroke.LieType lieType) {
        mLieType = lieType;
    }

    public Stroke.LieType getLieType() {
        return mLieType;
    }

    public void setIsAutoDetected(boolean isAutoDetected) {
        mIsAutoDetected = isAutoDetected;
    }

    public boolean getIsAutoDetected() {
        return mIsAutoDetected;
    }

    public void setIsSelected(boolean isSelected) {
        mIsSelected = isSelected;
    }

    public boolean getIsSelected() {
        return mIsSelected;
    }
}
