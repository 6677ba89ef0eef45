/*
 * Session contract for one watch: connecting and status are required, and the remaining operations
 * do nothing unless an implementation overrides them.
 */
package com.pelsatro.golfpad.watch;

import com.pelsatro.golfpad.sync.SyncDispatcher;

public interface WatchSession {
    void connect();

    void disconnect();

    boolean isConnected();

    default void forceSync() {
    }

    default void sendWeather() {
    }

    default void updateDistance() {
    }

    default void finishRound() {
    }

    default void dispatch(SyncDispatcher.SyncBus bus) {
    }
}
