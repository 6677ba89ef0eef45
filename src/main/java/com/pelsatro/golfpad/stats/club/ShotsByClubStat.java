/*
 * Tallies how many filtered shots were played with each club, keeping one ClubHolder per distinct
 * club in first-seen order plus a running total. Clubs are matched with ClubUtils.equals in a
 * linear scan, so each shot costs time in proportion to the number of clubs already seen.
 * ClubHolder orders by ascending count and breaks ties on club type number in reverse.
 */
package com.pelsatro.golfpad.stats.club;

import com.pelsatro.golfpad.clubs.ClubUtils;
import com.pelsatro.golfpad.proto.Club;
import com.pelsatro.golfpad.stats.club.base.BaseShotStat;
import com.pelsatro.golfpad.stats.club.base.IShotStat;
import com.pelsatro.golfpad.stats.club.base.StrokeFilter;
import com.pelsatro.golfpad.stats.club.computer.ShotStatContext;
import com.pelsatro.golfpad.stats.common.CompareResult;
import com.pelsatro.golfpad.stats.common.IStat;
import com.pelsatro.golfpad.stats.round.computer.StatResult;

import java.util.ArrayList;
import java.util.List;

public class ShotsByClubStat extends BaseShotStat implements IShotStat {

    /**
     * Pairs a club with the number of filtered shots played with it.
     */
    public static class ClubHolder implements Comparable<ClubHolder> {
        final Club mClub;
        protected int mValue;

        protected ClubHolder(Club club, int value) {
            mClub = club;
            mValue = value;
        }

        private void inc() {
            mValue++;
        }

        public Club getClub() {
            return mClub;
        }

        public int getValue() {
            return mValue;
        }

        @Override
        public int compareTo(ClubHolder another) {
            if (mValue == another.mValue) {
                // On equal counts, club type numbers decide in descending order: a type-3 holder
                // against a type-5 holder gives 5 - 3 = 2, so type 3 sorts after type 5.
                return another.getClub().getType().getNumber() - getClub().getType().getNumber();
            }
            // Plain subtraction orders holders by ascending count.
            return mValue - another.mValue;
        }
    }

    private List<ClubHolder> mHolders = new ArrayList<>();
    private int mShotsCount = 0;

    public ShotsByClubStat(StrokeFilter strokeFilter) {
        super(strokeFilter);
    }

    public List<ClubHolder> getClubs() {
        // Returns the internal list itself; reset swaps in a new list, so a reference taken before
        // reset keeps the old holders.
        return mHolders;
    }

    @Override
    public CompareResult isBetterThan(IStat another) {
        return CompareResult.SAME;
    }

    @Override
    public boolean isAvailable() {
        // Holders exist exactly when at least one shot has passed the filter since the last reset.
        return mHolders.size() > 0;
    }

    @Override
    public StatResult getValue() {
        throw new Error("Not implemented");
    }

    @Override
    public void accumulateShot(ShotStatContext ctx) {
        if (!isIncluded(ctx, false))
            return;

        mShotsCount++;

        final Club club = ctx.getClub();
        for (int i = 0; i < mHolders.size(); i++) {
            // The first matching holder is incremented and the method returns, so each club has at
            // most one holder; an unmatched club gets a new holder starting at 1.
            if (ClubUtils.equals(mHolders.get(i).mClub, club)) {
                mHolders.get(i).inc();
                return;
            }
        }
        mHolders.add(new ClubHolder(club, 1));
    }

    @Override
    public void reset() {
        mHolders = new ArrayList<>();
        mShotsCount = 0;
    }

    /**
     * Returns shots total number.
     */
    public int getShotsCount() {
        return mShotsCount;
    }
}
