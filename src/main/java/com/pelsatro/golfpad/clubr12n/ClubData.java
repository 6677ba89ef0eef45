package com.pelsatro.golfpad.clubr12n;

import com.pelsatro.golfpad.location.Units;
import com.pelsatro.golfpad.proto.Club;
import com.pelsatro.golfpad.utils.DistanceFormat;
import com.pelsatro.golfpad.utils.Utils;

// Represents a hole in the club grid with its average distance.  If there is a club in the user's bag
// for this location, then mClubFromBag will be populated with the club, otherwise it will be null.
public class ClubData implements Comparable<ClubData> {
    final Club.ClubType mType;
    double mDistance;
    Club mClubFromBag;

    ClubData(Club club, Club.ClubType type, double distance) {
        mClubFromBag = club;
        mType = type;
        mDistance = distance;
    }

    public double getDistance() {
        return mDistance;
    }

    public Club.ClubType getType() {
        return mType;
    }

    // Returns the club that is in the user's bag for this grid location. Null if none.
    public Club getClub() {
        return mClubFromBag;
    }

    // If isInBag is set, then a club has been recommended since this hole is
    // populated in the user's grid.
    public boolean isInBag() {
        return mClubFromBag != null;
    }

    /**
     * Ordering uses distance only, so two different club types with equal distances compare as
     * equal.
     */
    @Override
    public int compareTo(ClubData another) {
        return Double.compare(mDistance, another.mDistance);
    }
    @Override
    public String toString() {
        // The distance is formatted as meters.
        return mType.name() + "  -   " + Utils.getRoundedDistance(mDistance, Units.METERS, DistanceFormat.FOUR_DIGITS, true);
    }

    /**
     * The copy shares the same Club object from the bag rather than a new one.
     */
    public static ClubData clone(ClubData original) {
        if (original == null) return null;
        return new ClubData(original.mClubFromBag, original.mType, original.mDistance);
    }
}
