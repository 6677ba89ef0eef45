// Stand-in for the device's maps module (part of Google Play services, absent here): the map a
// MapFragment / SupportMapFragment of the served play-services-maps client (19.2.0) gets from the
// module, as its IMapFragmentDelegate and IGoogleMapDelegate. It draws a plain background (no
// tiles) with what the code puts on it (StandInShapes), keeps the camera (target, zoom, bearing,
// tilt, padding, zoom limits), answers a Web-Mercator projection between LatLng and the view's
// pixels that matches the camera, and turns touches on its view into what a user's touch makes:
// a tap is a map click (or a marker click), a long press a map long click, a long press on a
// draggable marker starts its drag (moves follow the finger, lifting ends it), other moves pan.
// Camera animations jump to their end and report finishing after their duration.
package com.google.android.gms.maps.internal;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.FeatureLayerOptions;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Every camera change runs through setCamera, which sets the new camera at once and fires
 * move-started, move and change a single time, so an animated move reports no in-between frames as
 * the real map does while it animates. toScreen, fromScreen and the Projection all read that one
 * camera field, and the view draws a flat background with whatever the code added to mShapes.
 */
final class StandInMap implements IMapFragmentDelegate, IGoogleMapDelegate {
    /** A camera update: the camera it moves this map to. */
    interface CameraMove {
        CameraPosition apply(StandInMap map);
    }

    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;
    /** How long an animated camera move takes when the code gives no duration. */
    static final int ANIMATION_MS = 300;

