package markers;

import android.graphics.Rect;
import android.util.Pair;

import java.util.function.ToIntFunction;

/** Orders a marker and its label rectangle by the top of the rectangle on the screen. */
public final class ZOrderComparator implements ToIntFunction<Pair> {
    public static final ZOrderComparator INSTANCE = new ZOrderComparator();

    private ZOrderComparator() {
    }

    @Override
    public int applyAsInt(Pair pair) {
        return ((Rect) pair.second).top;
    }
}
