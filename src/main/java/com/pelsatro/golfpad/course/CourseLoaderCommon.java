/*
 * Drives course discovery for the UI and reports progress, results and failures through a
 * Listener. It covers a near-me search that gets a device location with a timeout, a free-text
 * search through the address resolver, and downloads of course lists and course data. The location
 * search keeps one current Delegate in a weak reference: findNearCourses swaps it, the timeout
 * runnable and onLocationChanged act only for it, and stopLocationListening cancels the timeout
 * and clears it. When location is off or permission is missing, the request is parked in
 * mAllowUsingLastKnown and resumed when a provider reports becoming available. A found location,
 * live or last known, flows into getCourseList, whose reply is grouped by facility with local
 * course replacements applied.
 */
package com.pelsatro.golfpad.course;

import com.pelsatro.golfpad.context.BaseSingletonCommon;
import com.pelsatro.golfpad.location.GeoUtilsCommon;
import com.pelsatro.golfpad.location.Location;
import com.pelsatro.golfpad.location.LocationListener;
import com.pelsatro.golfpad.location.ProviderType;
import com.pelsatro.golfpad.model.CourseContainer;
import com.pelsatro.golfpad.proto.Course;
import com.pelsatro.golfpad.proto.CourseDownloadReply;
import com.pelsatro.golfpad.proto.CourseDownloadRequest;
import com.pelsatro.golfpad.proto.CourseList;
import com.pelsatro.golfpad.proto.CourseListOrBuilder;
import com.pelsatro.golfpad.proto.CourseLookupReply;
import com.pelsatro.golfpad.proto.CourseLookupRequest;
import com.pelsatro.golfpad.proto.Position;
import com.pelsatro.golfpad.setup.GlobalConfig;
import com.pelsatro.golfpad.setup.Log;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.stream.Collectors;

public class CourseLoaderCommon extends BaseSingletonCommon implements LocationListener {
    private static final String LOG_TAG = "CourseLoader";
    /**
     * Delays before giving up on a live fix: the short one is used when the last known location
     * may serve as a fallback, the long one otherwise.
     */
    private static final int WAIT_FOR_LOCATION_TIMEOUT = 4000;
    private static final int WAIT_FOR_LOCATION_TIMEOUT_LONG = 15000;
    private static final String NETWORK_FAIL_MSG = "Network request failed, please check your internet connection";

    public interface Listener {
        void onCourseLoaderDataReceived(CourseList.Builder courseList);
        void onCourseLoaderListReceived(List<CourseList.Builder> courses);
        void onCourseLoaderRequestFailed();
        void onCourseLoaderShowStatus(String status, String subtitle, Runnable onClick);
    }
    public interface Delegate extends Listener {
        void onCourseLoaderRequestPermissions();
        void onCourseLoaderOpenPreferences();
        void onCourseLoadeSelectAddress(List<Address> addresses);
    }

    /**
     * The code treats an empty reference, after clear() or once the delegate is collected, as no
     * active search.
     */
    private WeakReference<Delegate> mDelegate;
    /**
     * Last scheduled timeout runnable, kept so stopLocationListening can cancel it.
     */
    private Runnable mStopLocationSearch;
    // Pending request
    private Boolean mAllowUsingLastKnown = null;

    protected CourseLoaderCommon() {}

    @Override
    protected void setupCommon() {
        // Starts as an empty reference so mDelegate.get() can be called before any search without
        // a null check.
        mDelegate = new WeakReference<>(null);
    }

    /**
     * Shows a searching status, then requests courses around pos. On a null reply it reports
     * failure and offers a retry that repeats this call with the same position and listener.
     */
    public void getCourseList(Position pos, Listener listener) {
        listener.onCourseLoaderShowStatus("Searching...", null, null);
        CourseLookupRequest req = CourseLookupRequest.newBuilder()
            .setIncludeCompound(true)
            .setPos(pos)
            .setContext(getRequestContext())
            .setInstallId(getInstallId())
            .build();

        makeRequestRpc(GlobalConfig.servletUrl("l"), req).execute((CourseLookupReply reply) -> {
            if (reply == null) {
                listener.onCourseLoaderRequestFailed();
                listener.onCourseLoaderShowStatus("Network request failed", "Tap to retry",
                        () -> getCourseList(pos, listener));
            }
            else {
                Log.d(LOG_TAG, "Fetched " + reply.getCourse().getCourseCount() + " courses");
                List<Course> courses = reply.getCourse().getCourseList();
                // Courses sharing a facility id come back together as one CourseList builder.
                listener.onCourseLoaderListReceived(getCourseManager().groupAndReplaceCompoundCourses(courses));
            }
        });
    }

