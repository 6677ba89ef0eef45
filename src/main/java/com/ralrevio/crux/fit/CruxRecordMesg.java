package com.ralrevio.crux.fit;

/**
 * One record message of a FIT activity: a timestamp and the fields a record may carry, each null
 * when absent.
 */
public interface CruxRecordMesg {

    long getTimeMs();

    Float getDistance();

    Float getSpeed();

    Short getHeartRate();

    Short getCadence();

    Short getGpsAccuracy();

    Float getVerticalOscillation();

    Float getStanceTime();

    Float getAltitude();

    Short getLeftRightBalance();

    Integer getPositionLat();

    Integer getPositionLong();

    Integer getPower();

    Float getGrade();

    Float getTotalHemoglobinConc();

    Float getSaturatedHemoglobinPercent();

    Byte getTemperature();

    Float getLeftTorqueEffectiveness();

    Float getRightTorqueEffectiveness();

    Float getLeftPedalSmoothness();

    Float getRightPedalSmoothness();

    Float getCombinedPedalSmoothness();

    Float getBatterySoc();

}
