package markers;

import java.util.ArrayList;
import java.util.List;

import mapitems.Marker;
import mapitems.MarkerGroup;

/** Helpers over the map's markers. */
public final class MarkerUtils {
    private MarkerUtils() {
    }

    /** The markers of the groups, then the extras (single markers or groups); nulls are skipped. */
    public static List<Marker> combine(List<?> groups, List<?> extras) {
        List<Marker> all = new ArrayList<>();
        for (List<?> list : java.util.Arrays.asList(groups, extras)) {
            for (Object item : list) {
                if (item instanceof MarkerGroup) {
                    all.addAll(((MarkerGroup) item).markers);
                } else if (item instanceof Marker) {
                    all.add((Marker) item);
                }
            }
        }
        return all;
    }
}
