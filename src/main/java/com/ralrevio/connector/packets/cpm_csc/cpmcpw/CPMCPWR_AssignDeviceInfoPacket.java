/*
 * Represents the trainer's reply to an assign-device-info command, and builds the matching
 * request. Decoding starts after CPMCPWR_Packet.decode has consumed the opcode, response and error
 * bytes. The constructor then reads the serial number and ANT id from the same decoder, exposing
 * them through BikeTrainer.DeviceInfo.
 */
package com.ralrevio.connector.packets.cpm_csc.cpmcpw;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.connector.capabilities.BikeTrainer;
import com.ralrevio.connector.packets.Packet;

public class CPMCPWR_AssignDeviceInfoPacket extends CPMCPWR_Packet implements BikeTrainer.DeviceInfo {

    private final long serialNumber;

    private final int antId;

    public CPMCPWR_AssignDeviceInfoPacket(CPMCPWR_RspCode rspCode, Decoder decoder) {
        super(Packet.Type.CPMCPWR_AssignDeviceInfoPacket, rspCode);
        // The read order matters: a 32-bit unsigned serial first, then a 16-bit ANT id. Both are
        // read whatever the response code is.
        this.serialNumber = decoder.uint32();
        this.antId = decoder.uint16();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("CPMCPWR_AssignDeviceInfoPacket [");
        sb.append(super.getRspCode());
        sb.append("]");
        return sb.toString();
    }

    // ===========================================================================================

    public static byte[] encodeRequest(int num, int antId, long serNum) {
        // Builds a nine-byte request: the opcode, then num, antId and the low 32 bits of serNum,
        // each written low byte first. For example, antId 0x1234 gives by3 = 0x34 and by4 = 0x12.
        byte by0 = CPMCPW_Packet.CPMCPW_OpCode.ASSIGN_DEVICE_INFO.getCode();
        byte by1 = (byte) num;
        byte by2 = (byte) (num >> 8);

        byte by3 = (byte) antId;
        byte by4 = (byte) (antId >> 8);

        byte by5 = (byte) (serNum >> 0);
        byte by6 = (byte) (serNum >> 8);
        byte by7 = (byte) (serNum >> 16);
        byte by8 = (byte) (serNum >> 24);

        return new byte[] {by0, by1, by2, by3, by4, by5, by6, by7, by8};
    }

    @Override
    public long getSerialNumber() {
        return serialNumber;
    }

    @Override
    public int getAntId() {
        return antId;
    }
}
