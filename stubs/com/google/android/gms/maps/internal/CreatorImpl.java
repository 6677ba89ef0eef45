// Stand-in for the device's maps module (part of Google Play services, absent here): its creator,
// the class the served play-services-maps client (19.2.0) asks the module for by this name. It
// hands out the map-fragment delegate (a StandInMap), the camera-update factory and the
// bitmap-descriptor factory; street view and the map view class are not used by this app.
// zzcc (the client's module loader, stood in beside this file) returns it.
package com.google.android.gms.maps.internal;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.IBinder;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzk;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.StreetViewPanoramaOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.PinConfig;

import java.io.IOException;
import java.io.InputStream;

public final class CreatorImpl implements zzf {
    /** The application the client last initialised the module for (resources, assets, files). */
    Context context;
    private final CameraUpdates cameraUpdates = new CameraUpdates();
    private final Bitmaps bitmaps = new Bitmaps();

    public CreatorImpl() {
    }

    @Override
    public IBinder asBinder() {
        return null;
    }

    public int zzd() { return 1; }                                 // the renderer: the legacy one
    public ICameraUpdateFactoryDelegate zze() { return cameraUpdates; }
    public IMapFragmentDelegate zzf(IObjectWrapper activity) {     // a MapFragment's delegate
        return new StandInMap(this, (Activity) ObjectWrapper.unwrap(activity));
    }
    public IMapViewDelegate zzg(IObjectWrapper context, GoogleMapOptions options) { return null; }
    public IStreetViewPanoramaFragmentDelegate zzh(IObjectWrapper activity) { return null; }
    public IStreetViewPanoramaViewDelegate zzi(IObjectWrapper context, StreetViewPanoramaOptions options) { return null; }
    public zzk zzj() { return bitmaps; }
    public void zzk(IObjectWrapper context, String preference) { }
    public void zzl(IObjectWrapper context, int version) { }
    public void zzm(IObjectWrapper wrapped, int renderer) {        // initialised for this context
        Context c = (Context) ObjectWrapper.unwrap(wrapped);
        context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
    }
    public void zzn(IObjectWrapper context) { }

    private static float density() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    /** The default marker: a round pin of this hue (0-360) with its point at the bottom middle. */
    Bitmap defaultPin(float hue) {
        float d = density();
        int w = Math.round(22 * d);
        int h = Math.round(36 * d);
        Bitmap pin = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(pin);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.HSVToColor(new float[]{hue, 0.85f, 0.9f}));
        canvas.drawCircle(w / 2f, w / 2f, w / 2f, paint);
        paint.setStrokeWidth(3 * d);
        canvas.drawLine(w / 2f, w / 2f, w / 2f, h, paint);
        return pin;
    }

    /** The camera updates: each is a move the map applies to its camera. */
    static final class CameraUpdates implements ICameraUpdateFactoryDelegate {
        @Override
        public IBinder asBinder() {
            return null;
        }

        private static IObjectWrapper move(StandInMap.CameraMove move) {
            return ObjectWrapper.wrap(move);
        }

        private static CameraPosition.Builder from(CameraPosition c) {
            return CameraPosition.builder(c);
        }

        public IObjectWrapper newCameraPosition(CameraPosition position) {
            return move(map -> position);
        }

        public IObjectWrapper newLatLng(LatLng target) {
            return move(map -> from(map.camera).target(target).build());
        }

        public IObjectWrapper newLatLngBounds(LatLngBounds bounds, int padding) {
            return move(map -> map.cameraFor(bounds, map.width(), map.height(), padding));
        }

        public IObjectWrapper newLatLngBoundsWithSize(LatLngBounds bounds, int width, int height, int padding) {
            return move(map -> map.cameraFor(bounds, width, height, padding));
        }

        public IObjectWrapper newLatLngZoom(LatLng target, float zoom) {
            return move(map -> from(map.camera).target(target).zoom(zoom).build());
        }

        public IObjectWrapper scrollBy(float x, float y) {
            return move(map -> from(map.camera).target(map.fromScreen(map.centreX() + x, map.centreY() + y)).build());
        }

        public IObjectWrapper zoomBy(float amount) {
            return move(map -> from(map.camera).zoom(map.camera.zoom + amount).build());
        }

        public IObjectWrapper zoomByWithFocus(float amount, int x, int y) {
            return move(map -> map.zoomAround(amount, x, y));
        }

        public IObjectWrapper zoomIn() {
            return zoomBy(1f);
        }

        public IObjectWrapper zoomOut() {
            return zoomBy(-1f);
        }

        public IObjectWrapper zoomTo(float zoom) {
            return move(map -> from(map.camera).zoom(zoom).build());
        }
    }

    /** The bitmap-descriptor factory: each descriptor holds the bitmap drawn for it. */
    final class Bitmaps implements zzk {
        @Override
        public IBinder asBinder() {
            return null;
        }

        private IObjectWrapper decode(InputStream in) throws IOException {
            try (InputStream stream = in) {
                return ObjectWrapper.wrap(BitmapFactory.decodeStream(stream));
            }
        }

        public IObjectWrapper zzd() { return ObjectWrapper.wrap(defaultPin(0f)); }  // defaultMarker()
        public IObjectWrapper zze(float hue) { return ObjectWrapper.wrap(defaultPin(hue)); } // defaultMarker(hue)
        public IObjectWrapper zzf(String asset) {                                   // fromAsset
            try {
                return decode(context.getAssets().open(asset));
            } catch (IOException e) {
                return ObjectWrapper.wrap(null);
            }
        }
        public IObjectWrapper zzg(Bitmap bitmap) { return ObjectWrapper.wrap(bitmap); } // fromBitmap
        public IObjectWrapper zzh(String file) {                                    // fromFile
            try {
                return decode(context.openFileInput(file));
            } catch (IOException e) {
                return ObjectWrapper.wrap(null);
            }
        }
        public IObjectWrapper zzi(String path) { return ObjectWrapper.wrap(BitmapFactory.decodeFile(path)); } // fromPath
        public IObjectWrapper zzj(PinConfig pin) { return zzd(); }                  // fromPinConfig
        public IObjectWrapper zzk(int resource) {                                   // fromResource
            return ObjectWrapper.wrap(BitmapFactory.decodeResource(context.getResources(), resource));
        }
    }
}
