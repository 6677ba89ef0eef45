package rounddata;

import com.pelsatro.golfpad.gameround.RoundService;
import com.pelsatro.golfpad.model.CourseContainer;

/** The course of a round service together with the tee the round's owner plays. */
public final class CourseHolder {
    public final RoundService service;
    private final int mTeeId;

    /** teeId -1 takes the round owner's tee. */
    public CourseHolder(RoundService service, int teeId) {
        this.service = service;
        mTeeId = teeId;
    }

    public CourseHolder(RoundService service) {
        this(service, -1);
    }

    /** The round's course; null while the round has none. */
    public CourseWrapper getCourse() {
        CourseContainer container = service.getCourseContainer();
        return container == null ? null : new CourseWrapper(container);
    }

    public int getTeeIndex() {
        return mTeeId >= 0 ? mTeeId : service.getRoundOwner().getTeeId();
    }
}
