/*
 * Computes a player's course handicap from the handicap index and the tee set's slope and rating.
 * getCourseHandicap applies the World Handicap System formula, scales the result by an allowance
 * from getHandicapAllowanceOrDefault, and rounds it to an int. calculateOldHandicapSystems instead
 * returns an unrounded float for CONGU, SAGA, EGA and USGA. On nine-hole courses both double any
 * rating of at most 45, and both return -111 when the tee has no rating.
 */
package com.pelsatro.golfpad.scoring.handicap;

import com.pelsatro.golfpad.model.CourseContainer;
import com.pelsatro.golfpad.proto.Contact;
import com.pelsatro.golfpad.proto.CourseTeeSet;
import com.pelsatro.golfpad.proto.HandicapSystem;
import com.pelsatro.golfpad.utils.Utils;

public class CourseHandicapCalculator {

    /**
     * Allowance used for WHS_AU players who have no allowance of their own.
     */
    public static final float HANDICAP_ALLOWANCE_AU = 0.93f;

    /**
     * Unlike the AU value this field is mutable and is read on each call, so a change applies to
     * WHS_UK and WHS_SCT players from the next computation.
     */
    public static float sHandicapAllowanceUk = 0.95f;


    public static int getCourseHandicap(Contact player, HandicapSystem system, CourseContainer course, CourseTeeSet teeSet, int coursePar) {
        // The index is bounded before use, and the result is bounded again after the allowance is
        // applied.
        float handicap = Utils.boundHandicap(player.getHandicapIndex());

        if (!teeSet.getTeeRating().hasRating()) {
            return -111;
        }

        // Do handicap calculations
        float slope = teeSet.getTeeRating().getSlope();
        float rating = teeSet.getTeeRating().getRating();

        // Example: a nine-hole rating of 35.5 becomes 71.0, while a rating above 45 is left as it
        // is.
        if (course.isNineHole() && rating <= 45.0f) {
            rating = rating*2;
        }

        // Example: index 18, slope 130, rating 72.5 and par 72 give 18*130/113 + 0.5 ≈ 21.21. With
        // allowance 0.95 that is ≈ 20.15, which rounds to 20 if boundHandicap leaves it unchanged.
        float courseHcp = handicap * slope / 113.0f + (rating - coursePar);

        // The allowance is chosen from the player's own handicap system, not from the system
        // argument.
        float handicapAllowance = getHandicapAllowanceOrDefault(player);
        switch (system) {
            // No changes for the list below
            case WHS:
                break;

            case WHS_UK:
            case WHS_SCT:

            case WHS_AU:
                break;
        }
        courseHcp *= handicapAllowance;
        courseHcp = Utils.boundHandicap(courseHcp);
        return Math.round(courseHcp);
    }

    /**
     * Returns the player's explicit allowance if one is set. Otherwise it returns
     * sHandicapAllowanceUk for WHS_UK and WHS_SCT, 0.93 for WHS_AU and 1 for any other system; any
     * value above 1 is capped at 1.
     */
    public static float getHandicapAllowanceOrDefault(Contact player) {
        float ha = 1;
        if (player.hasHandicapAllowance()) {
            ha = player.getHandicapAllowance();
        }
        else {
            if (player.getHandicapSystem() == HandicapSystem.WHS_UK ||
                player.getHandicapSystem() == HandicapSystem.WHS_SCT) {
                ha = sHandicapAllowanceUk;
            }
            else if (player.getHandicapSystem() == HandicapSystem.WHS_AU) {
                ha = HANDICAP_ALLOWANCE_AU;
            }
        }
        return ha > 1? 1 : ha;
    }

    /**
     * Unlike getCourseHandicap, the index is not bounded and the result is not rounded. Any system
     * other than the four handled here comes back as -111.
     */
    public static float calculateOldHandicapSystems(
            Contact player, HandicapSystem system, CourseContainer course, CourseTeeSet teeSet, int coursePar) {
        float handicap = player.getHandicapIndex();

        // Result for systems without own formula; CONGU keeps the plain index
        float courseHcp = -111.0f;
        if (system == HandicapSystem.CONGU) {
            // CONGU needs an SSS value on the tee, and it still needs a rating below, even though
            // its result is the plain index.
            if (!teeSet.getTeeRating().hasConguSss()) {
                return -111.0f;
            }
            courseHcp = handicap;
        }

        if (!teeSet.getTeeRating().hasRating()) {
            return -111.0f;
        }

        // Do handicap calculations
        float slope = teeSet.getTeeRating().getSlope();
        float slopeHcp = handicap * slope / 113.0f;

        float rating = teeSet.getTeeRating().getRating();

        if (course.isNineHole() && rating <= 45.0f) {
            rating = rating*2;
        }

        if (system == HandicapSystem.SAGA) {
            courseHcp = slopeHcp + (rating - coursePar);
        }
        if (system == HandicapSystem.EGA) {
            // Above 36 the slope adjustment covers only the first 36 strokes. For example, index
            // 40, slope 113, rating 72 and par 72 give 40 + (36 + 0 - 36) = 40.
            courseHcp = (handicap > 36)
                        ? handicap + (slope * 36 / 113.0f + (rating - coursePar) - 36)
                        : slopeHcp + (rating - coursePar);
        }
        if (system == HandicapSystem.USGA) {
            // USGA ignores rating and par and uses only the slope-adjusted index.
            courseHcp = slopeHcp;
        }
        return courseHcp;
    }
}
