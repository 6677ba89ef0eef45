/*
 * Holds a trainer's spindown result decoded from six parameter bytes: a time, a temperature and a
 * raw offset, each an unsigned 16-bit field. The values are converted once in the constructor and
 * exposed through read-only getters.
 */
package com.ralrevio.connector.packets.cpm_csc.cpmcpw;

import com.ralrevio.common.codecs.Decode;

public class CPMCPW_SpindownResultPacket extends CPMCPW_Packet {

    private final float time;

    private final float temp;

    private final int offset;

    public float getResultTime() {
        return time;
    }

    public float getResultTemp() {
        return temp;
    }

    public int getResultOffset() {
        return offset;
    }

    @Override
    public String toString() {
		StringBuilder sb = new StringBuilder("CPMCPW_SpindownResultPacket [");
        sb.append("offset=").append(offset);
		sb.append(", temp=").append(temp);
		sb.append(", time=").append(time);
		sb.append("]");
		return sb.toString();
    }

    //////////////////////////////////////////////////////////////////
	// Constructor
	//////////////////////////////////////////////////////////////////

	public CPMCPW_SpindownResultPacket(byte[] parameters) {
		// Needs at least six bytes; the decode dispatcher checks this length before calling.
		super(Type.CPMCPW_SpindownResultPacket);

		int timeInt = Decode.uint16(parameters[0], parameters[1]);
		int tempInt = Decode.uint16(parameters[2], parameters[3]);
		int offsetInt = Decode.uint16(parameters[4], parameters[5]);

		// Time arrives in thousandths, so 12345 becomes 12.345.
		this.time = (float) (timeInt / 1000.0);
		// Temperature arrives in hundredths with a 300 offset, so 32000 gives 320.0 minus 300,
		// which is 20.0.
		this.temp = (float) ((float) (tempInt / 100.0) - 300.0);
		this.offset = offsetInt;
	}
}
