/*
 * Turns a planned shot distance into a "plays like" distance by correcting it for air density,
 * temperature, optional wind and the height difference between two strokes. The public entry
 * points take a hole's strokes, read the elevations, the bearing between the two positions and a
 * stroke time, then funnel into the checkLimits overload. That overload picks the recorded weather
 * sample closest in time, applies the weather and temperature adjustment, then wind, then
 * elevation change. Each step reads the previous step's result. Every step also writes its partial
 * effect into a TrueDistanceDetails object, whose adjusted distance ends up equal to the returned
 * value.
 */
package com.pelsatro.golfpad.clubr12n;

import com.pelsatro.golfpad.location.GeoUtils;
import com.pelsatro.golfpad.model.HoleCursor;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.HolePlay;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.proto.Stroke;

public class TrueDistance {
    private static final String LOG_TAG = "TrueDistance";

    /**
     * Physical constants for the barometric and ideal-gas formulas in getPressure and getDensity,
     * all in SI units.
     */
    private static final double MOLAR_MASS_AIR = 0.029; //molar mass of dry air in kg/mol
    private static final double GAS_CONSTANT = 8.3144621;  //ideal gas constant in J/(mol·K)
    private static final double GRAVITY = 9.8;    // gravitational acceleration in m/s^2

    /**
     * Reference conditions: 20 °C and 101325 Pa. Both the density comparison and the temperature
     * effect are measured against these.
     */
    static final float T_NORM = 20;
    static final int P_NORM = 101325;
    static final Round.Weather WEATHER_NORM = Round.Weather.newBuilder()
            .setPressure(P_NORM)
            .setTemperature(T_NORM)
            .build();

    /**
     * Distances below this are left unadjusted, both by adjustToWeather and by getTempEffect.
     */
    private static final int MIN_PLAYS_LIKE_DIST = 40;

    /**
     * Only the number is returned. The TrueDistanceDetails built here is discarded and no log is
     * written, and wind is never applied on this path.
     */
    public static double getTrueDistance(RoundContainer roundContainer, HolePlay holePlay, int startStroke,
                                         double defaultDistance) {
        return getTrueDistance(roundContainer, holePlay, startStroke, defaultDistance, null, new TrueDistanceDetails());

    }

    public static double getTrueDistance(HoleCursor holeCursor, int startStroke,
                                         double defaultDistance) {
        return getTrueDistance(holeCursor.getRoundContainer(), holeCursor.getHolePlay(),
                startStroke, defaultDistance);
    }

    /**
     * Variant that lets the caller supply the reference elevation (newElevDelta) and switch wind
     * on.
     */
    public static double getTrueDistance(HoleCursor holeCursor, int startStroke,
                                         double defaultDistance, float newElevDelta, boolean withWind) {
        return getTrueDistance(holeCursor.getRoundContainer(), holeCursor.getHolePlay(),
                startStroke, defaultDistance,
                newElevDelta, withWind, null, new TrueDistanceDetails());
    }

    /**
     * Returns -1 when the stroke after startStroke does not exist, because the shot is defined by
     * the pair of strokes startStroke and startStroke + 1.
     */
    private static double getTrueDistance(RoundContainer roundContainer, HolePlay holePlay,
                                          int startStroke, double defaultDistance,
                                          StringBuilder log, TrueDistanceDetails details) {
        if (holePlay.getStrokeCount() <= startStroke + 1) {
            return -1.0;
        }

        Stroke playFrom = holePlay.getStroke(startStroke);
        Stroke playTo = holePlay.getStroke(startStroke + 1);

        float elevUnder = playFrom.getElevation();
        // Elevation change counts only when both strokes carry an elevation, otherwise it is 0.
        // elevUnder is read unconditionally and is only used to decide the altitude correction.
        float elevDelta = playFrom.hasElevation() && playTo.hasElevation() ?
                playTo.getElevation() - playFrom.getElevation() : 0;

        long roundStartMs = roundContainer.getStartTimestampMs();
        long weatherStartMs = roundStartMs;
        // For a finished round the fallback time is the midpoint of the round. For example, a
        // start at T and a finish at T + 4 h gives T + 2 h.
        if (roundContainer.getFinishTimestampMs() != 0) {
            weatherStartMs = (roundStartMs + roundContainer.getFinishTimestampMs()) / 2;
        }

        // The stroke's own GPS timestamp wins. The round-based time is used only when the stroke
        // has none.
        long strokeTimeMs = playFrom.getGpsState().hasTimestampMs() ?
                playFrom.getGpsState().getTimestampMs() :
                weatherStartMs;

        double resultDistance = getTrueDistance(roundContainer, defaultDistance, elevUnder, elevDelta,
                GeoUtils.bearing(playFrom.getGpsState().getPos(), playTo.getGpsState().getPos()),
                strokeTimeMs, log, details);
        return resultDistance;
    }

