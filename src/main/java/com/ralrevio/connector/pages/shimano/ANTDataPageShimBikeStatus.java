/*
 * Decodes maximum front and rear speed counts from payload bytes 2 and 3, and reads no other byte.
 * ShiftingFeatureStatus also classifies each count, and getters expose both the counts and the
 * statuses.
 */
package com.ralrevio.connector.pages.shimano;

import com.dsi.ant.message.MessageUtils;

public class ANTDataPageShimBikeStatus extends ANTDataPageShim {
	
	private final ShiftingFeatureStatus mFrontShiftingStatus, mRearShiftingStatus;
	private final int mMaxFrontSpeeds, mMaxRearSpeeds;
	
	public ANTDataPageShimBikeStatus(byte[] payload) {
		
		mMaxFrontSpeeds = (int) MessageUtils.numberFromBytes(payload, 2, 1);
		// The status comes from the same raw byte as the count, so a count and its status always
		// describe one byte.
		mFrontShiftingStatus = ShiftingFeatureStatus.fromRawValue(mMaxFrontSpeeds);
		
		mMaxRearSpeeds = (int) MessageUtils.numberFromBytes(payload, 3, 1);
		mRearShiftingStatus = ShiftingFeatureStatus.fromRawValue(mMaxRearSpeeds);
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder("ANTDataPageShimBikeStatus [");
		builder.append("frontShift=");
		builder.append(mFrontShiftingStatus);
		builder.append(" rearShift=");
		builder.append(mRearShiftingStatus);
		builder.append(" maxFrontSpd=");
		builder.append(mMaxFrontSpeeds);
		builder.append(" maxRearSpd=");
		builder.append(mMaxRearSpeeds);
		builder.append("]");
		return builder.toString();
	}

	@Override
	public ANTDataPageShimType getANTDataPageShimType() {
		return ANTDataPageShimType.BIKE_STATUS;
	}
	
	public ShiftingFeatureStatus getFrontShiftingStatus() {
		return mFrontShiftingStatus;
	}
	
	public int getMaxFrontSpeeds() {
		return mMaxFrontSpeeds;
	}
	
	public int getMaxRearSpeeds() {
		return mMaxRearSpeeds;
	}
	
	public ShiftingFeatureStatus getRearShiftingStatus() {
		return mRearShiftingStatus;
	}
}
