/*
 * Configures a Google map for hole display and passes its click, marker, drag and camera events on
 * to registered drawers, in registration order. Events reach the drawers only while eventsDisabled
 * is false; FlyController sets it during a fly-over. Touches on a background view are forwarded to
 * the map view and watched for single taps. This lets a marker click that no drawer handles become
 * a map click at the tapped spot. The class also computes camera positions that fit two points
 * along the view's diagonal, and defers the move until the view has a size.
 */
package com.pelsatro.golfpad.map;

import android.annotation.SuppressLint;
import android.graphics.Point;
import android.location.Location;
import android.os.Build;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.pelsatro.golfpad.Log;
import com.pelsatro.golfpad.gameround.GameRoundInterface;
import com.pelsatro.golfpad.map.drawers.DrawerInterface;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

/**
 * This class routes map related events to drawer objects
 *
 */
@SuppressWarnings("deprecation")
public class MapController implements GoogleMap.OnMarkerClickListener, GoogleMap.OnCameraChangeListener, GoogleMap.OnMarkerDragListener, GoogleMap.OnMapClickListener {
	private static final String LOG_TAG = "MapController";
	private final GoogleMap mMap;
	private final View mMapView;
	/**
	 * Drawers in the order added; each appears at most once, as judged by equals.
	 */
	private List<DrawerInterface> mItems = new ArrayList<DrawerInterface>();
	private boolean eventsDisabled;
	/**
	 * Extra divisor in the zoom fit that leaves margin around the two points.
	 */
	private static final double OFFSET_FACTOR = 1.3;
	/**
	 * Copy of the latest single tap, owned here and recycled when replaced.
	 */
	private MotionEvent mLastTouch;
	private Runnable onCameraPositionChanged;

