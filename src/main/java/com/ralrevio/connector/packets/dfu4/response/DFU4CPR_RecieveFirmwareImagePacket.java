/*
 * Wraps the response to RECEIVE_FIRMWARE_IMAGE, which carries only a result code, and returns that
 * command as a bare op code byte, 0x03, rather than an array.
 */
package com.ralrevio.connector.packets.dfu4.response;

/**
 * Response to DFU packet request command.
 */
public class DFU4CPR_RecieveFirmwareImagePacket extends DFU4CPR_Packet {

    public DFU4CPR_RecieveFirmwareImagePacket(byte[] buffer) {
        super(Type.DFU4CPR_RecieveFirmwareImagePacket, buffer);
    }

    @Override
    public String toString() {
        return "DFU4CPR_RecieveFirmwareImagePacket [getRspCode()=" + getRspCode() + "]";
    }

    public static byte encodeRequest() {
        return DFU4CP_OpCode.RECEIVE_FIRMWARE_IMAGE.getCode();
    }
}