    /**
     * An empty reply means the requested courses could not be loaded. Their ids are removed from
     * the recent courses store, the toast is shown only when already on the UI thread, and failure
     * is reported.
     */
    public void handleCourseData(CourseList.Builder reply, CourseListOrBuilder request, Listener listener) {
        if (reply.getCourseCount() > 0) {
            listener.onCourseLoaderDataReceived(reply);
        } else {
            for(Course course : request.getCourseList()) {
                getCourseManager().removeFromRecent(course.getNewCourseId());
            }
            if (isRunningOnUiThread()) {
                getShell().makeToast(NETWORK_FAIL_MSG, true);
            }
            listener.onCourseLoaderRequestFailed();
        }
    }

    public void loadCourseData(CourseListOrBuilder courseList, Listener listener) {
        listener.onCourseLoaderShowStatus("Loading course...", null, null);
        CourseDownloadRequest req = CourseDownloadRequest.newBuilder()
            .addAllCourseId(courseList.getCourseList().stream().map(CourseContainer::getId).collect(Collectors.toList()))
            .setContext(getRequestContext())
            .setInstallId(getInstallId())
            .build();

        // Captured before the request because the reply callback runs later; replacements are
        // applied to downloaded courses only when the load was started on the UI thread.
        final boolean makeReplace = isRunningOnUiThread();
        makeRequestRpc(GlobalConfig.servletUrl("down"), req)
                .setTimeout(3000)
                .execute((CourseDownloadReply reply) -> {
                    if (reply == null) {
                        // Fallback when the download fails: getCoursesFromRecents returns null
                        // unless every requested course is in the recent store, so a partial set
                        // is never delivered.
                        CourseList coursesFromRecents = getCourseManager().getCoursesFromRecents(courseList);
                        if (coursesFromRecents != null && coursesFromRecents.getCourseCount() != 0) {
                            handleCourseData(coursesFromRecents.toBuilder(), courseList, listener);
                        } else {
                            Log.d(LOG_TAG, "Download failed");
                            if (isRunningOnUiThread()) {
                                getShell().makeToast(NETWORK_FAIL_MSG, true);
                            }
                            listener.onCourseLoaderRequestFailed();
                        }
                    }
                    else {
                        final CourseList.Builder builder = CourseList.newBuilder();
                        for (Course course : reply.getCourse().getCourseList()) {
                            if (makeReplace) {
                                course = getCourseManager().getCourseOrReplacement(course);
                            }
                            builder.addCourse(course);
                        }
                        handleCourseData(builder, courseList, listener);
                    }
                });
    }

    /**
     * This method and getPlayedCourses report an empty result as a status message, not as an empty
     * list.
     */
    public void getRecentCourses(Listener listener) {
        List<CourseList.Builder> courses = getCourseManager().getSortedRecentlyPlayedCourses();
        if (courses.isEmpty()) {
            listener.onCourseLoaderShowStatus("No recent courses", null, null);
        } else {
            listener.onCourseLoaderListReceived(courses);
        }
    }

    public void getPlayedCourses(Listener listener) {
        List<CourseList.Builder> courses = getHistoryManager().getPlayedCourses();
        if (courses.isEmpty()) {
            listener.onCourseLoaderShowStatus("No played courses", null, null);
        } else {
            listener.onCourseLoaderListReceived(courses);
        }
    }

    /**
     * Starts listening and arms the timeout. The delegate is stored again only when the reference
     * was cleared, as on the retry path after stopLocationListening, so another active delegate is
     * not replaced.
     */
    private void _findNearCourses(boolean allowUseLastKnown, Delegate delegate) {
        delegate.onCourseLoaderShowStatus("Acquiring location...", null, null);
        getLocationManager().startListening(this);
        if (mDelegate.get() == null) mDelegate = new WeakReference<>(delegate);
        // The timeout acts only if this delegate is still current, since a received fix or a newer
        // search has already cleared or replaced it. With fallback allowed and a last known
        // location present, that location is handled like a fresh fix. Otherwise the search stops
        // and shows a retry that starts over with the same arguments.
        runDelayedOnUiThread(allowUseLastKnown ? WAIT_FOR_LOCATION_TIMEOUT : WAIT_FOR_LOCATION_TIMEOUT_LONG, mStopLocationSearch = () -> {
            if (mDelegate.get() == delegate) {
                Log.d(LOG_TAG, "location search timeout");
                Location loc = getLocationManager().getLastKnownLocation();
                Log.d(LOG_TAG, "Last known location: " + loc);
                if (loc != null && allowUseLastKnown) {
                    onLocationChanged(loc);
                } else {
                    stopLocationListening(delegate);
                    delegate.onCourseLoaderRequestFailed();
                    delegate.onCourseLoaderShowStatus("Unable to acquire location", "Tap to retry",
                            () -> _findNearCourses(allowUseLastKnown, delegate));
                }
            }
        });
    }

