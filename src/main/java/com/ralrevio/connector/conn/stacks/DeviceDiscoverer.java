/*
 * Base for network-specific discoverers: subclasses supply start, cancel, isDiscovering and
 * destroy, and report devices through the notify methods. Discovered and lost params, and the
 * listener, live in a session object that is also their lock. Listener callbacks are posted to a
 * Handler and re-read the listener under that lock when they run, so a cancel in between silences
 * them. startDiscovery clears the session and sets the listener, and on SUCCESS starts two
 * pollers: one moves devices whose RSSI age reaches maxAgeMs to lost, the other cancels and
 * restarts the scan. cancelDiscovery undoes all of this.
 */
package com.ralrevio.connector.conn.stacks;

import android.os.Handler;

import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.conn.connections.params.ConnectionParams;
import com.ralrevio.connector.listeners.discovery.DiscoveryListener;
import com.ralrevio.connector.listeners.discovery.DiscoveryResult;
import com.ralrevio.connector.util.threading.Poller;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Base class to allow networks to discover devices, and notify installed
 * {@link DiscoveryListener}s of the found {@link ConnectionParams}s.
 */
public abstract class DeviceDiscoverer {

    private static final Logger log = new Logger("DeviceDiscoverer");

    private final DiscoverySession session = new DiscoverySession(); // guarded by itself

    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so every listener
     * callback runs on that thread.
     */
    private final Handler handler = new Handler();
    private final Poller lostDevicePoller;
    private final Poller restartPoller;
    /**
     * Age limit in milliseconds; a discovered device whose RSSI measurement is at least this old
     * is treated as lost by pollLostDevices.
     */
    private final long maxAgeMs;

    public DeviceDiscoverer(int pollIntervalMs, long maxAgeMs, int restartDiscoveryPollMs) {
        this.lostDevicePoller = new Poller(pollIntervalMs) {
            @Override
            public void onPoll() {
                DeviceDiscoverer.this.pollLostDevices();
            }
        };

        this.restartPoller = new Poller(restartDiscoveryPollMs) {
            @Override
            public void onPoll() {
                DeviceDiscoverer.this.restartDiscovery();
            }
        };

        this.maxAgeMs = maxAgeMs;
    }

    public abstract void destroy();

    public abstract boolean isDiscovering();

    public abstract DiscoveryResult.DiscoveryResultCode start();

    public abstract void cancel();

    /**
     * Synchronized on this, like startDiscovery, so a start and a cancel never interleave. The
     * pollers stop first so no restart or stale check fires after the scan is cancelled.
     */
    public synchronized void cancelDiscovery() {
        restartPoller.stop();
        lostDevicePoller.stop();
        cancel();

        // Taking the session lock waits for any callback already running, and removing all pending
        // posts drops those queued; after this no old callback reaches a listener.
        synchronized (session) {
            session.setListener(null);
            handler.removeCallbacksAndMessages(null);
        }
    }

    public Set<ConnectionParams> getDiscoveredConnectionParams() {
        synchronized (session) {
            return new HashSet<>(session.discoveredParams);
        }
    }

    public Set<ConnectionParams> getLostConnectionParams() {
        synchronized (session) {
            return new HashSet<>(session.lostParams);
        }
    }

    /**
     * Reports a discovered device. A known device only updates the RSSI of the
     * cached entry.
     */
    public void notifyDeviceDiscovered(ConnectionParams connectionParams) {
        // Null is rejected before any state changes.
        if (connectionParams == null) {
            throw new IllegalArgumentException();
        }

        synchronized (session) {
            // A found-again device leaves lostParams. If removeDiscoveredParams also dropped it
            // from discoveredParams, the add below succeeds and onDeviceDiscovered is posted once
            // more.
            if (session.lostParams.contains(connectionParams)) {
                log.i("Lost device found again " + connectionParams);
                session.lostParams.remove(connectionParams);
            }

            // HashSet.add returns false when an equal element exists and keeps the stored
            // instance, so the cached object can differ from the argument.
            boolean newDevice = session.discoveredParams.add(connectionParams);

            if (newDevice) {
                log.i("Discovered device: " + connectionParams);

                handler.post(new Runnable() { // Post callbacks onto the handler's thread
                    @Override
                    public void run() {
                        synchronized (session) { // protect against race on session.listener
                            if (session.getListener() != null) {
                                session.getListener().onDeviceDiscovered(connectionParams);
                            }
                        }
                    }
                });

            } else {

                int newRssi = connectionParams.getRssiMeasurement().getRssi();

                // Should propagate RSSI onto cached device
                ConnectionParams cachedParams = null;
                // Reads a copy under the session lock, which this thread already holds; since the
                // add just failed, an equal stored instance is present and is found here.
                for (ConnectionParams discoveredParams : getDiscoveredConnectionParams()) {
                    if (discoveredParams.equals(connectionParams)) {
                        cachedParams = discoveredParams;
                        break;
                    }
                }

                if (cachedParams != null) {
                    // Examples: cached 0 and new -60 sets -60; cached -70 and new -60 sets -60;
                    // cached -70 and new 0 leaves -70; cached 0 and new 0 writes 0 again.
                    if ((cachedParams.getRssiMeasurement().getRssi() == 0) || (newRssi != 0)) {
                        // Only propagate RSSI if we currently have a zero RSSI or we are getting
                        // a non-zero one - we don't want to overwrite something in the underlying model
                        // with a 0 RSSI value...
                        cachedParams.setRssi(newRssi);
                    }
                }
            }
        }
    }

