/*
 * Represents the reply to a read-device-capabilities command and builds the request. A
 * capabilities word is kept only when the trainer reports success.
 */
package com.ralrevio.connector.packets.cpm_csc.cpmcpw;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.connector.packets.Packet;

public class CPMCPWR_ReadDeviceCapabilitiesPacket extends CPMCPWR_Packet {

    private final int deviceCapabilities;

    public CPMCPWR_ReadDeviceCapabilitiesPacket(CPMCPWR_RspCode rspCode, Decoder decoder) {
        super(Packet.Type.CPMCPWR_ReadDeviceCapabilitiesPacket, rspCode);
        // On success a 16-bit unsigned word is read, which lies between 0 and 65535. Otherwise -1
        // is stored and nothing further is consumed, so the failure value can never be mistaken
        // for a real word.
        if (rspCode.success()) {
            this.deviceCapabilities = decoder.uint16();
        } else {
            this.deviceCapabilities = -1;
        }
    }

    @Override
    public String toString() {
        return "CPMCPWR_ReadDeviceCapabilitiesPacket [deviceCapabilities="
                + deviceCapabilities + "]";
    }

    public static byte[] encodeRequest(int cap) {
        byte opcode = CPMCPW_OpCode.READ_DEVICE_CAPABILITIES.getCode();
        // The cap argument is sent low byte first after the opcode, and only its low 16 bits are
        // kept.
        byte param0 = (byte) cap;
        byte param1 = (byte) (cap >> 8);
        return new byte[] {opcode, param0, param1};
    }

    public int getDeviceCapabilities() {
        return deviceCapabilities;
    }

}
