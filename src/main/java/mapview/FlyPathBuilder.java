package mapview;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import com.pelsatro.golfpad.location.GeoUtils;
import com.pelsatro.golfpad.location.LatLngUtils;
import com.pelsatro.golfpad.map.round.RoundMapActivity;

import java.util.List;

import mapmodel.MapParams;

/**
 * Builds the camera moves of a fly-over along the hole and plays them one after the other; the
 * callback runs when the flight ends or is stopped.
 */
public final class FlyPathBuilder {
    /** Camera steps per curved segment. */
    public static final int STEPS = 8;
    /** Flight speed, metres a second. */
    public static final double SPEED = 70.0;

    public final RoundMapActivity activity;
    public final MapDisplay display;
    public final MapParams params;
    public final GoogleMap map;
    public final Runnable callback;
    public LatLng lastTarget;
    public float lastBearing;

    public FlyPathBuilder(RoundMapActivity activity, MapDisplay display, MapParams params, Runnable callback) {
        this.activity = activity;
        this.display = display;
        this.params = params;
        this.map = display.map;
        this.callback = callback;
    }

    public static float bearingBetween(LatLng from, LatLng to) {
        return (float) GeoUtils.bearing(from.latitude, from.longitude, to.latitude, to.longitude);
    }

    private static double bezier(double p0, double c1, double c2, double p3, double t) {
        double u = 1 - t;
        return u * u * u * p0 + 3 * u * u * t * c1 + 3 * u * t * t * c2 + t * t * t * p3;
    }

    /**
     * Adds the camera steps along the curve from start to end; a missing control point is taken
     * at its end point of the curve.
     */
    public void addSegment(LatLng start, LatLng control1, LatLng control2, LatLng end,
                           List<CameraUpdate> updates, List<Integer> durations) {
        LatLng c1 = control1 != null ? control1 : start;
        LatLng c2 = control2 != null ? control2 : end;
        int stepMs = (int) (LatLngUtils.distance(start, end) * 1000.0 / SPEED / STEPS);
        LatLng previous = start;
        for (int i = 1; i <= STEPS; i++) {
            double t = (double) i / STEPS;
            LatLng point = new LatLng(bezier(start.latitude, c1.latitude, c2.latitude, end.latitude, t),
                    bezier(start.longitude, c1.longitude, c2.longitude, end.longitude, t));
            float bearing = bearingBetween(previous, point);
            updates.add(CameraUpdateFactory.newCameraPosition(new CameraPosition(point, 19.0f, 90.0f, bearing)));
            durations.add(Math.max(stepMs, 1));
            lastBearing = bearing;
            previous = point;
        }
        lastTarget = end;
    }

    /** Plays the moves from index on; then the callback. */
    public void animate(List<CameraUpdate> updates, List<Integer> durations, int index) {
        if (index >= updates.size()) {
            callback.run();
            return;
        }
        map.animateCamera(updates.get(index), durations.get(index), new GoogleMap.CancelableCallback() {
            @Override
            public void onFinish() {
                animate(updates, durations, index + 1);
            }

            @Override
            public void onCancel() {
                callback.run();
            }
        });
    }
}