    /**
     * Reports a discovered device as lost, once per device.
     */
    public void notifyDiscoveredDeviceLost(ConnectionParams connectionParams) {
        synchronized (session) {
            // add returns false when the device is already lost, so the listener hears of a loss
            // once until notifyDeviceDiscovered clears it.
            if (session.lostParams.add(connectionParams)) {
                log.i("Lost device " + connectionParams);

                handler.post(new Runnable() { // Post callbacks onto the handler's thread
                    @Override
                    public void run() {
                        synchronized (session) { // protect against race on session.listener
                            if (session.getListener() != null) {
                                session.getListener().onDiscoveredDeviceLost(connectionParams);
                            }
                        }
                    }
                });

            }
        }
    }

    /**
     * Property RSSI measurement of discovered device changed.
     */
    public void notifyDiscoveredDeviceRssiChanged(ConnectionParams connectionParams) {
        // Read once and captured, so the listener gets the value seen at call time. This path
        // takes no session lock and does not check that the device is in discoveredParams.
        final int newRssi = connectionParams.getRssiMeasurement().getRssi();

        if (newRssi == 0) {
            // Don't report if we have no Rssi
            log.d("Not reporting RSSI update with no value");
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (session) { // protect against race on session.listener
                    if (session.getListener() != null) {
                        session.getListener().onDiscoveredDeviceRssiChanged(connectionParams, newRssi);
                    }
                }
            }
        });
    }

    /**
     * Every entry is reported lost even when it was not in discoveredParams;
     * notifyDiscoveredDeviceLost re-enters the session lock, and entries already lost produce no
     * second callback.
     */
    public void removeDiscoveredParams(List<ConnectionParams> ghostedConnectionParams) {
        log.v("removeDiscoveredParams");

        synchronized (session) {
            for (ConnectionParams connectionParams : ghostedConnectionParams) {
                if (session.discoveredParams.remove(connectionParams)) {
                    log.i("removeDiscoveredParams discovered device lost", connectionParams);
                } else {
                    log.d("Could not find requested device to remove " + connectionParams);
                }
                notifyDiscoveredDeviceLost(connectionParams);
            }
        }
    }

    public synchronized DiscoveryResult.DiscoveryResultCode startDiscovery(DiscoveryListener discoveryListener) {
        log.v("startDiscovery");

        synchronized (session) {
            // When already discovering, the current listener and both sets stay untouched.
            if (isDiscovering()) {
                return DiscoveryResult.DiscoveryResultCode.DISCOVERY_ALREADY_IN_PROGRESS;
            }
            session.setListener(discoveryListener);
            session.discoveredParams.clear();
            session.lostParams.clear();

            // start runs while holding both this and the session lock. On a non-SUCCESS result the
            // new listener stays set and the sets stay empty, but no poller runs.
            DiscoveryResult.DiscoveryResultCode resultCode = start();

            if (DiscoveryResult.DiscoveryResultCode.SUCCESS == resultCode) {
                log.v("Starting Lost Device Poller");
                lostDevicePoller.start();
                log.v("Starting Discovery Restart Poller");
                restartPoller.start();
            } else {
                log.d("Not starting Lost Device Poller as discovery result code = " + resultCode);
            }

            return resultCode;
        }
    }

    private void pollLostDevices() {
        if (isDiscovering()) {
            final List<ConnectionParams> ghostedConnectionParams = new ArrayList<>();
            // Iterates a copy so the removals below cannot disturb the loop. Example: with
            // maxAgeMs 5000, a device last measured 5000 ms ago counts as stale.
            for (ConnectionParams connectionParams : getDiscoveredConnectionParams()) {
                if (connectionParams.getRssiMeasurement().getAgeMs() >= maxAgeMs) {
                    log.d("Found stale device to remove: " + connectionParams);
                    ghostedConnectionParams.add(connectionParams);
                }
            }

            if (ghostedConnectionParams.size() > 0) removeDiscoveredParams(ghostedConnectionParams);

        } else {
            log.e("onLostDevicePoll unexpected poll while NOT discovering");
        }
    }

    /**
     * Calls the subclass hooks directly, so the listener and both sets survive each restart; the
     * result code of start is ignored.
     */
    private void restartDiscovery() {
        cancel();
        start();
    }

    /**
     * Inner class tied to its discoverer; its fields are public, but every access in this class is
     * made under the session's own lock.
     */
    public class DiscoverySession {
        public Set<ConnectionParams> discoveredParams = new HashSet<>();
        public Set<ConnectionParams> lostParams = new HashSet<>();
        private DiscoveryListener listener;

        private DiscoverySession() {}

        public DiscoveryListener getListener() {
            return this.listener;
        }

        public DiscoveryListener setListener(DiscoveryListener listener) {
            this.listener = listener;
            return listener;
        }
    }

}