    private static double getTrueDistance(RoundContainer roundContainer, HolePlay holePlay,
                                          int startStroke, double defaultDistance, float newElevDelta, boolean withWind,
                                          StringBuilder log, TrueDistanceDetails details) {
        if (holePlay.getStrokeCount() <= startStroke + 1) {
            return -1.0;
        }

        Stroke playFrom = holePlay.getStroke(startStroke);
        Stroke playTo = holePlay.getStroke(startStroke + 1);

        float elevUnder = playFrom.getElevation();
        float elevDelta = playFrom.hasElevation() && playTo.hasElevation() ?
                playTo.getElevation() - playFrom.getElevation() : 0;

        long roundStartMs = roundContainer.getStartTimestampMs();
        long weatherStartMs = roundStartMs;
        if (roundContainer.getFinishTimestampMs() != 0) {
            weatherStartMs = (roundStartMs + roundContainer.getFinishTimestampMs()) / 2;
        }

        long strokeTimeMs = playFrom.getGpsState().hasTimestampMs() ?
                playFrom.getGpsState().getTimestampMs() :
                weatherStartMs;

        double resultDistance = getTrueDistance(roundContainer, defaultDistance, elevUnder, elevDelta,
                newElevDelta, GeoUtils.bearing(playFrom.getGpsState().getPos(), playTo.getGpsState().getPos()),
                withWind,
                strokeTimeMs, log, details);
        return resultDistance;
    }

    /**
     * Forwards with reference elevation 0, wind off and the range check on.
     */
    private static double getTrueDistance(RoundContainer roundContainer, double defaultDistance,
                                          float elevUnder, float elevDelta,
                                          double bearingDegrees, long strokeTimeMs,
                                          StringBuilder log, TrueDistanceDetails details) {
        return getTrueDistance(roundContainer, defaultDistance, elevUnder, elevDelta,
                0f,
                bearingDegrees, false,
                strokeTimeMs, log, true, details);
    }

    private static double getTrueDistance(RoundContainer roundContainer, double defaultDistance,
                                          float elevUnder, float elevDelta,
                                          float newElevDelta,
                                          double bearingDegrees, boolean withWind,
                                          long strokeTimeMs,
                                          StringBuilder log, TrueDistanceDetails details) {
        return getTrueDistance(roundContainer, defaultDistance, elevUnder, elevDelta,
                newElevDelta,
                bearingDegrees, withWind,
                strokeTimeMs, log, true, details);
    }

    // checkLimits == false skips the distance range check
    static double getTrueDistance(RoundContainer roundContainer, double defaultDistance,
                                  float elevUnder, float elevDelta,
                                  float newElevDelta,
                                  double bearingDegrees, boolean withWind,
                                  long strokeTimeMs,
                                  StringBuilder log, boolean checkLimits, TrueDistanceDetails details) {
        // Distances outside 50–400 are rejected with the same -1 sentinel used for a missing
        // stroke. Passing checkLimits false skips this check.
        if (checkLimits && (defaultDistance < 50.0 || defaultDistance > 400)) {
            writeLog(log, "Distance is out of range");
            return -1.0;
        }

        // correctParams is true, so out-of-range or missing temperature and pressure are replaced
        // with the reference values before any formula uses them.
        Round.Weather weather = getWeather(roundContainer, strokeTimeMs, true);

        details.setDefaultDistance(defaultDistance);
        // newElevDelta is used as the reference elevation for the density comparison, while
        // elevUnder is the elevation played from.
        double playsLikeDistance = adjustToWeather(defaultDistance, elevUnder, newElevDelta,
                                weather, WEATHER_NORM,
                                log, details).getAdjustedDistance();
        writeLog(log, "Ball temp effect: " + playsLikeDistance);

        // Wind is applied only when asked for and when the chosen sample has both speed and
        // direction, so forecasts without wind leave the distance unchanged.
        if (withWind && weather.hasWindSpeed() && weather.hasWindDirection()) {
            double windDir = weather.getWindDirection();
            double windSpeed = weather.getWindSpeed();
            // Jitter from WindRandomizer is added to the forecast direction and speed. It is
            // recorded in details so it can be shown alongside the result.
            double[] adjustments = WindRandomizer.getNextWindAdjustment(roundContainer.getStartTimestampMs());
            details.setWindAdjustmentsR(adjustments);
            windDir += adjustments[0];
            windSpeed += adjustments[1];

            // Positive windComp means tailwind, as adjustByWind treats it. With bearing equal to
            // the wind direction, cos is 1 and windComp is -windSpeed, which counts as headwind.
            double windComp = -windSpeed * Math.cos(Math.toRadians(bearingDegrees - windDir));
            // Example: bearing 90 and wind direction 90 give (−90 + 90 + 540) % 360 = 180.
            details.setWindRelativeBearing((-bearingDegrees + windDir + 360 + 180) % 360);
            playsLikeDistance = adjustByWind(playsLikeDistance, windComp, details);
        }

        // Elevation change is applied last, on top of the weather- and wind-adjusted distance.
        playsLikeDistance = adjustByElevationChange(playsLikeDistance, elevDelta, details);
        writeLog(log, "Elevation changes: " + elevDelta + " distance: " + playsLikeDistance);

        return playsLikeDistance;
    }

