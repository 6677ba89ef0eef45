/*
 * Base for the vendor-specific pages and their factory. create reads the page number from the
 * first payload byte, maps it through ANTDataPageShimType and builds the matching subclass, which
 * reports its own type through getANTDataPageShimType. Page numbers with no constant are logged
 * and give null.
 */
package com.ralrevio.connector.pages.shimano;

import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.pages.ANTDataPage;

public abstract class ANTDataPageShim extends ANTDataPage {

	private static final Logger 		L = new Logger("ANTDataPageShim");
	
	public enum ANTDataPageShimType {

		BATTERY_LEVEL_AND_NUMBER_OF_SPEEDS(0x0),
		GEAR_SHIFTING_ADJUSTMENT(0x2),
		SUSPENSION_STATUS(0x3),
		SWITCH_STATUS(0x4),
		BIKE_STATUS(0x11),
		ANT_SLAVE_STATUS(0x80),
		
		UNKNOWN(0xFFFF),
		;
		
		private static final ANTDataPageShimType VALUES[] = values();
		
		private final int mPageNumber;

		private ANTDataPageShimType(int pageNumber) {
			mPageNumber = pageNumber;
		}

		/**
		 * Linear scan of the cached constants; any unmatched number returns UNKNOWN.
		 */
		public static ANTDataPageShimType fromPageNumber(int pageNumber) {
			for (ANTDataPageShimType t : VALUES)
				if (t.equals(pageNumber))
					return t;
			
			return UNKNOWN;
		}

		private boolean equals(int pageNumber) {
			return pageNumber == mPageNumber;
		}
		
		public int getPageNumber() {
			return mPageNumber;
		}
	}
	
	/**
	 * @param payload - ANT raw payload
	 * @return an {@link ANTDataPageShim} subtype for the payload, otherwise null
	 */
	public static ANTDataPageShim create(byte[] payload) {
		
		// Masking with 0xFF reads the byte unsigned, so 0x80 gives 128 (ANT_SLAVE_STATUS) instead
		// of -128; values stay in 0..255 and so never equal UNKNOWN's 0xFFFF.
		final int rawTrainerType = payload[0] & 0xFF;
		final ANTDataPageShimType trainerType = ANTDataPageShimType.fromPageNumber(rawTrainerType);
		
		switch (trainerType) {
		case UNKNOWN:
			L.w("create unknown pageNumber", rawTrainerType);
			return null;
		case BATTERY_LEVEL_AND_NUMBER_OF_SPEEDS:
			return new ANTDataPageShimBattSpeeds(payload);
		case GEAR_SHIFTING_ADJUSTMENT:
			return new ANTDataPageShimGearShiftAdjustment(payload);
		case SUSPENSION_STATUS:
			return new ANTDataPageShimSuspensionStatus(payload);
		case SWITCH_STATUS:
			return new ANTDataPageShimSwitchStatus(payload);
		case BIKE_STATUS:
			return new ANTDataPageShimBikeStatus(payload);
		case ANT_SLAVE_STATUS:
			return new ANTDataPageShimAntSlaveStatus(payload);
		}
		
		// The switch has a case for every constant, so this line is reached only if a constant is
		// added without a matching case.
		Logger.assert_(trainerType);
		return null;
	}
	
	public abstract ANTDataPageShimType getANTDataPageShimType();
}
