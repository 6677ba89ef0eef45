/*
 * Decodes the gear-shift adjustment page: byte 1 holds remote switch input, bytes 2 and 3 the
 * current front and rear adjustment, and bytes 4 to 7 the maximum and minimum adjustments, front
 * before rear. Each side is combined into a ShimanoAdjustment, or left null when its current byte
 * is 0xFF. hasFrontAdjustment and hasRearAdjustment report which sides are present.
 */
package com.ralrevio.connector.pages.shimano;

import com.dsi.ant.message.MessageUtils;

public class ANTDataPageShimGearShiftAdjustment extends ANTDataPageShim {

	/**
	 * Each offset is the previous offset plus its one-byte size, giving 1 through 7 in order;
	 * changing one size shifts every later field.
	 */
	public static final int OFFSET_SWITCH_STATE            = 1;
	public static final int SIZE_SWITCH_STATE              = 1;
	public static final int OFFSET_FRONT_ADJUSTMENT        = OFFSET_SWITCH_STATE + SIZE_SWITCH_STATE;
	public static final int SIZE_FRONT_ADJUSTMENT          = 1;
	public static final int OFFSET_REAR_ADJUSTMENT         = OFFSET_FRONT_ADJUSTMENT+SIZE_FRONT_ADJUSTMENT;
	public static final int SIZE_REAR_ADJUSTMENT           = 1;
	public static final int OFFSET_FRONT_MAX_ADJUSTMENT    = OFFSET_REAR_ADJUSTMENT + SIZE_REAR_ADJUSTMENT;
	public static final int SIZE_FRONT_MAX_ADJUSTMENT      = 1;
	public static final int OFFSET_REAR_MAX_ADJUSTMENT     = OFFSET_FRONT_MAX_ADJUSTMENT + SIZE_FRONT_MAX_ADJUSTMENT;
	public static final int SIZE_REAR_MAX_ADJUSTMENT       = 1;
	public static final int OFFSET_FRONT_MIN_ADJUSTMENT    = OFFSET_REAR_MAX_ADJUSTMENT + SIZE_REAR_MAX_ADJUSTMENT;
	public static final int SIZE_FRONT_MIN_ADJUSTMENT      = 1;
	public static final int OFFSET_REAR_MIN_ADJUSTMENT     = OFFSET_FRONT_MIN_ADJUSTMENT + SIZE_FRONT_MIN_ADJUSTMENT;
	public static final int SIZE_REAR_MIN_ADJUSTMENT       = 1;
	
	/**
	 * Passed to every ShimanoAdjustment together with the raw current, minimum and maximum bytes.
	 */
	private static final int ADJUSTMENT_VALUE_OFFSET = -127;
	
	private final ShimanoAdjustment mFrontAdjustment, mRearAdjustment;
	
	private final RemoteSwitchInput mRemoteSwitchInput;

	public ANTDataPageShimGearShiftAdjustment(byte[] payload) {

		//************************************//
		//BYTE 1
		//************************************//
		
		mRemoteSwitchInput = new RemoteSwitchInput((int) MessageUtils.numberFromBytes(payload, OFFSET_SWITCH_STATE, SIZE_SWITCH_STATE));
		
		//***********************************************//
		//BYTE 2-3
		//***********************************************//
		
		int frontAdjVal, rearAdjVal;
		int maxFrontAdjVal, maxRearAdjVal;
		int minFrontAdjVal, minRearAdjVal;
		
		frontAdjVal = (int) MessageUtils.numberFromBytes(payload, OFFSET_FRONT_ADJUSTMENT, SIZE_FRONT_ADJUSTMENT);
		rearAdjVal = (int) MessageUtils.numberFromBytes(payload, OFFSET_REAR_ADJUSTMENT, SIZE_REAR_ADJUSTMENT);

		//****************************************************//
		//Bytes 4-7
		//****************************************************//

		maxFrontAdjVal = (int) MessageUtils.numberFromBytes(payload, OFFSET_FRONT_MAX_ADJUSTMENT, SIZE_FRONT_MAX_ADJUSTMENT);
		maxRearAdjVal = (int) MessageUtils.numberFromBytes(payload, OFFSET_REAR_MAX_ADJUSTMENT, SIZE_REAR_MAX_ADJUSTMENT);
		minFrontAdjVal = (int) MessageUtils.numberFromBytes(payload, OFFSET_FRONT_MIN_ADJUSTMENT, SIZE_FRONT_MIN_ADJUSTMENT);
		minRearAdjVal = (int) MessageUtils.numberFromBytes(payload, OFFSET_REAR_MIN_ADJUSTMENT, SIZE_REAR_MIN_ADJUSTMENT);

		// Only the current-adjustment byte is tested for 0xFF; for an absent side the matching min
		// and max bytes are read and then discarded.
		if(0xFF == frontAdjVal)
		{
			mFrontAdjustment = null;
		}
		else
		{
			mFrontAdjustment = new ShimanoAdjustment(frontAdjVal, minFrontAdjVal, maxFrontAdjVal, ADJUSTMENT_VALUE_OFFSET);
		}
		
		if(0xFF == rearAdjVal)
		{
			mRearAdjustment = null;
		}
		else
		{
			mRearAdjustment = new ShimanoAdjustment(rearAdjVal, minRearAdjVal, maxRearAdjVal, ADJUSTMENT_VALUE_OFFSET);
		}
	}
	
	@Override
	public String toString() {
		// Absent sides are left out of the text rather than printed as null.
		StringBuilder builder = new StringBuilder("Gear Shifting Adjustment Page:");
		builder.append(" Remote Switch Input=");
		builder.append(mRemoteSwitchInput);
		if(hasFrontAdjustment())
		{
			builder.append(" Front Adjustment=");
			builder.append(mFrontAdjustment);
		}
		if(hasRearAdjustment())
		{
			builder.append(" Rear Adjustment=");
			builder.append(mRearAdjustment);
		}
		
		return builder.toString();
	}
	
	@Override
	public ANTDataPageShimType getANTDataPageShimType() {
		return ANTDataPageShimType.GEAR_SHIFTING_ADJUSTMENT;
	}
	
	public boolean hasFrontAdjustment()
	{
		return null != mFrontAdjustment;
	}
	
	public boolean hasRearAdjustment()
	{
		return null != mRearAdjustment;
	}
	
	/**
	 * Returns null when the front current byte was 0xFF, so check hasFrontAdjustment first.
	 */
	public ShimanoAdjustment getFrontAdjustment()
	{
		return mFrontAdjustment;
	}
	
	/**
	 * Same null rule as the front getter, keyed on the rear current byte.
	 */
	public ShimanoAdjustment getRearAdjustment()
	{
		return mRearAdjustment;
	}
}