    /**
     * Picks the sample nearest in time to the stroke. If there are no samples, it returns
     * reference conditions, or the empty default instance when correctParams is false.
     */
    public static Round.Weather getWeather(RoundContainer roundContainer, long strokeTimeMs, boolean correctParams) {
        // Weather times are epoch seconds, so the millisecond stroke time is converted before
        // comparing.
        strokeTimeMs /= 1000;  // to match with proto timestamps in seconds

        Round.Weather linkedWeather = null;
        long bestTimeDelta = Long.MAX_VALUE;
        for (Round.Weather weather : roundContainer.getWeatherList()) {

            // The comparison is strict, so when two samples are equally close the earlier one in
            // the list is kept.
            if (bestTimeDelta > Math.abs(strokeTimeMs - weather.getTime())) {
                bestTimeDelta = Math.abs(strokeTimeMs - weather.getTime());
                linkedWeather = weather;
            }
        }

        if (linkedWeather == null) {
            return correctParams ? Round.Weather.newBuilder()
                    .setPressure(P_NORM)
                    .setTemperature(T_NORM)
                    .build() : Round.Weather.getDefaultInstance();
        }

        Round.Weather.Builder builder = linkedWeather.toBuilder();
        if (correctParams) {
            // Temperatures more than 70 °C from 20 °C, or pressures more than 50000 Pa from 101325
            // Pa, are treated as bad data and replaced by the reference value.
            if (!builder.hasTemperature() || Math.abs(builder.getTemperature() - T_NORM) > 70) {
                builder.setTemperature(T_NORM);
            }

            if (!builder.hasPressure() || Math.abs(builder.getPressure() - P_NORM) > 50000) {
                builder.setPressure(P_NORM);
            }
        }

        return builder.build();
    }

    /**
     * Barometric formula P = P0·exp(−M·g·h / (R·T)). For example, P0 101325 Pa at 20 °C and h =
     * 1000 gives an exponent of about −0.1166 and about 90170 Pa.
     */
    private static double getPressure(double referPressure, double temperature, double elevation) {
        // Use barometric formula to get pressure
        final double PRESSURE_SCALE = -MOLAR_MASS_AIR * GRAVITY;
        return referPressure *
                Math.exp(elevation * PRESSURE_SCALE /
                        ((temperature + 273.15) * GAS_CONSTANT));
    }

    /**
     * The rounded elevation change is added one-for-one. For example, a target 7.6 higher adds 8
     * and a target 7.6 lower subtracts 8.
     */
    static double adjustByElevationChange(double distance, float elevDelta, TrueDistanceDetails details) {
        // each meter of elevation change is added to the distance
        details.setElevationEffect(Math.round(elevDelta));

        details.setAdjustedDistance(distance + details.getElevationEffect());
        return details.getAdjustedDistance();
    }

    /**
     * Headwind costs 0.7 % of the distance per unit of windComp, tailwind gains 0.4 %. For
     * example, at 150 with windComp −5 the effect is round(5.25) = +5, giving 155. At 150 with
     * windComp +5 it is round(−3) = −3, giving 147.
     */
    static double adjustByWind(double distance, double windComp, TrueDistanceDetails details) {
        if (windComp > 0) {
            details.setWindEffect(Math.round(-distance*0.004*windComp)); //tailwind
        } else{
            details.setWindEffect(Math.round(-distance*0.007*windComp)); //headwind
        }

        details.setAdjustedDistance(distance + details.getWindEffect());
        return details.getAdjustedDistance();
    }

