/*
 * Adds a handicap-trend creator outside RoundStats, linking its stat and a dedicated computer
 * through one map they share. It registers whenever this class is initialised, so its ordinal
 * depends on when that happens relative to RoundStats.
 */
package com.pelsatro.golfpad.stats.round.computer;

import com.pelsatro.golfpad.stats.common.StatContext;
import com.pelsatro.golfpad.stats.common.decorators.Decorator;
import com.pelsatro.golfpad.stats.common.decorators.HandicapDecorator;
import com.pelsatro.golfpad.stats.round.IRoundStat;
import com.pelsatro.golfpad.stats.round.RoundsStats;

import java.util.HashMap;
import java.util.Map;

public final class RoundStatsExt
{
    public static RoundStats.Creator HANDICAP = new RoundStats.Creator()
    {
        // Created once for this creator and passed to every HandicapStat and RoundHcpComputer it
        // builds, so all of them see the same map.
        private Map<String, Map<String, Float>> mCalc = new HashMap<>();

        @Override
        public IRoundStat create(StatContext context, boolean incremental)
        {
            return new RoundsStats.HandicapStat(mCalc, context.holeFilter, incremental, context.isNineHole);
        }

        @Override
        public Decorator getDecorator()
        {
            return new HandicapDecorator();
        }

        @Override
        public String getName()
        {
            return "Handicap trend";
        }

        @Override
        public RoundStatComputer makeRoundStatComputer()
        {
            return new RoundHcpComputer(mCalc);
        }
    };
}
