package shared;

import android.graphics.Rect;
import android.util.Pair;

import java.util.function.Function;

import mapitems.Marker;

/** A marker with the rectangle its label takes on the screen. */
public final class ZOrderMapper implements Function<Marker, Pair<Marker, Rect>> {
    public static final ZOrderMapper INSTANCE = new ZOrderMapper();

    private ZOrderMapper() {
    }

    @Override
    public Pair<Marker, Rect> apply(Marker marker) {
        return new Pair<>(marker, marker.labelRect());
    }
}
