/*
 * Fetches golf course lists and course data from the server and reports progress through a
 * caller-supplied Delegate. A list can come from a lookup around a position, optionally with a
 * search query, or from recent or played history. It can also come from the device location, which
 * findNearCourses obtains by waiting on the location manager with a timeout and a last-known
 * fallback. loadCourse and loadCourseForPosition chain a list lookup into a download of the first
 * course through a wrapping delegate. Downloads fall back to courses kept in recents when no reply
 * arrives. Lookup and download failures call onCourseLoaderFailed.
 */
package com.pelsatro.golfpad.course;

import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.location.GeoUtils;
import com.pelsatro.golfpad.location.Location;
import com.pelsatro.golfpad.model.CourseContainer;
import com.pelsatro.golfpad.proto.Course;
import com.pelsatro.golfpad.proto.CourseDownloadReply;
import com.pelsatro.golfpad.proto.CourseDownloadRequest;
import com.pelsatro.golfpad.proto.CourseList;
import com.pelsatro.golfpad.proto.CourseListOrBuilder;
import com.pelsatro.golfpad.proto.CourseLookupReply;
import com.pelsatro.golfpad.proto.CourseLookupRequest;
import com.pelsatro.golfpad.proto.PlaceAddress;
import com.pelsatro.golfpad.proto.Position;
import com.pelsatro.golfpad.setup.GlobalConfig;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.utils.Strings;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

public class CourseLoader extends ContextObjectCommon {

    private static final String NETWORK_FAIL_MSG =
            "Network request failed, please check your internet connection";

    /**
     * Location waits: 15 s when a new location is required, and 4 s when a last-known location may
     * be used after the wait; findNearCourses picks one of the two.
     */
    private static final int WAIT_FOR_LOCATION_TIMEOUT_LONG_MS =
            (int) TimeUnit.SECONDS.toMillis(15);
    private static final int WAIT_FOR_LOCATION_TIMEOUT_MS = (int) TimeUnit.SECONDS.toMillis(4);
    private static final int COURSE_DATA_TIMEOUT_MS = (int) TimeUnit.SECONDS.toMillis(10);
    /**
     * A last-known location younger than this 5-minute limit (300000 ms) is used at once instead
     * of waiting for a new one.
     */
    private static final int LAST_KNOWN_TH_MS = (int) TimeUnit.MINUTES.toMillis(5);

    private static final String LOG_TAG = "CourseLoader";

    private CourseLoader ()
    {
    }


    /**
     * Every callback defaults to doing nothing, so a caller overrides only the ones it needs. A
     * status may carry an action label and a Runnable for retrying or opening settings.
     */
    public static interface Delegate {
        default void onCourseLoaderListReceived(List<CourseList.Builder> lst, List<PlaceAddress> addresses) {

        }
        default void onCourseLoaderDataReceived(CourseList.Builder courses) {

        }
        default void showStatus(String msg, String actionMsg, Runnable action) {

        }
        default void onCourseLoaderFailed() {

        }
    }

    public void getCourseList(Position p, Delegate delegate) {
        getCourseList(p, delegate, null);
    }

    public void getCourseList(Position p, Delegate delegate, String query)
    {
        delegate.showStatus("Searching...", null, null);

        // A null position is replaced by the default Position instance, so the request is still
        // sent.
        p = p == null ? Position.getDefaultInstance() : p;
        CourseLookupRequest.Builder request =
                CourseLookupRequest.newBuilder()
                        .setIncludeCompound(true)
                        .setPos(p)
                        .setContext(getRequestContext())
                        .setInstallId(getInstallId());

        if (!Strings.isNullOrEmpty(query)) {
            request.setSearchQuery(query);
        }

        // p is reassigned above, so this copy is what the retry lambda can capture; a retry
        // repeats the same position and query.
        Position p_ = p;
        makeRequestRpc(GlobalConfig.servletUrl("l"), request.build()).execute((CourseLookupReply response) -> {
            // A null reply counts as a network failure: the failure callback runs before the retry
            // status is shown.
            if (response == null) {
                delegate.onCourseLoaderFailed();
                delegate.showStatus("Network request failed", "Tap to retry", () -> getCourseList(p_, delegate, query));
            } else {
                Log.d(LOG_TAG, "Fetched " + response.getCourse().getCourseCount() + " courses");
                List<Course> courses = response.getCourse().getCourseList();
                List<PlaceAddress> addresses = response.getGeocoderAnswer().getPlaceAddressesList();
                // The course manager groups and replaces compound courses, turning the flat list
                // into builders before the delegate sees them.
                delegate.onCourseLoaderListReceived(getCourseManager().groupAndReplaceCompoundCourses(courses), addresses);
            }
        });
    }

