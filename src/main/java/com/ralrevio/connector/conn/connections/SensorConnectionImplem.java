/*
 * Wraps one device built from connection params and relays its events to two audiences. Device
 * callbacks arrive through the inner device observer. Connection state changes are first compared
 * with a locked last-state field, so repeated states are dropped. Registered listeners are called
 * through a posted handler task, while the owning observer is called directly on the reporting
 * thread. Discovery requests from the device go straight to the owning observer, and most getters
 * just read from the device or its connection params.
 */
package com.ralrevio.connector.conn.connections;

import android.content.Context;

import com.ralrevio.common.log.Logger;
import com.ralrevio.common.threading.Handler;
import com.ralrevio.connector.HardwareConnectorEnums;
import com.ralrevio.connector.HardwareConnectorTypes;
import com.ralrevio.connector.capabilities.Capability;
import com.ralrevio.connector.conn.connections.params.CapabilityStore;
import com.ralrevio.connector.conn.connections.params.ConnectionParams;
import com.ralrevio.connector.conn.connections.params.ProductType;
import com.ralrevio.connector.conn.devices.BaseDevice;
import com.ralrevio.connector.conn.devices.BaseDeviceFactory;
import com.ralrevio.connector.listeners.discovery.DiscoveryListener;
import com.ralrevio.connector.listeners.discovery.DiscoveryResult;
import com.ralrevio.connector.util.log.GoogleAnalytics;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArraySet;

public final class SensorConnectionImplem implements SensorConnection {

    private final Context mContext; // constructor

    private final BaseDevice mDevice; // constructor

    /**
     * Receives state changes, disconnect requests and firmware notices synchronously, and answers
     * the device's discovery calls.
     */
    private final Observer mObserver; // constructor

    /**
     * Named after the connection, so it is built first in the constructor, before anything can
     * log.
     */
    private final Logger logger; // calculated

    /**
     * Listener callbacks are posted here instead of running inline, so listeners never run on the
     * thread that reported the device event.
     */
    private final Handler mCallbackHandler = Handler.main("SensorConnectionImplem");

    /**
     * Field initialisers run before the constructor body, so this observer exists when the device
     * is created and can receive events from init onward.
     */
    private final BaseDevice.Observer mBaseDeviceObserver = new BaseDevice.Observer() {

        /**
         * Only notify connection state if the connection state has changed.
         * 
         * @return true if the connection state has changed.
         */
        private boolean setConnectionState(HardwareConnectorEnums.SensorConnectionState newConnectionState) {
            // The read, compare and write must happen under one lock so that two threads reporting
            // the same state cannot both see a change. Two CONNECTED reports in a row return true,
            // then false.
            synchronized (mustLock) {
                HardwareConnectorEnums.SensorConnectionState lastConnectionState = mustLock.lastConnectionState;
                if (lastConnectionState != newConnectionState) {
                    logger.d("setConnectionState from", mustLock.lastConnectionState, "to", newConnectionState);
                    mustLock.lastConnectionState = newConnectionState;
                    return true;
                } else {
                    return false;
                }
            }
        }

        @Override
        public void onDeviceConnectionStateChanged(BaseDevice device, final HardwareConnectorEnums.SensorConnectionState newConnectionState) {
            logger.d("<< BaseDevice onDeviceConnectionStateChanged", device, newConnectionState);

            // Because the stored state starts as DISCONNECTED, a first DISCONNECTED report from
            // the device notifies no one.
            if (setConnectionState(newConnectionState)) {
                mCallbackHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        for (SensorConnection.Listener listener : mListeners)
                            listener.onSensorConnectionStateChanged(SensorConnectionImplem.this, newConnectionState);

                        // Clearing happens after the loop in the same task, so every listener
                        // still receives the disconnected callback before it is dropped; listeners
                        // must be added again to hear later events.
                        if (newConnectionState.isDisconnected()) {
                            logger.v("onDeviceConnectionStateChanged disconnected, clearing listeners");
                            mListeners.clear();
                        }
                    }
                });

