/*
 * Mutable record of one plays-like computation, filled by TrueDistance as each step runs. Every
 * adjust step overwrites the adjusted distance with its own output, so after a full run it equals
 * the final returned value. The effect fields hold the separate contributions: elevation, wind,
 * altitude, temperature, weather-only density and the mixed weather value. They are signed amounts
 * added to or recorded beside the distance.
 */
package com.pelsatro.golfpad.clubr12n;

public class TrueDistanceDetails {
    private double mElevationEffect;
    private double mWeatherEffect;
    private double mAltitudeEffect;
    private double mTemperatureEffect;
    private double mAltWeatherEffect;
    private double mWindEffect;
    private double mWindRelativeBearing;    // wind direction relative to our bearing
    /**
     * Stays {0, 0} when the wind step did not run, so callers can always read two values.
     */
    private double[] mWindAdjustmentsR = {0., 0.};

    /**
     * The distance as passed in, before any correction. It is set only when the range check
     * passes.
     */
    private double mDefaultDistance;
    private double mAdjustedDistance;


    public double getElevationEffect() {
        return mElevationEffect;
    }

    public void setElevationEffect(double elevationEffect) {
        mElevationEffect = elevationEffect;
    }

    public double getTemperatureEffect() {
        return mTemperatureEffect;
    }

    public void setTemperatureEffect(double temperatureEffect) {
        mTemperatureEffect = temperatureEffect;
    }

    public double getAltitudeEffect() {
        return mAltitudeEffect;
    }

    public void setAltitudeEffect(double altitudeEffect) {
        mAltitudeEffect = altitudeEffect;
    }

    public double getWeatherEffect() {
        return mWeatherEffect;
    }

    public void setWeatherEffect(double weatherEffect) {
        mWeatherEffect = weatherEffect;
    }

    public double getAltWeatherEffect() {
        return mAltWeatherEffect;
    }

    public void setWindEffect(double windEffect) {
        mWindEffect = windEffect;
    }

    public double getWindEffect() {
        return mWindEffect;
    }

    public void setWindRelativeBearing(double windRelativeBearing) {
        mWindRelativeBearing = windRelativeBearing;
    }

    public double getWindRelativeBearing() {
        return mWindRelativeBearing;
    }

    /**
     * Stores the given array itself, not a copy.
     */
    public void setWindAdjustmentsR(double[] windAdjustmentsR) {
        mWindAdjustmentsR = windAdjustmentsR;
    }

    public double[] getWindAdjustmentsR() {
        return mWindAdjustmentsR;
    }

    public void setAltWeatherEffect(double altWeatherEffect) {
        mAltWeatherEffect = altWeatherEffect;
    }

    public double getAdjustedDistance() {
        return mAdjustedDistance;
    }

    public void setAdjustedDistance(double adjustedDistance) {
        this.mAdjustedDistance = adjustedDistance;
    }

    public double getDefaultDistance() {
        return mDefaultDistance;
    }

    public void setDefaultDistance(double defaultDistance) {
        this.mDefaultDistance = defaultDistance;
    }
}
