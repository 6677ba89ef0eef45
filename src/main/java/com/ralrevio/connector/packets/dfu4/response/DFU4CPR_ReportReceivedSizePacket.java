/*
 * Decodes the response to REPORT_RECEIVED_SIZE, exposing the image size the device reports, and
 * encodes that command as the single op code byte 0x07.
 */
package com.ralrevio.connector.packets.dfu4.response;

import com.ralrevio.common.codecs.Decode;

/**
 * DFU Report Received Size Response packet.
 */
public class DFU4CPR_ReportReceivedSizePacket extends DFU4CPR_Packet {

    private final long mReportedImageSize;

    public DFU4CPR_ReportReceivedSizePacket(byte[] buffer) {
        super(Type.DFU4CPR_ReportReceivedSizePacket, buffer);

        // Parameters follow only on success: for the buffer 07 01 a b c d, Decode.uint32 takes a,
        // b, c and d from offsets 2 to 5; on any other result code the size is set to -1 instead.
        if (successfull()) {
            mReportedImageSize = Decode.uint32(buffer[DFU4CPR_Packet.DFU4CP_RESPONSE_PARAMS_OFFSET],
                    buffer[DFU4CPR_Packet.DFU4CP_RESPONSE_PARAMS_OFFSET + 1],
                    buffer[DFU4CPR_Packet.DFU4CP_RESPONSE_PARAMS_OFFSET + 2],
                    buffer[DFU4CPR_Packet.DFU4CP_RESPONSE_PARAMS_OFFSET + 3]);
        } else {
            mReportedImageSize = -1;
        }
    }

    @Override
    public String toString() {
        return "DFU4CPR_ReportReceivedSizePacket [mReportedImageSize=" + mReportedImageSize
                + ", getRspCode()=" + getRspCode() + "]";
    }

    public static byte encodeRequest() {
        return DFU4CP_OpCode.REPORT_RECEIVED_SIZE.getCode();
    }

    public long getReportedImageSize() {
        return mReportedImageSize;
    }

}
