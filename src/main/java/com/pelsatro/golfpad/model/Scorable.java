/*
 * Lets any type that exposes a RoundContainer read the round's scoring method and net-scoring flag
 * straight from that container.
 */
package com.pelsatro.golfpad.model;

import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.Round;

public interface Scorable {
    RoundContainer getRoundContainer();

    default Round.ScoringMethod getScoringMethod() {
        return getRoundContainer().getScoringMethod();
    }

    default boolean getScoringNet() {
        return getRoundContainer().getScoringNet();
    }
}
