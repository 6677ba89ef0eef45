/*
 * Decodes a shifting system-status payload into current and total gear counts for the front and
 * rear. The constructor unpacks two packed bytes into four fields. The getters then select front
 * or rear by GearSelection.GearType, turning the all-ones "unknown" current-gear value into
 * CURRENT_GEAR_ERROR.
 */
package com.ralrevio.connector.pages.antplus.shifting;

import com.dsi.ant.message.MessageUtils;
import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.capabilities.GearSelection;

public class ANTDataPageShiftingSystemStatus extends ANTDataPageShifting {
	
	public static final int GEAR_COUNT_ERROR     = 0;
	public static final int CURRENT_GEAR_ERROR   = -1;

	/**
	 * These are the all-ones values of the 3-bit front field and the 5-bit rear field.
	 */
	private static final int CURRENT_GEAR_ERROR_FRONT = 7;
	private static final int CURRENT_GEAR_ERROR_REAR  = 31;
	
	private final int mCurrentGearFront;
	private final int mCurrentGearRear;
	
	private final int mTotalGearsFront;
	private final int mTotalGearsRear;
	
	/**
	 * Each thread keeps one Decoder that is reset for every payload, so constructors running on
	 * different threads never share a read position.
	 */
	private static final ThreadLocal<Decoder> DECODERS = new ThreadLocal<Decoder>() {

		@Override
		public Decoder initialValue() {
			return new Decoder(new byte[]{});
		}

	};
	
	public ANTDataPageShiftingSystemStatus(ANTDataPageShiftingType pageType, byte[] payload) {
		super(pageType);
		
		final Decoder decoder = DECODERS.get();
		decoder.reset(payload);
		
		// Skips the first three bytes, the first being the page number the factory already
		// matched, so the next read lands on the current-gear byte.
		decoder.uint8();
		decoder.uint8();
		decoder.uint8();
		
		// Rear gear in the low 5 bits, front gear in the high 3 bits
		final int currentGear = decoder.uint8();
		// Example: byte 0x43 (0100 0011) gives rear 3 and front 2.
		mCurrentGearRear  = MessageUtils.numberFromBits(currentGear, 0x1F, 0);
		mCurrentGearFront = MessageUtils.numberFromBits(currentGear, 0xE0, 5);
		
		final int totalGears = decoder.uint8();
		mTotalGearsRear  = MessageUtils.numberFromBits(totalGears, 0x1F, 0);
		mTotalGearsFront = MessageUtils.numberFromBits(totalGears, 0xE0, 5);
	}

	/**
	 * @return {@link #CURRENT_GEAR_ERROR} if gear position is invalid i.e. unknown 
	 */
	public int getCurrentGear(GearSelection.GearType gearType) {
		switch(gearType) {
		case FRONT:
			return mCurrentGearFront == CURRENT_GEAR_ERROR_FRONT ? CURRENT_GEAR_ERROR : mCurrentGearFront;
		case REAR:
			return mCurrentGearRear == CURRENT_GEAR_ERROR_REAR ? CURRENT_GEAR_ERROR : mCurrentGearRear;
		default:
			Logger.assert_(gearType);
			return CURRENT_GEAR_ERROR;
		}
	}
	
	/**
	 * Totals are returned as decoded, with no range check, so a zero field reads as 0, the same
	 * value as GEAR_COUNT_ERROR.
	 */
	public int getTotalNumberOfGears(GearSelection.GearType gearType) {
		switch(gearType) {
		case FRONT:
			return mTotalGearsFront;
		case REAR:
			return mTotalGearsRear;
		default:
			Logger.assert_(gearType);
			return GEAR_COUNT_ERROR;
		}
	}

	/**
	 * Returns the constant rather than mPageType, so the type passed to the constructor does not
	 * affect this result.
	 */
	@Override
	public ANTDataPageShiftingType getPageType() {
		return ANTDataPageShiftingType.SHIFT_SYSTEM_STATUS;
	}
}
