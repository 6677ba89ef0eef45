/*
 * Wraps the response to VALIDATE_FIRMWARE, which holds only a result code, and encodes that
 * command as the single op code byte 0x04.
 */
package com.ralrevio.connector.packets.dfu4.response;

/**
 * Response to DFU packet request command.
 */
public class DFU4CPR_ValidateFirmwarePacket extends DFU4CPR_Packet {

    public DFU4CPR_ValidateFirmwarePacket(byte[] buffer) {
        super(Type.DFU4CPR_ValidateFirmwarePacket, buffer);
    }

    @Override
    public String toString() {
        return "DFU4CPR_ValidateFirmwarePacket [getRspCode()=" + getRspCode() + "]";
    }

    public static byte encodeRequest() {
        return DFU4CP_OpCode.VALIDATE_FIRMWARE.getCode();
    }
}
