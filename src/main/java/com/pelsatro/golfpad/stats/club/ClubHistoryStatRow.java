/*
 * Holds one stroke's record for a club history list: round, hole and stroke indices, two distance
 * values, the fairway result, and whether the next shot was a penalty or a putt. Only the in-stat
 * flag and the title are non-final, so a row can be toggled in or out of statistics or relabeled
 * in place, while its identity and measurements stay fixed.
 */
package com.pelsatro.golfpad.stats.club;

import com.pelsatro.golfpad.model.FairwayStatus;

public class ClubHistoryStatRow {
    private final String mRoundId;
    private final int mHoleIndex;
    private final int mStrokeIndex;
    private final double mDistance;
    private final double mTrueDst;
    private final FairwayStatus mFairwayStatus;
    private final boolean mIsNextShotPenalty;
    private final boolean mIsNextShotPutt;
    private boolean mIsInStat;
    private String mTitle;

    public ClubHistoryStatRow(String roundId, int holeIndex, int strokeIndex, double distance, double trueDst,
                              FairwayStatus fairwayStatus,
                   boolean isNextShotPenalty, boolean isNextShotPutt, boolean isInStat, String title) {
        mRoundId = roundId;
        mHoleIndex = holeIndex;
        mStrokeIndex = strokeIndex;
        mDistance = distance;
        mTrueDst = trueDst;
        mFairwayStatus = fairwayStatus;
        mIsNextShotPenalty = isNextShotPenalty;
        mIsNextShotPutt = isNextShotPutt;
        mIsInStat = isInStat;
        mTitle = title;
    }

    public double getTrueDst() {
        return mTrueDst;
    }

    public boolean isInStat() {
        return mIsInStat;
    }

    /**
     * Changes only this row's flag; nothing else in the row is touched.
     */
    public void setIsInStat(boolean isInStat) {
        mIsInStat = isInStat;
    }

    public String getRoundId() {
        return mRoundId;
    }

    public int getHoleIndex() {
        return mHoleIndex;
    }

    public int getStrokeIndex() {
        return mStrokeIndex;
    }

    public double getDistance() {
        return mDistance;
    }

    public FairwayStatus getFairwayStatus() {
        return mFairwayStatus;
    }

    public boolean isNextShotPenalty() {
        return mIsNextShotPenalty;
    }

    public boolean isNextShotPutt() {
        return mIsNextShotPutt;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }
}
