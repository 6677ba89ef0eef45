/*
 * Encodes text alignment as int constants: three horizontal and three vertical variants, plus
 * INVALID. Converts them to and from lowercase names. fromString and getString are inverses for
 * the six valid values, and unrecognized input goes to Logger.assert_ and maps to INVALID or the
 * empty string.
 */
package com.ralrevio.common.display;

import com.ralrevio.common.log.Logger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DisplayAlignment {

    public static final int LEFT = 0;
    public static final int CENTER = 1;
    public static final int RIGHT = 2;
    public static final int VLEFT = 3;
    public static final int VCENTER = 4;
    public static final int VRIGHT = 5;
    public static final int INVALID = 255;

    /**
     * SOURCE retention drops the annotation at compile time; it only marks int parameters and
     * returns that carry these constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DisplayAlignmentEnum {
    }

    @DisplayAlignmentEnum
    public static int fromString(String s) {
        // Null maps to INVALID without reaching the assertion, while an empty or unknown name is
        // asserted first.
        if (s == null)
            return INVALID;
        // Lowercasing makes matching case-insensitive, so "VCenter" yields VCENTER.
        String lower = s.toLowerCase();
        switch (lower) {
            case "left":
                return LEFT;
            case "center":
                return CENTER;
            case "right":
                return RIGHT;
            case "vleft":
                return VLEFT;
            case "vcenter":
                return VCENTER;
            case "vright":
                return VRIGHT;
            default:
                Logger.assert_(lower);
                return INVALID;
        }
    }

    public static String getString(@DisplayAlignmentEnum int alignment) {
        switch (alignment) {
            case LEFT:
                return "left";
            case CENTER:
                return "center";
            case RIGHT:
                return "right";
            case VLEFT:
                return "vleft";
            case VCENTER:
                return "vcenter";
            case VRIGHT:
                return "vright";
            // INVALID maps to an empty name without asserting, but feeding that name back to
            // fromString asserts and returns INVALID.
            case INVALID:
                return "";
            default:
                Logger.assert_(alignment);
                return "";
        }
    }

    public static boolean isCenter(@DisplayAlignmentEnum int alignment) {
        // Each predicate treats a horizontal constant and its vertical variant alike; LEFT and
        // VLEFT are reported by neither isCenter nor isRight.
        return CENTER == alignment || VCENTER == alignment;
    }

    public static boolean isRight(@DisplayAlignmentEnum int alignment) {
        return RIGHT == alignment || VRIGHT == alignment;
    }

    public static boolean isVertical(@DisplayAlignmentEnum int alignment) {
        return VCENTER == alignment || VRIGHT == alignment || VLEFT == alignment;
    }

}
