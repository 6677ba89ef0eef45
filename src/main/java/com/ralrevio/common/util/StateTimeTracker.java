/*
 * Records when a value last changed and reports how long it has held, measured on
 * TimePeriod.upTimeMs, with every method synchronized so readers and setters see consistent state
 * and time.
 */
package com.ralrevio.common.util;

import com.ralrevio.common.datatypes.TimePeriod;

/**
 * Tracks how long we have been in the current state.
 *
 */
public class StateTimeTracker<T> {
    private T lastState;
    private long lastStateChangeTimeMs;

    public StateTimeTracker(T lastState) {
        this.lastState = lastState;
        this.lastStateChangeTimeMs = TimePeriod.upTimeMs();
    }

    public synchronized long getTimeInStateMs() {
        return TimePeriod.upTimeMs() - lastStateChangeTimeMs;
    }

    public synchronized long set(T state) {
        long nowMs = TimePeriod.upTimeMs();
        // Setting the same state again keeps the original start time; a null current state would
        // throw NullPointerException here.
        if (!lastState.equals(state)) {
            lastStateChangeTimeMs = nowMs;
            lastState = state;
        }

        return nowMs - lastStateChangeTimeMs;
    }

    public synchronized T getState() {
        return lastState;
    }
}
