package teams;

import java.util.ArrayList;
import java.util.List;

/** The round's team ids as a list, in team order. */
public final class TeamIdsHelper {
    private TeamIdsHelper() {
    }

    public static List<String> toList(Iterable<String> ids) {
        List<String> list = new ArrayList<>();
        ids.forEach(list::add);
        return list;
    }
}
