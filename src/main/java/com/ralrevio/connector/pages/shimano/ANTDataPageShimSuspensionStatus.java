/*
 * Decodes a suspension page by reading payload byte 1 and mapping it to a SuspensionPosition.
 */
package com.ralrevio.connector.pages.shimano;

import com.dsi.ant.message.MessageUtils;

public class ANTDataPageShimSuspensionStatus extends ANTDataPageShim {
	
	public enum SuspensionPosition {
		
		DESCEND(0x0),		
		TRAIL(0x1),		
		CLIMB(0x2),		
		NO_SUSPENSION(0xFF),		
		;
		
		private static final SuspensionPosition VALUES[] = SuspensionPosition.values();
		
		private final int mRawPosition;

		private SuspensionPosition(int rawPosition) {
			mRawPosition = rawPosition;
		}
		
		/**
		 * Scans the cached constants: raw 0, 1 and 2 give DESCEND, TRAIL and CLIMB, and any other
		 * value, e.g. 5, falls back to NO_SUSPENSION. That is the same result as raw 0xFF, so the
		 * two cannot be told apart afterwards.
		 */
		public static SuspensionPosition fromRaw(int rawPosition) {

			for(SuspensionPosition position : VALUES)
			{
				if(position.equals(rawPosition))
				{
					return position;
				}
			}
			
			return NO_SUSPENSION;
		}
		
		private boolean equals(int rawPosition)
		{
			return rawPosition == mRawPosition; 
		}
	}

	/**
	 * Byte 0 holds the page number that create already read, so the position sits at offset 1 and
	 * spans one byte.
	 */
	public static final int OFFSET_SUSPENSION_POSITION = 0x1;
	public static final int SIZE_SUSPENSION_POSITION = 0x1;
	
	private final SuspensionPosition mSuspensionPosition;
	
	public ANTDataPageShimSuspensionStatus(byte[] payload) {
		
		int rawSuspensionPosition = (int) MessageUtils.numberFromBytes(payload, OFFSET_SUSPENSION_POSITION, SIZE_SUSPENSION_POSITION);
		
		mSuspensionPosition = SuspensionPosition.fromRaw(rawSuspensionPosition);
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("ANTDataPageShimSuspensionStatus [pos=");
		sb.append(mSuspensionPosition);
		sb.append("]");
		
		return sb.toString();
	}

	@Override
	public ANTDataPageShimType getANTDataPageShimType() {
		return ANTDataPageShimType.SUSPENSION_STATUS;
	}
	
	public SuspensionPosition getSuspensionPosition()
	{
		return mSuspensionPosition;
	}
}
