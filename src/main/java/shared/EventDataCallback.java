/*
 * Redraws each marker passed to accept in the current displayStyle of the group given at
 * construction; the int argument is not kept.
 */
package shared;

import java.util.function.Consumer;

import mapitems.Marker;
import mapitems.MarkerGroup;

/** Redraws a marker in its group's display style. */
public final class EventDataCallback implements Consumer<Marker> {
    private final MarkerGroup mGroup;

    public EventDataCallback(MarkerGroup group, int id) {
        mGroup = group;
    }

    @Override
    public void accept(Marker marker) {
        marker.refresh(mGroup.displayStyle);
    }
}
