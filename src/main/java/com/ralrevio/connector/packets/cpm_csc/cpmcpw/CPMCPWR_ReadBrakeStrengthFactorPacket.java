/*
 * Represents the reply to a read-brake-strength-factor command, turning a raw 16-bit reply value
 * into a decimal factor. It also supplies the one-byte request.
 */
package com.ralrevio.connector.packets.cpm_csc.cpmcpw;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.connector.packets.Packet;

public class CPMCPWR_ReadBrakeStrengthFactorPacket extends CPMCPWR_Packet {

    /**
     * This field is public as well as available through the getter. It holds the decoded factor in
     * the range 0.0 to 65.535.
     */
    public final double reportedBrakeStrengthFactor;

    public CPMCPWR_ReadBrakeStrengthFactorPacket(CPMCPWR_RspCode rspCode, Decoder decoder) {
        super(Packet.Type.CPMCPWR_ReadBrakeStrengthFactorPacket, rspCode);
        // The unsigned raw value is divided by 1000. For example, 1500 becomes 1.5. The value is
        // read even when the response code is not SUCCESS.
        reportedBrakeStrengthFactor = decoder.uint16() / 1000d;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("CPMCPWR_ReadBrakeStrengthFactorPacket [");
        sb.append("getRspCode()=").append(getRspCode());
        sb.append(": ").append(reportedBrakeStrengthFactor);
        sb.append("]");
        return sb.toString();
    }

    // ===========================================================================================

    public static byte encodeRequest() {
        return CPMCPW_OpCode.TRAINER_READ_BRAKE_STRENGTH_FACTOR.getCode();
    }

    public double getReportedBrakeStrengthFactor() {
        return reportedBrakeStrengthFactor;
    }

}
