package markers;

import android.graphics.Color;

import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;

import com.pelsatro.golfpad.location.GeoUtils;
import com.pelsatro.golfpad.location.LatLngUtils;
import com.pelsatro.golfpad.proto.Green;

import mapmodel.MapParams;
import mapview.MapDisplay;
import mapview.MapLayer;

/** The green of the current hole: a ring around its middle out to its front and back. */
public final class GreenOverlay implements MapLayer {
    public final MapParams params;
    private MapDisplay mDisplay;
    private Circle mCircle;

    public GreenOverlay(MapParams params) {
        this.params = params;
    }

    @Override
    public void draw(MapDisplay display) {
        mDisplay = display;
        refresh();
    }

    @Override
    public void refresh() {
        if (mCircle != null) {
            mCircle.remove();
            mCircle = null;
        }
        Green green = params.roundService.getHoleData().getGreenInfo();
        if (mDisplay == null || !green.hasMiddle()) {
            return;
        }
        double radius = 15.0;
        if (green.hasFront() && green.hasBack()) {
            radius = GeoUtils.distance(green.getFront(), green.getBack()) / 2.0;
        }
        mCircle = mDisplay.map.addCircle(new CircleOptions().center(LatLngUtils.toLatLng(green.getMiddle()))
                .radius(radius).strokeColor(Color.WHITE).strokeWidth(3f).fillColor(Color.argb(50, 0, 255, 0)));
    }

    @Override
    public void remove() {
        if (mCircle != null) {
            mCircle.remove();
            mCircle = null;
        }
        mDisplay = null;
    }
}
