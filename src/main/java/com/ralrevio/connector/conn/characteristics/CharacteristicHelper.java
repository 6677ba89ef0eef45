package com.ralrevio.connector.conn.characteristics;

import com.ralrevio.common.log.Logger;
import com.ralrevio.common.threading.Handler;
import com.ralrevio.connector.HardwareConnectorEnums;
import com.ralrevio.connector.capabilities.Capability;
import com.ralrevio.connector.conn.connections.params.ProductType;
import com.ralrevio.connector.packets.Packet;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Base of the helpers a device registers: each reads the packets of some characteristics and
 * offers the capabilities (interfaces it implements) it has found. A disabled helper offers none.
 * Listener callbacks go through {@link #mCallbackHandler}, on the main thread.
 */
public abstract class CharacteristicHelper {

    /** What a helper needs of the device that owns it. */
    public interface Observer {

        ProductType getProductType();

        Capability getCurrentCapability(Capability.CapabilityType capabilityType);

        boolean isConnected();

        void onNewCapabilityDetected(Capability.CapabilityType capabilityType);
    }

    private static final Logger logger = new Logger("CharacteristicHelper");

    protected final Handler mCallbackHandler = Handler.main("CharacteristicHelper");

    private final Observer mObserver;

    private final Set<Capability.CapabilityType> mCapabilities = new CopyOnWriteArraySet<>();

    private volatile boolean mEnabled = true;

    public CharacteristicHelper(Observer observer) {
        mObserver = observer;
    }

    public Observer getObserver() {
        return mObserver;
    }

    public Logger L() {
        return logger;
    }

    /** Reads one packet from the device; a helper ignores the types it does not handle. */
    public void processPacket(Packet packet) {
    }

    /** Drops every listener of the helper's capabilities. */
    public void clearListeners() {
    }

    /** @return true if the helper wants the device's connected poll */
    public boolean polls() {
        return false;
    }

    /**
     * Marks the capability as offered. The device's observer hears of it the first time only.
     */
    protected void registerCapability(Capability.CapabilityType capabilityType) {
        if (mCapabilities.add(capabilityType) && mEnabled) {
            mObserver.onNewCapabilityDetected(capabilityType);
        }
    }

    /** @return the capabilities found, none while disabled */
    public Collection<Capability.CapabilityType> getCapabilities() {
        if (!mEnabled) {
            return Collections.emptySet();
        }
        return Collections.unmodifiableSet(mCapabilities);
    }

    /** @return this helper as the capability, if it offers it; null otherwise */
    public Capability getCapability(Capability.CapabilityType capabilityType) {
        if (mEnabled && mCapabilities.contains(capabilityType) && this instanceof Capability) {
            return (Capability) this;
        }
        return null;
    }

    public void enable() {
        mEnabled = true;
    }

    public void disable() {
        mEnabled = false;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    /** Passes a connection state change on to the matching onDevice... call. */
    public void onDeviceConnectionStateChanged(HardwareConnectorEnums.SensorConnectionState state) {
        switch (state) {
            case CONNECTED:
                onDeviceConnected();
                break;
            case CONNECTING:
                onDeviceConnecting();
                break;
            case DISCONNECTING:
                onDeviceDisconnecting();
                break;
            case DISCONNECTED:
                onDeviceDisconnected();
                break;
        }
    }

    public void onDeviceConnected() {
    }

    /** Called for every state other than CONNECTED. */
    public void onDeviceNotConnected() {
    }

    public void onDeviceConnecting() {
        onDeviceNotConnected();
    }

    public void onDeviceDisconnecting() {
        onDeviceNotConnected();
    }

    public void onDeviceDisconnected() {
        onDeviceNotConnected();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