    final CreatorImpl creator;
    final Activity activity;
    final Handler handler = new Handler(Looper.getMainLooper());
    int nextId;
    CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM, 0, 0);
    private final List<StandInShapes.Shape> mShapes = new ArrayList<>();
    private Surface mView;
    private int mPadLeft, mPadTop, mPadRight, mPadBottom;
    private float mMinZoomPref = MIN_ZOOM, mMaxZoomPref = MAX_ZOOM;
    private LatLngBounds mTargetBounds;
    private int mMapType = 1;
    private int mColorScheme;
    private boolean mBuildings = true, mIndoor = true, mTraffic, mMyLocation;
    private final Ui mUi = new Ui();
    private final Projection mProjection = new Projection();
    private Runnable mPendingFinish;
    private zzd mPendingCallback;

    private zzan mOnMapClick;
    private zzar mOnMapLongClick;
    private zzav mOnMarkerClick;
    private zzax mOnMarkerDrag;
    private zzn mOnCameraChange;
    private zzp mOnCameraIdle;
    private zzr mOnCameraMoveCanceled;
    private zzt mOnCameraMove;
    private zzv mOnCameraMoveStarted;
    private zzap mOnMapLoaded;

    StandInMap(CreatorImpl creator, Activity activity) {
        this.creator = creator;
        this.activity = activity;
    }

    @Override
    public IBinder asBinder() {
        return null;
    }

    // ---- the projection -------------------------------------------------------------------

    private float density() {
        return activity.getResources().getDisplayMetrics().density;
    }

    /** The map's width in pixels; the window's before the view is laid out. */
    int width() {
        return mView != null && mView.getWidth() > 0 ? mView.getWidth() : activity.getResources().getDisplayMetrics().widthPixels;
    }

    int height() {
        return mView != null && mView.getHeight() > 0 ? mView.getHeight() : activity.getResources().getDisplayMetrics().heightPixels;
    }

    /** The camera target's place on the screen: the middle of the area inside the padding. */
    float centreX() {
        return mPadLeft + (width() - mPadLeft - mPadRight) / 2f;
    }

    float centreY() {
        return mPadTop + (height() - mPadTop - mPadBottom) / 2f;
    }

    /** The world's width in pixels at this zoom (256 dp tiles). */
    private double worldSize(float zoom) {
        return 256.0 * density() * Math.pow(2, zoom);
    }

    private static double worldX(double lng, double size) {
        return (lng + 180.0) / 360.0 * size;
    }

    private static double worldY(double lat, double size) {
        double s = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(lat))));
        return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * size;
    }

    private static LatLng latLngOf(double x, double y, double size) {
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / size))));
        double lng = x / size * 360.0 - 180.0;
        lng = ((lng + 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
        return new LatLng(lat, lng);
    }

    Point toScreen(LatLng place) {
        double size = worldSize(camera.zoom);
        double dx = worldX(place.longitude, size) - worldX(camera.target.longitude, size);
        if (dx > size / 2) dx -= size;
        if (dx < -size / 2) dx += size;
        double dy = worldY(place.latitude, size) - worldY(camera.target.latitude, size);
        // Only the bearing turns the offset: the camera's tilt is kept but never changes the
        // projection or the drawing here, whereas the real map shows and projects a tilted camera
        // in perspective.
        double b = Math.toRadians(camera.bearing);
        double sx = dx * Math.cos(b) + dy * Math.sin(b);
        double sy = -dx * Math.sin(b) + dy * Math.cos(b);
        return new Point((int) Math.round(centreX() + sx), (int) Math.round(centreY() + sy));
    }

    LatLng fromScreen(double x, double y) {
        return fromScreen(camera, x, y);
    }

    private LatLng fromScreen(CameraPosition c, double x, double y) {
        double size = worldSize(c.zoom);
        double sx = x - centreX();
        double sy = y - centreY();
        double b = Math.toRadians(c.bearing);
        double dx = sx * Math.cos(b) - sy * Math.sin(b);
        double dy = sx * Math.sin(b) + sy * Math.cos(b);
        double wy = Math.max(0, Math.min(size, worldY(c.target.latitude, size) + dy));
        return latLngOf(worldX(c.target.longitude, size) + dx, wy, size);
    }

    /** Metres on the ground per pixel at this latitude and the camera's zoom. */
    double metresPerPixel(double latitude) {
        return 156543.03392 * Math.cos(Math.toRadians(latitude)) / Math.pow(2, camera.zoom) / density();
    }

    static double metresBetween(LatLng a, LatLng b) {
        float[] result = new float[1];
        Location.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude, result);
        return result[0];
    }

    private float clampZoom(float zoom) {
        return Math.max(Math.max(MIN_ZOOM, mMinZoomPref), Math.min(Math.min(MAX_ZOOM, mMaxZoomPref), zoom));
    }

    /** The camera (north up, no tilt) that shows the bounds as large as fits in width x height less padding. */
    CameraPosition cameraFor(LatLngBounds bounds, int width, int height, int padding) {
        double size0 = worldSize(0);
        double west = worldX(bounds.southwest.longitude, size0);
        double east = worldX(bounds.northeast.longitude, size0);
        if (east < west) east += size0;
        double north = worldY(bounds.northeast.latitude, size0);
        double south = worldY(bounds.southwest.latitude, size0);
        LatLng target = latLngOf((west + east) / 2, (north + south) / 2, size0);
        double zoomX = Math.log((width - 2.0 * padding) / Math.max(east - west, 1e-9)) / Math.log(2);
        double zoomY = Math.log((height - 2.0 * padding) / Math.max(south - north, 1e-9)) / Math.log(2);
        return new CameraPosition(target, clampZoom((float) Math.min(zoomX, zoomY)), 0, 0);
    }

    /** Zooms by amount keeping the place under screen point (x, y) where it is. */
    CameraPosition zoomAround(float amount, int x, int y) {
        LatLng focus = fromScreen(x, y);
        CameraPosition zoomed = CameraPosition.builder(camera).zoom(clampZoom(camera.zoom + amount)).build();
        LatLng under = fromScreen(zoomed, x, y);
        LatLng target = new LatLng(zoomed.target.latitude + focus.latitude - under.latitude,
                zoomed.target.longitude + focus.longitude - under.longitude);
        return CameraPosition.builder(zoomed).target(target).build();
    }

    // ---- camera moves ---------------------------------------------------------------------

    private void cancelAnimation() {
        if (mPendingFinish == null) {
            return;
        }
        handler.removeCallbacks(mPendingFinish);
        mPendingFinish = null;
        zzd callback = mPendingCallback;
        mPendingCallback = null;
        try {
            if (mOnCameraMoveCanceled != null) mOnCameraMoveCanceled.zzb();
            if (callback != null) callback.zzb();                  // onCancel
        } catch (android.os.RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Moves the camera; reason 1 a gesture, 3 the code. */
    void setCamera(CameraPosition next, int reason) {
        float zoom = clampZoom(next.zoom);
        LatLng target = next.target;
        if (mTargetBounds != null && !mTargetBounds.contains(target)) {
            target = new LatLng(Math.max(mTargetBounds.southwest.latitude, Math.min(mTargetBounds.northeast.latitude, target.latitude)),
                    Math.max(mTargetBounds.southwest.longitude, Math.min(mTargetBounds.northeast.longitude, target.longitude)));
        }
        camera = new CameraPosition(target, zoom, Math.max(0, Math.min(90, next.tilt)), next.bearing);
        try {
            // Fires on every call, so a pan reports a fresh move start for each finger move; the
            // real map reports one only when the camera leaves idle or the reason for its motion
            // changes.
            if (mOnCameraMoveStarted != null) mOnCameraMoveStarted.zzb(reason);
            if (mOnCameraMove != null) mOnCameraMove.zzb();
            if (mOnCameraChange != null) mOnCameraChange.zzb(camera);
        } catch (android.os.RemoteException e) {
            throw new IllegalStateException(e);
        }
        invalidate();
    }

    private void cameraIdle() {
        try {
            if (mOnCameraIdle != null) mOnCameraIdle.zzb();
        } catch (android.os.RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    private CameraPosition unwrapMove(IObjectWrapper update) {
        return ((CameraMove) ObjectWrapper.unwrap(update)).apply(this);
    }

    public void moveCamera(IObjectWrapper update) {
        cancelAnimation();
        setCamera(unwrapMove(update), 3);
        cameraIdle();
    }

    public void animateCamera(IObjectWrapper update) {
        animateCameraWithDurationAndCallback(update, ANIMATION_MS, null);
    }

    public void animateCameraWithCallback(IObjectWrapper update, zzd callback) {
        animateCameraWithDurationAndCallback(update, ANIMATION_MS, callback);
    }

    public void animateCameraWithDurationAndCallback(IObjectWrapper update, int durationMs, zzd callback) {
        cancelAnimation();
        // The camera jumps to its end here and only the idle and onFinish callbacks wait for the
        // duration, whereas the real map moves gradually and answers in-between positions while it
        // animates.
        setCamera(unwrapMove(update), 3);
        mPendingCallback = callback;
        mPendingFinish = () -> {
            mPendingFinish = null;
            zzd done = mPendingCallback;
            mPendingCallback = null;
            cameraIdle();
            try {
                if (done != null) done.zzc();                      // onFinish
            } catch (android.os.RemoteException e) {
                throw new IllegalStateException(e);
            }
        };
        handler.postDelayed(mPendingFinish, Math.max(0, durationMs));
    }

    public void stopAnimation() {
        cancelAnimation();
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    // ---- what is on the map -----------------------------------------------------------------

    void invalidate() {
        if (mView != null) mView.invalidate();
    }

    void remove(StandInShapes.Shape shape) {
        mShapes.remove(shape);
        invalidate();
    }

    private <T extends StandInShapes.Shape> T add(T shape) {
        mShapes.add(shape);
        invalidate();
        return shape;
    }

    /** The shapes in drawing order: ground and tile overlays, then the rest, markers last; by z-index within. */
    private List<StandInShapes.Shape> drawingOrder() {
        List<StandInShapes.Shape> list = new ArrayList<>(mShapes);
        list.sort(Comparator.<StandInShapes.Shape>comparingInt(s -> s instanceof StandInShapes.Marker ? 2
                : s instanceof StandInShapes.GroundOverlay || s instanceof StandInShapes.TileOverlay ? 0 : 1)
                .thenComparingDouble(s -> s.zIndex));
        return list;
    }

    /** The topmost visible marker whose icon covers the screen point, or null. */
    StandInShapes.Marker markerAt(float x, float y) {
        List<StandInShapes.Shape> order = drawingOrder();
        for (int i = order.size() - 1; i >= 0; i--) {
            StandInShapes.Shape s = order.get(i);
            if (s instanceof StandInShapes.Marker && s.visible && ((StandInShapes.Marker) s).position != null
                    && ((StandInShapes.Marker) s).bounds().contains((int) x, (int) y)) {
                return (StandInShapes.Marker) s;
            }
        }
        return null;
    }

    public com.google.android.gms.internal.maps.zzaj addMarker(MarkerOptions options) {
        if (options.getPosition() == null) {
            throw new IllegalArgumentException("no position");
        }
        return add(new StandInShapes.Marker(this, options));
    }

    public com.google.android.gms.internal.maps.zzar addPolyline(PolylineOptions options) {
        return add(new StandInShapes.Polyline(this, options));
    }

    public com.google.android.gms.internal.maps.zzao addPolygon(PolygonOptions options) {
        return add(new StandInShapes.Polygon(this, options));
    }

    public com.google.android.gms.internal.maps.zzn addCircle(CircleOptions options) {
        return add(new StandInShapes.Circle(this, options));
    }

    public com.google.android.gms.internal.maps.zzx addGroundOverlay(GroundOverlayOptions options) {
        return add(new StandInShapes.GroundOverlay(this, options));
    }

    public com.google.android.gms.internal.maps.zzaw addTileOverlay(TileOverlayOptions options) {
        return add(new StandInShapes.TileOverlay(this, options));
    }

    public void clear() {
        mShapes.clear();
        invalidate();
    }

    // ---- the view and its touches -------------------------------------------------------------

    /** The map's view: the plain background and the shapes; touches become map events. */
    final class Surface extends View {
        private final int mSlop;
        private float mDownX, mDownY, mLastX, mLastY;
        private StandInShapes.Marker mPressed;
        private StandInShapes.Marker mDragged;
        private float mGrabX, mGrabY;
        private boolean mPanning, mLongPressed;
        private final Runnable mLongPress = this::onLongPress;

        Surface(Context context) {
            super(context);
            mSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            setClickable(true);
            setContentDescription("Google Map");
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            if (w > 0 && h > 0 && !mWaiting.isEmpty()) {
                handler.post(StandInMap.this::ready);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // No tiles, labels or buildings are drawn, only a flat colour, white for map type 0
            // and green for any other type, where the real map renders the chosen map type.
            canvas.drawColor(mMapType == 0 ? Color.WHITE : Color.rgb(0x8F, 0xB8, 0x7A));
            for (StandInShapes.Shape s : drawingOrder()) {
                if (s.visible) s.draw(canvas);
            }
        }

        private void onLongPress() {
            mLongPressed = true;
            try {
                if (mPressed != null && mPressed.draggable) {
                    mDragged = mPressed;
                    Point p = toScreen(mDragged.position);
                    mGrabX = mDownX - p.x;
                    mGrabY = mDownY - p.y;
                    if (mOnMarkerDrag != null) mOnMarkerDrag.zzd(mDragged);      // onMarkerDragStart
                } else if (mPressed == null && mOnMapLongClick != null) {
                    mOnMapLongClick.zzb(fromScreen(mDownX, mDownY));
                }
            } catch (android.os.RemoteException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            try {
                // Only one-finger taps, long presses, drags and pans are read and only the scroll
                // setting is checked, so pinch zoom, rotation, tilt and double-tap zoom never
                // happen here even when the UI settings enable them, unlike the real map.
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        mDownX = mLastX = x;
                        mDownY = mLastY = y;
                        mPressed = markerAt(x, y);
                        mDragged = null;
                        mPanning = false;
                        mLongPressed = false;
                        handler.postDelayed(mLongPress, ViewConfiguration.getLongPressTimeout());
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        if (mDragged != null) {
                            mDragged.position = fromScreen(x - mGrabX, y - mGrabY);
                            invalidate();
                            if (mOnMarkerDrag != null) mOnMarkerDrag.zzb(mDragged);     // onMarkerDrag
                        } else if (!mLongPressed && mUi.scroll && (mPanning || Math.hypot(x - mDownX, y - mDownY) > mSlop)) {
                            handler.removeCallbacks(mLongPress);
                            mPanning = true;
                            cancelAnimation();
                            setCamera(CameraPosition.builder(camera)
                                    .target(fromScreen(centreX() + mLastX - x, centreY() + mLastY - y)).build(), 1);
                        }
                        mLastX = x;
                        mLastY = y;
                        return true;
                    case MotionEvent.ACTION_UP:
                        handler.removeCallbacks(mLongPress);
                        if (mDragged != null) {
                            StandInShapes.Marker dropped = mDragged;
                            mDragged = null;
                            if (mOnMarkerDrag != null) mOnMarkerDrag.zzc(dropped);      // onMarkerDragEnd
                        } else if (mPanning) {
                            cameraIdle();
                        } else if (!mLongPressed) {
                            performClick();
                            tap(mPressed, x, y);
                        }
                        return true;
                    case MotionEvent.ACTION_CANCEL:
                        handler.removeCallbacks(mLongPress);
                        if (mDragged != null && mOnMarkerDrag != null) mOnMarkerDrag.zzc(mDragged);
                        mDragged = null;
                        return true;
                    default:
                        return true;
                }
            } catch (android.os.RemoteException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public boolean performClick() {
            return super.performClick();
        }
    }

    /** A tap: on a marker its click (unless the code takes it, the camera centres on it and its info window shows), else a map click. */
    private void tap(StandInShapes.Marker marker, float x, float y) throws android.os.RemoteException {
        if (marker != null) {
            if (mOnMarkerClick != null && mOnMarkerClick.zzb(marker)) {
                return;
            }
            animateCameraWithDurationAndCallback(ObjectWrapper.wrap((CameraMove) map ->
                    CameraPosition.builder(map.camera).target(marker.position).build()), ANIMATION_MS, null);
            marker.zzD();
        } else if (mOnMapClick != null) {
            mOnMapClick.zzb(fromScreen(x, y));
        }
    }

    // ---- the fragment's lifecycle (IMapFragmentDelegate) ------------------------------------

    public IObjectWrapper onCreateView(IObjectWrapper inflater, IObjectWrapper container, Bundle state) {
        mView = new Surface(activity);
        return ObjectWrapper.wrap(mView);
    }

    public IGoogleMapDelegate getMap() { return this; }
    public void onCreate(Bundle state) { }
    public void onDestroy() { cancelAnimation(); }
    public void onDestroyView() { mView = null; }
    public void onEnterAmbient(Bundle options) { }
    public void onExitAmbient() { }
    public void onInflate(IObjectWrapper activity, GoogleMapOptions options, Bundle state) {
        if (options != null && options.getCamera() != null) camera = options.getCamera();
    }
    public void onLowMemory() { }
    public void onPause() { }
    public void onResume() {
        if (mOnMapLoaded != null) handler.post(this::mapLoaded);
    }
    public void onSaveInstanceState(Bundle state) { }
    public void onStart() { }
    public void onStop() { }
    public boolean isReady() { return true; }

    /**
     * The map is handed over from the main looper once its view is laid out, as the module does
     * once the map is ready (camera updates that frame bounds need the map's size).
     */
    public void getMapAsync(zzat callback) {
        mWaiting.add(() -> {
            try {
                callback.zzb(this);                                    // onMapReady
            } catch (android.os.RemoteException e) {
                throw new IllegalStateException(e);
            }
        });
        if (mView != null && mView.getWidth() > 0) {
            handler.post(this::ready);
        }
    }

    private final List<Runnable> mWaiting = new ArrayList<>();

    /** Hands the map to those waiting for it. */
    private void ready() {
        List<Runnable> waiting = new ArrayList<>(mWaiting);
        mWaiting.clear();
        for (Runnable r : waiting) {
            r.run();
        }
    }

    private void mapLoaded() {
        try {
            zzap loaded = mOnMapLoaded;
            mOnMapLoaded = null;
            if (loaded != null) loaded.zzb();
        } catch (android.os.RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- the map's settings (IGoogleMapDelegate) -----------------------------------------------

    public float getMaxZoomLevel() { return MAX_ZOOM; }
    public float getMinZoomLevel() { return MIN_ZOOM; }
    public int getMapColorScheme() { return mColorScheme; }
    public int getMapType() { return mMapType; }
    /**
     * Always null, even with the my-location layer on; the real map then gives the latest fix it
     * has.
     */
    public Location getMyLocation() { return null; }
    public IProjectionDelegate getProjection() { return mProjection; }
    public IUiSettingsDelegate getUiSettings() { return mUi; }
    public void resetMinMaxZoomPreference() { mMinZoomPref = MIN_ZOOM; mMaxZoomPref = MAX_ZOOM; }
    public void setBuildingsEnabled(boolean on) { mBuildings = on; }
    public void setContentDescription(String text) { if (mView != null) mView.setContentDescription(text); }
    public void setLatLngBoundsForCameraTarget(LatLngBounds bounds) { mTargetBounds = bounds; }
    public void setLocationSource(ILocationSourceDelegate source) { }
    public void setMapColorScheme(int scheme) { mColorScheme = scheme; }
    public void setMapType(int type) { mMapType = type; invalidate(); }
    public void setMaxZoomPreference(float zoom) { mMaxZoomPref = zoom; }
    public void setMinZoomPreference(float zoom) { mMinZoomPref = zoom; }
    /**
     * Only stored: no location layer is drawn and no permission is checked, where the real map
     * throws a SecurityException when the app lacks a location permission.
     */
    public void setMyLocationEnabled(boolean on) { mMyLocation = on; }
    public void setPadding(int left, int top, int right, int bottom) {
        mPadLeft = left; mPadTop = top; mPadRight = right; mPadBottom = bottom; invalidate();
    }
    public void setTrafficEnabled(boolean on) { mTraffic = on; }
    public void setWatermarkEnabled(boolean on) { }
    public boolean isBuildingsEnabled() { return mBuildings; }
    public boolean isIndoorEnabled() { return mIndoor; }
    public boolean isMyLocationEnabled() { return mMyLocation; }
    public boolean isTrafficEnabled() { return mTraffic; }
    public boolean setIndoorEnabled(boolean on) { mIndoor = on; return true; }
    /**
     * Reports success for any style, including one the real map would reject and answer false for;
     * no style is ever applied to the drawing.
     */
    public boolean setMapStyle(MapStyleOptions style) { return true; }
    public boolean useViewLifecycleWhenInFragment() { return false; }
    public com.google.android.gms.internal.maps.zzu getFeatureLayer(FeatureLayerOptions options) { return null; }
    public com.google.android.gms.internal.maps.zzaa getFocusedBuilding() { return null; }
    public com.google.android.gms.internal.maps.zzag getMapCapabilities() { return null; }
    public void addOnMapCapabilitiesChangedListener(zzal listener) { }
    public void removeOnMapCapabilitiesChangedListener(zzal listener) { }
    /**
     * The adapter is dropped here, while the real map asks it for the view of each info window it
     * shows.
     */
    public void setInfoWindowAdapter(zzi adapter) { }
    public void setOnCameraChangeListener(zzn l) { mOnCameraChange = l; }
    public void setOnCameraIdleListener(zzp l) { mOnCameraIdle = l; }
    public void setOnCameraMoveCanceledListener(zzr l) { mOnCameraMoveCanceled = l; }
    public void setOnCameraMoveListener(zzt l) { mOnCameraMove = l; }
    public void setOnCameraMoveStartedListener(zzv l) { mOnCameraMoveStarted = l; }
    /**
     * This and each other listener setter with an empty body drops its listener, so circle, ground
     * overlay, indoor, info-window, my-location, POI, polygon and polyline events never fire here,
     * unlike the real map; only map, marker and camera listeners are kept.
     */
    public void setOnCircleClickListener(zzx l) { }
    public void setOnGroundOverlayClickListener(zzz l) { }
    public void setOnIndoorStateChangeListener(zzab l) { }
    public void setOnInfoWindowClickListener(zzad l) { }
    public void setOnInfoWindowCloseListener(zzaf l) { }
    public void setOnInfoWindowLongClickListener(zzah l) { }
    public void setOnMapClickListener(zzan l) { mOnMapClick = l; }
    public void setOnMapLoadedCallback(zzap l) {
        mOnMapLoaded = l;
        // Posted for the next main-loop turn once a view exists, since no tiles load here; the
        // real map waits until its tiles have finished rendering.
        if (l != null && mView != null) handler.post(this::mapLoaded);
    }
    public void setOnMapLongClickListener(zzar l) { mOnMapLongClick = l; }
    public void setOnMarkerClickListener(zzav l) { mOnMarkerClick = l; }
    public void setOnMarkerDragListener(zzax l) { mOnMarkerDrag = l; }
    public void setOnMyLocationButtonClickListener(zzaz l) { }
    public void setOnMyLocationChangeListener(zzbb l) { }
    public void setOnMyLocationClickListener(zzbd l) { }
    public void setOnPoiClickListener(zzbf l) { }
    public void setOnPolygonClickListener(zzbh l) { }
    public void setOnPolylineClickListener(zzbj l) { }
    /**
     * The callback is never called, so no snapshot bitmap ever arrives, unlike the real map.
     */
    public void snapshot(zzbw callback, IObjectWrapper bitmap) { }
    public void snapshotForTest(zzbw callback) { }

    /** The projection of the camera as it is when asked (IProjectionDelegate). */
    final class Projection implements IProjectionDelegate {
        @Override
        public IBinder asBinder() {
            return null;
        }

        public IObjectWrapper toScreenLocation(LatLng place) {
            return ObjectWrapper.wrap(toScreen(place));
        }

        /**
         * The altitude is ignored and the point is placed as if on the ground.
         */
        public IObjectWrapper toScreenLocationWithAltitude(LatLng place, float altitude) {
            return toScreenLocation(place);
        }

        public LatLng fromScreenLocation(IObjectWrapper point) {
            Point p = (Point) ObjectWrapper.unwrap(point);
            return fromScreen(p.x, p.y);
        }

        public VisibleRegion getVisibleRegion() {
            LatLng nearLeft = fromScreen(0, height());
            LatLng nearRight = fromScreen(width(), height());
            LatLng farLeft = fromScreen(0, 0);
            LatLng farRight = fromScreen(width(), 0);
            LatLngBounds bounds = LatLngBounds.builder().include(nearLeft).include(nearRight)
                    .include(farLeft).include(farRight).build();
            return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, bounds);
        }
    }

    /** The UI settings: kept and read back (IUiSettingsDelegate); this map shows no controls. */
    static final class Ui implements IUiSettingsDelegate {
        boolean compass = true, indoorPicker = true, toolbar = true, myLocationButton = true, rotate = true,
                scroll = true, scrollDuringRotateOrZoom = true, tilt = true, zoomControls, zoom = true;

        @Override
        public IBinder asBinder() {
            return null;
        }

        public void setAllGesturesEnabled(boolean on) { rotate = scroll = tilt = zoom = on; }
        public void setCompassEnabled(boolean on) { compass = on; }
        public void setIndoorLevelPickerEnabled(boolean on) { indoorPicker = on; }
        public void setMapToolbarEnabled(boolean on) { toolbar = on; }
        public void setMyLocationButtonEnabled(boolean on) { myLocationButton = on; }
        public void setRotateGesturesEnabled(boolean on) { rotate = on; }
        public void setScrollGesturesEnabled(boolean on) { scroll = on; }
        public void setScrollGesturesEnabledDuringRotateOrZoom(boolean on) { scrollDuringRotateOrZoom = on; }
        public void setTiltGesturesEnabled(boolean on) { tilt = on; }
        public void setZoomControlsEnabled(boolean on) { zoomControls = on; }
        public void setZoomGesturesEnabled(boolean on) { zoom = on; }
        public boolean isCompassEnabled() { return compass; }
        public boolean isIndoorLevelPickerEnabled() { return indoorPicker; }
        public boolean isMapToolbarEnabled() { return toolbar; }
        public boolean isMyLocationButtonEnabled() { return myLocationButton; }
        public boolean isRotateGesturesEnabled() { return rotate; }
        public boolean isScrollGesturesEnabled() { return scroll; }
        public boolean isScrollGesturesEnabledDuringRotateOrZoom() { return scrollDuringRotateOrZoom; }
        public boolean isTiltGesturesEnabled() { return tilt; }
        public boolean isZoomControlsEnabled() { return zoomControls; }
        public boolean isZoomGesturesEnabled() { return zoom; }
    }
}
