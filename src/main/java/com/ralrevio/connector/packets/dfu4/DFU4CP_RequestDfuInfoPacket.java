/*
 * Parses the four single-byte bootloader fields of a DFU info reply in buffer order and builds the
 * one-byte request that asks for them.
 */
package com.ralrevio.connector.packets.dfu4;

/**
 * DFU Request DFU Info received from sensor.
 */
public class DFU4CP_RequestDfuInfoPacket extends DFU4CP_Packet {

    private final int mBootLoaderVersionNumber;
    private final int mBootLoaderVendor;
    private final int mBootLoaderDeviceCfg;
    private final int mBootLoaderRevision;

    public DFU4CP_RequestDfuInfoPacket(byte[] buffer) {
        super(Type.DFU4CP_RequestDfuInfoPacket);
        // Each byte is sign-extended into an int, so a raw value of 0x80 or above reads as
        // negative; a buffer under four bytes throws.
        mBootLoaderVersionNumber = buffer[0];
        mBootLoaderVendor = buffer[1];
        mBootLoaderDeviceCfg = buffer[2];
        mBootLoaderRevision = buffer[3];
    }

    @Override
    public String toString() {
        return "DFU4CP_RequestDfuInfoPacket [mBootLoaderVersionNumber="
                + mBootLoaderVersionNumber + " mBootLoaderVendor=" + mBootLoaderVendor
                + " mBootLoaderDeviceCfg=" + mBootLoaderDeviceCfg + " mBootLoaderRevision="
                + mBootLoaderRevision + "]";
    }

    public static byte[] encodeRequest() {
        // The request is just the REQUEST_DFU_INFO op code, 0x30, with no parameters.
        byte[] buffer = new byte[1];
        buffer[0] = DFU4CP_OpCode.REQUEST_DFU_INFO.getCode();
        return buffer;
    }
}
