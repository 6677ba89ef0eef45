/*
 * Fetches hourly forecasts for a position and turns them into Round.Weather samples covering a
 * play window. getWeather sets the window from the round start and an optional end time, capped at
 * four hours. getJson performs the authenticated HTTP request with a token read from remote
 * config. parseResponse keeps only the hours that overlap the window, and parseObject converts
 * each hour's units into the proto's fields.
 */
package com.pelsatro.golfpad.clubr12n;

import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.proto.Position;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.setup.GlobalConfig;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.utils.HttpHelper;

import java.io.IOException;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeatherProvider extends ContextObjectCommon {
    private static final String LOG_TAG = "WeatherProvider";
    private static final String SERVICE_URL =
            "https://weatherkit.apple.com/api/v1/weather/en_US/%f/%f?dataSets=forecastHourly&hourlyStart=%s";
    /**
     * Connection timeout for the forecast request.
     */
    private static final int REQUEST_TIMEOUT_MS = (int) TimeUnit.SECONDS.toMillis(10);

    private WeatherProvider() {
    }

    public List<Round.Weather> getWeather(Position pos,
                                     long roundStartMs, long strokeTimeMs) throws IOException,
            JSONException {
        try {
            // A round start of 0 means "now", so a round without a start time still gets current
            // forecasts.
            if (roundStartMs == 0) {
                roundStartMs = System.currentTimeMillis();
            }

            long startS = roundStartMs / 1000;
            long stopS = strokeTimeMs / 1000;
            // The window is capped at four hours after the start. A stroke time of 0, as the
            // controller passes, gives startS to startS + 14400 s.
            if (Math.abs(startS - stopS) > TimeUnit.HOURS.toSeconds(4)) {
                stopS = startS + TimeUnit.HOURS.toSeconds(4);
            }
            String json = getJson(pos, startS);
            return parseResponse(json, startS, stopS);
        } catch (JSONException e) {
            Log.e(LOG_TAG, e.getMessage(), e);
            throw e;
        } catch (Exception e) {
            Log.d(LOG_TAG, e.getMessage());
            throw new IOException(e);
        }
    }

    public String getJson(Position pos, long timeS) throws IOException {

        // The forecast start is sent as an ISO-8601 UTC instant built from the window start.
        String startTimeIso = Instant.ofEpochSecond(timeS).toString();
        String token = getRemoteConfig().getString("android_weather_kit_apple_token");
        // Only whether a token is present is logged, never the token itself.
        Log.d(LOG_TAG, "token set=" + (token != null && !token.isEmpty()));
        // Locale.US keeps a dot as the decimal separator when %f formats the coordinates.
        String url = GlobalConfig.outsideUrl(String.format(Locale.US, SERVICE_URL, pos.getLat(),
                                    pos.getLon(), startTimeIso));
        HttpHelper.Options options = new HttpHelper.Options()
                .addHeader("Authorization", "Bearer " + token);
        options.setConnectionTimeout(REQUEST_TIMEOUT_MS);

        return HttpHelper.getString(url, options);
    }

    private List<Round.Weather> parseResponse(String s,
                                        long startS, long stopS) throws JSONException {
        List<Round.Weather> arr = new ArrayList<>();
        JSONObject root = new JSONObject(s);
        JSONObject hourlyForecast = root.getJSONObject("forecastHourly");
        JSONArray data = hourlyForecast.getJSONArray("hours");
        Log.d(LOG_TAG, "data.length()" + data.length());

        for (int i = 0; i < data.length(); ++i) {
            JSONObject current = data.getJSONObject(i);
            // Converting through the system zone and back to epoch seconds gives the same value as
            // the parsed instant.
            long ts = ZonedDateTime.ofInstant( Instant.parse(current.getString("forecastStart")),
                            ZoneId.systemDefault() ).toEpochSecond();
            // Relies on hours arriving in ascending time order. The first hour starting more than
            // an hour after the window end stops the loop.
            if (ts - TimeUnit.HOURS.toSeconds(1) > stopS) {
                break;  // do not need to process all weather frames
            }
            // An hour is kept when it starts no earlier than one hour before the window start.
            if (ts + TimeUnit.HOURS.toSeconds(1) >= startS) {
                arr.add(parseObject(current, ts));
            }
        }

        return arr;
    }

    /**
     * Fields missing from the JSON stay unset, so the has-checks in TrueDistance fall back to
     * reference values or skip wind.
     */
    private static Round.Weather parseObject(JSONObject object, long tStamp) throws JSONException {
        Round.Weather.Builder builder = Round.Weather.newBuilder();
        builder.setTime(tStamp);
        if (object.has("pressure")) {
            // Pressure arrives in hPa and is stored as whole pascals: 1013.25 becomes 101325.
            builder.setPressure((int)(object.getDouble("pressure") * 100));  // hPa to Pa
        }
        if (object.has("temperature")) {
            builder.setTemperature((float)(object.getDouble("temperature")));
        }
        if (object.has("humidity")) {
            builder.setHumidity((float)object.getDouble("humidity"));
        }
        if (object.has("precipitationIntensity")) {
            builder.setPrecipIntencity((float)object.getDouble("precipitationIntensity"));
        }
        if (object.has("precipitationChance")) {
            builder.setPreciptionProbability((float)object.getDouble("precipitationChance"));
        }

        if (object.has("windSpeed")) {
            // The factor is about 1/3.6. For example, 36 km/h becomes 10 m/s.
            builder.setWindSpeed((float)(0.2777779996395111 * object.getDouble("windSpeed")));  // km/h to m/s
        }
        if (object.has("windDirection")) {
            builder.setWindDirection(object.getInt("windDirection"));
        }

        return builder.build();
    }
}
