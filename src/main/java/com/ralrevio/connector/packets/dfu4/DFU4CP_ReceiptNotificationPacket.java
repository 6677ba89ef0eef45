/*
 * Holds the byte count a receipt notification reports, decoded by Decode.uint32 from the first
 * four payload bytes; a shorter buffer makes the constructor throw ArrayIndexOutOfBoundsException.
 */
package com.ralrevio.connector.packets.dfu4;

import com.ralrevio.common.codecs.Decode;

/**
 * DFU Receipt Notification received from sensor.
 */
public class DFU4CP_ReceiptNotificationPacket extends DFU4CP_Packet {

    private final long mReportedBytesReceived;

    public DFU4CP_ReceiptNotificationPacket(byte[] buffer) {
        super(Type.DFU4CP_ReceiptNotificationPacket);
        mReportedBytesReceived = Decode.uint32(buffer[0], buffer[1], buffer[2], buffer[3]);
    }

    @Override
    public String toString() {
        return "DFU4CP_ReceiptNotificationPacket [mReportedBytesReceived=" +
                mReportedBytesReceived + "]";
    }


}
