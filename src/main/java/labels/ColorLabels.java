package labels;

import com.pelsatro.golfpad.proto.CourseTeeSet;
import com.pelsatro.golfpad.utils.Strings;

import java.util.function.Function;

/** The name a tee colour is shown under, as tee names show it ("LIGHT_BLUE" is "Light blue"). */
public final class ColorLabels {
    public static final Function<CourseTeeSet.CommonColor, String> LABEL_MAPPER =
            color -> Strings.capitalizeFirstLetter(color.name().toLowerCase()).replaceAll("_", " ");

    private ColorLabels() {
    }
}
