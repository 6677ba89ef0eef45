/*
 * Contract for one stat: whether it is available, its computed result, how it compares with
 * another stat, and a reset.
 */
package com.pelsatro.golfpad.stats.common;

import com.pelsatro.golfpad.stats.round.computer.StatResult;

public interface IStat {
    boolean isAvailable();
    StatResult getValue();
    CompareResult isBetterThan(IStat other);
    void reset();
}
