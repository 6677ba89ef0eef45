/*
 * Keeps the live sensor connections, returning the existing one for given params or creating a new
 * one. A connection leaves the set when it asks to disconnect or reports DISCONNECTED or
 * DISCONNECTING. The set sits in a lock holder, and readers get copies, so they can iterate
 * without holding the lock. Every connection created here shares one inner observer, which also
 * forwards firmware and discovery calls to the owner's Observer. The logger prefix shows the
 * current count.
 */
package com.ralrevio.connector.conn.connections;

import android.content.Context;

import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.HardwareConnectorEnums;
import com.ralrevio.connector.HardwareConnectorTypes;
import com.ralrevio.connector.conn.connections.params.ConnectionParams;
import com.ralrevio.connector.listeners.discovery.DiscoveryListener;
import com.ralrevio.connector.listeners.discovery.DiscoveryResult;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class SensorConnectionSet {
    public static class MustLock {
        /**
         * SensorConnectionImplem does not override equals, so membership is by object identity.
         */
        public final Set<SensorConnection> sensorConnections = new HashSet<SensorConnection>();

        private MustLock() {}
    }

    private final MustLock mustLock = new MustLock();

    private final Context mContext; // constructor

    private final Observer mObserver; // constructor

    private final Logger logger;

    public interface Observer {
        /**
         * Checks if discovery is in progress.
         * 
         * @return true if discovery is currently running, false if not
         */
        boolean isDiscovering(HardwareConnectorTypes.NetworkType networkType);

        void onFirmwareUpdateRequired(SensorConnection connection, String currentVersion, String requiredVersion);

        /**
         * Starts discovery.
         */
        DiscoveryResult startDiscovery(DiscoveryListener discoveryListener, HardwareConnectorTypes.NetworkType... networkTypes);

        /**
         * Stops discovery.
         */
        void stopDiscovery(DiscoveryListener discoveryListener);
    }

    /**
     * Shared by every connection this set creates; it removes connections from the set and passes
     * firmware and discovery calls upward.
     */
    private final SensorConnection.Observer mSensorConnectionObserver = new SensorConnection.Observer() {

        @Override
        public void onDeviceDisconnectRequested(SensorConnection sensorConnection) {
            logger.d("<< onDeviceDisconnectRequested", sensorConnection);
            removeSensorConnection(sensorConnection);
        }

        @Override
        public void onFirmwareUpdateRequired(SensorConnection sensorConnection, String currentVersion, String requiredVersion) {
            logger.d("<< onFirmwareUpdateRequired", currentVersion, requiredVersion);
            mObserver.onFirmwareUpdateRequired(sensorConnection, currentVersion, requiredVersion);
        }

        @Override
        public void onSensorConnectionStateChanged(SensorConnection sensorConnection,
                HardwareConnectorEnums.SensorConnectionState newConnectionState) {
            logger.d("<< SensorConnection onSensorConnectionStateChanged", sensorConnection, newConnectionState);

            // Removal already happens at DISCONNECTING, so a request for the same params made
            // during teardown creates a fresh connection.
            switch (newConnectionState) {
            case DISCONNECTED:
                removeSensorConnection(sensorConnection);
                break;
            case DISCONNECTING:
                removeSensorConnection(sensorConnection);
                break;
            default:
                break;
            }
        }

        @Override
        public boolean isDiscovering(HardwareConnectorTypes.NetworkType networkType) {
            return mObserver.isDiscovering(networkType);
        }

        @Override
        public DiscoveryResult startDiscovery(DiscoveryListener discoveryListener, HardwareConnectorTypes.NetworkType... networkTypes) {
            return mObserver.startDiscovery(discoveryListener, networkTypes);
        }

        @Override
        public void stopDiscovery(DiscoveryListener discoveryListener) {
            mObserver.stopDiscovery(discoveryListener);
        }
    };

    public SensorConnectionSet(Context context, String prefix, Observer observer) {
        mContext = context;
        mObserver = observer;

        logger = new Logger(prefix + "-SensorConnectionSet");
        // The prefix starts at "0" and is reset to the set size after each add or remove.
        logger.setPrefix("0");
    }

    /**
     * Removes a sensor connection from the set of sensor connections.
     */
    private void removeSensorConnection(SensorConnection sensorConnection) {
        synchronized (mustLock) {
            // Can be reached twice for one connection, once from the disconnect request and once
            // from the state change; the second call only logs.
            if (mustLock.sensorConnections.remove(sensorConnection)) {
                logger.d("removeSensorConnection", sensorConnection);
                logger.setPrefix(mustLock.sensorConnections.size() + "");
            } else {
                logger.i("removeSensorConnection already removed", sensorConnection);
            }
        }
    }

    /**
     * Disconnect from all connections.
     */
    public void disconnectAll() {
        logger.d("disconnectAll");
        Set<SensorConnection> sensorConnections = null;

        // Copying and clearing under the lock, then disconnecting outside it, keeps device work
        // out of the lock. Callbacks from those disconnects then find nothing left to remove.
        synchronized (mustLock) {
            sensorConnections = new HashSet<SensorConnection>(mustLock.sensorConnections);
            mustLock.sensorConnections.clear();
        }

        for (SensorConnection sensorConnection : sensorConnections)
            sensorConnection.disconnect();

        logger.setPrefix("0");
    }

    /**
     * Linear scan over a copy, comparing params with equals; returns null when nothing matches.
     */
    public SensorConnection getSensorConnection(ConnectionParams connectionParams) {
        for (SensorConnection sensorConnection : getSensorConnections()) {
            if (sensorConnection.getConnectionParams().equals(connectionParams)) {
                return sensorConnection;
            }
        }
        return null;
    }

    public Collection<SensorConnection> getSensorConnections() {
        synchronized (mustLock) {
            return new HashSet<SensorConnection>(mustLock.sensorConnections);
        }
    }

    /**
     * Returns a cached SensorConnection for connectionParams or creates a new SensorConnection as needed.
     */
    public SensorConnection requestSensorConnection(ConnectionParams connectionParams, SensorConnection.Listener connectionStateListener) {
        logger.i("requestSensorConnection", connectionParams);

        // The lock is held across lookup and creation, so two concurrent requests for equal params
        // cannot create two connections. The nested lock taken in getSensorConnections is
        // re-entrant. When a connection already exists, the given listener is not attached to it.
        synchronized (mustLock) {
            SensorConnection sensorConnection = getSensorConnection(connectionParams);
            if (sensorConnection == null) {
                logger.i("requestSensorConnection not found, creating");
                sensorConnection = new SensorConnectionImplem(mContext, connectionParams, mSensorConnectionObserver, connectionStateListener);
                mustLock.sensorConnections.add(sensorConnection);
                logger.setPrefix(mustLock.sensorConnections.size() + "");
            } else {
                logger.i("requestSensorConnection already exists", sensorConnection);
            }
            return sensorConnection;
        }
    }

    /**
     * Same scan as the params lookup, but matching on the connection id.
     */
    public SensorConnection getSensorConnection(String sensorConnectionId) {
        for (SensorConnection sensorConnection : getSensorConnections()) {
            if (sensorConnection.getId().equals(sensorConnectionId)) {
                return sensorConnection;
            }
        }
        return null;
    }
}
