/*
 * Wraps an editable Round builder together with the CourseContainer for its course, and derives
 * each player's tee, hole par and handicap strokes. Players are addressed by index into the
 * round's player list, and SELF_INDEX means the round's owner, whose data lives in the round's
 * top-level fields. A tee's per-hole overrides take precedence over the course's hole values.
 * Strokes per hole come from a course handicap computed from the player's handicap index and the
 * tee rating.
 */
package com.pelsatro.golfpad;

import java.util.List;

/**
 * Wrapper around Round proto with helper methods
 * for getting different types of derived data.
 */
public class RoundContainer {
    private final CourseContainer mCourseContainer;
    private final CourseData.Round.Builder mRound;
    /**
     * Stroke allocation assumes 18 handicap ranks; getHoleHandicap maps nine-hole and compound
     * courses onto this range.
     */
    private static final int HOLE_COUNT = 18;

    public RoundContainer(CourseData.Round.Builder round, CourseContainer courseContainer) {
        mRound = round;
        mCourseContainer = courseContainer;
    }

    /**
     * The container edits its own builder copy, so the passed Round is not changed.
     */
    public RoundContainer(CourseData.Round round, CourseContainer courseContainer) {
        this(round.toBuilder(), courseContainer);
    }
    
    public RoundContainer(CourseData.Round round) {
        this(round.toBuilder(), CourseContainer.createFromRound(round));
    }

    public RoundContainer(CourseData.Round.Builder round) {
        this(round, CourseContainer.createFromRound(round));
    }

    public static final int SELF_INDEX = -1;

    public int getHolePar(int holeNum) {
        return getPlayerHolePar(SELF_INDEX, holeNum);
    }

    public int getPlayerHolePar(int playerIndex, int holeNum) {
        int par;
        if (mCourseContainer.isUncharted()) {
            // Uncharted courses have no par data, so every hole reports 0.
            par = 0;
        } else {
            CourseData.CourseTeeSet tee = getPlayerTee(playerIndex);
            par = getTeeHolePar(mCourseContainer, tee, holeNum);
        }
        return par;
    }

    public static int getTeeHolePar(CourseContainer container, CourseData.CourseTeeSet tee, int holeNumber) {
        if (tee != null && (tee.getHoleCount() > 0)) {
            // Tee holes are indexed modulo the tee's hole count, so a tee with 9 entries also
            // serves the back nine: hole 12 uses index 3. Without a tee, tee holes or an override,
            // the course hole's par is used.
            int holeIndex = holeNumber % tee.getHoleCount();
            if (tee.getHole(holeIndex).hasParOverride()) {
                return tee.getHole(holeIndex).getParOverride();
            }
        }
        return container.getHole(holeNumber).getPar();
    }

    /**
     * Every hole gets courseHcp/18 strokes, plus one more where the hole rank is at most the
     * remainder. Example: 22 gives 1 stroke everywhere and 2 on ranks 1-4. A plus handicap of -3
     * reverses the ranks (19 - rank), so ranks 18, 17 and 16 get -1. Returns 0 for gross scoring,
     * uncharted courses or invalid ranks.
     */
    public int getPlayerHoleHandicap(int playerIndex, int holeNum) {
        // Don't throw exceptions: on invalid handicap data 0 is returned instead of crashing.
        int netHcp = 0;
        try {
            if (!mRound.getScoringNet() || mCourseContainer.isUncharted()) {
                return 0;
            }
            int courseHcp = getPlayerCourseHandicap(playerIndex);
            int sign = (int) Math.signum(courseHcp);
            int hcp = getHoleHandicap(playerIndex, holeNum);
            if (sign < 0) {
                // If it is a plus sign, reverse the handicap direction.
                hcp = (HOLE_COUNT - hcp) + 1;
            }
            // Java's / truncates toward zero and % keeps the dividend's sign, so -3/18 is 0 and
            // the remainder is compared through Math.abs.
            netHcp = courseHcp / HOLE_COUNT;
            if (Math.abs(courseHcp % HOLE_COUNT) >= hcp) {
                netHcp += sign;
            }
        } catch (IllegalArgumentException e) {

        }
        return netHcp;
    }

    /**
     * On nine-hole and compound courses, ranks 1-9 become odd ranks on the first nine holes and
     * even ranks after: rank 3 on hole 2 becomes 5, and on hole 12 becomes 6. Ranks outside 1-18
     * throw, and getPlayerHoleHandicap turns that into 0.
     */
    private int getHoleHandicap(int playerIndex, int holeNum) {
        CourseData.CourseTeeSet tee = getPlayerTee(playerIndex);
        int hcp = getTeeHoleHandicap(mCourseContainer, tee, holeNum);
        if (mCourseContainer.isNineHole() || mCourseContainer.isCompound()) {
            if (holeNum < 9) {
                hcp = 2 * hcp - 1;
            }
            if (holeNum >= 9) {
                hcp = 2 * hcp;
            }
        }
        if (hcp <= 0 || hcp > HOLE_COUNT) {
            throw new IllegalArgumentException("Illegal handicap: "
                    + hcp + " on tee: " + (tee == null ? "null" : tee.getTeeId())
                    + " course: " + mCourseContainer.toString());
        }
        return hcp;
    }

