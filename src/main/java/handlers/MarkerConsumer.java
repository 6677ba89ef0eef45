package handlers;

import com.pelsatro.golfpad.location.LatLngUtils;
import com.pelsatro.golfpad.proto.Position;

import java.util.function.Consumer;

import mapitems.Marker;

/** Puts the look-ahead marker at its point of the centre line, labelled with its distance from the tee. */
public final class MarkerConsumer implements Consumer<Marker> {
    private final Position mPosition;
    private final Position mTee;

    public MarkerConsumer(Position position, Position tee, int id) {
        mPosition = position;
        mTee = tee;
    }

    @Override
    public void accept(Marker marker) {
        if (mPosition == null) {
            marker.setVisible(false);
            return;
        }
        marker.position = LatLngUtils.toLatLng(mPosition);
        marker.visible = true;
        marker.updateLabel(LatLngUtils.getDistance(LatLngUtils.toLatLng(mTee), marker.position,
                marker.params.activity.getUnits(), true), true);
    }
}