                // Called right away on the reporting thread, so the observer may act, for example
                // by removing this connection from its set, before the posted listener callbacks
                // run.
                mObserver.onSensorConnectionStateChanged(SensorConnectionImplem.this, newConnectionState);
            }

        }

        @Override
        public void onDeviceError(BaseDevice device, final HardwareConnectorEnums.SensorConnectionError sensorConnectionError) {
            logger.w("<< BaseDevice onDeviceError", sensorConnectionError);

            // Errors are not deduplicated, so every report reaches listeners.
            mCallbackHandler.post(new Runnable() {

                @Override
                public void run() {
                    for (SensorConnection.Listener listener : mListeners)
                        listener.onSensorConnectionError(SensorConnectionImplem.this, sensorConnectionError);
                }
            });

            // LOG EVENT TO GOOGLE ANALYTICS
            GoogleAnalytics.deviceError(getContext(), mDevice.getProductType(), sensorConnectionError);
        }

        @Override
        public void onFirmwareUpdateRequired(BaseDevice device, String currentVersion, String requiredVersion) {
            logger.d("<< BaseDevice onFirmwareUpdateRequired", currentVersion, requiredVersion);
            mObserver.onFirmwareUpdateRequired(SensorConnectionImplem.this, currentVersion, requiredVersion);
        }

        @Override
        public void onNewCapabilityDetected(BaseDevice device, final Capability.CapabilityType capabilityType) {
            logger.d("<< BaseDevice onNewCapabilityDetected", capabilityType);

            ConnectionParams connectionParams = getConnectionParams();
            // A capability already stored for these params is not registered again. Listeners
            // below are notified in either case.
            if (!connectionParams.getCapabilities(mContext).contains(capabilityType)) {
                // Add the new capability to our storage for future use
                CapabilityStore.register(mContext, connectionParams, capabilityType);
            }

            // Notify our listeners
            mCallbackHandler.post(new Runnable() {

                @Override
                public void run() {
                    for (SensorConnection.Listener listener : mListeners)
                        listener.onNewCapabilityDetected(SensorConnectionImplem.this, capabilityType);
                }
            });
        }

        // The three discovery methods let the device start, stop and query discovery without
        // holding a reference to the owner.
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

    /**
     * Adding the same listener twice keeps one entry, and iteration works on a snapshot, so
     * listeners may add or remove themselves during a callback loop.
     */
    private final CopyOnWriteArraySet<Listener> mListeners = new CopyOnWriteArraySet<>();

    /**
     * Order matters here: the logger comes first, then the observer and the initial listener, and
     * only then the device. That way, events raised by device init reach both of them.
     */
    public SensorConnectionImplem(Context context, ConnectionParams connectionParams, Observer observer, Listener connectionListener) {
        logger = new Logger("SensorConnectionImplem " + connectionParams.getName());

        mContext = context;
        mObserver = observer;

        // A null listener is simply not registered.
        if (connectionListener != null)
            addListener(connectionListener);

        // Create the device from the connectionParams
        logger.v("<<Construct>> Creating device", connectionParams);
        mDevice = BaseDeviceFactory.create(context, connectionParams, mBaseDeviceObserver);
        // init runs only after mDevice is assigned, so callbacks fired during init can use getters
        // that read mDevice.
        mDevice.init();
    }

    @Override
    public void disconnect() {
        logger.i("disconnect");
        mDevice.disconnect();
        // The observer is told after the device, so the owning set drops this connection even if
        // the device never reports a disconnected state.
        mObserver.onDeviceDisconnectRequested(SensorConnectionImplem.this);
    }

    @Override
    public String toString() {
        return "SensorConnection [name=" + getDeviceName() + "]";
    }

    @Override
    public void addListener(Listener listener) {
        mListeners.add(listener);
    }

    @Override
    public ConnectionParams getConnectionParams() {
        return mDevice.getConnectionParams();
    }

    @Override
    public HardwareConnectorEnums.SensorConnectionState getConnectionState() {
        return mDevice.getConnectionState();
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public Collection<Capability.CapabilityType> getCurrentCapabilities() {
        return mDevice.getCurrentCapabilities();
    }

    @Override
    public Capability getCurrentCapability(Capability.CapabilityType capabilityType) {
        return mDevice.getCurrentCapability(capabilityType);
    }

    @Override
    public BaseDevice getDevice() {
        return mDevice;
    }

    @Override
    public String getDeviceName() {
        return getConnectionParams().getName();
    }

    @Override
    public Collection<Capability.CapabilityType> getExpectedCapabilities() {
        return getConnectionParams().getCapabilities(mContext);
    }

    @Override
    public String getId() {
        return getConnectionParams().getId();
    }

    @Override
    public HardwareConnectorTypes.NetworkType getNetworkType() {
        return getConnectionParams().getNetworkType();
    }

    @Override
    public ProductType getProductType() {
        return mDevice.getProductType();
    }

    @Override
    public int getRssi() {
        return mDevice.getRssi();
    }

    @Override
    public boolean isConnected() {
        // Reads the device's live state, not the last state that was notified.
        return mDevice.getConnectionState() == HardwareConnectorEnums.SensorConnectionState.CONNECTED;
    }

    @Override
    public void removeListener(Listener listener) {
        mListeners.remove(listener);
    }

    /**
     * Holds the state that may be read or written only while synchronized on this holder.
     */
    public static class MustLock {
        public HardwareConnectorEnums.SensorConnectionState lastConnectionState = HardwareConnectorEnums.SensorConnectionState.DISCONNECTED;

        private MustLock() {}
    }

    /**
     * Declared last, but still initialised before the constructor body runs, so the device
     * observer can lock it from the first event.
     */
    private final MustLock mustLock = new MustLock();

}
