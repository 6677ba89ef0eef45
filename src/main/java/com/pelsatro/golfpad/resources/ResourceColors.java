/*
 * Maps the color keys used by shared code to this app's color resources and reads them through the
 * current context. getColor turns an index into a Key constant, getRealId picks the matching
 * generated resource id, and ContextCompat reads the color value for that id.
 */
package com.pelsatro.golfpad.resources;

import android.content.res.Resources;

import androidx.core.content.ContextCompat;

import com.pelsatro.golfpad.context.ContextMixin;

public class ResourceColors extends ResourceColorsCommon implements ContextMixin {
    private ResourceColors() {
    }

    private Resources getRealResources() {
        return getContext().getResources();
    }

    @Override
    public int getColor(int resourceId) {
        // For an index in range, getRealId returns a resource id, falling back to light_gray, so
        // each valid Key index yields a color.
        return ContextCompat.getColor(getContext(), getRealId(resourceId));
    }

    private int getRealId(int resourceId) {
        // resourceId is an ordinal into Key; a negative or too large value throws
        // ArrayIndexOutOfBoundsException, so callers must pass values in range of Key.values().
        Key key = Key.values()[resourceId];
        switch (key) {
            // Listed keys map straight to generated ids, so a missing resource here fails at
            // compile time and no name lookup is needed.
            case club_unknown:
                return com.pelsatro.golfpad.R.color.club_unknown;
            case club_driver:
                return com.pelsatro.golfpad.R.color.club_driver;
            case club_putter:
                return com.pelsatro.golfpad.R.color.club_putter;
            case club_wood:
                return com.pelsatro.golfpad.R.color.club_wood;
            case club_hybrid:
                return com.pelsatro.golfpad.R.color.club_hybrid;
            case club_iron:
                return com.pelsatro.golfpad.R.color.club_iron;
            case club_wedge:
                return com.pelsatro.golfpad.R.color.club_wedge;
            case club_shot:
                return com.pelsatro.golfpad.R.color.club_shot;
            case club_putt:
                return com.pelsatro.golfpad.R.color.club_putt;
            case club_flag:
                return com.pelsatro.golfpad.R.color.club_flag;
            case club_penalty:
                return com.pelsatro.golfpad.R.color.club_penalty;
            case club_fringe:
                return com.pelsatro.golfpad.R.color.club_fringe;
            case club_puttout:
                return com.pelsatro.golfpad.R.color.club_puttout;
            case club_pickup:
                return com.pelsatro.golfpad.R.color.club_pickup;
            case club_undo:
                return com.pelsatro.golfpad.R.color.club_undo;
            case club_sel_hole:
                return com.pelsatro.golfpad.R.color.club_sel_hole;
            case layup_first:
                return com.pelsatro.golfpad.R.color.layup_first;
            case layup_second:
                return com.pelsatro.golfpad.R.color.layup_second;
            case layup_third:
                return com.pelsatro.golfpad.R.color.layup_third;
            case effect_positive:
                return com.pelsatro.golfpad.R.color.effect_positive;
            case effect_neutral:
                return com.pelsatro.golfpad.R.color.effect_neutral;
            case effect_negative:
                return com.pelsatro.golfpad.R.color.effect_negative;
            // Other keys name the app's color resource of the same name; a key with no such
            // resource falls back to light_gray rather than failing.
            default:
                // getIdentifier returns 0 when the package has no color of that name, and this
                // name lookup runs again on every call for keys outside the switch.
                int id = getRealResources().getIdentifier(key.name(), "color", getContext().getPackageName());
                if (id != 0) {
                    return id;
                }
                break;
        }

        // Reached only from the default branch when getIdentifier returned 0.
        return com.pelsatro.golfpad.R.color.light_gray;
    }
}
