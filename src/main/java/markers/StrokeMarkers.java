/*
 * Builds one draggable marker for each stroke of the current hole that has a GPS position and
 * whose type matches kind. Each marker is labelled with its one-based place in the hole's full
 * stroke list. While building, it records which stroke each marker stands for. When a marker is
 * dropped, onMoved maps the marker's place in the group back to that stroke, passes it to the view
 * model's moveStroke with the current hole index, and rebuilds.
 */
package markers;

import android.graphics.Color;

import com.google.android.gms.maps.model.LatLng;

import com.pelsatro.golfpad.location.LatLngUtils;
import com.pelsatro.golfpad.proto.Stroke;

import java.util.ArrayList;
import java.util.List;

import mapitems.Marker;
import mapitems.MarkerGroup;
import mapmodel.MapParams;

/**
 * The owner's strokes on the current hole that have a place, numbered in play order: kind 1 the
 * shots, kind 2 the putts. A stroke marker dropped elsewhere moves that stroke in the round.
 */
public final class StrokeMarkers extends MarkerGroup {
    /**
     * 2 selects the putts; any other value selects every stroke that is not a putt.
     */
    public final int kind;
    /**
     * Runs parallel to the list build returns: entry n is the hole-list index of marker n. It is
     * cleared and refilled on every build so the two never drift apart.
     */
    private final List<Integer> mStrokeIndexes = new ArrayList<>();

    public StrokeMarkers(MapParams params, int kind, int displayStyle) {
        super(params, displayStyle);
        this.kind = kind;
    }

    @Override
    protected List<Marker> build() {
        List<Marker> list = new ArrayList<>();
        mStrokeIndexes.clear();
        List<Stroke> strokes = params.roundService.getHoleData().getStrokes();
        for (int i = 0; i < strokes.size(); i++) {
            Stroke stroke = strokes.get(i);
            boolean putt = stroke.getType() == Stroke.StrokeType.PUTT;
            // A stroke is skipped when its type does not match kind. For example, with kind 1 a
            // putt gives true != false and is skipped.
            if (!stroke.hasGpsState() || !stroke.getGpsState().hasPos() || putt != (kind == 2)) {
                continue;
            }
            Marker marker = new Marker(params, 3, putt ? Color.CYAN : Color.MAGENTA, displayStyle);
            marker.position = LatLngUtils.toLatLng(stroke.getGpsState().getPos());
            marker.draggable = true;
            // Labels count over all strokes, so they can skip numbers. If strokes 0 and 1 are
            // shots and stroke 2 is a putt, the only putt marker reads "3".
            marker.updateLabel(Integer.toString(i + 1), true);
            list.add(marker);
            mStrokeIndexes.add(i);
        }
        return list;
    }

    @Override
    protected void onMoved(int index, LatLng place) {
        params.activity.viewModel.moveStroke(params.roundService, params.roundService.getCurrentHoleIndex(),
                mStrokeIndexes.get(index), place);
        // Rebuilds from the hole data, so the markers and the index mapping follow the moved
        // stroke.
        refresh();
    }
}
