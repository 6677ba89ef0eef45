/*
 * Supplies the test-operation opcode for sending and represents the trainer's reply to it, which
 * holds only a response code.
 */
package com.ralrevio.connector.packets.cpm_csc.cpmcpw;

public class CPMCPWR_TestOpPacket extends CPMCPWR_Packet {
    
	//////////////////////////////////////////////////////////////////
	// Static Encode Methods
	//////////////////////////////////////////////////////////////////

	public static byte encodeRequest() {
		// The request is the bare opcode byte with no parameters, so unlike the other encoders
		// this returns one byte rather than an array.
		return CPMCPW_OpCode.TRAINER_TEST_OP.getCode();
	}

	//////////////////////////////////////////////////////////////////
	// Misc
	//////////////////////////////////////////////////////////////////

	@Override
	public String toString() {
	    StringBuilder sb = new StringBuilder("CPMCPWR_TestOpPacket [");
	    sb.append(getRspCode());
	    sb.append("]");
	    return sb.toString();
	}

	//////////////////////////////////////////////////////////////////
	// Constructor
	//////////////////////////////////////////////////////////////////

	public CPMCPWR_TestOpPacket(CPMCPWR_RspCode rspCode) {
	    super(Type.CPMCPWR_TestOpPacket, rspCode);
	}
}
