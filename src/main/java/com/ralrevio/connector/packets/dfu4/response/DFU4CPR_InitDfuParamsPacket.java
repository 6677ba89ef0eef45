/*
 * Wraps the response to INIT_DFU_PARAMS, keeping only the result code decoded by DFU4CPR_Packet,
 * and encodes the two-byte command: op code 0x02 followed by the caller's single byte.
 */
package com.ralrevio.connector.packets.dfu4.response;

/**
 * Response to DFU packet request command.
 */
public class DFU4CPR_InitDfuParamsPacket extends DFU4CPR_Packet {

    public DFU4CPR_InitDfuParamsPacket(byte[] buffer) {
        super(Type.DFU4CPR_InitDfuParamsPacket, buffer);
    }

    @Override
    public String toString() {
        return "DFU4CPR_InitDfuParamsPacket [getRspCode()=" + getRspCode() + "]";
    }

    public static byte[] encodeRequest(byte imageSize) {
        byte[] buffer = new byte[2];
        buffer[0] = DFU4CP_OpCode.INIT_DFU_PARAMS.getCode();
        buffer[1] = imageSize;
        return buffer;
    }
}
