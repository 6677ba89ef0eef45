/*
 * Represents the reply to a factory-calibrate command, carrying a strain tick count. It also
 * encodes the four-byte request: the opcode, a 16-bit gravity value, and a load byte.
 */
package com.ralrevio.connector.packets.cpm_csc.cpmcpw;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.connector.packets.Packet;

public class CPMCPWR_FactoryCalibratePacket extends CPMCPWR_Packet {

    private final int mStrainTicks;

    public CPMCPWR_FactoryCalibratePacket(CPMCPWR_RspCode rspCode, Decoder decoder) {
        super(Packet.Type.CPMCPWR_FactoryCalibratePacket, rspCode);
        // A 16-bit unsigned value read right after the header bytes that CPMCPWR_Packet.decode
        // consumed, so it ranges from 0 to 65535.
        mStrainTicks = decoder.uint16();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("CPMCPWR_FactoryCalibratePacket [");
        sb.append("mStrainTicks=").append(mStrainTicks);
        sb.append(", getResponseCode()=").append(super.getRspCode());
        sb.append("]");
        return sb.toString();
    }

    public static byte[] encodeRequest(int cip_strain_gauge_gravity, byte star_load) {
        byte by0 = CPMCPW_OpCode.FACTORY_CALIBRATE.getCode();

        // The value is written low byte first, so 0x0102 becomes 0x02 then 0x01. Only its low 16
        // bits are kept, and star_load is copied unchanged.
        byte by1 = (byte) (cip_strain_gauge_gravity >> 0);
        byte by2 = (byte) (cip_strain_gauge_gravity >> 8);

        byte by3 = star_load;

        return new byte[] {by0, by1, by2, by3};
    }

    public int getStrainTicks() {
        return mStrainTicks;
    }

}
