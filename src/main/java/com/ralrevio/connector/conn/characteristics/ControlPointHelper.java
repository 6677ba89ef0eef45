/*
 * Gives subclasses one place to send commands to a BTLE control point. Every write, read,
 * notification change, queue check and exclusive-mode request goes to the BTLEDevice the observer
 * returns, so the helper keeps no queue of its own. Writes that name no characteristic use the one
 * given at construction. A single byte is sent as a one-element array, and an omitted packet id
 * becomes 0.
 */
package com.ralrevio.connector.conn.characteristics;

import com.ralrevio.connector.conn.devices.btle.BTLECharacteristic;
import com.ralrevio.connector.conn.devices.btle.BTLEDevice;
import com.ralrevio.connector.conn.devices.btle.BTLEQueueResult;
import com.ralrevio.connector.packets.Packet;

/**
 * A helper that writes commands to a BTLE control point characteristic and reads the responses.
 * Commands go through the owning {@link BTLEDevice}'s queue.
 */
public abstract class ControlPointHelper extends CharacteristicHelper {

    /** What a control point helper needs of its BTLE device. */
    public interface Observer extends CharacteristicHelper.Observer {

        BTLEDevice getBtleDevice();

        int getMaxPacketSize();
    }

    private final BTLECharacteristic.Type mCpCharType;

    /**
     * @param cpCharType the control point written by the commands that name none; may be null for
     *                   a helper that always names one
     */
    public ControlPointHelper(Observer observer, BTLECharacteristic.Type cpCharType) {
        super(observer);
        mCpCharType = cpCharType;
    }

    @Override
    public Observer getObserver() {
        // The cast always succeeds, because the only constructor takes this narrower Observer and
        // the base keeps it in a final field.
        return (Observer) super.getObserver();
    }

    public Observer getCpObserver() {
        return getObserver();
    }

    public BTLECharacteristic.Type getCpCharType() {
        return mCpCharType;
    }

    public int getMaxPacketSize() {
        return getCpObserver().getMaxPacketSize();
    }

    /**
     * Every write overload ends here. The device's queue decides when the bytes go out, and its
     * result is passed back unchanged.
     */
    public BTLEQueueResult executeWriteCommand(BTLECharacteristic.Type charType, byte[] data, Packet.Type packetType, int packetId) {
        return getCpObserver().getBtleDevice().queueWrite(charType, data, packetType, packetId);
    }

    public BTLEQueueResult executeWriteCommand(BTLECharacteristic.Type charType, byte[] data, Packet.Type packetType) {
        return executeWriteCommand(charType, data, packetType, 0);
    }

    public BTLEQueueResult executeWriteCommand(BTLECharacteristic.Type charType, byte data, Packet.Type packetType) {
        return executeWriteCommand(charType, new byte[]{data}, packetType, 0);
    }

    /**
     * These three overloads write to the control point given at construction. The constructor
     * allows null for a helper that always names one, so such a helper has to use the overloads
     * above that take a characteristic type.
     */
    public BTLEQueueResult executeWriteCommand(byte[] data, Packet.Type packetType, int packetId) {
        return executeWriteCommand(mCpCharType, data, packetType, packetId);
    }

    public BTLEQueueResult executeWriteCommand(byte[] data, Packet.Type packetType) {
        return executeWriteCommand(mCpCharType, data, packetType, 0);
    }

    public BTLEQueueResult executeWriteCommand(byte data, Packet.Type packetType) {
        return executeWriteCommand(mCpCharType, new byte[]{data}, packetType, 0);
    }

    public BTLEQueueResult executeReadCommand(BTLECharacteristic.Type charType) {
        return getCpObserver().getBtleDevice().queueRead(charType);
    }

    public BTLEQueueResult queueSetNotif(BTLECharacteristic.Type charType, boolean enable) {
        return getCpObserver().getBtleDevice().queueSetNotif(charType, enable);
    }

    public boolean isPacketTypeQueued(Packet.Type packetType) {
        return getCpObserver().getBtleDevice().isPacketTypeQueued(packetType);
    }

    /**
     * The clientId given here is the one to pass later to releaseExclusiveMode; what exclusive
     * mode holds back is decided by the device.
     */
    public boolean requestExclusiveMode(String clientId, BTLECharacteristic.Type... allowedCharTypes) {
        return getCpObserver().getBtleDevice().requestExclusiveMode(clientId, allowedCharTypes);
    }

    public boolean releaseExclusiveMode(String clientId) {
        return getCpObserver().getBtleDevice().releaseExclusiveMode(clientId);
    }
}
