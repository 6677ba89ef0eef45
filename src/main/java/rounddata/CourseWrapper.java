package rounddata;

import com.pelsatro.golfpad.model.CourseContainer;
import com.pelsatro.golfpad.proto.CourseTeeSet;
import com.pelsatro.golfpad.proto.Hole;

/** The course of the round as the map reads it: its holes and the par of a hole from a tee. */
public final class CourseWrapper {
    public final CourseContainer container;

    public CourseWrapper(CourseContainer container) {
        this.container = container;
    }

    /** True when the course has no holes (an uncharted round). */
    public boolean isEmpty() {
        return container.getHoleCount() == 0;
    }

    public Hole getHole(int holeIndex) {
        return container.getHole(holeIndex);
    }

    /** The par of the hole from the tee with this id (the hole's own par when the tee has none). */
    public int getPar(int holeIndex, int teeId) {
        CourseTeeSet tee = teeId < 0 ? null : container.getTeeSetById(teeId);
        return container.getTeeHolePar(holeIndex, tee);
    }
}
