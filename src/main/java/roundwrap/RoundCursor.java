/*
 * Each getter reads the wrapped round service anew and keeps no copy, so its results follow the
 * service's current hole.
 */
package roundwrap;

import com.pelsatro.golfpad.gameround.RoundService;
import com.pelsatro.golfpad.proto.Hole;

import rounddata.RoundData;

/** The current hole of a round service. */
public final class RoundCursor {
    public final RoundService service;

    public RoundCursor(RoundService service) {
        this.service = service;
    }

    public int getHoleIndex() {
        return service.getCurrentHoleIndex();
    }

    public Hole getHole() {
        // The hole is passed on exactly as the hole data returns it, with no default put in its
        // place.
        return service.getHoleData().getHole();
    }

    public RoundData getHoleData() {
        return service.getHoleData();
    }
}
