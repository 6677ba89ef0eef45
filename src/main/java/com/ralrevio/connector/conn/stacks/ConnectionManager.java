/*
 * Keeps a registry of sensor connections and creates a new one on request only when no registered
 * connection has equal parameters. It relays each connection's lifecycle events to the single
 * observer given at construction. Every read and write of the registry's set locks on the registry
 * object, and lookups iterate over a copy taken under that lock. A connection leaves the set on
 * requestSensorDisconnection, on disconnectAll, or when it reports a disconnect request,
 * disconnecting or disconnected. The logger prefix is set to the set size after each add or
 * remove, and to "0" after disconnectAll.
 */
package com.ralrevio.connector.conn.stacks;

import android.content.Context;

import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.conn.connections.SensorConnection;
import com.ralrevio.connector.conn.connections.params.ConnectionParams;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Keeps at most one {@link SensorConnection} for a given ConnectionParams.
 * <p>
 * Forwards the events of each {@link SensorConnection} to the {@link Observer}
 * and drops connections that are disconnecting or disconnected.
 */
public class ConnectionManager {

    /**
     * Static, so every instance shares one logger and one prefix, and the prefix shows the size of
     * whichever registry changed last.
     */
    private static final Logger log = new Logger("ConnectionManager");

    public static Logger getLogger() {
        return log;
    }

    /**
     * Receives the events that connectionObserver relays; a connection's disconnect request is
     * handled inside this class and never reaches this interface.
     */
    public interface Observer {

        void onDeviceConnecting(SensorConnection sensorConnection);

        void onDeviceConnected(SensorConnection sensorConnection);

        void onDeviceDisconnecting(SensorConnection sensorConnection);

        void onDeviceDisconnected(SensorConnection sensorConnection);
        void onFirmwareUpdateRequired(SensorConnection sensorConnection, String currentVersion, String requiredVersion);
    }

    private final Context context;
    private final Observer observer;

    public ConnectionManager(Context context,
                             Observer observer) {
        this.context = context;
        this.observer = observer;
    }

    private Collection<SensorConnection> getConnections() {
        synchronized (connectionRegistry) {
            // The copy lets callers iterate without holding the lock, and later adds or removes do
            // not affect their view.
            return new HashSet<>(connectionRegistry.connections); // Return a copy
        }
    }

    /**
     * Disconnect all sensor connections.
     */
    public void disconnectAll() {
        log.d("disconnectAll");

        Collection<SensorConnection> sensorConnections;

        // The snapshot and the clear happen under one lock, so no request can add a connection in
        // between and then be lost by the clear.
        synchronized (connectionRegistry) {
            sensorConnections = new HashSet<>(connectionRegistry.connections);
            connectionRegistry.connections.clear();
        }

        // The disconnects run after the lock is released; any removeSensorConnection callback they
        // cause finds the set already empty and only logs.
        for (SensorConnection sensorConnection : sensorConnections) {
            sensorConnection.disconnect();
        }

        log.setPrefix("0");
    }

    /**
     * Linear search by equals on the params over a copy, returning the first match or null; only
     * requestSensorConnection keeps the one-per-params rule.
     */
    public SensorConnection getSensorConnection(ConnectionParams connectionParams) {
        for (SensorConnection sensorConnection : getConnections()) {
            if (sensorConnection.getConnectionParams().equals(connectionParams)) {
                return sensorConnection;
            }
        }
        return null;
    }

    public Collection<SensorConnection> getSensorConnections() {
        return getConnections();
    }

    public SensorConnection requestSensorConnection(ConnectionParams connectionParams,
                                                    SensorConnection.Listener wahooSensorConnectionListener) {
        log.i("requestSensorConnection", connectionParams);
        // The lookup and the add share one lock, so two concurrent requests for equal params
        // cannot both create a connection; getSensorConnection re-enters the same monitor, which
        // Java allows.
        synchronized (connectionRegistry) {
            SensorConnection sensorConnection = getSensorConnection(connectionParams);
            if (sensorConnection == null) {
                log.i("requestSensorConnection not found, creating");
                // The internal connectionObserver is passed rather than the caller's observer, so
                // every event passes through this class, which updates the registry before
                // forwarding.
                sensorConnection = new SensorConnection(context, connectionParams,
                        connectionObserver, wahooSensorConnectionListener);
                connectionRegistry.connections.add(sensorConnection);
                // Example: the first creation sets the prefix to "1" and a second distinct params
                // sets it to "2".
                log.setPrefix(Integer.toString(connectionRegistry.connections.size()));
            } else {
                log.i("requestSensorConnection already exists", sensorConnection);
            }
            return sensorConnection;
        }
    }

    public void requestSensorDisconnection(SensorConnection sensorConnection) {
        log.i("requestSensorDisconnection", sensorConnection);
        // Removing before disconnecting hides the connection from lookups at once, and a later
        // disconnecting or disconnected callback for it only logs "already removed".
        removeSensorConnection(sensorConnection);
        sensorConnection.disconnect();
    }

    private final ConnectionRegistry connectionRegistry = new ConnectionRegistry();

    /**
     * One instance serves both as the holder of the set and as the lock for it; its private
     * constructor leaves creation to the enclosing class.
     */
    public static class ConnectionRegistry {
        public final Set<SensorConnection> connections = new HashSet<>();

        private ConnectionRegistry() {}
    }

    private final SensorConnection.Observer connectionObserver = new SensorConnection.Observer() {

        @Override
        public void onDeviceConnecting(SensorConnection sensorConnection) {
            log.d("<< onDeviceConnecting", sensorConnection);
            observer.onDeviceConnecting(sensorConnection);
        }

        @Override
        public void onDeviceConnected(SensorConnection sensorConnection) {
            log.d("<< onDeviceConnected", sensorConnection);
            observer.onDeviceConnected(sensorConnection);
        }

        @Override
        public void onDeviceDisconnectRequested(SensorConnection sensorConnection) {
            log.d("<< onDeviceDisconnectRequested", sensorConnection);
            // Only unregisters; the manager's observer is not told about the request.
            removeSensorConnection(sensorConnection);
        }

        @Override
        public void onDeviceDisconnected(SensorConnection sensorConnection) {
            log.d("<< onDeviceDisconnected", sensorConnection);
            // Removal happens before the observer is called, so a lookup made from within the
            // callback no longer finds this connection.
            removeSensorConnection(sensorConnection);
            observer.onDeviceDisconnected(sensorConnection);
        }

        @Override
        public void onDeviceDisconnecting(SensorConnection sensorConnection) {
            log.d("<< onDeviceDisconnecting", sensorConnection);
            removeSensorConnection(sensorConnection);
            observer.onDeviceDisconnecting(sensorConnection);
        }

        @Override
        public void onFirmwareUpdateRequired(SensorConnection sensorConnection, String currentVersion, String requiredVersion) {
            log.d("<< onFirmwareUpdateRequired", currentVersion, requiredVersion);
            observer.onFirmwareUpdateRequired(sensorConnection, currentVersion, requiredVersion);
        }
    };

    /**
     * Repeated calls are harmless: disconnecting followed by disconnected removes on the first
     * call and only logs on the second. Example: with 3 registered, a removal sets the prefix to
     * "2".
     */
    private void removeSensorConnection(SensorConnection sensorConnection) {
        log.d("removeSensorConnection", sensorConnection);
        synchronized (connectionRegistry) {
            if (connectionRegistry.connections.remove(sensorConnection)) {
                log.setPrefix(Integer.toString(connectionRegistry.connections.size()));
            } else {
                log.i("removeSensorConnection SensorConnection already removed", sensorConnection);
            }
        }
    }

}
