/*
 * Holds one adjustment setting and its range, shifting current, minimum and maximum by the same
 * offset. It also records whether the raw current value was the no-adjustment marker.
 */
package com.ralrevio.connector.pages.shimano;

public class ShimanoAdjustment {

	public static final int NO_ADJUSTMENT_FUNCTION_VALUE = 0xFF;

	private final boolean mHasAdjustment;

	private final int mCurrentAdjustment;

	private final int mMaximumAdjustment;

	private final int mMinimumAdjustment;

	public ShimanoAdjustment(int currentAdjustment, int minimumAdjustment, int maximumAdjustment, int adjustmentOffset) {
		// The marker is checked on the raw value, before the offset is added. The getters still
		// return shifted values, so raw 0xFF with offset -1 gives false here but curr 254; check
		// hasAdjustment first.
		mHasAdjustment = (NO_ADJUSTMENT_FUNCTION_VALUE != currentAdjustment);
		mCurrentAdjustment = currentAdjustment + adjustmentOffset;
		mMaximumAdjustment = maximumAdjustment + adjustmentOffset;
		mMinimumAdjustment = minimumAdjustment + adjustmentOffset;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("ShimanoAdjustment [");
		sb.append("hasAdj=").append(mHasAdjustment);
		sb.append(", curr=").append(mCurrentAdjustment);
		sb.append(", min=").append(mMinimumAdjustment);
		sb.append(", max=").append(mMaximumAdjustment);
		sb.append("]");
		return sb.toString();
	}

	public int getCurrentAdjustment() {
		return mCurrentAdjustment;
	}

	public int getMaxAdjustment() {
		return mMaximumAdjustment;
	}

	public int getMinAdjustment() {
		return mMinimumAdjustment;
	}

	public boolean hasAdjustment() {
		return mHasAdjustment;
	}

}
