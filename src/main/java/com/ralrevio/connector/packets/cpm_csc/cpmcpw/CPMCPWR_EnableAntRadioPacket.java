/*
 * Represents the reply to an enable-ANT-radio command and encodes the request. The reply carries
 * only the response code, so the constructor takes no decoder.
 */
package com.ralrevio.connector.packets.cpm_csc.cpmcpw;

import com.ralrevio.connector.packets.Packet;

public class CPMCPWR_EnableAntRadioPacket extends CPMCPWR_Packet {

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("CPMCPWR_EnableAntRadioPacket [");
        sb.append("getRspCode()=").append(getRspCode());
        sb.append("]");
        return sb.toString();
    }

    public CPMCPWR_EnableAntRadioPacket(CPMCPWR_RspCode rspCode) {
        super(Packet.Type.CPMCPWR_EnableAntRadioPacket, rspCode);
    }

    // ===========================================================================================

    public static byte[] encodeRequest(boolean enableInt) {
        byte by0 = CPMCPW_OpCode.ENABLE_ANT_RADIO.getCode();
        // The flag becomes one parameter byte, 0x01 for true and 0x00 for false. The full request
        // is therefore two bytes long.
        byte by1 = (byte) (enableInt ? 0x01 : 0x00);
        return new byte[] {by0, by1};
    }

}
