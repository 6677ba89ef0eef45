package roundwrap;

import com.pelsatro.golfpad.gameround.RoundService;
import com.pelsatro.golfpad.proto.Green;
import com.pelsatro.golfpad.proto.Hole;
import com.pelsatro.golfpad.proto.Position;
import com.pelsatro.golfpad.proto.TeeBox;

import rounddata.CourseWrapper;
import rounddata.RoundData;

/** The current hole of a round service as the map's overlays and the elevation graph read it. */
public final class RoundServiceWrapper {
    public final RoundService service;

    public RoundServiceWrapper(RoundService service) {
        this.service = service;
    }

    public int getHoleIndex() {
        return service.getCurrentHoleIndex();
    }

    public RoundData getHoleData() {
        return service.getHoleData();
    }

    public Hole getHole() {
        Hole hole = getHoleData().getHole();
        return hole == null ? Hole.getDefaultInstance() : hole;
    }

    public CourseWrapper getCourse() {
        return service.getCourseHolder().getCourse();
    }

    /** The first tee of the hole. */
    public TeeBox getTee() {
        Hole hole = getHole();
        return hole.getTeeCount() == 0 ? TeeBox.getDefaultInstance() : hole.getTee(0);
    }

    public Green getGreen() {
        return getHole().getGreen();
    }

    /** Where the hole is played to: the flag when set, else the middle of the green. */
    public Position getTargetPosition() {
        return getHoleData().getPinPosition();
    }
}
