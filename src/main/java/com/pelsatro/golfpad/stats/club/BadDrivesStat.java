/*
 * Counts tee shots on par-4 and longer holes, and how many of them were followed by a penalty or
 * excluded from stats, reporting the bad share as a ratio. isBetterThan compares this ratio with a
 * comparable previous instance through StatUtils.
 */
package com.pelsatro.golfpad.stats.club;

import com.pelsatro.golfpad.proto.Club;
import com.pelsatro.golfpad.stats.club.base.BaseShotStat;
import com.pelsatro.golfpad.stats.club.base.IShotStat;
import com.pelsatro.golfpad.stats.club.base.StrokeFilter;
import com.pelsatro.golfpad.stats.club.computer.ShotStatContext;
import com.pelsatro.golfpad.stats.common.CompareResult;
import com.pelsatro.golfpad.stats.common.IStat;
import com.pelsatro.golfpad.stats.common.StatUtils;
import com.pelsatro.golfpad.stats.round.computer.StatResult;

public class BadDrivesStat extends BaseShotStat implements IShotStat {

    private int mDrivesCount;
    private int mPenaltiesCount;
    private int mMishitsCount;

    public BadDrivesStat(StrokeFilter filter) {
        super(filter);
    }

    @Override
    public void accumulateShot(ShotStatContext ctx) {
        if (!isIncluded(ctx, false))
            return;
        // A drive qualifies when it is the first stroke, has a numeric distance, and was hit with
        // a known club other than the putter or chipper.
        if (ctx.getHoleCursor().getPar() >= 4 && ctx.getStrokeIndex() <= 0 && !Double.isNaN(ctx.getDistance())&& ctx.getClub().getType()!= Club.ClubType.UNKNOWN
            && ctx.getClub().getType()!= Club.ClubType.PUTTER && ctx.getClub().getType()!= Club.ClubType.CHIPPER){
            ++mDrivesCount;
            // A penalty takes precedence, so a drive is never counted both as a penalty and as a
            // mishit.
            if (ctx.isNextShotPenalty())
                ++mPenaltiesCount;
            else
                if (!ctx.includeShotInStats())
                    ++mMishitsCount;
        }
    }

    @Override
    public CompareResult isBetterThan(IStat prevStat) {
        if (!StatUtils.isComparable(this,prevStat))
            return CompareResult.SAME;
        BadDrivesStat val = (BadDrivesStat)prevStat;
        // The previous ratio minus this one, so a drop in the bad-drive share gives a positive
        // difference.
        return StatUtils.comparedResult(val.getValue().getValue() - getValue().getValue());
    }

    @Override
    public boolean isAvailable() {
        return mDrivesCount > 0;
    }

    @Override
    public BadDrivesResult getValue() {
        return new BadDrivesResult(mMishitsCount,mPenaltiesCount,mDrivesCount);
    }

    @Override
    public void reset(){
        mDrivesCount = 0;
        mPenaltiesCount = 0;
        mMishitsCount = 0;
    }

    public static class BadDrivesResult extends StatResult{
        public int mMishits;
        public int mPenalties;

        public BadDrivesResult(int mishits, int penalties, int total){
            // The ratio is float division: 2 mishits plus 1 penalty over 10 drives gives 0.3. With
            // 0 drives it gives NaN, which isAvailable guards against.
            super(mishits + penalties,total, (float)(mishits + penalties)/total);
            mMishits = mishits;
            mPenalties = penalties;
        }
    }
}
