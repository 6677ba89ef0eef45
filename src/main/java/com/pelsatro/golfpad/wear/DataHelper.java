/*
 * Converts a DataMap received from the phone into a plain Data object whose public fields the
 * watch UI reads. getData just delegates to Data.parse.
 */
package com.pelsatro.golfpad.wear;

import com.google.android.gms.wearable.DataMap;

public class DataHelper {

    public static class Data {
        public boolean hasDistances;
        public String front;
        public String back;
        public String middle;

        public String club;
        public String clubStrength;

        public String playsLike;

        public String courseName;
        public int holeIndex;
        public String par;

        public String score;
        public String scoreTotal;
        public String overParTotal;

        public boolean hasUndo;

        public int holesWithScore;

        public static Data parse(DataMap data) {
            Data r = new Data();
            r.courseName = data.getString("/course_name");
            // A missing hole key yields -1.
            r.holeIndex = data.getInt("/hole", -1);
            // Par, shots and total shots are turned into strings; a missing key gives DataMap's
            // default of 0, so the text reads "0".
            r.par = "" + data.getInt("/par");
            // Distances count as present only when the front value exists, whatever back and
            // middle hold.
            r.hasDistances = data.getString("/front") != null;
            r.front = data.getString("/front");
            r.back = data.getString("/back");
            r.middle = data.getString("/middle");
            r.club = data.getString("/club");
            r.clubStrength = data.getString("/club_strength");
            r.playsLike = data.getString("/plays_like");
            r.score = "" + data.getInt("/shots");
            r.scoreTotal = "" + data.getInt("/total_shots");
            r.overParTotal = data.getString("/total_over_par");
            r.hasUndo = data.getBoolean("/undo_available");
            r.holesWithScore = data.getInt("/holes_with_score");
            return r;
        }
    }

    public static Data getData(DataMap data) {
        return Data.parse(data);
    }

}