    /**
     * A non-empty result is delivered. An empty one counts as a failed load: each requested course
     * is removed from recents by its new id, a toast appears only when running on the UI thread,
     * and the delegate's failure callback runs.
     */
    public void handleCourseData(CourseList.Builder result, CourseListOrBuilder srcCourses, Delegate delegate)
    {
        if (result.getCourseCount() > 0) {
            delegate.onCourseLoaderDataReceived(result);
        } else {
            for (Course c : srcCourses.getCourseList()) {
                getCourseManager().removeFromRecent(c.getNewCourseId());
            }
            if (isRunningOnUiThread()) {
                getShell().makeToast(NETWORK_FAIL_MSG, true);
            }
            delegate.onCourseLoaderFailed();
        }
    }

    public void loadCourseData(CourseListOrBuilder srcCourses, Delegate delegate)
    {
        delegate.showStatus("Loading course...", null, null);

        CourseDownloadRequest.Builder builder = CourseDownloadRequest.newBuilder();
        // One id per source course, in source order, taken through CourseContainer.getId.
        builder.addAllCourseId(srcCourses.getCourseList().stream().map(course -> CourseContainer.getId(course)).collect(Collectors.toList()));
        CourseDownloadRequest request = builder.setContext(getRequestContext()).setInstallId(getInstallId()).build();

        // Read before the request is sent, so it reflects the caller's thread rather than the
        // thread the reply arrives on; replacements are applied only for UI-thread callers.
        boolean postProcess = isRunningOnUiThread();

        makeRequestRpc(GlobalConfig.servletUrl("down"), request)
                .setTimeout(COURSE_DATA_TIMEOUT_MS)
                .execute((CourseDownloadReply response) -> {
                    if (response == null) {
                        // With no reply, the same courses are looked up in recents; a null or
                        // empty result from there fails, with a toast when running on the UI
                        // thread.
                        CourseList result = getCourseManager().getCoursesFromRecents(srcCourses);
                        if (result == null || result.getCourseCount() == 0) {
                            Log.d(LOG_TAG, "Download failed");
                            if (isRunningOnUiThread()) {
                                getShell().makeToast(NETWORK_FAIL_MSG, true);
                            }
                            delegate.onCourseLoaderFailed();
                        } else {
                            handleCourseData(result.toBuilder(), srcCourses, delegate);
                        }
                    } else {
                        CourseList.Builder result = CourseList.newBuilder();
                        for (Course c : response.getCourse().getCourseList()) {
                            if (postProcess) {
                                // The course manager may substitute a replacement for a downloaded
                                // course.
                                c = getCourseManager().getCourseOrReplacement(c);
                            }
                            result.addCourse(c);
                        }

                        handleCourseData(result, srcCourses, delegate);
                    }
                }
        );
    }


    public void getRecentCourses(Delegate delegate)
    {
        // Here and in getPlayedCourses, an empty history shows a status but does not call
        // onCourseLoaderFailed, and the address list passed on is always empty.
        List<CourseList.Builder> lst = getCourseManager().getSortedRecentlyPlayedCourses();
        if (lst.isEmpty()) {
            delegate.showStatus("No recent courses", null, null);
        } else {
            delegate.onCourseLoaderListReceived(lst, new ArrayList<>());
        }
    }


    public void getPlayedCourses(Delegate delegate)
    {
        List<CourseList.Builder> lst = getHistoryManager().getPlayedCourses();
        if (lst.isEmpty()) {
            delegate.showStatus("No played courses", null, null);
        } else {
            delegate.onCourseLoaderListReceived(lst, new ArrayList<>());
        }
    }


    /**
     * Fails first, then offers a remedy. If permission is granted, the status says location is off
     * and the action opens location settings. Otherwise the action requests permission and opens
     * settings once that request completes.
     */
    private void _handleNoGps(Delegate delegate)
    {
        delegate.onCourseLoaderFailed();
        if (getDeviceLocationProvider().checkSelfPermission()) {
            delegate.showStatus("Location turned off", "Tap to resolve", () -> {
                getShell().openLocationSettings();
            });
        } else {
            delegate.showStatus("Permission denied", "Tap to resolve", () -> {
                getDeviceLocationProvider().requestSelfPermission(() -> {
                    getShell().openLocationSettings();
                });
            });
        }
    }


