package com.pelsatro.golfpad.statistics.course.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.pelsatro.golfpad.location.Units;

/**
 * What the shot markers of one map share: the map, the user's distance units and the marker icon,
 * a dot each marker takes in its own colour (tinted).
 */
public class HoleOverlay {
    public final GoogleMap map;
    public final Units units;
    public final Bitmap markerIcon;

    public HoleOverlay(Context context, GoogleMap map, View mapView, Units units) {
        this.map = map;
        this.units = units;
        int size = Math.round(12 * context.getResources().getDisplayMetrics().density);
        markerIcon = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        new Canvas(markerIcon).drawCircle(size / 2f, size / 2f, size / 2f, paint);
    }

    /** The icon with every drawn pixel in the colour given (its transparency kept). */
    public static Bitmap tinted(Bitmap icon, int color) {
        Bitmap out = Bitmap.createBitmap(icon.getWidth(), icon.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        new Canvas(out).drawBitmap(icon, 0, 0, paint);
        return out;
    }
}
