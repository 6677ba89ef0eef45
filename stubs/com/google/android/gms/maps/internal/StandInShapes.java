// Stand-in for the device's maps module (part of Google Play services, absent here), its side of
// the map objects: the marker, polyline, polygon, circle, ground-overlay and tile-overlay delegates
// the served play-services-maps client (19.2.0) wraps in its Marker, Polyline, ... classes. Each
// keeps what the code sets, answers what it reads back and draws itself plainly on the stand-in map.
// The zz names are the client's own delegate methods; the comment beside each names the call.
package com.google.android.gms.maps.internal;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.IBinder;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzaj;
import com.google.android.gms.internal.maps.zzao;
import com.google.android.gms.internal.maps.zzar;
import com.google.android.gms.internal.maps.zzaw;
import com.google.android.gms.internal.maps.zzn;
import com.google.android.gms.internal.maps.zzx;
import com.google.android.gms.maps.model.Cap;
import com.google.android.gms.maps.model.ButtCap;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.model.TileProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the state of each kind of map object (marker, polyline, polygon, circle, ground overlay
 * and tile overlay) and answers the client's zz delegate calls from plain fields. Each object
 * draws itself onto the map's canvas through the map's toScreen projection. Every Shape takes its
 * id from the map's shared counter, so ids stay unique per map. Setters that change how an object
 * looks call changed() so the map redraws, and remove hands the object back to its map.
 */
final class StandInShapes {
    private StandInShapes() {
    }

    /** What every object on the map shares: its map, id, z-index, visibility and tag. */
    abstract static class Shape {
        final StandInMap map;
        final String id;
        float zIndex;
        boolean visible = true;
        boolean clickable;
        IObjectWrapper tag = ObjectWrapper.wrap(null);

        Shape(StandInMap map, String prefix) {
            this.map = map;
            this.id = prefix + map.nextId++;
        }

        abstract void draw(Canvas canvas);

        void changed() {
            map.invalidate();
        }

        void removeShape() {
            map.remove(this);
        }

        public IBinder asBinder() {
            return null;
        }
    }

