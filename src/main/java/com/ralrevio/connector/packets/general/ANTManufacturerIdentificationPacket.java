/*
 * Immutable holder for an ANT+ device's manufacturer identification. The caller decodes the
 * hardware revision, manufacturer and model number and passes them to the constructor, which tags
 * the packet with its own type; after that the three values are only read back through getters or
 * shown by toString.
 */
package com.ralrevio.connector.packets.general;

import com.ralrevio.connector.conn.devices.ant.ANTPlusManufacturer;
import com.ralrevio.connector.packets.Packet;

/**
 * Provides details of the ANT sensor's manufacturer information.
 */
public class ANTManufacturerIdentificationPacket extends Packet {

    /**
     * Revision number exactly as the caller passed it; no range is checked here.
     */
    private final int mHardwareRevision;

    /**
     * Manufacturer as the already resolved enum value; the constructor accepts null and stores it
     * unchanged.
     */
    private final ANTPlusManufacturer mAntPlusManufacturer;

    private final int mModelNumber;

    /**
     * Unlike the other general packets, this one takes its values from the caller instead of
     * reading them from a Decoder.
     */
    public ANTManufacturerIdentificationPacket(int hardwareRevision, ANTPlusManufacturer antPlusManufacturer, int modelNumber) {
        super(Type.ANTManufacturerIdentificationPacket);
        mHardwareRevision = hardwareRevision;
        mAntPlusManufacturer = antPlusManufacturer;
        mModelNumber = modelNumber;
    }

    @Override
    public String toString() {
        // Appending the enum to the string calls its toString, and a null manufacturer prints as
        // "null" without throwing.
        return "ANTManufacturerIdentificationPacket [hw=" + mHardwareRevision + " manufac=" + mAntPlusManufacturer + " model=" + mModelNumber + "]";
    }

    /**
     * The ANT+ manufacturer.
     * 
     * @return ANT+ manufacturer.
     */
    public ANTPlusManufacturer getAntPlusManufacturer() {
        return mAntPlusManufacturer;
    }

    /**
     * The hardware revision.
     * 
     * @return hardware revision.
     */
    public int getHardwareRevision() {
        return mHardwareRevision;
    }

    /**
     * The model number.
     * 
     * @return model number.
     */
    public int getModelNumber() {
        return mModelNumber;
    }

}
