/*
 * Yields 1 when the club of the stroke picked by a ShotProvider falls in this signal's ClubGroup,
 * otherwise 0. prepareForStroke does nothing and candidateHole plays no part. ClubGroup describes
 * each group as intervals over the ClubType enum numbers. Membership therefore follows the numeric
 * order of those proto enum values, not only the named endpoints.
 */
package com.pelsatro.golfpad.autoadvance.trained.signals;

import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.Club;
import com.pelsatro.golfpad.proto.Club.ClubType;
import com.pelsatro.golfpad.proto.Stroke;
import com.pelsatro.golfpad.proto.Stroke.StrokeType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ClubOfGroup implements AISignal {

    private ClubGroup mGroup;
    private ShotProvider mShotProvider;

    public ClubOfGroup(ClubGroup group, ShotProvider shotProvider) {
        mGroup = group;
        mShotProvider = shotProvider;
    }

    @Override
    public void prepareForStroke(RoundContainer round, List<Stroke> strokes, int strokeIndex, int holeIndex) {}

    @Override
    public double getValue(RoundContainer round, List<Stroke> strokes, int strokeIndex, int holeIndex, int candidateHole) {
        Stroke stroke = mShotProvider.get(round, strokes, strokeIndex, holeIndex);
        // A missing stroke keeps UNKNOWN, which matches a group only if UNKNOWN's number lies
        // inside one of that group's intervals.
        Club.ClubType clubType = ClubType.UNKNOWN;
        if (stroke != null) {
            clubType = stroke.getClub().getType();
            // A putt logged without a club counts as a putter, so the PUTTER group still matches
            // it.
            if (clubType == ClubType.UNKNOWN
                    && stroke.getType() == StrokeType.PUTT) {
                clubType = ClubType.PUTTER;
            }
        }

        // 1 and 0 are the only possible results, making this a yes/no feature.
        return mGroup.contains(clubType) ? 1 : 0;
    }

    /**
     * Fixed club groupings; each lists one or more inclusive ranges of ClubType values.
     */
    public static enum ClubGroup {
        DRIVER(Collections.singletonList(new Interval(ClubType.DRIVER))),
        LONG180(Arrays.asList(
                new Interval(ClubType.WOOD_2, ClubType.WOOD_5),
                new Interval(ClubType.HYBRID_2),
                new Interval(ClubType.IRON_1))),
        LONG160(Arrays.asList(
                new Interval(ClubType.WOOD_6, ClubType.WOOD_8),
                new Interval(ClubType.HYBRID_3, ClubType.HYBRID_5),
                new Interval(ClubType.IRON_2, ClubType.IRON_4))),
        LONG120(Arrays.asList(
                new Interval(ClubType.WOOD_9),
                new Interval(ClubType.HYBRID_6, ClubType.HYBRID_9),
                new Interval(ClubType.IRON_5, ClubType.IRON_9))),
        WEDGES(Collections.singletonList(new Interval(ClubType.WEDGE_PITCHING, ClubType.WEDGE_54))),
        WEDGES80(Collections.singletonList(new Interval(ClubType.WEDGE_56, ClubType.WEDGE_70))),
        PUTTER(Collections.singletonList(new Interval(ClubType.PUTTER)));

        /**
         * Inclusive range of ClubType numbers from start to end; the one-argument constructor
         * covers a single type.
         */
        private static class Interval {
            private final ClubType mStartType;
            private final ClubType mEndType;

            private Interval(ClubType startType, ClubType endType) {
                mStartType = startType;
                mEndType = endType;
            }

            private Interval(ClubType type) {
                mStartType = type;
                mEndType = type;
            }
        }

        private final List<Interval> mIntervals;


        ClubGroup(List<Interval> intervals) {
            mIntervals = intervals;
        }

        public boolean contains(ClubType type) {
            for (Interval interval : mIntervals) {
                // Both ends are inclusive and compared by enum number, so WOOD_2..WOOD_5 also
                // covers any ClubType whose number falls between WOOD_2's and WOOD_5's.
                if (interval.mStartType.getNumber() <= type.getNumber() && interval.mEndType.getNumber() >= type.getNumber()) {
                    return true;
                }
            }
            return false;
        }
    }
}