    static Paint stroke(int color, float width) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(width);
        return paint;
    }

    static Paint fill(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        return paint;
    }

    static Path path(StandInMap map, List<LatLng> points, boolean close) {
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            Point p = map.toScreen(points.get(i));
            if (i == 0) {
                path.moveTo(p.x, p.y);
            } else {
                path.lineTo(p.x, p.y);
            }
        }
        if (close && !points.isEmpty()) {
            path.close();
        }
        return path;
    }

    static final class Marker extends Shape implements zzaj {
        LatLng position;
        Bitmap icon;
        float anchorU;
        float anchorV;
        float infoAnchorU;
        float infoAnchorV;
        float alpha;
        float rotation;
        boolean draggable;
        boolean flat;
        boolean infoWindowShown;
        String title;
        String snippet;

        Marker(StandInMap map, MarkerOptions options) {
            super(map, "m");
            position = options.getPosition();
            // No icon: the default marker, red.
            icon = options.getIcon() == null ? map.creator.defaultPin(0f) : (Bitmap) ObjectWrapper.unwrap(options.getIcon().zza());
            anchorU = options.getAnchorU();
            anchorV = options.getAnchorV();
            infoAnchorU = options.getInfoWindowAnchorU();
            infoAnchorV = options.getInfoWindowAnchorV();
            alpha = options.getAlpha();
            rotation = options.getRotation();
            draggable = options.isDraggable();
            flat = options.isFlat();
            visible = options.isVisible();
            zIndex = options.getZIndex();
            title = options.getTitle();
            snippet = options.getSnippet();
        }

        /** The icon drawn: a descriptor that held no bitmap (an asset or file not found) draws the default marker. */
        Bitmap shownIcon() {
            if (icon == null) {
                icon = map.creator.defaultPin(0f);
            }
            return icon;
        }

        /** Where the icon lies on the screen. */
        Rect bounds() {
            Bitmap b = shownIcon();
            Point p = map.toScreen(position);
            int left = Math.round(p.x - anchorU * b.getWidth());
            int top = Math.round(p.y - anchorV * b.getHeight());
            return new Rect(left, top, left + b.getWidth(), top + b.getHeight());
        }

        @Override
        void draw(Canvas canvas) {
            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
            paint.setAlpha(Math.round(alpha * 255));
            // Rotation and flat are stored but not applied here: the icon is always drawn upright,
            // unlike the Maps SDK, which rotates a marker's icon by its rotation.
            Rect r = bounds();
            canvas.drawBitmap(shownIcon(), r.left, r.top, paint);
        }

        public float zzd() { return alpha; }                       // getAlpha
        public float zze() { return rotation; }                    // getRotation
        public float zzf() { return zIndex; }                      // getZIndex
        public int zzg() { return id.hashCode(); }                 // hashCode
        public IObjectWrapper zzh() { return ObjectWrapper.wrap(null); }
        public IObjectWrapper zzi() { return tag; }                // getTag
        public LatLng zzj() { return position; }                   // getPosition
        public String zzk() { return id; }                         // getId
        public String zzl() { return snippet; }                    // getSnippet
        public String zzm() { return title; }                      // getTitle
        public void zzn() { infoWindowShown = false; }             // hideInfoWindow
        public void zzo() { removeShape(); }                       // remove
        public void zzp(float a) { alpha = a; changed(); }         // setAlpha
        public void zzq(float u, float v) { anchorU = u; anchorV = v; changed(); } // setAnchor
        public void zzr(boolean d) { draggable = d; }              // setDraggable
        public void zzs(boolean f) { flat = f; }                   // setFlat
        public void zzt(IObjectWrapper i) { icon = (Bitmap) ObjectWrapper.unwrap(i); changed(); } // setIcon
        public void zzu(IObjectWrapper i) { }
        public void zzv(float u, float v) { infoAnchorU = u; infoAnchorV = v; } // setInfoWindowAnchor
        public void zzw(LatLng p) { position = p; changed(); }     // setPosition
        public void zzx(float r) { rotation = r; changed(); }      // setRotation
        public void zzy(String s) { snippet = s; }                 // setSnippet
        public void zzz(IObjectWrapper t) { tag = t; }             // setTag
        public void zzA(String t) { title = t; }                   // setTitle
        public void zzB(boolean v) { visible = v; changed(); }     // setVisible
        public void zzC(float z) { zIndex = z; changed(); }        // setZIndex
        public void zzD() { infoWindowShown = title != null; }     // showInfoWindow
        public boolean zzE(zzaj other) { return this == other; }   // equals
        public boolean zzF() { return draggable; }                 // isDraggable
        public boolean zzG() { return flat; }                      // isFlat
        public boolean zzH() { return infoWindowShown; }           // isInfoWindowShown
        public boolean zzI() { return visible; }                   // isVisible
    }

    static final class Polyline extends Shape implements zzar {
        List<LatLng> points;
        float width;
        int color;
        int jointType;
        boolean geodesic;
        Cap startCap;
        Cap endCap;
        List pattern;
        List spans;

        Polyline(StandInMap map, PolylineOptions o) {
            super(map, "pl");
            points = new ArrayList<>(o.getPoints());
            width = o.getWidth();
            color = o.getColor();
            jointType = o.getJointType();
            geodesic = o.isGeodesic();
            startCap = o.getStartCap();
            endCap = o.getEndCap();
            pattern = o.getPattern();
            clickable = o.isClickable();
            visible = o.isVisible();
            zIndex = o.getZIndex();
        }

        @Override
        void draw(Canvas canvas) {
            // Draws straight screen segments only. Geodesic, pattern, caps, joint type and spans
            // are kept for reading back but not drawn, unlike the Maps SDK, which follows great
            // circles for geodesic lines and dashes lines that have a pattern.
            canvas.drawPath(path(map, points, false), stroke(color, width));
        }

        public float zzd() { return width; }                       // getWidth
        public float zze() { return zIndex; }                      // getZIndex
        public int zzf() { return color; }                         // getColor
        public int zzg() { return jointType; }                     // getJointType
        public int zzh() { return id.hashCode(); }                 // hashCode
        public IObjectWrapper zzi() { return tag; }                // getTag
        public Cap zzj() { return endCap != null ? endCap : new ButtCap(); }     // getEndCap
        public Cap zzk() { return startCap != null ? startCap : new ButtCap(); } // getStartCap
        public String zzl() { return id; }                         // getId
        public List zzm() { return pattern; }                      // getPattern
        public List zzn() { return new ArrayList<>(points); }      // getPoints
        public List zzo() { return spans != null ? spans : new ArrayList<>(); } // getSpans
        public void zzp() { removeShape(); }                       // remove
        public void zzq(boolean c) { clickable = c; }              // setClickable
        public void zzr(int c) { color = c; changed(); }           // setColor
        public void zzs(Cap c) { endCap = c; }                     // setEndCap
        public void zzt(boolean g) { geodesic = g; }               // setGeodesic
        public void zzu(int j) { jointType = j; }                  // setJointType
        public void zzv(List p) { pattern = p; changed(); }        // setPattern
        public void zzw(List p) { points = new ArrayList<LatLng>(p); changed(); } // setPoints
        public void zzx(List s) { spans = s; }                     // setSpans
        public void zzy(Cap c) { startCap = c; }                   // setStartCap
        public void zzz(IObjectWrapper t) { tag = t; }             // setTag
        public void zzA(boolean v) { visible = v; changed(); }     // setVisible
        public void zzB(float w) { width = w; changed(); }         // setWidth
        public void zzC(float z) { zIndex = z; changed(); }        // setZIndex
        public boolean zzD(zzar other) { return this == other; }   // equals
        public boolean zzE() { return clickable; }                 // isClickable
        public boolean zzF() { return geodesic; }                  // isGeodesic
        public boolean zzG() { return visible; }                   // isVisible
    }

    static final class Polygon extends Shape implements zzao {
        List<LatLng> points;
        List holes;
        float strokeWidth;
        int fillColor;
        int strokeColor;
        int jointType;
        boolean geodesic;
        List pattern;

        Polygon(StandInMap map, PolygonOptions o) {
            super(map, "pg");
            points = new ArrayList<>(o.getPoints());
            holes = new ArrayList<>(o.getHoles());
            strokeWidth = o.getStrokeWidth();
            fillColor = o.getFillColor();
            strokeColor = o.getStrokeColor();
            jointType = o.getStrokeJointType();
            geodesic = o.isGeodesic();
            pattern = o.getStrokePattern();
            clickable = o.isClickable();
            visible = o.isVisible();
            zIndex = o.getZIndex();
        }

        @Override
        void draw(Canvas canvas) {
            // The holes are not cut out of the fill here, unlike the Maps SDK, which leaves each
            // hole unfilled; the stroke pattern, joint type and geodesic flag are also not drawn.
            Path path = path(map, points, true);
            canvas.drawPath(path, fill(fillColor));
            canvas.drawPath(path, stroke(strokeColor, strokeWidth));
        }

        public float zzd() { return strokeWidth; }                 // getStrokeWidth
        public float zze() { return zIndex; }                      // getZIndex
        public int zzf() { return fillColor; }                     // getFillColor
        public int zzg() { return strokeColor; }                   // getStrokeColor
        public int zzh() { return jointType; }                     // getStrokeJointType
        public int zzi() { return id.hashCode(); }                 // hashCode
        public IObjectWrapper zzj() { return tag; }                // getTag
        public String zzk() { return id; }                         // getId
        public List zzl() { return holes; }                        // getHoles
        public List zzm() { return new ArrayList<>(points); }      // getPoints
        public List zzn() { return pattern; }                      // getStrokePattern
        public void zzo() { removeShape(); }                       // remove
        public void zzp(boolean c) { clickable = c; }              // setClickable
        public void zzq(int c) { fillColor = c; changed(); }       // setFillColor
        public void zzr(boolean g) { geodesic = g; }               // setGeodesic
        public void zzs(List h) { holes = new ArrayList<>(h); }    // setHoles
        public void zzt(List p) { points = new ArrayList<LatLng>(p); changed(); } // setPoints
        public void zzu(int c) { strokeColor = c; changed(); }     // setStrokeColor
        public void zzv(int j) { jointType = j; }                  // setStrokeJointType
        public void zzw(List p) { pattern = p; }                   // setStrokePattern
        public void zzx(float w) { strokeWidth = w; changed(); }   // setStrokeWidth
        public void zzy(IObjectWrapper t) { tag = t; }             // setTag
        public void zzz(boolean v) { visible = v; changed(); }     // setVisible
        public void zzA(float z) { zIndex = z; changed(); }        // setZIndex
        public boolean zzB(zzao other) { return this == other; }   // equals
        public boolean zzC() { return clickable; }                 // isClickable
        public boolean zzD() { return geodesic; }                  // isGeodesic
        public boolean zzE() { return visible; }                   // isVisible
    }

    static final class Circle extends Shape implements zzn {
        LatLng center;
        double radius;
        float strokeWidth;
        int fillColor;
        int strokeColor;
        List pattern;

        Circle(StandInMap map, CircleOptions o) {
            super(map, "ci");
            center = o.getCenter();
            radius = o.getRadius();
            strokeWidth = o.getStrokeWidth();
            fillColor = o.getFillColor();
            strokeColor = o.getStrokeColor();
            pattern = o.getStrokePattern();
            clickable = o.isClickable();
            visible = o.isVisible();
            zIndex = o.getZIndex();
        }

        @Override
        void draw(Canvas canvas) {
            Point c = map.toScreen(center);
            float r = (float) (radius / map.metresPerPixel(center.latitude));
            canvas.drawCircle(c.x, c.y, r, fill(fillColor));
            canvas.drawCircle(c.x, c.y, r, stroke(strokeColor, strokeWidth));
        }

        public double zzd() { return radius; }                     // getRadius
        public float zze() { return strokeWidth; }                 // getStrokeWidth
        public float zzf() { return zIndex; }                      // getZIndex
        public int zzg() { return fillColor; }                     // getFillColor
        public int zzh() { return strokeColor; }                   // getStrokeColor
        public int zzi() { return id.hashCode(); }                 // hashCode
        public IObjectWrapper zzj() { return tag; }                // getTag
        public LatLng zzk() { return center; }                     // getCenter
        public String zzl() { return id; }                         // getId
        public List zzm() { return pattern; }                      // getStrokePattern
        public void zzn() { removeShape(); }                       // remove
        public void zzo(LatLng c) { center = c; changed(); }       // setCenter
        public void zzp(boolean c) { clickable = c; }              // setClickable
        public void zzq(int c) { fillColor = c; changed(); }       // setFillColor
        public void zzr(double r) { radius = r; changed(); }       // setRadius
        public void zzs(int c) { strokeColor = c; changed(); }     // setStrokeColor
        public void zzt(List p) { pattern = p; }                   // setStrokePattern
        public void zzu(float w) { strokeWidth = w; changed(); }   // setStrokeWidth
        public void zzv(IObjectWrapper t) { tag = t; }             // setTag
        public void zzw(boolean v) { visible = v; changed(); }     // setVisible
        public void zzx(float z) { zIndex = z; changed(); }        // setZIndex
        public boolean zzy(zzn other) { return this == other; }    // equals
        public boolean zzz() { return clickable; }                 // isClickable
        public boolean zzA() { return visible; }                   // isVisible
    }

    static final class GroundOverlay extends Shape implements zzx {
        Bitmap image;
        LatLng position;
        float width;
        float height;
        float anchorU;
        float anchorV;
        float bearing;
        float transparency;

        GroundOverlay(StandInMap map, GroundOverlayOptions o) {
            super(map, "go");
            image = o.getImage() == null ? null : (Bitmap) ObjectWrapper.unwrap(o.getImage().zza());
            bearing = o.getBearing();
            transparency = o.getTransparency();
            clickable = o.isClickable();
            visible = o.isVisible();
            zIndex = o.getZIndex();
            anchorU = o.getAnchorU();
            anchorV = o.getAnchorV();
            if (o.getBounds() != null) {
                setBounds(o.getBounds());
            } else {
                position = o.getLocation();
                width = o.getWidth();
                height = o.getHeight() != GroundOverlayOptions.NO_DIMENSION || image == null
                        ? o.getHeight() : width * image.getHeight() / image.getWidth();
            }
        }

        /** Places the overlay over these bounds: its anchor at the middle. */
        void setBounds(LatLngBounds b) {
            position = b.getCenter();
            anchorU = 0.5f;
            anchorV = 0.5f;
            width = (float) StandInMap.metresBetween(new LatLng(position.latitude, b.southwest.longitude),
                    new LatLng(position.latitude, b.northeast.longitude));
            height = (float) StandInMap.metresBetween(new LatLng(b.southwest.latitude, position.longitude),
                    new LatLng(b.northeast.latitude, position.longitude));
        }

        /** The overlay's bounds with its bearing left out. */
        LatLngBounds bounds() {
            double mPerDegLat = 111320.0;
            double mPerDegLng = 111320.0 * Math.cos(Math.toRadians(position.latitude));
            double south = position.latitude - (1 - anchorV) * height / mPerDegLat;
            double north = position.latitude + anchorV * height / mPerDegLat;
            double west = position.longitude - anchorU * width / mPerDegLng;
            double east = position.longitude + (1 - anchorU) * width / mPerDegLng;
            return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
        }

        @Override
        void draw(Canvas canvas) {
            if (image == null || position == null) {
                return;
            }
            // The bearing is not applied, so the image is always drawn north-up into the unrotated
            // bounds, unlike the Maps SDK, which rotates a ground overlay clockwise about its
            // anchor by the bearing.
            LatLngBounds b = bounds();
            Point sw = map.toScreen(b.southwest);
            Point ne = map.toScreen(b.northeast);
            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
            paint.setAlpha(Math.round((1 - transparency) * 255));
            canvas.drawBitmap(image, null, new RectF(Math.min(sw.x, ne.x), Math.min(sw.y, ne.y),
                    Math.max(sw.x, ne.x), Math.max(sw.y, ne.y)), paint);
        }

        public float zzd() { return bearing; }                     // getBearing
        public float zze() { return height; }                      // getHeight
        public float zzf() { return transparency; }                // getTransparency
        public float zzg() { return width; }                       // getWidth
        public float zzh() { return zIndex; }                      // getZIndex
        public int zzi() { return id.hashCode(); }                 // hashCode
        public IObjectWrapper zzj() { return tag; }                // getTag
        public LatLng zzk() { return position; }                   // getPosition
        public LatLngBounds zzl() { return bounds(); }             // getBounds
        public String zzm() { return id; }                         // getId
        public void zzn() { removeShape(); }                       // remove
        public void zzo(float b) { bearing = b; changed(); }       // setBearing
        public void zzp(boolean c) { clickable = c; }              // setClickable
        public void zzq(float w) { zzr(w, image == null ? w : w * image.getHeight() / image.getWidth()); } // setDimensions
        public void zzr(float w, float h) { width = w; height = h; changed(); } // setDimensions
        public void zzs(IObjectWrapper i) { image = (Bitmap) ObjectWrapper.unwrap(i); changed(); } // setImage
        public void zzt(LatLng p) { position = p; changed(); }     // setPosition
        public void zzu(LatLngBounds b) { setBounds(b); changed(); } // setPositionFromBounds
        public void zzv(IObjectWrapper t) { tag = t; }             // setTag
        public void zzw(float t) { transparency = t; changed(); }  // setTransparency
        public void zzx(boolean v) { visible = v; changed(); }     // setVisible
        public void zzy(float z) { zIndex = z; changed(); }        // setZIndex
        public boolean zzz(zzx other) { return this == other; }    // equals
        public boolean zzA() { return clickable; }                 // isClickable
        public boolean zzB() { return visible; }                   // isVisible
    }

    /** A tile overlay: kept with its provider; no tiles are fetched or drawn here. */
    static final class TileOverlay extends Shape implements zzaw {
        final TileProvider provider;
        float transparency;
        boolean fadeIn;
        /** How often the code cleared the tile cache. */
        int cacheClears;

        TileOverlay(StandInMap map, TileOverlayOptions o) {
            super(map, "to");
            provider = o.getTileProvider();
            transparency = o.getTransparency();
            fadeIn = o.getFadeIn();
            visible = o.isVisible();
            zIndex = o.getZIndex();
        }

        @Override
        void draw(Canvas canvas) {
        }

        public float zzd() { return transparency; }                // getTransparency
        public float zze() { return zIndex; }                      // getZIndex
        public int zzf() { return id.hashCode(); }                 // hashCode
        public String zzg() { return id; }                         // getId
        public void zzh() { cacheClears++; }                       // clearTileCache
        public void zzi() { removeShape(); }                       // remove
        public void zzj(boolean f) { fadeIn = f; }                 // setFadeIn
        public void zzk(float t) { transparency = t; }             // setTransparency
        public void zzl(boolean v) { visible = v; changed(); }     // setVisible
        public void zzm(float z) { zIndex = z; changed(); }        // setZIndex
        public boolean zzn(zzaw other) { return this == other; }   // equals
        public boolean zzo() { return fadeIn; }                    // getFadeIn
        public boolean zzp() { return visible; }                   // isVisible
    }
}
