/*
 * Holds the display data for one row of a per-club statistics list. It stores the name and the
 * current and average values as formatted text, a comparison result and a color for each column,
 * the club itself, and flags for header rows, arrows and premium-only content. Every setter
 * returns the same instance, so a row can be built by chaining calls. Nothing is computed here,
 * and fields left unset keep Java defaults (null, false, zero), except the arrow flag.
 */
package com.pelsatro.golfpad.stats.club;

import com.pelsatro.golfpad.proto.Club;
import com.pelsatro.golfpad.stats.common.CompareResult;

public class ClubListStatRow {
    /**
     * Values are kept as already formatted strings; this row does no formatting or unit handling
     * of its own.
     */
    private String mAverage;
    private String mCurrent;
    private String mName;

    /**
     * The current and overall comparisons are kept apart so each column can carry its own
     * indicator; either stays null until set.
     */
    private CompareResult mCurrentCompareResult;
    private CompareResult mOverallCompareResult;

    private Club mClub;
    private boolean mIsHeader;
    /**
     * Starts true, so arrows show unless a caller turns them off.
     */
    private boolean mShowArrow = true;
    private boolean mIsPremiumOnly;
    /**
     * Colors are plain ints that default to zero; callers must set them if the row is to be
     * tinted.
     */
    private int mCurrentColor;
    private int mOverallColor;

    public Club getClub() {
        return mClub;
    }

    public ClubListStatRow setClub(Club club) {
        mClub = club;
        return this;
    }

    public boolean showArrow() {
        return mShowArrow;
    }

    public ClubListStatRow setShowArrow(boolean showArrow) {
        mShowArrow = showArrow;
        return this;
    }

    public String getName() {
        return mName;
    }

    public ClubListStatRow setName(String name) {
        mName = name;
        return this;
    }

    public String getCurrent() {
        return mCurrent;
    }

    public ClubListStatRow setCurrent(String current) {
        mCurrent = current;
        return this;
    }

    public String getAverage() {
        return mAverage;
    }

    public ClubListStatRow setAverage(String average) {
        mAverage = average;
        return this;
    }

    public CompareResult getCurrentCompareResult() {
        return mCurrentCompareResult;
    }

    public ClubListStatRow setCurrentCompareResult(CompareResult compareResult) {
        mCurrentCompareResult = compareResult;
        return this;
    }

    /**
     * The getter is spelled getOverAll while its setter is setOverallCompareResult; both use the
     * same field.
     */
    public CompareResult getOverAllCompareResult() {
        return mOverallCompareResult;
    }

    public ClubListStatRow setOverallCompareResult(CompareResult compareResult) {
        mOverallCompareResult = compareResult;
        return this;
    }

    public boolean isHeader() {
        return mIsHeader;
    }

    public ClubListStatRow setHeader(boolean header) {
        mIsHeader = header;
        return this;
    }

    public boolean isPremiumOnly() {
        return mIsPremiumOnly;
    }

    public ClubListStatRow setPremiumOnly(boolean premiumOnly) {
        mIsPremiumOnly = premiumOnly;
        return this;
    }

    public ClubListStatRow setCurrentColor(int color) {
        mCurrentColor = color;
        return this;
    }

    public ClubListStatRow setOverallColor(int color) {
        mOverallColor = color;
        return this;
    }

    public int getCurrentColor() {
        return mCurrentColor;
    }

    public int getOverallColor() {
        return mOverallColor;
    }
}
