/*
 * Holds no state or behaviour; only a no-argument constructor.
 */
package com.pelsatro.golfpad.stats;

public class Stats {
    public Stats() {
    }
}
