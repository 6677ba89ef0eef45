/*
 * Decodes the product information page into two software revision numbers and a serial number. The
 * constructor reads them once from fixed payload offsets, and plain getters return them.
 */
package com.ralrevio.connector.pages.antplus;

import com.dsi.ant.message.MessageUtils;

public class ANTDataPageCommonProductInfo extends ANTDataPageCommon {

    private int mSoftwareRevisionMain;

    private int mSoftwareRevisionSupplemental;

    /**
     * Held as a long because a four-byte unsigned serial can reach 4294967295, which is beyond the
     * int range.
     */
    private long mSerialNumber;

    /**
     * Bytes 0 and 1 are not read, and the payload must reach byte 7.
     */
    public ANTDataPageCommonProductInfo(byte[] payload) {
        // Byte 2: Software Revision (Supplemental)
        mSoftwareRevisionSupplemental = (int) MessageUtils.numberFromBytes(payload, 2, 1);

        // Byte 3: Software Revision (Main)
        mSoftwareRevisionMain = (int) MessageUtils.numberFromBytes(payload, 3, 1);

        // Byte 4-7: Serial Number
        mSerialNumber = MessageUtils.numberFromBytes(payload, 4, 4);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("ANTDataPageCommonProductInfo [");
        sb.append("swSup=").append(mSoftwareRevisionSupplemental);
        sb.append(" swMain=").append(mSoftwareRevisionMain).append(" ");
        sb.append("serial=").append(mSerialNumber);
        sb.append(']');

        return sb.toString();
    }

    public long getSerialNumber() {
        return mSerialNumber;
    }

    public int getSoftwareRevisionMain() {
        return mSoftwareRevisionMain;
    }

    public int getSoftwareRevisionSupplemental() {
        return mSoftwareRevisionSupplemental;
    }

}
