/*
 * Simulated location source for debugging: while enabled, a one-second timer keeps reporting the
 * current fake location to the delegate. That location starts from the one saved in preferences or
 * a fixed fallback. Hole, shot and live-round-start events move it along the line from tee to flag
 * of the current hole and save it again. isAvailable reflects whether the timer is running.
 */
package com.pelsatro.golfpad.location;

import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.gameround.LiveRoundService;
import com.pelsatro.golfpad.gameround.RoundService;
import com.pelsatro.golfpad.model.HoleCursor;
import com.pelsatro.golfpad.proto.GpsEvent;
import com.pelsatro.golfpad.proto.Position;
import com.pelsatro.golfpad.setup.GlobalConfig;
import com.google.common.eventbus.Subscribe;

import java.util.Timer;

public class DebugLocationProvider extends ContextObjectCommon implements LocationProvider {
    private static final String PREF_LAST_KNOWN = "debug_location_last_known";

    private Delegate mDelegate;
    private Timer mTimer;
    private Location mLocation;

    private DebugLocationProvider() {}

    @Override
    protected void setupCommon() {
        super.setupCommon();
        // The config flag decides whether the timer starts right after setup.
        setAvailable(GlobalConfig.DEBUG_LOCATION);
    }

    @Override
    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /**
     * Works in both directions without repeats: state is reported only when the timer is actually
     * started or stopped.
     */
    public void setAvailable(boolean available) {
        if (!available) {
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
                reportLocationProviderState(false);
            }
        } else {
            if (mLocation == null) {
                GpsEvent gpsEvent = (GpsEvent) getPrefs().getProto(PREF_LAST_KNOWN, GpsEvent.newBuilder());
                // Uses fixed coordinates when nothing was saved or the saved event has no
                // position.
                mLocation = (gpsEvent == null || !gpsEvent.hasPos())
                        ? GeoUtils.makeLocation(55, 83)
                        : GeoUtils.toLocation(gpsEvent);
            }
            if (mTimer == null) {
                mTimer = startTimerOnUiThread(1000, 1000, () -> {
                    // Reads mLocation on each tick, so changes from updateLocation show within a
                    // second without restarting the timer; a null location pauses reports.
                    if (mLocation != null && mDelegate != null) {
                        mDelegate.reportLocation(mLocation);
                    }
                });
                reportLocationProviderState(true);
            }
        }
    }

    @Override
    public boolean isAvailable() {
        return mTimer != null;
    }

    @Override
    public Location getLastKnownLocation() {
        return mLocation;
    }

    @Subscribe
    private void onRoundServiceHoleSignal(RoundService.HoleSignal signal) {
        updateLocation();
    }

    @Subscribe
    private void onRoundServiceShotSignal(RoundService.ShotSignal signal) {
        updateLocation();
    }

    @Subscribe
    private void onLiveRoundServiceSignal(LiveRoundService.ServiceSignal signal) {
        switch (signal) {
            case START: updateLocation(); break;
            default: break;
        }
    }

    /**
     * Acts only while enabled and during a live round that is not uncharted; a missing hole cursor
     * clears the location, a missing tee box keeps the previous one.
     */
    private void updateLocation() {
        if (mTimer == null) {
            return;
        }
        if (!getRoundManager().hasCurrentLiveRound()) {
            return;
        }
        LiveRoundService liveRoundService = getRoundManager().getLiveRoundService();
        if (liveRoundService.isPlayingUncharted()) {
            return;
        }
        HoleCursor holeCursor = liveRoundService.getRoundOwnerCurrentHoleCursor();
        if (holeCursor == null) {
            mLocation = null;
            return;
        }
        if (holeCursor.getTeeBox() == null) {
            return;
        }
        Position tee = holeCursor.getTeeBox().getPos();
        Position flg = holeCursor.getFlagOrMiddle();
        // par-1 shots reach the flag. Example: par 4 gives 3, so after 1 shot the point is a third
        // of the way from tee to flag, and 5 shots are capped at 3, which puts it on the flag.
        int par = holeCursor.getPar() - 1;
        int shots = holeCursor.getShots();
        float lat = tee.getLat() + (flg.getLat() - tee.getLat()) * Math.min(shots, par) / par;
        float lon = tee.getLon() + (flg.getLon() - tee.getLon()) * Math.min(shots, par) / par;
        mLocation = GeoUtils.makeLocation(lat, lon);
        getPrefs().putProto(PREF_LAST_KNOWN, GeoUtils.toGpsEvent(mLocation));
        if (mDelegate != null) {
            mDelegate.reportLocation(mLocation);
        }
    }
}
