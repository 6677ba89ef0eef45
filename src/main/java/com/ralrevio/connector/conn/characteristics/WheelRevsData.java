/*
 * Immutable wheel-revolution sample holding the device revolution count, wheel speed, accumulated
 * revolutions and accumulation period in ms, with the sample time kept by CapabilityData. copy
 * makes a later sample from an earlier one, keeping both revolution counts. It can extend the
 * accumulation period by the time elapsed and can force the speed to zero.
 */
package com.ralrevio.connector.conn.characteristics;

import com.ralrevio.common.datatypes.AngularSpeed;
import com.ralrevio.common.datatypes.TimePeriod;
import com.ralrevio.connector.capabilities.CapabilityData;
import com.ralrevio.connector.capabilities.WheelRevs;

class WheelRevsData extends CapabilityData implements WheelRevs.Data {
	
	private final long mWheelRevs;
	
	private final AngularSpeed mWheelSpeed; 
	
	private final long mAccumWheelRevs;
	
	private final long mAccumWheelRevsPeriodMs;

	public WheelRevsData(long timeMs, long mWheelRevs, AngularSpeed speed, long mAccumWheelRevs, long mAccumWheelRevsPeriodMs) {
		super(timeMs);
		this.mWheelRevs = mWheelRevs;
		this.mWheelSpeed = speed;
		this.mAccumWheelRevs = mAccumWheelRevs;
		this.mAccumWheelRevsPeriodMs = mAccumWheelRevsPeriodMs;
	}
	
	/**
	 * Example: a sample at 1000 ms with a 5000 ms period gives, for copy(1500, true, false), a
	 * 5500 ms period; with accumulate false the period stays 5000. A timeMs earlier than the
	 * sample's own time makes elapsedTime negative and shortens the period.
	 */
	public WheelRevsData copy(long timeMs, boolean accumulate, boolean zeroSpeed) {
		final AngularSpeed speed = zeroSpeed ? AngularSpeed.ZERO : getWheelSpeed();
		
		final long accumWheelRevsPeriodMs;
		if (accumulate) {
			final long elapsedTime = timeMs - getTimeMs();
			accumWheelRevsPeriodMs = mAccumWheelRevsPeriodMs + elapsedTime;
		} else {
			accumWheelRevsPeriodMs = mAccumWheelRevsPeriodMs;
		}
		
		return new WheelRevsData(timeMs, mWheelRevs, speed, mAccumWheelRevs, accumWheelRevsPeriodMs);
	}

	/*
	 * @see com.ralrevio.connector.capabilities.CapabilityData#toString()
	 */
	@Override
	public String toString() {
		// revs prints the accumulated count and devRevs the device count; the last value is the
		// sample time in ms.
		StringBuilder sb = new StringBuilder();
		sb.append("WheelRevs.Data [");
		sb.append("revs=");
		sb.append(mAccumWheelRevs);
		sb.append(" accumPeriodMs=");
		sb.append(mAccumWheelRevsPeriodMs);
		sb.append(" ");
		sb.append("devRevs=");
		sb.append(mWheelRevs);
		sb.append("");
		sb.append(" wheelSpd=");
		sb.append(mWheelSpeed);
		sb.append(" ");
		sb.append(getTimeMs());
		sb.append("]");
		return sb.toString();
	}
	
	/**
	 * Returns the same value as getAccumulatedWheelRevs, as the two period getters below return
	 * the same period.
	 */
	@Override
	public long getAccumWheelRevs() {
		return getAccumulatedWheelRevs();
	}

	@Override
	public TimePeriod getAccumWheelRevsPeriod() {
		return TimePeriod.fromMs(mAccumWheelRevsPeriodMs);
	}

	@Override
	public long getAccumulatedWheelRevs() {
		return mAccumWheelRevs;
	}

	@Override
	public TimePeriod getAccumulationPeriod() {
		return TimePeriod.fromMs(mAccumWheelRevsPeriodMs);
	}

	@Override
	public long getAccumulationPeriodMs() {
		return mAccumWheelRevsPeriodMs;
	}

	/**
	 * Returns the accumulation period, not a separate device timestamp.
	 */
	@Override
	public long getDeviceTimeMs() {
		return mAccumWheelRevsPeriodMs;
	}

	@Override
	public long getWheelRevs() {
		return mWheelRevs;
	}

	@Override
	public AngularSpeed getWheelSpeed() {
		return mWheelSpeed;
	}
}
