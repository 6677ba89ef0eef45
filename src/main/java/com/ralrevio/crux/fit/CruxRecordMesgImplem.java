/*
 * Mutable holder for one record's timestamp, active flag and raw position, filled by the FIT
 * parser and handed to its listeners. Only those four values carry data. Every other
 * CruxRecordMesg getter returns null, so callers must treat those fields as absent.
 */
package com.ralrevio.crux.fit;

public class CruxRecordMesgImplem implements CruxRecordMesg {

    /**
     * Milliseconds and fixed at construction; the parser starts a new instance whenever this value
     * would differ.
     */
    private final long mTimeMs;
    /**
     * The parser sets this to true only for values that came from message number 20.
     */
    private final boolean mIsActive;

    /**
     * Raw integer positions, which the parser converts with Angle.semi_to_deg; they are boxed so
     * that an unset coordinate stays null rather than reading as 0.
     */
    private Integer mPositionLat;
    private Integer mPositionLon;

    public CruxRecordMesgImplem(long timestampMs, boolean isActive) {
        mTimeMs = timestampMs;
        mIsActive = isActive;
    }

    //
    // Crux RecordMesg
    //

    @Override
    public long getTimeMs() {
        return mTimeMs;
    }

    public boolean isActive() {
        return mIsActive;
    }

    /**
     * Null here means the value is not recorded by this implementation, not that it is zero.
     */
    @Override
    public Float getDistance() {
        return null;
    }

    @Override
    public Float getSpeed() {
        return null;
    }

    @Override
    public Short getHeartRate() {
        return null;
    }

    @Override
    public Short getCadence() {
        return null;
    }

    @Override
    public Short getGpsAccuracy() {
        return null;
    }

    @Override
    public Float getVerticalOscillation() {
        return null;
    }

    @Override
    public Float getStanceTime() {
        return null;
    }

    @Override
    public Float getAltitude() {
        return null;
    }

    @Override
    public Short getLeftRightBalance() {
        return null;
    }

    @Override
    public Integer getPositionLat() {
        return mPositionLat;
    }

    @Override
    public Integer getPositionLong() {
        return mPositionLon;
    }

    @Override
    public Integer getPower() {
        return null;
    }

    @Override
    public Float getGrade() {
        return null;
    }

    @Override
    public Float getTotalHemoglobinConc() {
        return null;
    }

    @Override
    public Float getSaturatedHemoglobinPercent() {
        return null;
    }

    @Override
    public Byte getTemperature() {
        return null;
    }

    @Override
    public Float getLeftTorqueEffectiveness() {
        return null;
    }

    @Override
    public Float getRightTorqueEffectiveness() {
        return null;
    }

    @Override
    public Float getLeftPedalSmoothness() {
        return null;
    }

    @Override
    public Float getRightPedalSmoothness() {
        return null;
    }

    @Override
    public Float getCombinedPedalSmoothness() {
        return null;
    }

    @Override
    public Float getBatterySoc() {
        return null;
    }

    //
    // Crux RecordMesgImplem
    //

    public void setPositionLat(int positionLat) {
        mPositionLat = positionLat;
    }

    public void setPositionLong(int positionLon) {
        mPositionLon = positionLon;
    }

    @Override
    public String toString() {
        // Leaves out the active flag, so two records that differ only in that flag print the same.
        return "CruxRecordMesgImplem [mTimeMs=" + mTimeMs + " lat=" + mPositionLat
               + " lon=" + mPositionLon + ']';
    }

}
