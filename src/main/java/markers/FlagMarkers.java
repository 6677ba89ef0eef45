/*
 * Builds one red pin marker for the current hole from the hole data's pin position, and writes a
 * drag's result back as the flag position. The marker is rebuilt on each position change so its
 * distance label follows the player; with no pin the group is empty.
 */
package markers;

import android.graphics.Color;

import com.google.android.gms.maps.model.LatLng;

import com.pelsatro.golfpad.gameround.RoundEventSource;
import com.pelsatro.golfpad.location.LatLngUtils;
import com.pelsatro.golfpad.proto.Position;

import java.util.ArrayList;
import java.util.List;

import mapitems.Marker;
import mapitems.MarkerGroup;
import mapmodel.MapParams;

/**
 * The pin of the current hole (the flag when set, else the middle of the green), labelled with the
 * player's distance to it; dropping it elsewhere sets the hole's flag position.
 */
public final class FlagMarkers extends MarkerGroup {
    public FlagMarkers(MapParams params, int displayStyle) {
        super(params, displayStyle);
    }

    @Override
    protected List<Marker> build() {
        List<Marker> list = new ArrayList<>();
        Position pin = params.roundService.getHoleData().getPinPosition();
        if (pin == null) {
            return list;
        }
        Marker marker = new Marker(params, 5, Color.RED, displayStyle);
        marker.position = LatLngUtils.toLatLng(pin);
        // When nonLiveRound is set, the pin cannot be dragged.
        marker.draggable = !params.nonLiveRound;
        // Before the group is drawn there is no display, and then the marker has no label.
        Position player = display == null ? null : display.currentPosition;
        if (player != null) {
            marker.updateLabel(LatLngUtils.getDistance(LatLngUtils.toLatLng(player), marker.position, params.activity.getUnits(), true), true);
        }
        list.add(marker);
        return list;
    }

    @Override
    protected void onMoved(int index, LatLng place) {
        // The index is not needed because the group holds one marker; the new place becomes the
        // hole's flag, tagged as coming from the app.
        params.roundService.setFlagPosition(LatLngUtils.toPosition(place), RoundEventSource.APP);
    }

    @Override
    public void onPositionChanged(Position position) {
        refresh();
    }
}
