/*
 * Gives the display names of a round's team mode and of its scoring method, both looked up through
 * Utils.
 */
package courses;

import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.utils.Utils;

/** Titles of the round's scoring options. */
public final class CourseOrdering {
    private CourseOrdering() {
    }

    public static String teamModeTitle(Round.TeamMode teamMode) {
        return Utils.getTeamScoringMethodName(teamMode);
    }

    public static String scoringMethodTitle(Round.ScoringMethod scoringMethod) {
        return Utils.getScoringMethodName(scoringMethod);
    }
}
