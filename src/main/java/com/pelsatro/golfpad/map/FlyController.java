/*
 * Builds and plays a camera fly-over of the current hole: the camera travels at tilt 90 and zoom
 * 19 along the hole's centre line toward the green, settles almost flat over the green, then zooms
 * out to fit tee and green. fly() collects a list of camera updates and a matching list of
 * durations through the add and flyBezier helpers. These helpers share the bearing and lastPoint
 * fields, so each step continues from where the previous one ended. The lists are then played one
 * entry at a time on a Handler, with map events and activity buttons disabled until the last entry
 * finishes.
 */
package com.pelsatro.golfpad.map;

import android.location.Location;
import android.os.Handler;

import com.pelsatro.golfpad.CourseData;
import com.pelsatro.golfpad.Log;
import com.pelsatro.golfpad.Units;
import com.pelsatro.golfpad.gameround.GameRoundInterface;
import com.pelsatro.golfpad.utils.ProtoUtils;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FlyController {
	/**
	 * Zoom level used while travelling along the hole and when settling over the green.
	 */
	private final static float ZOOM = 19;
	
	private Map mMapActivity;
	private final MapController mMapController;
	private final GameRoundInterface mService;
	private GoogleMap mMap;
	/**
	 * Created with the constructing thread's looper, so later camera steps run on that thread.
	 */
	private Handler handler = new Handler();
	/**
	 * Bearing of the most recent path step; addZoomToGreen reuses it so the camera keeps facing
	 * the same way.
	 */
	private float bearing = 0;
	/**
	 * Where the path built so far ends; flyBezier measures each next sample's bearing and distance
	 * from it, and addZoomToGreen centres on it.
	 */
	private LatLng lastPoint;
	
	public FlyController (Map mapActivity, MapController mapController, GameRoundInterface service) {
		mMapActivity = mapActivity;
		mMapController = mapController;
		mService = service;
		mMap = mMapController.getMap();
	}

	private void fly(final List<CameraUpdate> data, final List<Integer> times) {
		// Tilts slightly before the sequence starts; the final step sets tilt back to 0.
		mMap.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.builder(mMap.getCameraPosition()).tilt(2).build()));

		fly(data, times, 0);
	}

	/**
	 * Starts animation index and schedules index + 1 after the same duration, so steps run back to
	 * back; e.g. durations 2000 and 500 start steps at 0 ms and 2000 ms, and the sequence ends at
	 * 2500 ms.
	 */
	private void fly(final List<CameraUpdate> data, final List<Integer> times, final int index) {
		if (index < data.size()) {
			int time = times.get(index);
			mMap.animateCamera(data.get(index), time, null);
			handler.postDelayed(new Runnable () {
				@Override
				public void run() {
					fly(data, times, index + 1);
				}
			}, time);
		} else {
			// After the last step, flattens the camera and gives events and buttons back to the
			// map and activity.
			mMap.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.builder(mMap.getCameraPosition()).tilt(0).build()));
			mMapController.eventsDisabled(false);
			mMapActivity.setButtonsEnabled(true);
		}
	}
	
	/**
	 * Does nothing without a service, a current hole, or a green and at least one tee; otherwise
	 * input is disabled before starting, so drawers see no camera changes from the flight.
	 */
	public void fly() {
		if (mService != null) {
			CourseData.Hole currentHole =  mService.getHole(mService.getCurrentHoleIndex());
			if (currentHole != null) {
				List<CameraUpdate> data = new ArrayList<CameraUpdate>();
				List<Integer> times = new ArrayList<Integer>();
				if (addCenterLineFly(currentHole, data, times)) {
					
					// Zoom into green
					addZoomToGreen(data, times);
				
					// Zoom to fit tee and green
					addZoomToTeeGreen(currentHole, data, times);

					mMapActivity.setButtonsEnabled (false);
					mMapController.eventsDisabled(true);
					fly(data, times);
				}
			}
		}
	}
	
	/**
	 * Appends the centre-line flight to data and times, and returns true only when the hole has a
	 * green and at least one tee.
	 */
	private boolean addCenterLineFly(CourseData.Hole hole, List<CameraUpdate> data, List<Integer> times) {
		List<LatLng> pts = new ArrayList<LatLng> ();
		List<LatLng> cp = new ArrayList<LatLng> ();
		boolean draw = false;
		if (hole.hasGreen() && hole.getTeeCount() >= 1) {
			draw = true;
			LatLng green = ProtoUtils.positionToGeoPoint(hole.getGreen().getMiddle());
			LatLng tee = ProtoUtils.positionToGeoPoint(hole.getTee(0).getPos());
			double dist = MapUtils.distanceMeters(green, tee);
			// Splits the tee-to-green distance into segments of at least 75 m; e.g. 300 m gives n
			// = 4 and step = 75, sampling centre-line points at 225, 150 and 75 m.
			int n = (int)(dist / 75);
			float step = (float)(dist / n);
			
			// Walks i downward, so points come in order of decreasing distance value; samples the
			// centre line cannot resolve are skipped.
			for (int i = n - 1; i > 0; i--) {
				LatLng p = MapUtils.findCenterLinePoint(hole, i * step, Units.METERS);
				if (p != null) {
					pts.add(p);
				}
			}
			
			// Add green 
			pts.add(ProtoUtils.positionToGeoPoint(hole.getGreen().getMiddle()));
			// With no usable samples the path is just tee then green, so later code always has at
			// least two points.
			if (pts.size() < 2) {
				pts.add(0, tee);
			}
			n = pts.size();
			
			// A nearly straight path is flown as one line; otherwise each consecutive pair of
			// points is joined with a Bezier curve.
			if (isAboutStraight(pts)) {
				flyByStraightLine(pts, data, times);
			} else {
				// Each interior point pts[i + 1] gets two control points, stored at cp[2i]
				// (entering it) and cp[2i + 1] (leaving it).
				for (int i = 0; i < n - 2; i++) {
					cp.addAll(getControlPoints(pts.get(i), pts.get(i + 1), pts.get(i + 2), 0.33));
				}
	
				lastPoint = pts.get(0);
				// The first and last segments use a quadratic curve with the single control point
				// on their interior end; middle segments use the leaving control of pts[i] and the
				// entering control of pts[i + 1]. E.g. n = 4 uses cp index 0, then 1 and 2, then
				// 3.
				flyBezier(pts.get(0), cp.get(0), pts.get(1), data, times);
				for (int i = 1; i < n - 2; i++) {
					flyBezier(pts.get(i), cp.get(i * 2 - 1), cp.get(i * 2), pts.get(i + 1), data, times);
				}
				flyBezier(pts.get(n - 2), cp.get(n * 2 - 5), pts.get(n - 1), data, times);
			}
		}
		return draw;
	}
	
	/**
	 * Treats the path as straight when every leg's bearing is within 5 degrees of the bearing from
	 * the first to the last point.
	 */
	private boolean isAboutStraight (List<LatLng> pts) {
		boolean straight = true;
		LatLng lastPoint = pts.get(0);
		float b = getBearing(lastPoint, pts.get(pts.size() - 1));
		for (int i = 1; i < pts.size(); i++) {
			LatLng p1 = pts.get(i);
			float b1 = getBearing(lastPoint, p1);
			Log.d("fly", "" + Math.abs(b1 - b));
			if (Math.abs(b1 - b) > 5) {
				straight = false;
				break;
			}
			lastPoint = p1;
		}
		return straight;
	}
	
	/**
	 * Adds a 2000 ms move to the first point facing the second; then, if the trip takes at least
	 * 11 ms, adds one step straight to the last point timed at 70 m/s, e.g. 350 m takes 5000 ms.
	 */
	private void flyByStraightLine (List<LatLng> pts, List<CameraUpdate> data, List<Integer> times) {
		CameraPosition.Builder camera = CameraPosition.builder(mMap.getCameraPosition());
		camera.zoom(ZOOM);
		camera.tilt(90);
		
		camera.target(pts.get(0));
		camera.bearing(getBearing(pts.get(0), pts.get(1)));
		data.add(CameraUpdateFactory.newCameraPosition(camera.build ()));
		times.add(2000);
		
		LatLng p1 = pts.get(0);
		LatLng p2 = pts.get(pts.size() - 1);
		// Stores the final bearing and end point for addZoomToGreen.
		bearing = getBearing(p1, p2);
		lastPoint = p2;
		
		camera.bearing(bearing);
		camera.target(p2);
		double dist = MapUtils.distanceMeters(p1, p2);
		int time = (int)(1000 * dist / 70.0);
		
		
		if (time > 10) {
			times.add(time);
			data.add(CameraUpdateFactory.newCameraPosition(camera.build ()));
		}
	}

	/**
	 * Builds from a fresh position rather than the current camera, so it relies on bearing and
	 * lastPoint having been set by the path steps.
	 */
	private void addZoomToGreen(List<CameraUpdate> data, List<Integer> times) {
		CameraPosition.Builder camera = CameraPosition.builder();
		camera.zoom(ZOOM);
		camera.bearing(bearing);
		camera.target(lastPoint);
		camera.tilt(2);
		times.add(2000);
		data.add(CameraUpdateFactory.newCameraPosition(camera.build ()));
	}

	/**
	 * Reuses the map controller's fit of the green middle and the first tee, with the same slight
	 * tilt as the other non-path steps.
	 */
	private void addZoomToTeeGreen(CourseData.Hole hole, List<CameraUpdate> data, List<Integer> times) {
		LatLng green = ProtoUtils.positionToGeoPoint(hole.getGreen().getMiddle());
		LatLng tee = ProtoUtils.positionToGeoPoint(hole.getTee(0).getPos());
		CameraPosition.Builder builder;
		builder = 
			mMapController.getZoomToFitCameraUpdate(green, tee);
		
		builder.tilt(2);
		times.add(2000);
		data.add(CameraUpdateFactory.newCameraPosition(builder.build ()));
	}

	private void flyBezier (LatLng p0, LatLng cp0, LatLng p1, List<CameraUpdate> data, List<Integer> times) {
		flyBezier(p0, cp0, null, p1, data, times);
	}	

	/**
	 * Samples the curve every 7 m of the straight p0 to p1 distance, with t capped at 1 so the
	 * last sample lands on p1; e.g. 20 m gives t = 0.35, 0.7 and 1.
	 */
	private void flyBezier (LatLng p0, LatLng cp0, LatLng cp1, LatLng p1, List<CameraUpdate> data, List<Integer> times) {
		CameraPosition.Builder camera = CameraPosition.builder(mMap.getCameraPosition());
		camera.zoom(ZOOM);
		camera.tilt(90);
		
		double dist = MapUtils.distanceMeters(p0, p1);
		float j = 7;
		for (float m = j; m < j + dist; m += j) {
			double t = Math.min(1, m / dist);
			double lat, lon;
			if (cp1 == null) {
				lat = bezier3(t, p0.latitude, cp0.latitude, p1.latitude);
				lon = bezier3(t, p0.longitude, cp0.longitude, p1.longitude);
			} else {
				lat = bezier4(t, p0.latitude, cp0.latitude, cp1.latitude, p1.latitude);
				lon = bezier4(t, p0.longitude, cp0.longitude, cp1.longitude, p1.longitude);
			}
			
			LatLng cur = new LatLng(lat, lon);
			// Faces the camera from the previous sample to this one, and times the step at 70 m/s,
			// rounded to the nearest millisecond.
			bearing = getBearing(lastPoint, cur);
			camera.bearing(bearing);
			double realDist = MapUtils.distanceMeters(lastPoint, cur);
			int duration = (int)(1000 * realDist / 70.0 + 0.5);

			// Samples less than 10 ms away are dropped and lastPoint stays put, so the next kept
			// sample's step covers the gap.
			if (duration >= 10) {
				// The very first recorded step is preceded by a 2000 ms move to the start point,
				// which brings the camera down to tilt 90 at zoom 19 there.
				if (data.isEmpty()) {
					camera.target(lastPoint);
					data.add(CameraUpdateFactory.newCameraPosition(camera.build ()));
					times.add(2000);
				}
				camera.target(cur);
	
				data.add(CameraUpdateFactory.newCameraPosition(camera.build ()));
				times.add(duration);
				lastPoint = cur;
			}
		}
	}
	
	/**
	 * Cubic Bezier value at parameter t in [0, 1] for one coordinate.
	 */
	private double bezier4 (double t, double start, double ctrl1, double ctrl2, double end) {
		return (Math.pow((1 - t), 3) * start + 3 * t * Math.pow((1 - t), 2) * ctrl1 + 3 * (1 - t) * t * t * ctrl2 + t * t * t * end);
	}
	
	
	/**
	 * Quadratic Bezier value at parameter t for one coordinate.
	 */
	private double bezier3 (double t, double start, double ctrl, double end) {
		return (Math.pow((1 - t), 2) * start + 2 * t * (1 - t) * ctrl + t * t * end);
	}
	
	/*
	 * Returns the two control points on either side of p1 that smooth the curve through p0, p1 and p2.
	 */
	private List<LatLng> getControlPoints(LatLng p0, LatLng p1, LatLng p2, double t) {
		// Distances are in raw degrees; only their ratio matters, because it splits the tension t
		// between the two sides in proportion to the neighbouring leg lengths.
		double d01 = Math.sqrt(Math.pow(p1.latitude - p0.latitude, 2) + Math.pow(p1.longitude - p0.longitude, 2));
		double d12 = Math.sqrt(Math.pow(p2.latitude - p1.latitude, 2) + Math.pow(p2.longitude - p1.longitude, 2));
		double fa = t * d01 / (d01 + d12);
		double fb = t - fa;
		// Both control points lie on a line through p1 parallel to p0 minus p2, offset by fa
		// toward p0's side and by fb toward p2's side.
		double p1x = p1.latitude + fa * (p0.latitude - p2.latitude);
		double p1y = p1.longitude + fa * (p0.longitude - p2.longitude);

		double p2x = p1.latitude - fb * (p0.latitude - p2.latitude);
		double p2y = p1.longitude - fb * (p0.longitude - p2.longitude);
		return Arrays.asList(new LatLng(p1x, p1y), new LatLng(p2x, p2y));
	}
	
	/**
	 * Initial bearing in degrees from p1 to p2, read from the second slot that
	 * Location.distanceBetween fills.
	 */
	private static float getBearing (LatLng p1, LatLng p2) {
		float res[] = new float[2];
		Location.distanceBetween(p1.latitude, p1.longitude, p2.latitude, p2.longitude, res);
		return res[1];
	}
	
}
