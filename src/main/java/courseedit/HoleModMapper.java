package courseedit;

import com.pelsatro.golfpad.proto.Course;
import com.pelsatro.golfpad.proto.Hole;

import java.util.function.Function;

import uihelpers.Recycler;

/**
 * Adds each row's hole to the course being rebuilt in row order; a hole that moved gives its
 * change for the course's modification log ("new:old", hole indexes), one in place gives null.
 */
public final class HoleModMapper implements Function<Object, String> {
    private final Course.Builder mBuilder;

    public HoleModMapper(Course.Builder builder) {
        mBuilder = builder;
    }

    @Override
    public String apply(Object row) {
        Recycler.Item item = (Recycler.Item) row;
        int newIndex = mBuilder.getHoleCount();
        mBuilder.addHole((Hole) item.data);
        return item.id == newIndex ? null : newIndex + ":" + item.id;
    }
}
