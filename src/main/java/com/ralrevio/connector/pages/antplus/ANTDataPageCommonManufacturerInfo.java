/*
 * Decodes the manufacturer information page: the constructor pulls hardware revision, manufacturer
 * ID and model number from fixed payload offsets, and the getters return them unchanged, apart
 * from getAntPlusManufacturer, which turns the ID into an enum.
 */
package com.ralrevio.connector.pages.antplus;

import com.dsi.ant.message.MessageUtils;
import com.ralrevio.connector.conn.devices.ant.ANTPlusManufacturer;

public class ANTDataPageCommonManufacturerInfo extends ANTDataPageCommon {

    private int mHardwareRevision;

    private int mManufacturerId;

    private int mModelNumber;

    /**
     * Reads only bytes 3 to 7, so the payload must be at least eight bytes long; the two-byte
     * manufacturer ID and model number each range from 0 to 65535.
     */
    public ANTDataPageCommonManufacturerInfo(byte[] payload) {
        // Byte 3: HW Revision
        mHardwareRevision = (int) MessageUtils.numberFromBytes(payload, 3, 1);
        // Byte 4-5: Manufacturer ID
        mManufacturerId = (int) MessageUtils.numberFromBytes(payload, 4, 2);

        // Byte 6-7: Model Number
        mModelNumber = (int) MessageUtils.numberFromBytes(payload, 6, 2);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("ANTDataPageCommonManufacturerInfo [");
        sb.append("hw=").append(mHardwareRevision);
        sb.append(" manufacId=").append(mManufacturerId);
        sb.append(" model=").append(mModelNumber);
        sb.append(']');

        return sb.toString();
    }

    /**
     * Does the lookup again on every call rather than caching it; the raw code stays available
     * through getManufacturerId.
     */
    public ANTPlusManufacturer getAntPlusManufacturer() {
        return ANTPlusManufacturer.fromCode(mManufacturerId);
    }

    public int getHardwareRevision() {
        return mHardwareRevision;
    }

    public int getManufacturerId() {
        return mManufacturerId;
    }

    public int getModelNumber() {
        return mModelNumber;
    }

}
