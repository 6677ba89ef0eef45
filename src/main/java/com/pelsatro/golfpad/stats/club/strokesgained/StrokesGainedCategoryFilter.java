/*
 * Decides which shots count toward each strokes-gained category from the lie where a shot starts,
 * the lie where it ends, the hole context and sipDistance. All five filters return false when
 * either lie is UNKNOWN_TYPE. Approach and short game split on one shared threshold of 50.
 * Approach needs sipDistance above it and the next stroke within it of the hole, and short game
 * needs sipDistance below it and a start off the green. Putting takes shots from the green that
 * end on the green or at the flag, and the total filter takes every shot with known lies.
 */
package com.pelsatro.golfpad.stats.club.strokesgained;

import com.pelsatro.golfpad.proto.Stroke.LieType;
import com.pelsatro.golfpad.stats.club.computer.ShotStatContext;

public interface StrokesGainedCategoryFilter {
    boolean matchConditions(final ShotStatContext ctx, LieType from, LieType to, double sipDistance);

    class TotalGainedFilter implements StrokesGainedCategoryFilter {
        @Override
        public boolean matchConditions(ShotStatContext ctx, LieType from, LieType to, double sipDistance) {
            if (from == LieType.UNKNOWN_TYPE || to == LieType.UNKNOWN_TYPE)
                return false;

            return true;
        }
    }

    class TeeShotGainedFilter implements StrokesGainedCategoryFilter {
        @Override
        public boolean matchConditions(ShotStatContext ctx, LieType from, LieType to, double sipDistance) {
            if (from == LieType.UNKNOWN_TYPE || to == LieType.UNKNOWN_TYPE)
                return false;

            // Drops tee shots that reach the green or flag and every shot on a par-3 hole, then
            // keeps only shots that start from TEESHOT.
            if (to == LieType.GREEN || to == LieType.FLAG)
                return false;

            if (ctx.getHoleCursor().getPar() == 3)
                return false;

            if (from != LieType.TEESHOT)
                return false;

            return true;
        }

    }

    class ShortGameGainedFilter implements StrokesGainedCategoryFilter {
        @Override
        public boolean matchConditions(ShotStatContext ctx, LieType from, LieType to, double sipDistance) {
            if (from == LieType.UNKNOWN_TYPE || to == LieType.UNKNOWN_TYPE)
                return false;

            if (from == LieType.GREEN)
                return false;

            // Reads the private threshold of ApproachGainedFilter, which is allowed because both
            // classes are nested in this interface. The end lie is not checked: 30 from the rough
            // matches, while exactly 50 matches neither this filter nor ApproachGainedFilter.
            if (sipDistance < ApproachGainedFilter.MIN_DISTANCE_TO_GREEN)
                return true;

            return false;
        }
    }

    class PuttingGainedFilter implements StrokesGainedCategoryFilter {
        @Override
        public boolean matchConditions(ShotStatContext ctx, LieType from, LieType to, double sipDistance) {
            if (from == LieType.UNKNOWN_TYPE || to == LieType.UNKNOWN_TYPE)
                return false;

            // Both ends must be on the green, with FLAG accepted as the end, so a shot from any
            // other lie onto the green does not count here.
            if (from == LieType.GREEN && (to == LieType.GREEN || to == LieType.FLAG))
                return true;

            return false;
        }
    }

    class ApproachGainedFilter implements StrokesGainedCategoryFilter {
        /**
         * Not final, and ShortGameGainedFilter also reads it, so changing it moves the boundary of
         * both categories at once.
         */
        private static float MIN_DISTANCE_TO_GREEN = 50f;

        @Override
        public boolean matchConditions(ShotStatContext ctx, LieType from, LieType to, double sipDistance) {

            if (from == LieType.UNKNOWN_TYPE || to == LieType.UNKNOWN_TYPE)
                return false;

            // Measures from the next stroke's position, meaning where this shot came to rest, not
            // where it started.
            double distanceToHole = ctx.getDistanceToHole(ctx.getNextStrokePos());

            // Example: sipDistance 120 with the next stroke 10 from the hole matches. The same 120
            // with the next stroke 60 away does not, and neither does a shot with sipDistance 40
            // that ends 5 away.
            if (sipDistance > MIN_DISTANCE_TO_GREEN && distanceToHole <= MIN_DISTANCE_TO_GREEN) {
                return true;
            }
            return false;
        }
    }
}