    public static int getTeeHoleHandicap(CourseContainer container, CourseData.CourseTeeSet tee, int holeNumber) {
        if (tee != null && (tee.getHoleCount() > 0)) {
            // Same modulo indexing and override precedence as getTeeHolePar.
            int holeIndex = holeNumber % tee.getHoleCount();
            if (tee.getHole(holeIndex).hasHandicapOverride()) {
                return tee.getHole(holeIndex).getHandicapOverride();
            }
        }
        return container.getHole(holeNumber).getHandicap();
    }

    public int getPlayerCourseHandicap(int playerIndex) {
        // For the owner, this builds a PlayerScore from the round's top-level fields.
        CourseData.PlayerScore playerScore = RoundContainer.getPlayer(mRound, playerIndex);
        CourseData.Contact contact = playerScore.getContact();
        CourseData.CourseTeeSet tee = getPlayerTee(playerIndex);
        return getPlayerCourseHandicap(
                tee, contact, playerIndex);
    }


    public int getPlayerCourseHandicap(CourseData.CourseTeeSet tee,
                                       CourseData.Contact contact, int playerIndex) {
        // Without a CONGU SSS rating, the index is scaled by slope/113; inside the isEGA box, the
        // result becomes rating - par + scaled index. Example: 10.0 with slope 125 gives 11.06;
        // with rating 71.2 and par 72 that becomes 10.26, rounded to 10. With SSS, the index is
        // only rounded.
        if (tee == null || contact == null) {
            return 0;
        }
        float workingHcIndex = contact.getHandicapIndex();
        if (!tee.getTeeRating().hasConguSss()) {
            float slope = tee.getTeeRating().getUsgaSlope();
            workingHcIndex = workingHcIndex * slope / 113f;
            if (isEGA()) {
                float rating = tee.getTeeRating().getUsgaRating();
                float consCoursePar = ScoringUtils.getTotalPar(this, playerIndex, HolesRange.ALL);
                workingHcIndex = rating - consCoursePar + workingHcIndex;
            }
        }
        return Math.round(workingHcIndex);
    }

    private boolean isEGA() {
        CourseData.Position posNE = CourseData.Position.newBuilder()
                .setLat(90f).setLon(80f).build();
        CourseData.Position posSW = CourseData.Position.newBuilder()
                .setLat(34f).setLon(-26f).build();
        // True when the course position lies in the box with the fixed north-east and south-west
        // corners above.
        return Utils.isPointInsideBox(mCourseContainer.getCoursePosition(), posNE, posSW);
    }


    public CourseData.CourseTeeSet getPlayerTee(int playerIndex) {
        int teeId;
        if (playerIndex == SELF_INDEX) {
            teeId = mRound.getTeeId();
        } else {
            teeId = mRound.getPlayer(playerIndex).getTeeId();
        }
        // Null when no course tee has the id. Par then falls back to course values, and the course
        // handicap becomes 0.
        return getCourseTee(teeId);
    }

    private CourseData.CourseTeeSet getCourseTee(int teeId) {
        List<CourseData.CourseTeeSet> tees = mCourseContainer.getCourseTees();

        for (CourseData.CourseTeeSet t : tees) {
            if (t.getTeeId() == teeId) {
                return t;
            }
        }
        return null;
    }

    public List<CourseData.HolePlay> getHolesForPlayer(int playerIndex) {
        if (playerIndex == SELF_INDEX) {
            return mRound.getHoleList();
        } else {
            CourseData.PlayerScore p = mRound.getPlayer(playerIndex);
            return p.getHoleList();
        }
    }

    public CourseData.Contact getPlayer(int playerIndex) {
        if (playerIndex == SELF_INDEX) {
            return mRound.getPrimaryContact();
        } else {
            return mRound.getPlayer(playerIndex).getContact();
        }
    }

    public int getHoleCount() {
        return mRound.getHoleCount();
    }


    public CourseContainer getCourseContainer() {
        return mCourseContainer;
    }

    public CourseData.Round getRound() {
        // Returns a snapshot; later edits to the builder are not reflected in it.
        return mRound.build();
    }

    /** Returns PlayerScore at index, using SELF_INDEX to indicate owner. */
    public static CourseData.PlayerScore getPlayer(
            CourseData.Round.Builder round, int index) {

        if (index != SELF_INDEX) {
            return round.getPlayer(index);
        }

        // Builds a new message that is not stored back into the round, so the owner can be handled
        // like the other players.
        return CourseData.PlayerScore.newBuilder()
                .setContact(round.getPrimaryContact())
                .setTeeId(round.getTeeId())
                .addAllHole(round.getHoleList())
                .build();
    }
}
