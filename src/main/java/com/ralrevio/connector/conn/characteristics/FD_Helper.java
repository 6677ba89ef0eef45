/*
 * Turns firmware debug packets into stored, timestamped data objects and hands them to listeners.
 * It also sends the control-point writes that switch the firmware's debug output on or off.
 * processPacket is the only place that replaces the stored data, and it does so under the ML lock.
 * Each new value is posted through mCallbackHandler rather than delivered inline. sendEnableDebug
 * queues notifications on the debug characteristic only after its write succeeds. sendDisableDebug
 * queues them off whatever the write result. The capability is registered when the device
 * connects.
 */
package com.ralrevio.connector.conn.characteristics;

import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.capabilities.Capability;
import com.ralrevio.connector.capabilities.CapabilityData;
import com.ralrevio.connector.capabilities.FirmwareDebug;
import com.ralrevio.connector.conn.devices.btle.BTLECharacteristic;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.fd.FD_Packet;
import com.ralrevio.connector.packets.firmware.response.FCPR_DisableDebugPacket;
import com.ralrevio.connector.packets.firmware.response.FCPR_EnableDebugPacket;

import java.util.Arrays;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Implementation of FirmwareDebug.
 */
public class FD_Helper extends ControlPointHelper implements FirmwareDebug {
    @SuppressWarnings("hiding")
    private static final Logger L = new Logger("FD_Helper");

    /**
     * Holds the state that is read or written only while synchronized on the ML instance; the
     * private constructor leaves creation to the enclosing class.
     */
    public static class MustLock {
        /**
         * Latest debug data; null until the first FD_Packet has been processed.
         */
        public FirmwareDebug.Data data;

        private MustLock() {}
    }

    /**
     * Copy-on-write set, so the loop in the posted Runnable walks a snapshot and is not disturbed
     * by listeners being added or removed meanwhile; adding the same listener twice keeps one
     * entry.
     */
    private final CopyOnWriteArraySet<Listener> mListeners = new CopyOnWriteArraySet<>();

    private final MustLock ML = new MustLock();

    /**
     * Characteristic that receives the encoded enable and disable debug requests.
     */
    private final BTLECharacteristic.Type mFirmwareCpCh;

    /**
     * Characteristic whose notifications are turned on after a successful enable and off after
     * every disable.
     */
    private final BTLECharacteristic.Type mFirmwareDebugCh;

    public FD_Helper(Observer observer,
                     BTLECharacteristic.Type firmwareCpCh,
                     BTLECharacteristic.Type firmwareDebugCh) {
        super(observer, null);
        mFirmwareCpCh = firmwareCpCh;
        mFirmwareDebugCh = firmwareDebugCh;
    }

    private void notifyFirmwareDebugData(final Data data) {
        // With no listeners there is nothing to post, so the handler is not used at all.
        if (mListeners.isEmpty()) return;

        // The data reference is captured by the Runnable, so listeners get this packet's value
        // even if ML.data has been replaced by a later packet before the Runnable runs.
        mCallbackHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Listener listener : mListeners) {
                    listener.onFirmwareDebugData(data);
                }
            }
        });
    }

    // FIRMWARE_DEBUG IMPLEMENTATION

    /*
     * @see com.ralrevio.connector.capabilities.FirmwareDebug#getFirmwareDebugData()
     */
    @Override
    public FirmwareDebug.Data getFirmwareDebugData() {
        synchronized (ML) {
            return ML.data;
        }
    }

    // CAPABILITY IMPLEMENTATION

    /*
     * @see
     * com.ralrevio.connector.conn.characteristics.CharacteristicHelper#
     * onDeviceConnected()
     */
    @Override
    public void onDeviceConnected() {
        super.onDeviceConnected();
        // The capability is registered only after the superclass has finished its own connection
        // handling.
        registerCapability(Capability.CapabilityType.FirmwareDebug);
    }

    // BTLE CHARACTERISTIC PACKET PROCESSING

    /*
     * (non-Javadoc)
     * @see ControlPointHelper#processPacket(com.ralrevio.connector.packets.Packet)
     */
    @Override
    public void processPacket(Packet packet) {
        if (packet.isType(Packet.Type.FD_Packet)) {
            final FD_Packet fdPacket = (FD_Packet) packet;

            synchronized (ML) {
                // FirmwareDebugData keeps the byte array reference it is given; it is not cloned
                // here.
                ML.data = new FirmwareDebugData(fdPacket.getTimeMs(), fdPacket.getData());
                notifyFirmwareDebugData(ML.data);
            }
        }
    }

    // FIRMWARE_DEBUG COMMANDS

    /*
     * (non-Javadoc)
     * @see com.ralrevio.connector.capabilities.FirmwareDebug#sendDisableDebug()
     */
    @Override
    public boolean sendDisableDebug() {
        L.i("sendDisableDebug");
        final Packet.Type packetType = Packet.Type.FCPR_DisableDebugPacket;
        final byte request = FCPR_DisableDebugPacket.encodeRequest();

        // The expected response type travels with the request, and the result's success() alone
        // decides what this method returns.
        final boolean success = executeWriteCommand(mFirmwareCpCh, request, packetType).success();
        // Notifications are turned off even when the disable write failed, so the debug stream
        // stops on this side either way.
        queueSetNotif(mFirmwareDebugCh, false);
        return success;
    }

    /*
     * (non-Javadoc)
     * @see com.ralrevio.connector.capabilities.FirmwareDebug#sendEnableDebug()
     */
    @Override
    public boolean sendEnableDebug() {
        L.i("sendEnableDebug");

        final Packet.Type packetType = Packet.Type.FCPR_EnableDebugPacket;
        final byte request = FCPR_EnableDebugPacket.encodeRequest();

        final boolean success = executeWriteCommand(mFirmwareCpCh, request, packetType).success();
        // A failed enable write leaves the debug characteristic's notifications untouched.
        if (success) {
            queueSetNotif(mFirmwareDebugCh, true);
        }
        return success;
    }

    // LISTENERS

    /*
     * @see
     * com.ralrevio.connector.capabilities.FirmwareDebug
     * #addListener
     * (com.ralrevio.connector.capabilities.FirmwareDebug.Listener)
     */
    @Override
    public void addListener(Listener listener) {
        mListeners.add(listener);
    }

    /*
     * @see
     * com.ralrevio.connector.capabilities.FirmwareDebug
     * #clearListeners()
     */
    @Override
    public void clearListeners() {
        mListeners.clear();
    }

    /*
     * @see
     * com.ralrevio.connector.capabilities.FirmwareDebug
     * #removeListener
     * (com.ralrevio.connector.capabilities.FirmwareDebug.Listener)
     */
    @Override
    public void removeListener(Listener listener) {
        mListeners.remove(listener);
    }

    // DATA

    /**
     * A single piece of Firmware Debug data.
     */
    public static class FirmwareDebugData extends CapabilityData implements FirmwareDebug.Data {

        /**
         * getData returns this same array, so every caller shares it with the stored data object.
         */
        private final byte data[];

        public FirmwareDebugData(long timeMs, byte[] data) {
            super(timeMs);
            this.data = data;
        }

        @Override
        public byte[] getData() {
            return data;
        }

        @Override
        public String toString() {
            return "FirmwareDebugData [data=" + Arrays.toString(data) + "]";
        }
    }
}
