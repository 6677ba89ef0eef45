package holes;

import java.util.function.IntFunction;

/** The handicap choices of a course's holes: position i stands for handicap i + 1. */
public final class HoleItemMapper implements IntFunction<Integer> {
    public static final HoleItemMapper INSTANCE = new HoleItemMapper();

    @Override
    public Integer apply(int index) {
        return index + 1;
    }
}
