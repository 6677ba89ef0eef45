package com.ralrevio.connector.pages.antplus.shifting;

import com.ralrevio.common.log.Logger;

public class ANTPlusShiftingDataPageFactory {

	private static final Logger 		L = new Logger("ANTPlusShiftingDataPageFactory");
	
	/**
	 * @param payload - ANT raw payload
	 * @return if supported {@link ANTDataPageShifting} subtype for the payload, otherwise null
	 */
	public static ANTDataPageShifting create(byte[] payload) {
		
		// Byte 0 is read as a signed Java byte; an empty payload throws
		// ArrayIndexOutOfBoundsException.
		final int rawICANTDataPageType = payload[0];
		final ANTDataPageShifting.ANTDataPageShiftingType pageType = ANTDataPageShifting.ANTDataPageShiftingType.fromPageNumber(rawICANTDataPageType);
		
		switch (pageType) {
		case SHIFT_SYSTEM_STATUS:
			return new ANTDataPageShiftingSystemStatus(pageType, payload);
		// Callers must handle null for pages with no parser.
		case UNKNOWN:
			L.w("Received unknown data page: " + rawICANTDataPageType);
			return null;
		// Known types without a page class also give null, but without the warning.
		default:
			return null;
		}
	}
}
