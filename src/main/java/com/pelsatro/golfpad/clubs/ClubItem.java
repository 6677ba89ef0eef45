/*
 * Pairs a club with a stroke type; equals compares only the clubs through ClubUtils.equals, so
 * items that differ just in stroke type count as equal.
 */
package com.pelsatro.golfpad.clubs;

import com.pelsatro.golfpad.proto.Club;
import com.pelsatro.golfpad.proto.Stroke;

public class ClubItem {
    private Stroke.StrokeType mStrokeType;
    private Club mClub;

    public ClubItem(Club club, Stroke.StrokeType strokeType) {
        mStrokeType = strokeType;
        mClub = club;
    }

    public Club getClub() {
        return mClub;
    }

    public Stroke.StrokeType getStrokeType() {
        return mStrokeType;
    }

    @Override
    public boolean equals(Object obj) {
        return ClubUtils.equals(((ClubItem) obj).mClub, mClub);
    }
}
