/*
 * Contract for anything that consumes shots one context at a time.
 */
package com.pelsatro.golfpad.stats.club.computer;

public interface IShotComputableStat {
    void accumulateShot(ShotStatContext ctx);
}
