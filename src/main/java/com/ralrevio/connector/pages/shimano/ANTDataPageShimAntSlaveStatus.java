/*
 * Decodes and encodes a status page whose 32-bit field marks which bike data items are current:
 * each BikeDataType owns one bit, and a clear bit means stale. The constructor turns the field
 * into a set of stale types, and encodePayload builds the same 8-byte layout from such a set.
 * Encoding a set and then decoding the result gives that set back.
 */
package com.ralrevio.connector.pages.shimano;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.codecs.Encoder;

import java.util.EnumSet;
import java.util.Set;

public class ANTDataPageShimAntSlaveStatus extends ANTDataPageShim {

	public enum BikeDataType {
		BATTERY_INDICATOR(0x1),
		SYSTEM_STATUS(0x2),
		NUMBER_OF_UNITS_CONNECTED_TO_A_SWITCH(0x4),
		FRONT_SPEEDS_CURRENT(0x10),
		REAR_SPEEDS_CURRENT(0x20),
		FRONT_SPEEDS_MAX(0x40),
		REAR_SPEEDS_MAX(0x80),
		FRONT_ADJUSTMENT_CURRENT(0x100),
		REAR_ADJUSTMENT_CURRENT(0x200),
		FRONT_ADJUSTMENT_MAX(0x400),
		REAR_ADJUSTMENT_MAX(0x800),
		FRONT_ADJUSTMENT_MIN(0x1000),
		REAR_ADJUSTMENT_MIN(0x2000),
		SUSPENSION_POSITION(0x8000),
		SWITCH_COMMAND_NUMBER(0x10000),
		;
		
		private final int mFlag;
		
		private BikeDataType(int flag) {
			mFlag = flag;
		}
		
		public int getFlag() {
			return mFlag;
		}
	}
	
	private final Set<BikeDataType> mStaleBikeDataTypes = EnumSet.noneOf(BikeDataType.class);
	
	public ANTDataPageShimAntSlaveStatus(byte[] payload) {
		
		final Decoder decoder = new Decoder(payload);
		
		// Skips the page-number byte.
		decoder.uint8();
		
		long dataStatusFlag = decoder.uint32();
		
		for (BikeDataType bikeDataType : EnumSet.allOf(BikeDataType.class)) {
			if ((bikeDataType.getFlag() & dataStatusFlag) == 0) {
				mStaleBikeDataTypes.add(bikeDataType);
			}
		}
		
		decoder.uint8(); // byte unused - 0xFF
		decoder.uint8(); // byte unused - 0xFF
		decoder.uint8(); // byte unused - 0xFF
	}
	
	public static byte[] encodePayload(Set<BikeDataType> staleBikeDataTypes) {
		
		final Encoder encoder = new Encoder();
		
		// Starts with every bit set and clears one bit per stale type, e.g. {SYSTEM_STATUS} gives
		// 0xFFFFFFFD; bits with no BikeDataType stay set, and an empty set marks nothing stale.
		long dataStatusFlag = 0xFFFFFFFFL;
		
		for (BikeDataType bikeDataType : staleBikeDataTypes) {
			dataStatusFlag &= ~bikeDataType.getFlag();
		}
		
		encoder.uint8(ANTDataPageShimType.ANT_SLAVE_STATUS.getPageNumber());
		encoder.uint32(dataStatusFlag);
		encoder.uint8(0xFF);
		encoder.uint8(0xFF);
		encoder.uint8(0xFF);
		
		return encoder.toByteArray();
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// The EnumSet iterates in declaration order, and every name is followed by a space, the
		// last one included.
		for (BikeDataType bikeDataType : mStaleBikeDataTypes) {
			sb.append(bikeDataType);
			sb.append(" ");
		}
		return "ANTDataPageShimAntSlaveStatus [" + sb.toString() + "]";
	}

	@Override
	public ANTDataPageShimType getANTDataPageShimType() {
		return ANTDataPageShimType.ANT_SLAVE_STATUS;
	}
}
