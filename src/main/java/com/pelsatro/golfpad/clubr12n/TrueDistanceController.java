/*
 * Keeps weather and elevation data for the live round loaded in the background, so the distance
 * corrections have data to work with. Bus signals arrive for round start, hole changes, course
 * changes and connectivity. Each schedules the same update runnable, which checks for a live
 * round, premium status and a charted course. It then starts a weather load if the round has no
 * weather, and an elevation load if elevations are not yet marked loaded. The last round id,
 * course id and try time are shared between signals and background tasks. They throttle attempts
 * to one per ten minutes unless a course change, a round change or regained connectivity clears
 * the timer.
 */
package com.pelsatro.golfpad.clubr12n;

import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.gameround.LiveRoundService;
import com.pelsatro.golfpad.gameround.RoundService;
import com.pelsatro.golfpad.model.CourseContainer;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.utils.PlatformHelperCommon;
import com.google.common.eventbus.Subscribe;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

public class TrueDistanceController extends ContextObjectCommon {
    private final String LOG_TAG = "TrueDistanceController";

    /**
     * Throttle window between load attempts for the same round and course.
     */
    private final long MIN_UPDATE_INTERVAL_MS = TimeUnit.MINUTES.toMillis(10);


    /**
     * 0 means no attempt counts as recent, so the next update is allowed to run at once.
     */
    private long mLastTryTime = 0;
    private String mLastKnownRoundId;
    private String mLastKnownCourseId;

    /**
     * Written from the background elevation task and read on the update path.
     */
    private boolean mElevationsLoaded = false;

    private TrueDistanceController() {
    }

    /**
     * Both providers are set up together with this object, before any signal can trigger a load.
     */
    @Override
    protected void setupCommon() {
        super.setupCommon();

        getElevationProvider().setup();
        getWeatherProvider().setup();
    }


    @Subscribe
    private void onLiveRoundServiceSignal(LiveRoundService.ServiceSignal serviceSignal) {
        if (serviceSignal == LiveRoundService.ServiceSignal.START) {
            handleRoundUpdate();
        }
    }

    @Subscribe
    private void onRoundServiceHoleSignal(RoundService.HoleSignal holeSignal) {
        handleRoundUpdate();
    }

    /**
     * A course change inside a round forces both a fresh elevation load and a fresh attempt. This
     * only happens while a round service is active.
     */
    @Subscribe
    private void onRoundServiceTraitsSignal(RoundService.RoundTraits traits) {
        if (traits == RoundService.RoundTraits.COURSE) {
            getActiveRSop().ifPresent(service -> {
                mElevationsLoaded = false;
                mLastTryTime = 0;

                handleRoundUpdate();
            });
        }
    }

    /**
     * Regaining connectivity clears the throttle, so an attempt that failed offline is retried
     * straight away.
     */
    @Subscribe
    private void onPlatformHelperSignal(PlatformHelperCommon.ConnSignal connSignal) {
        if (connSignal.isOn) {
            mLastTryTime = 0;
            handleRoundUpdate();
        }
    }

    private Runnable mUpdateRound = () -> handleRoundUpdateInner();

    /**
     * Every signal goes through this 100 ms delayed rerun, using the same runnable instance.
     */
    private void handleRoundUpdate() {
        rerunDelayedOnUiThread(100, mUpdateRound);
    }

    private void handleRoundUpdateInner() {
        if (!getRoundManager().hasLiveRound()) {
            return;
        }

        RoundContainer roundContainer = getLiveRoundService().getRoundContainer();
        CourseContainer courseContainer = roundContainer.getOwnerCourseContainer();
        if (!isPremium() || courseContainer.isUncharted()) {
            return;
        }

        // Switching to a different round or course drops the throttle and the elevation flag, so
        // the new course loads even within ten minutes.
        if (!roundContainer.getRoundId().equals(mLastKnownRoundId) ||
                !courseContainer.getNewCourseId().equals(mLastKnownCourseId)) {
            mLastTryTime = 0;
            mElevationsLoaded = false;
        }

        if (System.currentTimeMillis() - mLastTryTime < MIN_UPDATE_INTERVAL_MS) {
            return;
        }
        Log.d(LOG_TAG, "Check weather and elevations");


        // Weather is fetched only while the round has none. Once samples are stored, later updates
        // skip it.
        if (roundContainer.getWeatherList().size() == 0) {
            Log.d(LOG_TAG, "need to update weather");
            loadWeather(roundContainer);
        }

        if (!mElevationsLoaded) {
            loadElevations(roundContainer);
        }

        // save to avoid double load requests
        mLastKnownRoundId = roundContainer.getRoundId();
        mLastKnownCourseId = courseContainer.getNewCourseId();
        // The ids and time are recorded as soon as the background loads start, not when they
        // finish. A failed load is therefore retried only after the interval or a reset.
        mLastTryTime = System.currentTimeMillis();
    }

    /**
     * At most two attempts, and only IOException leads to a retry. mElevationsLoaded is set only
     * after a successful call.
     */
    private void loadElevations(RoundContainer roundContainer) {
        runOnBgThread(() -> {
            int repeats = 2;
            while (repeats > 0) {
                try {
                    getElevationProvider().getElevations(roundContainer.getOwnerCourseContainer(), true);
                    mElevationsLoaded = true;
                    Log.d(LOG_TAG, "Loaded elevations");
                    return;
                } catch (IOException e) {
                    --repeats;
                    Log.w(LOG_TAG, e.getMessage());
                }
            }
        });
    }

    /**
     * roundId is captured before the background work, so results can be matched to the round that
     * requested them.
     */
    private void loadWeather(RoundContainer roundContainer) {
        String roundId = roundContainer.getRoundId();
        runOnBgThread(() -> {
            int repeats = 2;
            while (repeats > 0) {
                try {
                    Log.d(LOG_TAG,  "Loading weather, attempt " + repeats);
                    // A stroke time of 0 makes the provider fetch from round start to four hours
                    // later.
                    List<Round.Weather> weather = getWeatherProvider().getWeather(
                            roundContainer.getOwnerCourseContainer().getPos(),
                            roundContainer.getStartTimestampMs(), 0);

                    if (weather != null) {
                        // The list is stored on the UI thread, and only if the live round is still
                        // the one that asked. Results for a round that has since been replaced are
                        // dropped.
                        runOnUiThread(() -> getLiveRSop().ifPresent(lrs -> {
                            if (roundId.equals(lrs.getRoundContainer().getRoundId())) {
                                lrs.setWeather(weather);
                            }
                        }));
                    }
                    Log.d(LOG_TAG,  "Loaded weather");
                    return;
                } catch (JSONException e) {
                    --repeats;
                    Log.e(LOG_TAG,  e.getMessage(), e);
                } catch (IOException e) {
                    --repeats;
                    Log.e(LOG_TAG,  e.getMessage(), e);
                }
            }
        });
    }
}
