package courseedit;

import java.util.function.ToIntFunction;

import uihelpers.Recycler;

/** A row of the hole order list: the row's hole's index in the course as it was opened. */
public final class HoleIndex {
    public static final ToIntFunction<Object> INDEX = item -> ((Recycler.Item) item).id;

    private HoleIndex() {
    }
}
