/*
 * Downloads hourly weather for a position and time and turns it into Round.Weather records.
 * getWeather works out a time window in seconds, and getJson builds the request URL and fetches
 * the JSON text. parseResponse then keeps the hourly entries inside that window widened by an hour
 * on each side. parseObject copies whichever fields each entry has. Parse errors reach the caller
 * as JSONException, and any other failure is wrapped in IOException.
 */
package com.pelsatro.golfpad.clubr12n;

import com.pelsatro.golfpad.context.BaseSingletonCommon;
import com.pelsatro.golfpad.location.GeoPoint;
import com.pelsatro.golfpad.location.GeoUtilsCommon;
import com.pelsatro.golfpad.proto.Position;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.utils.HttpHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeatherProviderCommon extends BaseSingletonCommon {
	private static final String LOG_TAG = "WeatherProvider";
	/**
	 * The placeholders are latitude, longitude and Unix time in seconds; units=si and the exclude
	 * list drop the flags, alerts, daily and currently blocks.
	 */
	private static final String SERVICE_URL = "https://api.forecast.io/forecast" +
			"/YOUR_API_KEY/%f,%f,%d?units=si&exclude=flags,alerts,daily,currently";
	
	private static final long HOUR_S = 3600;
	
	protected WeatherProviderCommon() {}
	
	public List<Round.Weather> getWeather(Position pos, long forTimeMs, long weatherStartTimeMs) throws IOException, JSONException {
		try {
			// A zero time means now; for example forTimeMs 36,000,000 gives forTimeS 36,000.
			long forTimeS = (forTimeMs == 0 ? System.currentTimeMillis() : forTimeMs) / 1000;
			long startS = weatherStartTimeMs / 1000;
			
			// Limit weather info to start of the round +4 hours
			if (Math.abs(forTimeS - startS) > 4 * HOUR_S) {
				startS = forTimeS + 4 * HOUR_S;
			}
			
			String results = getJson(GeoUtilsCommon.toPoint(pos), forTimeS * 1000);
			List<Round.Weather> parsed = parseResponse(results, forTimeS, startS);
			
			return parsed;
		} catch (JSONException e) {
		    Log.d(LOG_TAG, e.getMessage());
			throw e;
		} catch (Exception e) {
		    Log.d(LOG_TAG, e.getMessage());
			throw new IOException(e);
		}
	}

	public String getJson(GeoPoint pos, long forTimeMs) throws IOException {
		long forTimeS = forTimeMs / 1000;
		// Locale.US keeps a dot as the decimal separator in the coordinates whatever the device
		// locale.
		return HttpHelper.getString(String.format(Locale.US, SERVICE_URL,
				pos.getLat(), pos.getLon(), forTimeS), new HttpHelper.Options());		
	}

	private List<Round.Weather> parseResponse(String json, long fromS, long toS) throws JSONException {
		List<Round.Weather> result = new ArrayList<Round.Weather>();
		
		JSONObject jsonObj = new JSONObject(json);
		JSONObject hourly = jsonObj.getJSONObject("hourly");
		JSONArray data = hourly.getJSONArray("data");
		
		for (int i = 0; i < data.length(); ++i) {
			JSONObject jsonRec = data.getJSONObject(i);
			long time = jsonRec.getLong("time");
			
			// Stop at hours past the end of the period
			if (time - HOUR_S > toS) {
				break;
			}
			
			// Skip hours older than from period
			if (time + HOUR_S < fromS) {
				continue;
			}
			
			Round.Weather weather = parseObject(jsonRec);
			result.add(weather);
		}

		return result;
	}

	private static Round.Weather parseObject(JSONObject jsonObj) throws JSONException {
		Round.Weather.Builder weather = Round.Weather.newBuilder();

		// time is required, so a missing one throws JSONException and fails the whole response;
		// other absent fields simply stay unset.
		weather.setTime(jsonObj.getLong("time"));
		
		if (jsonObj.has("pressure")) {
			double pressureHPa = jsonObj.getDouble("pressure");
			// Converts hPa to Pa and truncates, so 1013.25 becomes 101325.
			weather.setPressure((int)(pressureHPa * 100));	
		}
		
		if (jsonObj.has("temperature")) {
			weather.setTemperature((float)jsonObj.getDouble("temperature"));
		}
		
		if (jsonObj.has("humidity")) {
			weather.setHumidity((float)jsonObj.getDouble("humidity"));
		}
		
		if (jsonObj.has("precipIntensity")) {
			weather.setPrecipIntencity((float)jsonObj.getDouble("precipIntensity"));
		}

		if (jsonObj.has("precipProbability")) {
			weather.setPreciptionProbability((float)jsonObj.getDouble("precipProbability"));
		}
		
		if (jsonObj.has("windSpeed")) {
			weather.setWindSpeed((float)jsonObj.getDouble("windSpeed"));
		}

		if (jsonObj.has("windBearing")) {
			weather.setWindDirection(jsonObj.getInt("windBearing"));
		}

		return weather.build();
	}
}
