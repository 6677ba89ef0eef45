/*
 * Holds one club recommendation: the chosen grid entry and its strength, plus the neighbouring
 * entries below and above it. Distances and conditions (weather, altitudes, elevation change,
 * distance details) are attached afterwards through setters. toString assembles all of them into a
 * multi-line report. The club getters read mClubFromBag from the grid entries, so they yield null
 * for an entry whose club is not in the user's bag.
 */
package com.pelsatro.golfpad.clubr12n;

import com.pelsatro.golfpad.clubs.ClubUtils;
import com.pelsatro.golfpad.proto.Club;
import com.pelsatro.golfpad.proto.Round;

// Club Recommendation holder class.
public class ClubR12N {

    // Strength of the recommendation.
    public enum Strength {
        SOFT,
        NORMAL,
        STRONG
    }

    public static final int DISTANCE_CUTOFF = 9999;

    private ClubData mClub; // Holds actual club and its nominal distance
    private final ClubData mPrev;
    /**
     * Both neighbours are final, while the chosen club, strength and conditions are not.
     */
    private final ClubData mNext;
    private Strength mStrength;
    /**
     * Both distances stay 0 until their setters are called.
     */
    private double mDistance;
    private double mPlaysLikeDistance;
    private Round.Weather mWeather;
    /**
     * The Float fields default to null, which toString prints as the text "null".
     */
    private Float mAltitude;
    private Float mElevationChange;
    private TrueDistanceDetails mTrueDistanceDetails;
    private Float mHomeAltitude;
    /**
     * strength must be non-null, because getStrengthName switches on it and a switch on a null enum
     * throws NullPointerException. That method is also reached through toString. prev and next are
     * the neighbouring grid entries and may be null.
     */
    public ClubR12N(ClubData club, Strength strength, ClubData prev, ClubData next) {
        mClub = club;
        mStrength = strength;
        mPrev = prev;
        mNext = next;
    }

    /**
     * Null either when there is no grid entry or when that entry has no club from the bag.
     */
    public Club getClub() {
        return mClub == null ? null : mClub.mClubFromBag;
    }

    public String getStrengthName() {
        String strengthName = "";

        // NORMAL falls through to default and yields an empty name, so the report shows only the
        // club type name.
        switch(mStrength) {
            case SOFT:
                strengthName = "soft";
                break;
            case STRONG:
                strengthName = "strong";
                break;
            default:
                break;
        }

        return strengthName;
    }

    public Round.Weather getWeather() {
        return mWeather;
    }

    public void setWeather(Round.Weather weather) {
        mWeather = weather;
    }

    public void setAltitude(Float altitude) {
        mAltitude = altitude;
    }

    public Float getAltitude() {
        return mAltitude;
    }

    /**
     * Package-private, unlike the other setters, so only code in clubr12n can set the elevation
     * change.
     */
    void setElevationChange(Float elevationChange) {
        mElevationChange = elevationChange;
    }

    public Float getElevationChange() {
        return mElevationChange;
    }

    public Club getPreviousClub() {
        return mPrev == null ? null : mPrev.mClubFromBag;
    }

    public Club getNextClub() {
        return mNext == null ? null : mNext.mClubFromBag;
    }

    /**
     * A missing neighbour reads as distance 0, which is indistinguishable from a real distance of
     * 0.
     */
    public double getPreviousDistance() {
        return mPrev == null ? 0 : mPrev.mDistance;
    }

    public double getNextDistance() {
        return mNext == null ? 0 : mNext.mDistance;
    }

    public void setDistance(double distance) {
        mDistance = distance;
    }

    public double getDistance() {
        return mDistance;
    }

    public double getPlaysLikeDistance() {
        return mPlaysLikeDistance;
    }

    public void setPlaysLikeDistance(double playsLikeDistance) {
        mPlaysLikeDistance = playsLikeDistance;
    }

    public TrueDistanceDetails getTrueDistanceDetails() {
        return mTrueDistanceDetails;
    }

    public void setTrueDistanceDetails(TrueDistanceDetails trueDistanceDetails) {
        mTrueDistanceDetails = trueDistanceDetails;
    }

    @Override
    public String toString() {
        String s;

        String conditions = "";

        // The weather's own toString is used when present; otherwise the line reads "Weather:
        // N/A".
        if (mWeather != null) {
            conditions += mWeather.toString();
        }
        else {
            conditions = "Weather: N/A";
        }

        conditions += "\nAltitude: " + mAltitude;
        conditions += "\nHome Course Altitude: " + mHomeAltitude;
        conditions += "\nElevation Gain: " + mElevationChange;

        if (mTrueDistanceDetails != null) {
            conditions += "\nGPS distance: " + mTrueDistanceDetails.getDefaultDistance();
            conditions += "\nElevation Effect: " + mTrueDistanceDetails.getElevationEffect();
            conditions += "\nAltitude Effect: " + mTrueDistanceDetails.getAltitudeEffect();
            conditions += "\nWeather Effect: " + mTrueDistanceDetails.getWeatherEffect();
            conditions += "\nWeatherAlt Effect: " + mTrueDistanceDetails.getAltWeatherEffect();
            conditions += "\nTemp Effect: " + mTrueDistanceDetails.getTemperatureEffect();
            conditions += "\nWind Effect: " + mTrueDistanceDetails.getWindEffect();

            // Only the first two wind adjustments are printed, and an array with fewer than two
            // entries shows N/A.
            if (mTrueDistanceDetails.getWindAdjustmentsR().length > 1) {
                conditions += "\nWind  Adjustments R: "
                        + "[" + mTrueDistanceDetails.getWindAdjustmentsR()[0] + ", "
                        + mTrueDistanceDetails.getWindAdjustmentsR()[1] + "]";
            }
            else {
                conditions += "\nWind  Adjustments R: N/A";
            }

            conditions += "\nPLAYS LIKE: " + mTrueDistanceDetails.getAdjustedDistance();
        }
        else {
            conditions += "\nTrueDistanceDetails: NULL";
        }

        s = conditions + "\nRecommended club: " + getStrengthName() + " " + ClubUtils.getTypeName(getClub());
        // The range line pairs each neighbour's type name with its distance, using 0 where a
        // neighbour is absent.
        s += "\nClub range: " + ClubUtils.getTypeName(getPreviousClub()) +
                " " + getPreviousDistance() + " -- " + ClubUtils.getTypeName(getNextClub()) +
                " " + getNextDistance();
        return s;
    }

    /**
     * Within this class, the home altitude is read only by toString.
     */
    public Float getHomeAltitude() {
        return mHomeAltitude;
    }

    public void setHomeAltitude(Float homeAltitude) {
        mHomeAltitude = homeAltitude;
    }
}
