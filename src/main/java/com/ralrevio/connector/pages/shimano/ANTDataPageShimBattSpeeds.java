/*
 * Decodes the page that carries switch input, front and rear gear codes, battery level and system
 * status, reading bytes 1 to 5 at fixed offsets. ShiftingFeatureStatus also classifies each gear
 * code, and getGearIndex turns a code into a zero-based index only when its status is VALID.
 */
package com.ralrevio.connector.pages.shimano;

import com.dsi.ant.message.MessageUtils;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.capabilities.GearSelection;

public class ANTDataPageShimBattSpeeds extends ANTDataPageShim {
	
	public enum SystemStatus {
		
		NORMAL(0),
		ADJUSTING(1),
		RESETTING(2),
		INVALID(0xFF),
		;
		
		private static final SystemStatus VALUES[] = values();
		
		private final int mRawValue;
		
		private SystemStatus(int rawValue) {
			mRawValue = rawValue;
		}
		
		/**
		 * Raw 0, 1 and 2 map to their states; any other value, e.g. 3, gives INVALID, as does 0xFF
		 * itself.
		 */
		public static SystemStatus fromRawValue(int rawValue) {
			for (SystemStatus status : VALUES)
				if (status.equals(rawValue)) {
					return status;
				}
			
			return SystemStatus.INVALID;
		}
		
		private boolean equals(int rawValue) {
			return rawValue == mRawValue;
		}
		
		public int getRawValue() {
			return mRawValue;
		}
	}
	
	private final int mBatteryLevelPercent;
	private final SystemStatus mSystemStatus;
	private final RemoteSwitchInput mRemoteSwitchInput;
	private final int mFrontGearCode, mRearGearCode;
	private final ShiftingFeatureStatus mFrontGearStatus, mRearGearStatus;
	
	public ANTDataPageShimBattSpeeds(byte[] payload) {
		
		mRemoteSwitchInput = new RemoteSwitchInput((int) MessageUtils.numberFromBytes(payload, 1, 1));
		
		mFrontGearCode = (int) MessageUtils.numberFromBytes(payload, 2, 1);
		// The status is derived from the same raw byte that is kept as the gear code.
		mFrontGearStatus = ShiftingFeatureStatus.fromRawValue(mFrontGearCode);
		
		mRearGearCode = (int) MessageUtils.numberFromBytes(payload, 3, 1);
		mRearGearStatus = ShiftingFeatureStatus.fromRawValue(mRearGearCode);
		
		mBatteryLevelPercent = readBatteryLevel(payload);
		
		final int systemStatus = (int) MessageUtils.numberFromBytes(payload, 5, 1);
		mSystemStatus = SystemStatus.fromRawValue(systemStatus);
	}
	
	/**
	 * @param gearType - F / R
	 * @return gear index (gear code - 1), or -1 if data invalid / unknown 
	 */
	public int getGearIndex(GearSelection.GearType gearType) {
		switch(gearType) {
		case FRONT:
			// Gear code 1 gives index 0 and code 3 gives 2; any status other than VALID gives -1.
			return mFrontGearStatus  == ShiftingFeatureStatus.VALID ? mFrontGearCode - 1: -1;
		case REAR:
			return mRearGearStatus   == ShiftingFeatureStatus.VALID ? mRearGearCode - 1: -1;
		// Reached for any gear type other than FRONT or REAR; it logs through Logger.assert_ and
		// reports the gear as unknown.
		default:
			Logger.assert_(gearType);
			return -1;
		}
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("ANTDataPageShimBattSpeeds [sys=");
		sb.append(mSystemStatus);
		sb.append(" frontShift=");
		sb.append(mFrontGearStatus);
		sb.append(" rearShift=");
		sb.append(mRearGearStatus);
		sb.append("");
		sb.append(" frontSpd=");
		sb.append(mFrontGearCode);
		sb.append(" rearSpd=");
		sb.append(mRearGearCode);
		sb.append(" switchIn=");
		sb.append(mRemoteSwitchInput);
		sb.append(" batt=");
		sb.append(mBatteryLevelPercent);
		sb.append("]");
		
		return sb.toString();
	}

	/**
	 * Byte 4 is limited to a percentage: any value outside 0..100, e.g. 150, is stored as 0, so 0
	 * can mean either empty or out of range.
	 */
	private static int readBatteryLevel(byte[] payload) {
		int battLvl = (int) MessageUtils.numberFromBytes(payload, 4, 1);
		
		return battLvl < 0 || battLvl > 100 ? 0 : battLvl;
	}

	@Override
	public ANTDataPageShimType getANTDataPageShimType() {
		return ANTDataPageShimType.BATTERY_LEVEL_AND_NUMBER_OF_SPEEDS;
	}
	
	public int getBatteryLevelPercent() {
		return mBatteryLevelPercent;
	}
}
