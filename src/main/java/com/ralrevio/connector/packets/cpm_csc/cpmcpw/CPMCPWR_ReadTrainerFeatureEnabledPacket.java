/*
 * Decodes a reply that reports whether one trainer feature is on, and builds the request that
 * names that feature by its code.
 */
package com.ralrevio.connector.packets.cpm_csc.cpmcpw;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.codecs.Encoder;
import com.ralrevio.connector.capabilities.KickrCfg;
import com.ralrevio.connector.packets.Packet;

public class CPMCPWR_ReadTrainerFeatureEnabledPacket extends CPMCPWR_Packet {

	private boolean isEnabled;

	private KickrCfg.KickrFeature kickrFeature;

	public CPMCPWR_ReadTrainerFeatureEnabledPacket(CPMCPWR_Packet.CPMCPWR_RspCode cpmcpwRspCode, Decoder decoder) 
			throws Packet.PacketDecodingError {
		super(Packet.Type.CPMCPWR_ReadTrainerFeatureEnabledPacket, cpmcpwRspCode);
	
		// The feature code byte comes before the enabled flag, and both are read before the code
		// is checked. As a result, the decoder has already moved past both fields when an unknown
		// code throws.
		int kickrFeatureCode = decoder.uint8();
		isEnabled = decoder.bool();

		KickrCfg.KickrFeature kickrFeature = KickrCfg.KickrFeature.fromCode(kickrFeatureCode);
		if (kickrFeature == null) {
			// fromCode returns null for a code it does not know; decoding is rejected rather than
			// storing a null feature.
			throw new Packet.PacketDecodingError("Invalid kickrFeatureCode " + kickrFeatureCode);
		}
		this.kickrFeature = kickrFeature;
	}
	
	/**
	 * Two bytes: the opcode, then the feature's code.
	 */
	public static byte[] encodeRequest(KickrCfg.KickrFeature kickrFeature) {
		Encoder encoder = new Encoder();
		encoder.uint8(CPMCPW_Packet.CPMCPW_OpCode.TRAINER_READ_FEATURE_ENABLED_STATE.getCode());
		encoder.uint8(kickrFeature.getCode());
		return encoder.toByteArray();
	}
	
	public KickrCfg.KickrFeature getKickrFeature() {
		return kickrFeature;
	}

	public boolean isEnabled() {
		return isEnabled;
	}
}
