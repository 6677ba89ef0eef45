/*
 * Simulated location source that puts the player on the straight line from tee box to green,
 * moving forward with the shots taken on the current hole. While a listener is set, it registers
 * for round updates and recomputes the position on each score or hole change. While listening, it
 * resends the last position every second from a UI-thread timer. The location stays null until a
 * live, charted round has a current hole.
 */
package com.pelsatro.golfpad.location;

import com.pelsatro.golfpad.context.BaseSingletonCommon;
import com.pelsatro.golfpad.gameround.LiveRoundServiceCommon;
import com.pelsatro.golfpad.gameround.RoundEventSource;
import com.pelsatro.golfpad.gameround.RoundEventType;
import com.pelsatro.golfpad.gameround.RoundListener;
import com.pelsatro.golfpad.model.HoleCursor;
import com.pelsatro.golfpad.proto.Position;
import com.pelsatro.golfpad.proto.Stroke;

import java.util.Timer;

public class DebugLocationProviderCommon extends BaseSingletonCommon implements
        LocationProvider, RoundListener {

    private Location mLocation;
    private LocationListener mListener;
    private Timer mTimer;

    protected DebugLocationProviderCommon() {}

    @Override
    public void setListener(LocationListener listener) {
        mListener = listener;

        // Setting a listener subscribes to game-state updates and pushes a position at once;
        // clearing it unsubscribes.
        if (listener != null) {
            getServiceNotificationController().addGameStateUpdateListener(this);
            updateLocation();
        } else {
            getServiceNotificationController().removeGameStateUpdateListener(this);
        }
    }

    @Override
    public void startListening() {
        // Restarting cancels the existing timer first, so only one timer repeats at a time.
        if (mTimer != null) {
            stopListening();
        }

        // First fires after one second and then every second. A tick is skipped until both a
        // location and a listener exist.
        mTimer = startTimerOnUiThread(1000, 1000, () -> {
            if (mLocation == null || mListener == null)
                return;

            mListener.onLocationChanged(mLocation);
        });

        updateLocation();
    }

    @Override
    public void stopListening() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public boolean isListening() {
        return mTimer != null;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public Location getLastKnownLocation() {
        return mLocation;
    }

    @Override
    public void onScoreChanged(RoundEventType changeType,
                               RoundEventSource source,
                               HoleCursor holeCursor,
                               Stroke stroke, boolean autoSave) {
        updateLocation();
    }

    @Override
    public void onHoleChanged(RoundEventSource source) {
        updateLocation();
    }

    private void updateLocation() {
        if (!getRoundManager().hasCurrentLiveRound()) {
            return;
        }

        LiveRoundServiceCommon liveRoundService = getRoundManager()
                .getLiveRoundService();

        // During an uncharted round the last computed location is kept.
        if (liveRoundService.isPlayingUncharted())
            return;

        HoleCursor holeCursor = liveRoundService.getRoundOwnerCurrentHoleCursor();

        // With no current hole the location is cleared, so getLastKnownLocation returns null.
        if (holeCursor == null) {
            mLocation = null;
            return;
        }

        Position teeBox = holeCursor.getTeeBox().getPos();
        Position greenCenter = holeCursor.getFlagOrMiddle();

        // The position moves min(shots, par-1)/(par-1) of the way from tee to green. For example,
        // on a par 4 one shot puts it one third along, and three or more shots put it at the
        // green, where it stays.
        int delta = holeCursor.getPar() - 1;
        int movement = holeCursor.getShots();

        mLocation = GeoUtilsCommon.makeLocation(
                teeBox.getLat() +
                        (greenCenter.getLat() - teeBox.getLat()) * Math.min(movement, delta) / delta,
                teeBox.getLon() +
                        (greenCenter.getLon() - teeBox.getLon()) * Math.min(movement, delta) / delta);

        if (mListener != null) {
            mListener.onLocationChanged(mLocation);
        }
    }

    @Override
    public LocationProvider.ProviderType getProviderType() {
        return ProviderType.PROVIDER_GPS;
    }
}
