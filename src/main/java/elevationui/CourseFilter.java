package elevationui;

import com.pelsatro.golfpad.proto.Stroke;

import java.util.function.Predicate;

/** A stroke played from a known place on the course. */
public final class CourseFilter implements Predicate<Stroke> {
    public static final CourseFilter INSTANCE = new CourseFilter();

    private CourseFilter() {
    }

    @Override
    public boolean test(Stroke stroke) {
        return stroke.hasGpsState() && stroke.getGpsState().hasPos();
    }
}
