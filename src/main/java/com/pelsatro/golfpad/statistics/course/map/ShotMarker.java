package com.pelsatro.golfpad.statistics.course.map;

import android.graphics.Bitmap;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.pelsatro.golfpad.proto.Position;

/** One stored shot on the shots map: where the ball lay, drawn with its icon (coloured by score). */
public class ShotMarker {
    public final HoleOverlay overlay;
    public final Position position;
    public final Bitmap icon;

    public ShotMarker(HoleOverlay overlay, Position position, Bitmap icon) {
        this.overlay = overlay;
        this.position = position;
        this.icon = icon;
    }

    MarkerOptions toOptions() {
        return new MarkerOptions().position(MapOverlayController.latLng(position)).anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromBitmap(icon));
    }
}
