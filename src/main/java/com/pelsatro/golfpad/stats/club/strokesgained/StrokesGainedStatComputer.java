/*
 * Processes a round for strokes-gained stats only over holes accepted by
 * HoleShotsWithPositionsFilter, joining any caller filter to it with AndHoleFilter before handing
 * off to ShotStatComputer.
 */
package com.pelsatro.golfpad.stats.club.strokesgained;

import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.stats.club.computer.ShotStatComputer;
import com.pelsatro.golfpad.stats.common.HoleFilter;

public class StrokesGainedStatComputer extends ShotStatComputer {

    @Override
    public void process(RoundContainer round, int pieceMask, HoleFilter additionalFilter) {
        HoleFilter filter = new HoleFilter.HoleShotsWithPositionsFilter();
        // A null extra filter leaves the positions filter on its own, so that filter always
        // applies.
        if (additionalFilter != null) {
            filter = new HoleFilter.AndHoleFilter(additionalFilter, filter);
        }
        super.process(round, pieceMask, filter);
    }
}