    private void _handleGpsIsOff(Delegate delegate) {
        delegate.onCourseLoaderRequestFailed();
        delegate.onCourseLoaderShowStatus("Location turned off", "Tap to resolve", delegate::onCourseLoaderOpenPreferences);
    }

    /**
     * Calling again with the current delegate does nothing. A
     * different delegate cancels the old search first.
     */
    public void findNearCourses(boolean allowUseLastKnown, Delegate delegate) {
        // Stopping the old delegate cancels its pending timeout and clears the reference before
        // the new delegate is stored.
        Delegate oldDelegate = mDelegate.get();
        if (delegate == oldDelegate) return;
        getLocationManager().stopListening(this);
        if (oldDelegate != null) {
            stopLocationListening(oldDelegate);
        }
        mDelegate = new WeakReference<>(delegate);
        // Cleared so a pending request of the previous delegate is not resumed for this one.
        mAllowUsingLastKnown = null;

        if (!getLocationManager().isProviderAvailable(ProviderType.PROVIDER_ANY)) {
            _handleGpsIsOff(delegate);
        } else {
            // With permission the search starts and the method returns; both paths that fall
            // through below keep listening for provider changes.
            if (getDeviceLocationProvider().checkSelfPermission()) {
                _findNearCourses(allowUseLastKnown, delegate);
                return;
            }
            delegate.onCourseLoaderRequestFailed();
            delegate.onCourseLoaderShowStatus("Permission denied", "Tap to resolve", delegate::onCourseLoaderRequestPermissions);
        }
        // Reached when location is off or permission is denied: listening continues, and the flag
        // marks a pending search. onLocationProviderStateChanged resumes it with the same fallback
        // choice when a provider becomes available.
        getLocationManager().startListening(this);
        mAllowUsingLastKnown = allowUseLastKnown;
    }

    @Override
    public void onLocationChanged(Location loc) {
        // Runs on the UI thread. Stopping first cancels the timeout and clears the delegate, so
        // later fixes and the timeout do nothing until a new search starts; a fix arriving before
        // the timeout therefore fetches courses once.
        runOnUiThread(() -> {
            Delegate delegate = mDelegate.get();
            stopLocationListening(delegate);
            if (delegate != null) {
                getCourseList(GeoUtilsCommon.toPosition(loc), delegate);
            }
        });
    }

    @Override
    public void onLocationProviderStateChanged(ProviderType type, boolean available) {
        Delegate delegate = mDelegate.get();
        if (delegate == null) return;
        if (available) {
            // The pending flag is consumed before restarting, so a second availability event does
            // not start another search. Listening is stopped because _findNearCourses starts it
            // again.
            if (mAllowUsingLastKnown != null) {  // something requested pending
                boolean allowUseLastKnown = mAllowUsingLastKnown;
                mAllowUsingLastKnown = null;
                getLocationManager().stopListening(this);
                _findNearCourses(allowUseLastKnown, delegate);
            }
        } else if (type == ProviderType.PROVIDER_ALL) {
            _handleGpsIsOff(delegate);
        }
    }

    /**
     * Listening always stops, but the timeout and the reference are cleared only for the current
     * delegate, so an outdated caller cannot cancel a newer search.
     */
    public void stopLocationListening(Delegate delegate) {
        getLocationManager().stopListening(this);
        if (mDelegate.get() == delegate) {
            cancelDelayed(mStopLocationSearch);
            mDelegate.clear();
        }
    }

    /**
     * Returns false only for an empty query, after a toast. True means the lookup was started; its
     * outcome arrives later through the delegate.
     */
    public boolean searchLocation(String query, Delegate delegate) {
        if (query.isEmpty()) {
            getShell().makeToast("Please enter course location", false);
            return false;
        }
        getAddressResolver().getLocationsByName(query, new AddressResolverCommon.Listener() {
            @Override
            public void onAddressResolverRequestFailed() {
                delegate.onCourseLoaderRequestFailed();
                delegate.onCourseLoaderShowStatus("Network request failed", null, null);
            }

            @Override
            public void onAddressResolverReceivedLocations(List<Address> locations) {
                // An empty result is reported as not found rather than passed on for selection.
                if (locations.size() == 0) {
                    delegate.onCourseLoaderRequestFailed();
                    delegate.onCourseLoaderShowStatus("Location not found", "Please enter a city or state", null);
                } else {
                    delegate.onCourseLoadeSelectAddress(locations);
                }
            }
        });
        return true;
    }

    /**
     * Searches courses around the chosen address, the same way as a location fix.
     */
    public void selectAddress(Address addr, Listener delegate) {
        getCourseList(GeoUtilsCommon.makePos(addr.getLatitude(), addr.getLongitude()), delegate);
    }
}
