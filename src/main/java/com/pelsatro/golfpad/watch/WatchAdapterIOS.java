/*
 * Adapter base whose four event-bus handlers are empty hooks for round, hole, shot and GPS events,
 * registered on the signal bus when WatchHelper's session connects.
 */
package com.pelsatro.golfpad.watch;

import com.pelsatro.golfpad.gameround.RoundService;
import com.pelsatro.golfpad.proto.GpsEvent;
import com.google.common.eventbus.Subscribe;

public abstract class WatchAdapterIOS extends WatchAdapter {

    @Subscribe
    protected void onRoundServiceGameSignal(RoundService.GameSignal signal) {
    }

    @Subscribe
    protected void onRoundServiceHoleSignal(RoundService.HoleSignal signal) {
    }

    @Subscribe
    protected void onRoundServiceShotSignal(RoundService.ShotSignal signal) {
    }

    @Subscribe
    protected void onLiveRoundServiceGpsEvent(GpsEvent event) {
    }
}
