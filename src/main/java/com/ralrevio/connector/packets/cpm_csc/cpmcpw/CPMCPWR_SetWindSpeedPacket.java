/*
 * Builds the three-byte command that sets wind speed in metres per second, and represents the
 * trainer's reply, which carries a response code. Speeds are clamped to plus or minus 32.768,
 * shifted up by that amount so they fit an unsigned 16-bit field, and sent in thousandths, low
 * byte first.
 */
package com.ralrevio.connector.packets.cpm_csc.cpmcpw;

import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.util.WFUtility;

public class CPMCPWR_SetWindSpeedPacket extends CPMCPWR_Packet {
	
	private static final Logger L = new Logger("CPMCPWR_SetWindSpeedPacket");

	/**
	 * This offset is added before scaling, so 0 m/s maps to 32768, the midpoint of the 16-bit
	 * field.
	 */
	private static final float MAX_TAILWIND_MPS = 32.768f;
	
	//////////////////////////////////////////////////////////////////
	// Static Encode Methods
	//////////////////////////////////////////////////////////////////

	public static byte[] encodeRequest(float mps) {
		
		// limits are compared in double precision
		if (mps > 32.768) {
			L.e("encodeRequest", mps, "mps too big, using", MAX_TAILWIND_MPS);
			mps = MAX_TAILWIND_MPS;
		} else if (mps < -32.768) {
			L.e("encodeRequest", mps, "mps too small, using", -MAX_TAILWIND_MPS);
			mps = -MAX_TAILWIND_MPS;
		}
		// Shifts, scales and clamps to 0..65535: +32.768 would give 65536 and is sent as 65535,
		// -32.768 gives 0, and 0 gives 32768.
		double windSpeedDouble = Math.min(1000.0 * Math.max(mps + MAX_TAILWIND_MPS, 0.0f), 65535.0);

		// The cast truncates any fraction of a thousandth toward zero.
		int windSpeedInt = WFUtility.USHORT((int) windSpeedDouble);

		byte msb = (byte) (windSpeedInt >> 8);
		byte lsb = (byte) windSpeedInt;

		// Low byte before high byte, the same order as the wind resistance command.
		byte[] data = new byte[] { CPMCPW_OpCode.TRAINER_SET_WIND_SPEED.getCode(), lsb, msb };

		return data;
	}

	//////////////////////////////////////////////////////////////////
	// Misc
	//////////////////////////////////////////////////////////////////

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("CPMCPWR_SetWindSpeedPacket [");
        sb.append(getRspCode());
        sb.append("]");
        return sb.toString();
    }

    //////////////////////////////////////////////////////////////////
    // Constructor
    //////////////////////////////////////////////////////////////////

    public CPMCPWR_SetWindSpeedPacket(CPMCPWR_RspCode rspCode) {
        super(Type.CPMCPWR_SetWindSpeedPacket, rspCode);
    }
}
