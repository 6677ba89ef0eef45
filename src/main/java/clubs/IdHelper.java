package clubs;

import java.util.function.Function;

/** The round's team ids as they are logged. */
public final class IdHelper {
    public static final Function<String, String> MAPPER = String::valueOf;

    private IdHelper() {
    }
}
