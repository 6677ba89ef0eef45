/*
 * Represents the reply to a read-device-info command, exposing the serial number and ANT id
 * through BikeTrainer.DeviceInfo. It also builds the three-byte request.
 */
package com.ralrevio.connector.packets.cpm_csc.cpmcpw;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.connector.capabilities.BikeTrainer;
import com.ralrevio.connector.packets.Packet;

public class CPMCPWR_ReadDeviceInfoPacket extends CPMCPWR_Packet implements BikeTrainer.DeviceInfo {

    private final long serialNumber;

    private final int antId;

    public CPMCPWR_ReadDeviceInfoPacket(CPMCPWR_RspCode rspCode, Decoder decoder) {
        super(Packet.Type.CPMCPWR_ReadDeviceInfoPacket, rspCode);
        // The serial is an unsigned 32-bit value, held in a long because it can exceed the int
        // range. Both fields are read whatever the response code is.
        this.serialNumber = decoder.uint32();
        this.antId = decoder.uint16();
    }

    @Override
    public String toString() {
        return "CPMCPWR_ReadDeviceInfoPacket [serialNumber=" + serialNumber + ", antId=" + antId
                + "]";
    }

    // ===========================================================================================

    public static byte[] encodeRequest(int getParam) {
        // The request is the opcode followed by getParam, low byte first, with its upper bits
        // dropped.
        byte[] request = {CPMCPW_OpCode.READ_DEVICE_INFO.getCode(), (byte) getParam,
                (byte) (getParam >> 8)};
        return request;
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
