/*
 * Tee rating holding an original float rating, an original int slope and a long OriginalsSavingTs,
 * each with a has method.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.GolfpadTeeRating;

public interface GolfpadTeeRatingInterface {

    float getOriginalRating();

    boolean hasOriginalRating();

    int getOriginalSlope();

    boolean hasOriginalSlope();

    long getOriginalsSavingTs();

    boolean hasOriginalsSavingTs();

    GolfpadTeeRating toJavaObject();
}
