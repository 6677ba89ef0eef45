package game;

import java.util.function.Function;

/** The position-to-item function a list adapter hands to mapPosition. */
public interface ValueFunction extends Function<Integer, Object> {
}
