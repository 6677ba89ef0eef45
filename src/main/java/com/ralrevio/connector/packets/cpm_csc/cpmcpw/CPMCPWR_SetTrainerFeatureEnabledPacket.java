/*
 * Builds a request that turns one trainer feature on or off, and decodes the reply, which names
 * the feature and its resulting state.
 */
package com.ralrevio.connector.packets.cpm_csc.cpmcpw;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.codecs.Encoder;
import com.ralrevio.connector.capabilities.KickrCfg;
import com.ralrevio.connector.packets.Packet;

public class CPMCPWR_SetTrainerFeatureEnabledPacket extends CPMCPWR_Packet {

	private final boolean isEnabled;

	private final KickrCfg.KickrFeature kickrFeature;

	public CPMCPWR_SetTrainerFeatureEnabledPacket(CPMCPWR_Packet.CPMCPWR_RspCode cpmcpwRspCode, Decoder decoder) throws Packet.PacketDecodingError {
		super(Packet.Type.CPMCPWR_SetTrainerFeatureEnabledPacket, cpmcpwRspCode);
	
		// Layout matches the read-feature reply: a feature code byte, then a boolean. Both are
		// read before the code is checked against the known features.
		int kickrFeatureCode = decoder.uint8();
		this.isEnabled = decoder.bool();
		
		KickrCfg.KickrFeature kickrFeature = KickrCfg.KickrFeature.fromCode(kickrFeatureCode);
		if (kickrFeature == null) {
			// An unknown code fails decoding rather than leaving the feature null.
			throw new Packet.PacketDecodingError("Invalid kickrFeatureCode " + kickrFeatureCode);
		}
		this.kickrFeature = kickrFeature;
	}

	/**
	 * The opcode, the feature code, then the desired state written as a boolean field.
	 */
	public static byte[] encodeRequest(KickrCfg.KickrFeature kickrFeature, boolean enable) {
		Encoder encoder = new Encoder();
		encoder.uint8(CPMCPW_Packet.CPMCPW_OpCode.TRAINER_SET_FEATURE_ENABLED_STATE.getCode());
		encoder.uint8(kickrFeature.getCode());
		encoder.bool(enable);
		return encoder.toByteArray();
	}
	
	public KickrCfg.KickrFeature getKickrFeature() {
		return kickrFeature;
	}

	public boolean isEnabled() {
		return isEnabled;
	}
}
