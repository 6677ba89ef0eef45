/*
 * Attaches terrain elevation to strokes for premium users on charted courses. When a hole is
 * shown, it also fetches weather and course elevations in the background. Static fields remember
 * the last round start time, course id, last attempt time and whether elevations loaded. As a
 * result, checks run at most once every ten minutes and reset when the round or course changes.
 * Each background task gets two attempts on I/O or parse errors. Weather is handed to the round
 * service and then synced on the UI thread.
 */
package com.pelsatro.golfpad.clubr12n;

import com.pelsatro.golfpad.context.BaseSingletonCommon;
import com.pelsatro.golfpad.gameround.RoundServiceCommon;
import com.pelsatro.golfpad.model.CourseContainer;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.Position;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.proto.Stroke;
import com.pelsatro.golfpad.setup.Log;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;

public class TrueDistanceControllerCommon extends BaseSingletonCommon {
	private static final String LOG_TAG = "TrueDistanceController";
	
	// 10 minutes
	private static final long MIN_UPDATE_INTERVAL = 600000L;
	
	/**
	 * Time of the last weather and elevation check in ms; zero makes the next onHoleChanged check
	 * at once.
	 */
	private static long sLastTryTime;
	private static long sRoundStartTime;
	private static String sCourseId;
	/**
	 * Set by the background loader and read by onHoleChanged to avoid reloading; cleared when the
	 * round or course changes.
	 */
	private static boolean sElevationsLoaded;
	
	protected TrueDistanceControllerCommon() {}

	/**
	 * Called when a stroke is added or edited.
	 */
	public Stroke onStrokeChanged(Stroke.Builder stroke, int currentHoleNo,
			CourseContainer course) {
		// Strokes without a GPS state, or users who are not premium, are built unchanged. A null
		// elevation clears any earlier value, so an edited stroke does not keep an old height.
		if (isPremium() && stroke.hasGpsState()) {
			Float elevation = getElevationProvider().getElevations(course, currentHoleNo).getElevationAt(stroke.getGpsState().getPos());
			if (elevation != null) {
				stroke.setElevation(elevation);				
			} else {
				stroke.clearElevation();
			}
			Log.d(LOG_TAG, "Set stroke elevation: " + elevation);		
		}
		
		return stroke.build();
	}

	/**
	 * Called when new hole is displayed.
	 */
	public void onHoleChanged(RoundContainer round, final RoundServiceCommon roundService) {
		final CourseContainer course = roundService.getCourseContainer();
		
		if (course.isUncharted() || !isPremium()) {
			return;
		}
		
		// Invalidate data if the round or course was changed
		if (round.getStartTimestampMs() != sRoundStartTime || !course.getNewCourseId().equals(sCourseId)) {
			sLastTryTime = 0;
			sElevationsLoaded = false;
		}
		
		// After a reset sLastTryTime is 0, so this passes immediately; otherwise it passes at most
		// once every ten minutes.
		if (System.currentTimeMillis() - sLastTryTime > MIN_UPDATE_INTERVAL) {
			Log.d(LOG_TAG, "Check weather and elevations");
			
			// Weather is requested only while the round has none, and elevations only until one
			// load succeeds.
			if (round.getWeatherList().size() == 0) {
				Log.d(LOG_TAG, "need to update weather");
				updateWeather(roundService, course.getPos());				
			}
			
			if (!sElevationsLoaded) {
				loadElevations(course);
			}
			
			// State is recorded when the tasks start, not when they finish, so a failed load is
			// retried only after the next interval.
			sRoundStartTime = round.getStartTimestampMs();
			sLastTryTime = System.currentTimeMillis();
			sCourseId = course.getNewCourseId();
		}
	}

	protected void loadElevations(final CourseContainer course) {
		runOnBgThread(new Runnable() {		
			@Override
			public void run() {
				// Only IOException leads to a retry; if both attempts fail, sElevationsLoaded
				// stays false and a later check tries again.
				int tries = 2;
				
				while (tries > 0) {
					try {					
						getElevationProvider().getElevations(course, true);
						sElevationsLoaded = true;
						Log.d(LOG_TAG, "Loaded elevations");
						break;
					} catch (IOException e) {
						tries--;
						Log.w(LOG_TAG, e.getMessage());
					}
				}
			}
		});
	}

	protected void updateWeather(final RoundServiceCommon roundService, final Position pos) {
		// Download weather info for the round start date and the given course position
		final long roundStartTime = roundService.getRoundStartTime();
		runOnBgThread(new Runnable() {		
			@Override
			public void run() {
				int tries = 2;
				while (tries > 0) {
					try {
						Log.d(LOG_TAG, "Loading weather, attempt " + tries);
						// Passing 0 as the weather start makes the provider keep hours from the
						// round start to four hours after it.
						List<Round.Weather> weather = getWeatherProvider().getWeather(pos, roundStartTime, 0);
						
						// A null result still counts as a success and is not retried.
						// Weather is stored only if the same round is still current.
						if (weather != null && roundService.getRoundStartTime() == roundStartTime) {
							roundService.setWeather(weather);							
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									getSyncController().syncWeather();
								}
							});
						}
						
						Log.d(LOG_TAG, "Loaded weather");
						break;
					} catch (JSONException e) {
						tries--;
						Log.e(LOG_TAG, e.getMessage(), e);
					} catch (IOException e) {
						tries--;
						Log.e(LOG_TAG, e.getMessage(), e);
					}	
				}
			}
		});
	}
	
}
