/*
 * Adds one more creator, an average true distance formatted as a distance, to the shared Creator
 * registry defined in ShotStats.
 */
package com.pelsatro.golfpad.stats.club.computer;

import com.pelsatro.golfpad.location.Units;
import com.pelsatro.golfpad.stats.club.DistanceShotStatExt;
import com.pelsatro.golfpad.stats.club.base.IShotStat;
import com.pelsatro.golfpad.stats.club.base.StrokeFilter;
import com.pelsatro.golfpad.stats.common.decorators.Decorator;
import com.pelsatro.golfpad.stats.common.decorators.DistanceStatDecorator;

public final class ShotStatsExt {

    /**
     * Gets its ordinal only when this class is initialized, so the number depends on how many
     * creators were constructed before then, and creatorFrom cannot return it until that has
     * happened.
     */
    public static final ShotStats.Creator TRUE_DISTANCE = new ShotStats.Creator() {
        @Override
        public IShotStat create(final StrokeFilter strokeFilter, final Units units) {
            return new DistanceShotStatExt.AvgTrueDistanceStat(strokeFilter, units);
        }

        @Override
        public String getName() {
            return "True Distance";
        }


        @Override
        public Decorator getDecorator(Units units) {
            return new DistanceStatDecorator(units);
        }
    };

}