    public void findNearCourses(boolean useLastKnown, Delegate delegate)
    {
        // One-slot array, so the lambdas can clear and test the pending timeout; null means this
        // attempt is settled, either by the timeout firing or by the first location signal.
        Runnable[] timeout = new Runnable[] { null };

        timeout[0] = () -> {
            timeout[0] = null;
            Log.d(LOG_TAG, "location search timeout");

            Location lastKnown = getLocationManager().getLastKnownLocation();
            Log.d(LOG_TAG, "Last known location: " + lastKnown);
            // Example: with useLastKnown true and a 6-minute-old location, the freshness check
            // below skips it, the 4 s wait passes, and that location is then used anyway. With
            // useLastKnown false the wait is 15 s and always ends in failure, plus a one-shot
            // listener that retries once a provider becomes available.
            if (lastKnown == null || !useLastKnown) {
                delegate.onCourseLoaderFailed();
                delegate.showStatus("Unable to acquire location", "Tap to retry",
                        () -> findNearCourses(useLastKnown, delegate));

                getLocationManager().listenOnce(
                        signal -> signal.onLocationStateChanged(() -> {
                            if (getLocationManager().isProviderAvailable()) {
                                findNearCourses(useLastKnown, delegate);
                            }
                        }));
            } else {
                onLocationFound(lastKnown, delegate);
            }
        };

        if (!getLocationManager().isProviderAvailable()) {
            _handleNoGps(delegate);
        } else {
            if (useLastKnown) {
                Location lastKnown = getLocationManager().getLastKnownLocation();
                // Example: a location taken 3 minutes ago gives 180000 < 300000 ms, so it is used
                // without waiting, and the method returns before any listener is registered.
                if (lastKnown != null && System.currentTimeMillis() - lastKnown.getTimestamp() < LAST_KNOWN_TH_MS) {
                    onLocationFound(lastKnown, delegate);
                    return;
                }
            }

            delegate.showStatus("Acquiring location...", null, null);
            runDelayedOnUiThread(useLastKnown ? WAIT_FOR_LOCATION_TIMEOUT_MS : WAIT_FOR_LOCATION_TIMEOUT_LONG_MS, timeout[0]);
        }

        // Also registered after _handleNoGps, when no timeout was scheduled, so a later state
        // change or location still resumes the search. A signal arriving after the timeout fired
        // is ignored. Otherwise a provider change restarts the search or reports no GPS, and a
        // location goes to the list lookup.
        getLocationManager().listenOnce(signal -> {
            if (timeout[0] == null) {
                return;
            }
            cancelDelayed(timeout[0]);
            timeout[0] = null;
            signal
                    .onLocationStateChanged(() -> {
                        if (getLocationManager().isProviderAvailable()) {
                            findNearCourses(useLastKnown, delegate);
                        } else {
                            _handleNoGps(delegate);
                        }
                    })
                    .orElseGot(location -> {
                        onLocationFound(location, delegate);
                    });
        });
    }

    /**
     * Finds the courses near the player and loads the nearest one (the first found) for the
     * delegate; finding none counts as failure.
     */
    public void loadCourse(boolean useLastKnown, Delegate delegate)
    {
        findNearCourses(useLastKnown, nearestCourseLoader(delegate));
    }

    /** Finds the courses around the given position and loads the nearest one, as loadCourse. */
    public void loadCourseForPosition(Position position, Delegate delegate)
    {
        getCourseList(position, nearestCourseLoader(delegate));
    }

    /**
     * Wraps the caller's delegate. A received list starts a download of its first entry with the
     * caller's delegate, so data, status and failure from that download go straight to the caller;
     * an empty list fails. Status and failure during the lookup are passed through.
     */
    private Delegate nearestCourseLoader(Delegate delegate)
    {
        return new Delegate() {
            @Override
            public void onCourseLoaderListReceived(List<CourseList.Builder> lst, List<PlaceAddress> addresses) {
                if (lst.isEmpty()) {
                    delegate.onCourseLoaderFailed();
                } else {
                    loadCourseData(lst.get(0), delegate);
                }
            }

            @Override
            public void showStatus(String msg, String actionMsg, Runnable action) {
                delegate.showStatus(msg, actionMsg, action);
            }

            @Override
            public void onCourseLoaderFailed() {
                delegate.onCourseLoaderFailed();
            }
        };
    }

    /**
     * Converts the location to a Position and runs the ordinary list lookup with it.
     */
    private void onLocationFound(Location location, Delegate delegate)
    {
        getCourseList(GeoUtils.toPosition(location), delegate);
    }
}
