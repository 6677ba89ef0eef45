/*
 * Represents the reply to a spindown-with-brake-on command, and encodes the request from a
 * fractional brake strength. The request is the opcode followed by a 16-bit brake value written
 * through Encoder.
 */
package com.ralrevio.connector.packets.cpm_csc.cpmcpw;

import com.ralrevio.common.codecs.Encoder;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.packets.Packet;

public class CPMCPWR_InitSpindownBrakeOnPacket extends CPMCPWR_Packet {

    private static final Logger L = new Logger("CPMCPWR_InitSpindownBrakeOnPacket");

    public CPMCPWR_InitSpindownBrakeOnPacket(CPMCPWR_RspCode rspCode) {
        super(Packet.Type.CPMCPWR_InitSpindownBrakeOnPacket, rspCode);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("CPMCPWR_InitSpindownBrakeOnPacket [");
        sb.append(super.getRspCode());
        sb.append("]");
        return sb.toString();
    }

    // ===========================================================================================

    public static byte[] encodeRequest(double slowSpindownBrakeStrength) {
        L.e("encodeRequest: scale= " + slowSpindownBrakeStrength);

        // Inputs are clamped to the range 0.0 to 1.0, so the computed brake value stays within 0
        // to 16383.
        if (slowSpindownBrakeStrength < 0.0)
            slowSpindownBrakeStrength = 0.0;

        if (slowSpindownBrakeStrength > 1.0)
            slowSpindownBrakeStrength = 1.0;

        // The scale is inverted: 0.0 gives 16383 and 1.0 gives 0. For example, 0.25 gives (0.75 ×
        // 16383) = 12287.25, which truncates to 12287.
        int brakeStrength = (int) ((1.0 - slowSpindownBrakeStrength) * 16383.0);

        Encoder encoder = new Encoder();
        encoder.uint8(CPMCPW_OpCode.TRAINER_INIT_BRAKE_ON_SPINDOWN.getCode());
        encoder.uint16(brakeStrength);
        return encoder.toByteArray();
    }

}