	public MapController(GoogleMap googleMap, View mapView, View backgroundView) {
		mMap = googleMap;
		mMapView = mapView;
		// Hybrid imagery with indoor, traffic and built-in controls switched off; this object is
		// registered for all four listener types it implements.
		mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
		mMap.setIndoorEnabled(false);
		mMap.setTrafficEnabled(false);
		mMap.getUiSettings().setZoomControlsEnabled(false);
		mMap.getUiSettings().setCompassEnabled(false);
		mMap.getUiSettings().setMyLocationButtonEnabled(false);
		mMap.setOnMarkerClickListener(this);
		mMap.setOnCameraChangeListener(this);
		mMap.setOnMapClickListener(this);
		mMap.setOnMarkerDragListener(this);
		
		// Remembers a copy of the last single tap so an unhandled marker click can be replayed as
		// a map click at that spot.
		final GestureDetector gestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				if (mLastTouch != null) {
					mLastTouch.recycle();
				}
				mLastTouch = MotionEvent.obtain(e);
				return false;
			}
        });
		
		backgroundView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent e) {
				// Returns false and only forwards the touch, so the map view still handles
				// gestures itself while the detector records taps.
				gestureDetector.onTouchEvent(e);
				mMapView.dispatchTouchEvent(e);
				return false;
			}
			
		});
		Log.d(LOG_TAG, "MapController()");
	}

	/**
	 * Fixed zoom 20 centred on point; delay animates instead of jumping.
	 */
	public void zoomTo (LatLng point, boolean delay) {
		CameraUpdate update = CameraUpdateFactory.newLatLngZoom(point, 20);
		if (delay) {
			mMap.animateCamera(update);
		} else {
			mMap.moveCamera(update); 
		}
	}
	
	/**
	 * Zoom to fit 2 points
	 */
	public void zoomToFit (LatLng greenPoint, LatLng playerPoint, boolean delay) {
		// A width of 0 means the view has not been laid out and the zoom cannot be computed yet,
		// so the call waits for layout.
		if (mMapView.getWidth() == 0) {
			deferredZoomToFit (greenPoint, playerPoint, delay);
		} else {
			CameraPosition.Builder builder = getZoomToFitCameraUpdate(greenPoint, playerPoint);
			CameraUpdate update = CameraUpdateFactory.newCameraPosition(builder.build ());
			if (delay) {
				mMap.animateCamera(update);
			} else {
				mMap.moveCamera(update); 
			}
		}
	}	
		
	/**
	 * Centres on the midpoint, turns the map so the two points line up with the view diagonal, and
	 * zooms so that the diagonal fits; returns a builder so callers can change the tilt.
	 */
	public CameraPosition.Builder getZoomToFitCameraUpdate(LatLng greenPoint, LatLng playerPoint) {
		LatLngBounds bounds = LatLngBounds.builder().include(greenPoint).include(playerPoint).build();
		
		float zoom = (float)getZoom(bounds);
		LatLng target = new LatLng((greenPoint.latitude + playerPoint.latitude) / 2, (greenPoint.longitude + playerPoint.longitude) / 2); 
		
		CameraPosition.Builder builder = 
				CameraPosition.builder().bearing(getBearing(greenPoint, playerPoint)).zoom(zoom)
				.target(target).tilt(0);
		return builder;
	}

	/**
	 * Determines the appropriate zoom for drawing bounds. Bounds are the diagonal corners (NE and SW).
	 */
	private double latRad(double m) {
	    // Mercator y of latitude m in degrees, clamped to plus or minus pi and then halved; e.g. 0
	    // degrees gives 0.
	    double sin = Math.sin(m * Math.PI / 180);
	    double max = Math.max(Math.min((Math.log((1 + sin) / (1 - sin))) / 2, Math.PI), -Math.PI) / 2;
	    return max;
	}
	
	private double zoom(double mapPx, double worldPx, double fraction) {
		// Zoom at which the given fraction of the world fills mapPx pixels, solved from 2^zoom *
		// worldPx * fraction * OFFSET_FACTOR = mapPx.
		return (Math.log(mapPx / worldPx / fraction / OFFSET_FACTOR)) / Math.log(2);
	}

	@SuppressLint("NewApi")
	private double getZoom (LatLngBounds bounds){
	  double WORLD_DIM = 256;
	  LatLng ne  = bounds.northeast;
	  LatLng sw = bounds.southwest;

	  // Fractions of the world's height and width that the bounds cover; longitude wraps by 360
	  // when the bounds cross the antimeridian.
	  double latFraction = (latRad(ne.latitude) - latRad(sw.latitude)) / Math.PI;

	  double lngDiff = ne.longitude - sw.longitude;
	  double lngFraction = ((lngDiff < 0) ? (lngDiff + 360) : lngDiff) / 360;
	  
	  // Uses the diagonals of the view and of the bounds, matching the diagonal bearing; e.g. a
	  // 1080 by 1920 view (d about 2203) and fraction 0.00001 give log2(2203 / 256 / 0.00001 /
	  // 1.3), about 19.34, which minus 1 gives 18.34.
	  double d = Math.sqrt(mMapView.getHeight() * mMapView.getHeight() + mMapView.getWidth() * mMapView.getWidth());
	  double fraction = Math.sqrt(latFraction * latFraction + lngFraction * lngFraction);

	  double ret = zoom (d, WORLD_DIM, fraction);
	  return ret - 1;
	}

	/**
	 * Bearing from the player point to the green point, turned by the angle of the view's diagonal
	 * so that both points lie along that diagonal.
	 */
	private float getBearing (LatLng gp, LatLng pp) {
		// Angle in radians between the view's vertical and its diagonal.
		double ang = Math.atan ((double)mMapView.getWidth() / (double)mMapView.getHeight());
		float res[] = new float[2];
		Location.distanceBetween(pp.latitude, pp.longitude, gp.latitude, gp.longitude, res);
		return res[1] - (float)Math.toDegrees(ang);
	}
	
	private void deferredZoomToFit (final LatLng greenPoint, final LatLng playerPoint, final boolean delay) {
		// When the observer is not alive, nothing is scheduled and the zoom is skipped.
		if (mMapView.getViewTreeObserver() != null && mMapView.getViewTreeObserver().isAlive()) {
			mMapView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@SuppressLint("NewApi")
				@SuppressWarnings("deprecation")
				@Override
				public void onGlobalLayout() {
					// Removes itself first so it runs once, then retries now that the view has a
					// size.
					if (Build.VERSION.SDK_INT < 14) {
						//noinspection deprecation
						mMapView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					} else {
						//noinspection deprecation
						mMapView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					}
					zoomToFit(greenPoint, playerPoint, delay);
				}
			});
		}
	}
	
	public void setEnableMyLocation(boolean enabled) {
		mMap.setMyLocationEnabled(enabled);
	}

	public void addDrawer (DrawerInterface item) {
		// Duplicates are refused with a warning.
		if (mItems.indexOf(item) == -1) {
			mItems.add(item);
		} else {
			Log.w (LOG_TAG, "addDrawer() Item already exists! " + item.getClass());
		}
	}
	
	public void removeAllDrawers() {
		mItems.clear();
	}

	public void onPause() {
		for (DrawerInterface item : mItems) {
			item.onPause();
		}
	}
	
	public void onResume() {
		for (DrawerInterface item : mItems) {
			item.onResume();
		}
	}
	
	public void setService (GameRoundInterface service, int currentHoleIndex) {
		for (DrawerInterface item : mItems) {
			item.setService(service, currentHoleIndex);
		}
	}
	
	public void setPlayerPosition (LatLng averagePoint, LatLng lastPoint) {
		for (DrawerInterface item : mItems) {
			item.setPlayerPosition (averagePoint, lastPoint);
		}		
	}

	public void clearDrawers () {
		for (DrawerInterface item : mItems) {
			item.clear();
		}		
	}
	
	//
	// Google map interface
	//
	@Override
	public boolean onMarkerClick(Marker marker) {
		// The first drawer returning true stops the search; always returning true keeps the map's
		// own marker handling (centering and info window) from running.
		if (!eventsDisabled) {
			boolean handled = false;
			for (DrawerInterface item : mItems) {
				if (item.onMarkerClick(marker)) {
					handled = true;
					break;
				}
			}
			// No drawer took the marker click: treat it as a map click at the last tap
			if (!handled && mLastTouch != null) {
				// Uses the most recent single tap, which is kept after use.
				Point point = new Point((int) mLastTouch.getX(), (int) mLastTouch.getY());
				// Converts the tap's screen position back to map coordinates.
				LatLng bottomMapPoint = mMap.getProjection().fromScreenLocation(point);
		        onMapClick(bottomMapPoint);		
	        }
		}
		
		return true;
	}

	@Override
	public void onCameraChange(CameraPosition cameraPosition) {
		// Runs even while events are disabled; drawers are told only when events are enabled.
		if (onCameraPositionChanged != null) {
			onCameraPositionChanged.run();
		}
		if (!eventsDisabled) {
			for (DrawerInterface item : mItems) {
				item.onCameraChange(cameraPosition);
			}
		}
	}	
	
	@Override
	public void onMarkerDragStart(Marker marker) {
		if (!eventsDisabled) {
			for (DrawerInterface item : mItems) {
				item.onMarkerDragStart(marker);
			}
		}
	}

	@Override
	public void onMarkerDrag(Marker marker) {
		if (!eventsDisabled) {
			for (DrawerInterface item : mItems) {
				item.onMarkerDrag(marker);
			}
		}
	}

	@Override
	public void onMarkerDragEnd(Marker marker) {
		if (!eventsDisabled) {
			for (DrawerInterface item : mItems) {
				item.onMarkerDragEnd(marker);
			}
		}
	}
	
	@Override
	public void onMapClick(LatLng bottomMapPoint) {
		if (!eventsDisabled) {
			for (DrawerInterface item : mItems) {
				item.onMapClick(bottomMapPoint);
			}
		}
	}


	//
	// Helper functions 
	//

	public GoogleMap getMap() {
		return mMap;
	}

	/**
	 * true stops forwarding map events to drawers; false resumes it.
	 */
	public void eventsDisabled (boolean enable) {
		eventsDisabled = enable;
	}

}
