package com.ralrevio.connector.packets.cpm_csc.cpmm;

import com.ralrevio.connector.capabilities.BikeTorque;
import com.ralrevio.connector.packets.Packet;

/**
 * One cycling power measurement as an ANT power sensor fills it: the instantaneous power and the
 * optional parts its pages carry (pedal balance and smoothness, torque effectiveness, accumulated
 * torque, wheel and crank revolutions with their event ticks). An unset part stays null.
 */
public class CPMM_Packet extends Packet {

    private int mPowerW;
    private Boolean mPedalPowerBalanceKnownLeft;
    private Float mPedalPowerBalancePercent;
    private Float mPedalSmoothnessCombinedPercent;
    private Float mPedalSmoothnessLeftPercent;
    private Float mPedalSmoothnessRightPercent;
    private Float mTorqueEffectivenessLeftPercent;
    private Float mTorqueEffectivenessRightPercent;
    private Integer mAccumTorque_1_32Nm;
    private BikeTorque.TorqueSource mTorqueSource;
    private Long mWheelRevs;
    private Integer mWheelTicks;
    private Integer mWheelRolloverMs;
    private Integer mWheelTicksPerSec;
    private Integer mCrankRevs;
    private Integer mCrankTicks;
    private Integer mCrankRolloverMs;
    private Integer mCrankTicksPerSec;

    /** Stamped with the current time. */
    public CPMM_Packet() {
        super(Type.CPMM_Packet);
    }

    public CPMM_Packet(long timeMs) {
        super(Type.CPMM_Packet, timeMs);
    }

    public CPMM_Packet setPower(int powerW) {
        mPowerW = powerW;
        return this;
    }

    public int getPower() {
        return mPowerW;
    }

    public void setPedalPowerBalance(boolean knownLeft, Float percent) {
        mPedalPowerBalanceKnownLeft = knownLeft;
        mPedalPowerBalancePercent = percent;
    }

    public void setPedalSmoothnessCombined(Float percent) {
        mPedalSmoothnessCombinedPercent = percent;
    }

    public void setPedalSmoothnessLeftRight(Float leftPercent, Float rightPercent) {
        mPedalSmoothnessLeftPercent = leftPercent;
        mPedalSmoothnessRightPercent = rightPercent;
    }

    public void setTorqueEffectiveness(Float leftPercent, Float rightPercent) {
        mTorqueEffectivenessLeftPercent = leftPercent;
        mTorqueEffectivenessRightPercent = rightPercent;
    }

    public void setAccumTorque(Integer accumTorque_1_32Nm, BikeTorque.TorqueSource torqueSource) {
        mAccumTorque_1_32Nm = accumTorque_1_32Nm;
        mTorqueSource = torqueSource;
    }

    /**
     * @param ticks        time of the last wheel event, in 1/ticksPerSec s
     * @param rolloverMs   how long the tick counter runs before it wraps
     */
    public void setWheelRevs(Long revs, Integer ticks, int rolloverMs, int ticksPerSec) {
        mWheelRevs = revs;
        mWheelTicks = ticks;
        mWheelRolloverMs = rolloverMs;
        mWheelTicksPerSec = ticksPerSec;
    }

    /**
     * @param ticks        time of the last crank event, in 1/ticksPerSec s
     * @param rolloverMs   how long the tick counter runs before it wraps
     */
    public void setCrankRevs(Integer revs, Integer ticks, int rolloverMs, int ticksPerSec) {
        mCrankRevs = revs;
        mCrankTicks = ticks;
        mCrankRolloverMs = rolloverMs;
        mCrankTicksPerSec = ticksPerSec;
    }

    @Override
    public String toString() {
        return "CPMM_Packet [" + mPowerW + "W balance=" + mPedalPowerBalancePercent
                + (Boolean.TRUE.equals(mPedalPowerBalanceKnownLeft) ? "L" : "") + " smooth="
                + mPedalSmoothnessCombinedPercent + "/" + mPedalSmoothnessLeftPercent + "/"
                + mPedalSmoothnessRightPercent + " te=" + mTorqueEffectivenessLeftPercent + "/"
                + mTorqueEffectivenessRightPercent + " torque=" + mAccumTorque_1_32Nm + " "
                + mTorqueSource + " wheel=" + mWheelRevs + "@" + mWheelTicks + "/" + mWheelTicksPerSec
                + "~" + mWheelRolloverMs + " crank=" + mCrankRevs + "@" + mCrankTicks + "/"
                + mCrankTicksPerSec + "~" + mCrankRolloverMs + "]";
    }
}
