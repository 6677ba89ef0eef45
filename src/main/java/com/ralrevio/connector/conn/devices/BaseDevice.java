package com.ralrevio.connector.conn.devices;

import android.content.Context;

import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.HardwareConnectorEnums;
import com.ralrevio.connector.HardwareConnectorTypes;
import com.ralrevio.connector.capabilities.Capability;
import com.ralrevio.connector.conn.characteristics.CharacteristicHelper;
import com.ralrevio.connector.conn.connections.params.ConnectionParams;
import com.ralrevio.connector.conn.connections.params.ProductType;
import com.ralrevio.connector.listeners.discovery.DiscoveryListener;
import com.ralrevio.connector.listeners.discovery.DiscoveryResult;
import com.ralrevio.connector.packets.Packet;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Base class for connected devices
 */
public abstract class BaseDevice {

    public static interface Observer {

        /**
         * Ask the Observer to start discovery so a device can get a
         * DiscoveryResult for the DISCOVERED device it represents
         * 
         * @param discoveryListener
         * @param networkTypes
         * @return
         */
        DiscoveryResult startDiscovery(
                DiscoveryListener discoveryListener,
                HardwareConnectorTypes.NetworkType... networkTypes);

        /**
         * Notify the Observer that the specified discovery should be stopped
         * 
         * @param discoveryListener
         */
        void stopDiscovery(DiscoveryListener discoveryListener);

        /**
         * Is anybody trying to discover the specified networkType
         * 
         * @param networkType
         * @return true if anybody is discovering the specified networkType
         */
        boolean isDiscovering(HardwareConnectorTypes.NetworkType networkType);

        /**
         * Called when a device's connection state changes
         * 
         * @param deviceCnX
         * @param sensorConnectionState
         */
        void onDeviceConnectionStateChanged(BaseDevice deviceCnX,
                HardwareConnectorEnums.SensorConnectionState sensorConnectionState);

        /**
         * Called when a new Capability is detected
         * 
         * @param deviceCnX
         * @param capabilityType
         */
        void onNewCapabilityDetected(BaseDevice deviceCnX,
                Capability.CapabilityType capabilityType);

        /**
         * Called when a device has an error
         * 
         * @param deviceCnX
         * @param sce
         */
        void onDeviceError(BaseDevice deviceCnX, HardwareConnectorEnums.SensorConnectionError sce);

        /**
         * Called when a firmware update is required
         * 
         * @param deviceCnX
         * @param currentFirmwareVer
         * @param latestFirmwareVer
         */
        void onFirmwareUpdateRequired(BaseDevice deviceCnX,
                String currentFirmwareVer, String latestFirmwareVer);

    }

    private final Context mContext;

    private final ConnectionParams mConnectionParams;

    private final Observer mObserver;

    /**
     * Helpers keyed by their runtime class, so at most one helper per concrete class. The
     * concurrent map allows processPacket and the capability queries to iterate while a helper is
     * registered on another thread.
     */
    public final Map<Class<? extends CharacteristicHelper>, CharacteristicHelper> mHelpers;

    public BaseDevice(Context context, ConnectionParams connectionParams,
            Observer observer) {
        mHelpers = new ConcurrentHashMap<>();
        mContext = context;
        mConnectionParams = connectionParams;
        mObserver = observer;
    }

    @Deprecated
    public abstract Logger L();

    /**
     * Return the <CapabilityType> supported by this device in its current state
     * 
     * @return
     */
    public Collection<Capability.CapabilityType> getCurrentCapabilities() {
        // A set merges capability types offered by more than one helper. The result is empty when
        // no helper is registered.
        Collection<Capability.CapabilityType> result = new HashSet<>();
        for (CharacteristicHelper helper : mHelpers.values()) {
            result.addAll(helper.getCapabilities());
        }
        return result;
    }

    /**
     * Gets the first Capability of the specified type offered by a registered helper
     * 
     * @param CapabilityType
     * @return the Capability for the specified type, or null if no helper offers it
     */
    public Capability getCurrentCapability(Capability.CapabilityType CapabilityType) {
        // Map iteration order is not defined, so if two helpers offer the same type, either one
        // may be returned.
        for (CharacteristicHelper helper : mHelpers.values()) {
            Capability capability = helper.getCapability(CapabilityType);
            if (capability != null) {
                return capability;
            }
        }
        return null;
    }

    /**
     * Return this device's current connection state
     * 
     * @return
     */
    public abstract HardwareConnectorEnums.SensorConnectionState getConnectionState();

    /**
     * Called to init this device
     */
    public abstract void init();

    /**
     * Call to disconnect this Device
     */
    public abstract void disconnect();

    /**
     * Demux packets
     * 
     * @param packet
     */
    public void processPacket(Packet packet) {
        // Every helper sees every packet, and each helper picks out the packet types it handles.
        for (CharacteristicHelper helper : mHelpers.values()) {
            helper.processPacket(packet);
        }
    }

    /**
     * The key is the exact runtime class, so a subclass and its base class count as different
     * types. By the time the error is thrown, put has already stored the new helper in place of
     * the old one.
     */
    public void registerHelper(CharacteristicHelper helper) {
        Class<? extends CharacteristicHelper> key = helper.getClass();
        CharacteristicHelper old = mHelpers.put(key, helper);
        if (old != null) {
            throw new AssertionError("Helper already registered for type " + key);
        }
        L().i("registerHelper", key);
    }

    public CharacteristicHelper getCharacteristicHelper(
            Class<? extends CharacteristicHelper> helperType) {
        // Lookup is by exact class. ANTDeviceFEC registers MyCPMM_Helper, so asking for
        // CPMM_Helper.class there returns null.
        return mHelpers.get(helperType);
    }

    public Map<Class<? extends CharacteristicHelper>, CharacteristicHelper> copyHelpers() {
        // A snapshot: helpers registered later do not appear in the returned map.
        return new HashMap<>(mHelpers);
    }

    // ///////////////////////////////////////////////////////////
    // Trivial getters
    // ///////////////////////////////////////////////////////////

    public final Context getContext() {
        return mContext;
    }

    /**
     * Gets the display name of this sensor
     * 
     * @return String display name
     */
    public String getName() {
        return getConnectionParams().getName();
    }

    public ConnectionParams getConnectionParams() {
        return mConnectionParams;
    }

    /**
     * Reports 0 whenever the device is not connected, whatever value the connection params hold.
     */
    public int getRssi() {
        if (getConnectionState().isConnected()) {
            return mConnectionParams.getRssi();
        } else {
            return 0;
        }
    }

    public final ProductType getProductType() {
        return getConnectionParams().getProductType();
    }

    public final Observer getObserver() {
        return mObserver;
    }

}