    /**
     * A degree below 13 °C weighs 1.48 and a degree above weighs 0.33, so a difference that
     * crosses 13 is split at 13. The scale factor referDistance/210 − 0.190476 equals
     * (referDistance − 40)/210. For example, playTemp 5 against norm 20 gives 8·1.48 + 7·0.33 =
     * 14.15. At distance 150 that is scaled by 110/210, giving round(7.41) = +7.
     */
    public static double getTempEffect(double playTemp, double normTemp, double referDistance) {
        if (referDistance < MIN_PLAYS_LIKE_DIST) {
            return 0;
        }
        // below 13C each degree weighs 1.48, above 13C only 0.33
        double diff;
        if (playTemp >= 13 && normTemp >= 13)
            diff = -(playTemp - normTemp) * 0.33;
        else if (playTemp >= 13 && normTemp < 13)
            diff = -((playTemp - 13.0) * 0.33 + (13.0 - normTemp) * 1.48);
        else if (playTemp < 13 && normTemp >= 13)
            diff = (13.0 - playTemp) * 1.48 + (normTemp - 13.0) * 0.33;
        else
            diff = -(playTemp - normTemp) * 1.48;
        // scale by distance
        diff = Math.round(diff * (referDistance / 210.0 - 0.19047619047619047));
        return diff;
    }

    static TrueDistanceDetails adjustToWeather(double distance, float elevation, float elevationReference,
                                               Round.Weather myWeather, Round.Weather normWeather,
                                               StringBuilder log, TrueDistanceDetails details) {
        // A difference of under 100 between the played elevation and the reference is snapped to
        // zero, so the altitude term comes out 0.
        if (Math.abs(elevation - elevationReference) < 100f) {
            elevation = elevationReference;   // too small elevation differences are ignored
        }

        // details still gets an adjusted distance on this early return, so callers can read it as
        // usual.
        if (distance < MIN_PLAYS_LIKE_DIST) {
            details.setAdjustedDistance(distance);
            return details; // short distances are not adjusted
        }

        double normP = WEATHER_NORM.getPressure();
        double normT = WEATHER_NORM.getTemperature();
        double baseDensity = getDensity(getPressure(normP, normT, elevationReference), WEATHER_NORM.getTemperature());
        // The altitude term compares air density at the reference elevation with density at the
        // played elevation, both under reference weather. For example, 200 at 1000 above a
        // reference of 0 gives density ratio about 1.124. That is 200·(1 − 1.124) ≈ −24.7, halved
        // and rounded to −12.
        double plainAltitudeDistance = distance * (1 - (baseDensity / getDensity(getPressure(normP, normT, elevation),
                WEATHER_NORM.getTemperature())));
        plainAltitudeDistance = Math.round(plainAltitudeDistance / 2);    // half of the density effect is applied

        double refAltDens = getDensity(getPressure(
                normWeather.getPressure(), normWeather.getTemperature(), elevationReference),
                normWeather.getTemperature());
        double pressure = getPressure(myWeather.getPressure(), myWeather.getTemperature(), elevation);
        double weatherDensity = getDensity(pressure,
                myWeather.getTemperature());
        // The weather term compares reference air at the reference elevation with the sample's
        // pressure and temperature carried to the played elevation. Thinner air gives a negative
        // value, which shortens the distance.
        double plainWeatherDistance = distance * (1 - (refAltDens / weatherDensity));
        plainWeatherDistance = Math.round(plainWeatherDistance / 2);    // half of the density effect is applied


        writeLog(log, "Elevation: " + elevation);
        writeLog(log, "Pressure: " + pressure + " temp: " + myWeather.getTemperature() + " distance: "+ distance);

        // The altitude term is only recorded. It enters the mixed weather effect with flipped sign
        // but is not part of the adjusted distance.
        double playsLikeDiff = -plainAltitudeDistance;
        double tempDiff = getTempEffect(myWeather.getTemperature(), normWeather.getTemperature(), distance);
        double weatherEffect = plainWeatherDistance + tempDiff;

        details.setAltitudeEffect(plainAltitudeDistance);
        details.setTemperatureEffect(tempDiff);
        details.setAltWeatherEffect(plainWeatherDistance);  // without temperature
        details.setWeatherEffect(weatherEffect + playsLikeDiff);    // mixed effect
        // The adjusted distance is the input plus the halved weather-density term plus the
        // temperature effect.
        details.setAdjustedDistance(distance + plainWeatherDistance + tempDiff);
        return details;
    }

    private static void writeLog(StringBuilder writer, String msg) {
        if (writer != null) {
            writer.append(msg);
            writer.append('\n');
        }
    }

    // ideal gas air density, temperature is in Celsius
    private static double getDensity(double pressure, double temperature) {
        // Ideal-gas density ρ = P·M / (R·T). At 101325 Pa and 20 °C this gives about 1.206 kg/m³.
        return (pressure * MOLAR_MASS_AIR) / ((temperature + 273.15) * GAS_CONSTANT);
    }
}
