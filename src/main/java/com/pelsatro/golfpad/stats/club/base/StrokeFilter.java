/*
 * Predicates that decide whether a shot, described by its ShotStatContext, counts toward a stat.
 * Each nested class tests one condition, such as club, club type, stroke index, first putt, a tee
 * shot on par 4 or more, or an approach shot. AndStrokeFilter combines two filters. The approach
 * and previous-club filters skip penalty strokes when they count or look back through the hole's
 * stroke list.
 */
package com.pelsatro.golfpad.stats.club.base;

import com.pelsatro.golfpad.clubs.ClubUtils;
import com.pelsatro.golfpad.model.HoleCursor;
import com.pelsatro.golfpad.proto.Club;
import com.pelsatro.golfpad.proto.Stroke;
import com.pelsatro.golfpad.stats.club.computer.ShotStatContext;

import java.util.List;

public interface StrokeFilter {

    class FirstPuttFilter implements StrokeFilter {
        @Override
        public boolean countStroke(ShotStatContext ctx) {
            return ctx.isFirstPutt();
        }
    }

    class ClubStrokeFilter implements StrokeFilter {
        private final Club mClub;

        public ClubStrokeFilter(Club c) {
            mClub = c;
        }

        @Override
        public boolean countStroke(ShotStatContext ctx) {
            return ClubUtils.equals(ctx.getClub(), mClub);
        }
    }

    class PreviousClubStrokeFilter implements StrokeFilter {
        private final Club mClub;

        public PreviousClubStrokeFilter(Club c) {
            mClub = c;
        }

        @Override
        public boolean countStroke(ShotStatContext ctx) {
            final List<Stroke> shotList = ctx.getHoleCursor().getStrokeList();
            Stroke prev = null;
            // Walks back from the stroke before this one, skipping penalty strokes, to find the
            // last real stroke; at index 0, or with only penalties before it, prev stays null and
            // the shot is rejected.
            int i = ctx.getStrokeIndex() - 1;
            while (i >= 0) {
                if (shotList.get(i).getType() != Stroke.StrokeType.PENALTY) {
                    prev = shotList.get(i);
                    break;
                }
                i--;
            }
            return prev != null && ClubUtils.equals(prev.getClub(), mClub);
        }
    }

    class ExcludeClubTypeStrokeFilter implements StrokeFilter {
        private final Club.ClubType mClub;

        public ExcludeClubTypeStrokeFilter(Club.ClubType c) {
            mClub = c;
        }

        @Override
        public boolean countStroke(ShotStatContext ctx) {
            // Matches on club type alone, so every club of that type is excluded.
            return ctx.getClub().getType() != mClub;
        }
    }

    class DrivingStrokeFilter implements StrokeFilter {

        @Override
        public boolean countStroke(ShotStatContext ctx) {
            // A tee shot counts only on holes with par above 3, so par-3 tee shots are never
            // driving shots.
            return ctx.getStrokeIndex() == 0 && ctx.getHoleCursor().getPar() > 3;
        }
    }

    class DrivingClubStrokeFilter extends DrivingStrokeFilter {
        private final Club mClub;

        public DrivingClubStrokeFilter(Club c) {
            mClub = c;
        }

        @Override
        public boolean countStroke(ShotStatContext ctx) {
            // Adds a club match to the driving test; the parent check runs first and
            // short-circuits.
            return super.countStroke(ctx)
                    && ClubUtils.equals(ctx.getClub(), mClub);
        }
    }

    class ApproachStrokeFilter implements StrokeFilter {
        public ApproachStrokeFilter() {
        }

        @Override
        public boolean countStroke(ShotStatContext ctx) {
            final HoleCursor hole = ctx.getHoleCursor();
            final List<Stroke> shots = hole.getStrokeList();
            int sCount = 0;
            // Counts non-penalty strokes up to and including this one, and the shot is the
            // approach when that count equals par minus 2. On a par 4 with drive, penalty, iron,
            // the iron at index 2 gives a count of 2, which equals 4 - 2, so it is accepted.
            for (int i = 0; i <= ctx.getStrokeIndex(); i++) {
                if (shots.get(i).getType() != Stroke.StrokeType.PENALTY) sCount++;
            }

            return sCount == hole.getPar() - 2;
        }
    }

    class AndStrokeFilter implements StrokeFilter {
        private StrokeFilter mFilter1;
        private StrokeFilter mFilter2;

        public AndStrokeFilter(StrokeFilter filter1, StrokeFilter filter2) {
            mFilter1 = filter1;
            mFilter2 = filter2;
        }

        @Override
        public boolean countStroke(ShotStatContext ctx) {
            // Short-circuits, so the second filter is not asked when the first rejects.
            return mFilter1.countStroke(ctx) && mFilter2.countStroke(ctx);
        }
    }

    class StrokeIndexFilter implements StrokeFilter {
        private final int mStrokeIndex;

        public StrokeIndexFilter(int index) {
            mStrokeIndex = index;
        }

        @Override
        public boolean countStroke(ShotStatContext ctx) {
            // The index is the raw position in the stroke list, penalties included.
            return ctx.getStrokeIndex() == mStrokeIndex;
        }
    }

    boolean countStroke(ShotStatContext ctx);
}
