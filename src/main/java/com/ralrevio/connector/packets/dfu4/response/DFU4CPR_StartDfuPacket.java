/*
 * Wraps the START_DFU response, reading only its result code, and encodes the two-byte command: op
 * code 0x01 followed by the chosen request code, so REQ_OP_CODE_APP gives 01 04.
 */
package com.ralrevio.connector.packets.dfu4.response;

/**
 * Response to DFU packet request command.
 */
public class DFU4CPR_StartDfuPacket extends DFU4CPR_Packet {

    public DFU4CPR_StartDfuPacket(byte[] buffer) {
        super(Type.DFU4CPR_StartDfuPacket, buffer);
    }

    @Override
    public String toString() {
        return "DFU4CPR_StartDfuPacket [getRspCode()=" + getRspCode() + "]";
    }

    public static byte[] encodeRequest(DFU4CP_ReqCode reqCode) {
        final byte[] buffer = new byte[2];
        buffer[0] = DFU4CP_OpCode.START_DFU.getCode();
        buffer[1] = reqCode.getCode();
        return buffer;
    }
}
