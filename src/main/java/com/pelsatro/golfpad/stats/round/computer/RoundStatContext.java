/*
 * Wraps one player's view of one round for stat accumulation. It stores the round container, the
 * player index and the scoring settings, and precomputes the played hole indices that pass an
 * optional filter. Per-hole getters delegate to the player's hole cursor. The completion status
 * and the putting flag are computed on first call and then cached for the life of the context.
 * getHolesRange turns the completion status into the hole range that total stats sum over.
 */
package com.pelsatro.golfpad.stats.round.computer;

import com.pelsatro.golfpad.model.HoleCursor;
import com.pelsatro.golfpad.model.HoleRange;
import com.pelsatro.golfpad.model.PlayerCursor;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.HolePlay;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.proto.ScoringSettings;
import com.pelsatro.golfpad.scoring.ScoringHelper;
import com.pelsatro.golfpad.stats.common.HoleFilter;
import com.pelsatro.golfpad.stats.common.StatUtils;

import java.util.ArrayList;
import java.util.List;

public class RoundStatContext {

    private final int mPlayerIndex;
    private final RoundContainer mRoundContainer;
    private final List<Integer> mHoles;
    /**
     * Null until getCompleteStatus first runs, after which it is reused.
     */
    private ScoringHelper.RoundCompleteStatus mRoundCompleteStatus;
    /**
     * Null means the flag has not been computed yet.
     */
    private Boolean mIsPuttingEnabled;
    private ScoringSettings mScoringSettings;

    public RoundStatContext(RoundContainer roundContainer, int playerIndex, ScoringSettings scoringSettings) {
        this(roundContainer, playerIndex, null, scoringSettings);
    }

    public RoundStatContext(RoundContainer roundContainer, int playerIndex, HoleFilter holeFilter, ScoringSettings scoringSettings) {
        // These fields must be set before the loop below, because countHole and getStrokesCount
        // read the container and player index through the hole cursor.
        mPlayerIndex = playerIndex;
        mRoundContainer = roundContainer;
        mScoringSettings = scoringSettings;
        mHoles = new ArrayList<>();
        // Hole indices 0 to 17 are always scanned, so holes that were never played in a shorter
        // round drop out through the strokes or pick-up check.
        for (int hi = 0; hi < 18; ++hi) {
            if (countHole(holeFilter, hi)) {
                // a hole counts once it has strokes or the ball was picked up
                if (getStrokesCount(hi) != 0 || mRoundContainer.getPlayerCursor(playerIndex).getHoleCursor(hi).isBallPickedUp())
                    mHoles.add(hi);
            }
        }
    }

    public PlayerCursor getPlayerCursor() {
        return mRoundContainer.getPlayerCursor(mPlayerIndex);
    }

    public HoleCursor getHoleCursor(int holeIndex) {
        return getPlayerCursor().getHoleCursor(holeIndex);
    }

    public boolean countHole(HoleFilter holeFilter, int holeIndex) {
        // A null filter counts every hole.
        return holeFilter == null || holeFilter.countHole(mRoundContainer, mPlayerIndex, holeIndex);
    }

    public RoundContainer getRoundContainer() {
        return mRoundContainer;
    }

    public ScoringHelper getScoringHelper() {
        return mRoundContainer.getScoringHelper();
    }


    public int getPlayerIndex() {
        return mPlayerIndex;
    }

    public List<Integer> getHoles() {
        // Returns the internal list itself rather than a copy.
        return mHoles;
    }

    public ScoringHelper.RoundCompleteStatus getCompleteStatus() {
        // The status is read once, so changes to the round made later are not reflected in this
        // context.
        if (mRoundCompleteStatus == null)
            mRoundCompleteStatus = getPlayerCursor().getRoundCompleteState();
        return mRoundCompleteStatus;
    }

    public int getStrokesCount(int holeIndex) {
        return getHoleCursor(holeIndex).getStrokes();
    }

    public int getStrokesCount(int holeIndex, ScoringHelper.BallPickUpRule ballPickUpRule) {
        return getHoleCursor(holeIndex).getStrokes(ballPickUpRule);
    }

    public boolean isPuttingEnabled() {
        if (mIsPuttingEnabled == null)
            mIsPuttingEnabled = StatUtils.isPuttingEnabled(mRoundContainer, mPlayerIndex);
        return mIsPuttingEnabled;
    }

    public boolean isUncharted() {
        return getPlayerCursor().getCourseContainer().isUncharted();
    }

    public boolean isNetScoring() {
        return mRoundContainer.getScoringNet();
    }

    public boolean isRoundFinished() {
        return mRoundContainer.isRoundFinished();
    }

    public int getPar(int hole) {
        return getHoleCursor(hole).getPar();
    }

    public int getPuttsCount(int holeIndex) {
        return getHoleCursor(holeIndex).getPutts();
    }

    public int getPenaltiesCount(int holeIndex) {
        return getHoleCursor(holeIndex).getPenalties();
    }

    public boolean isSand(int holeIndex) {
        return getHoleCursor(holeIndex).getSand();
    }

    public boolean isGir(int holeIndex) {
        return getHoleCursor(holeIndex).getGir();
    }

    public HolePlay.FairwayHitType getFairwayHitType(int holeIndex) {
        return getHoleCursor(holeIndex).getFairwayStatus().getHitType();
    }

    public long getRoundDuration() {
        return mRoundContainer.getRoundDuration();
    }

    public Round.ScoringMethod getScoringMethod() {
        return mRoundContainer.getScoringMethod();
    }

    public HoleRange getHolesRange(ScoringHelper.RoundCompleteStatus state) {
        // A full round gives ALL. A nine-hole round with the front played gives OUT, even if hasIn
        // is also set. A nine-hole round with neither half throws, and processRounds catches that,
        // so the remaining stats skip the round.
        if (!state.isNineHole)
            return HoleRange.ALL;
        if (state.hasOut)
            return HoleRange.OUT;
        else if (state.hasIn)
            return HoleRange.IN;
        throw new IllegalArgumentException("Unknown round state");
    }

    public ScoringSettings getScoringSettings() {
        return mScoringSettings;
    }
}
