/*
 * Runnable that reads the hole's elevation curve from the provider and works out the elevations
 * along the profile line in the given units. It passes both to the callback, which moves them to
 * the UI thread for the elevation helper. All inputs are fixed when it is built, so run keeps no
 * state of its own.
 */
package elevationui;

import com.pelsatro.golfpad.elevation.ElevationCurve;
import com.pelsatro.golfpad.elevation.ElevationProvider;
import com.pelsatro.golfpad.location.Units;
import com.pelsatro.golfpad.proto.Position;

import java.util.List;

import rounddata.CourseWrapper;

/** Reads (off the UI thread) the hole's elevations and those along the profile line, and hands both on. */
public final class ElevationTask implements Runnable {
    private final ElevationProvider mProvider;
    private final CourseWrapper mCourse;
    private final int mHoleIndex;
    private final List<Position> mProfile;
    private final Units mUnits;
    private final ElevationCallback mCallback;

    public ElevationTask(ElevationProvider provider, CourseWrapper course, int holeIndex, List<Position> profile,
                         Units units, ElevationCallback callback) {
        mProvider = provider;
        mCourse = course;
        mHoleIndex = holeIndex;
        mProfile = profile;
        mUnits = units;
        mCallback = callback;
    }

    @Override
    public void run() {
        ElevationCurve hole = mProvider.getElevations(mCourse.container, mHoleIndex);
        // When the hole has no curve, no profile is computed, so the callback receives two nulls.
        ElevationCurve profile = hole == null ? null : hole.getLineElevations(mProfile, mUnits);
        // This is called on a null result as well, so the helper still hides its loading text and
        // clears the graph.
        mCallback.onLoaded(hole, profile);
    }
}
