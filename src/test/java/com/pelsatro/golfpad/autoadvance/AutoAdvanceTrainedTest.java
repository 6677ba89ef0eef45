/*
 * Builds a synthetic 18-hole course in a straight line north and a round with one HolePlay per
 * hole. It then asks AutoAdvanceTrained.getHoleForStroke which hole index a new shot belongs to. A
 * drive on the tee after the one last played goes to that next hole. A shot missing its position
 * or its club gets -1. A last check pins the distance normalization.
 */
package com.pelsatro.golfpad.autoadvance;

import static org.junit.Assert.assertEquals;

import com.pelsatro.golfpad.autoadvance.trained.AutoAdvanceTrained;
import com.pelsatro.golfpad.location.GeoUtils;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.Club;
import com.pelsatro.golfpad.proto.Course;
import com.pelsatro.golfpad.proto.GpsEvent;
import com.pelsatro.golfpad.proto.Green;
import com.pelsatro.golfpad.proto.Hole;
import com.pelsatro.golfpad.proto.HolePlay;
import com.pelsatro.golfpad.proto.Position;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.proto.Stroke;
import com.pelsatro.golfpad.proto.TeeBox;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Auto-advance: the trained network puts a shot taken on the next tee on the next hole. */
public class AutoAdvanceTrainedTest {
    // 18 holes in a row going north, each 300 m long, the next tee 40 m past the last green.
    private static final double HOLE_DEG = 0.0027;
    /**
     * Tees are 0.0031° of latitude apart, and each green is 0.0027° (about 300 m) past its tee.
     * That leaves 0.0004°, about 44 m, between a green and the next tee.
     */
    private static final double STEP_DEG = 0.0031;

    /**
     * Longitude stays at 8.0 and only latitude grows; for example, tee(5) is at 47.0155.
     */
    private static Position tee(int hole) {
        return GeoUtils.makePos(47.0 + hole * STEP_DEG, 8.0);
    }

    /**
     * Each green lies HOLE_DEG north of its own tee, so green(0) is at 47.0027 and tee(1) is at
     * 47.0031.
     */
    private static Position green(int hole) {
        return GeoUtils.makePos(47.0 + hole * STEP_DEG + HOLE_DEG, 8.0);
    }

    /**
     * Each hole gets one tee box and a green middle. An empty HolePlay is added per hole, so that
     * setOwnerHole(index, ...) has an entry to replace.
     */
    private static Round.Builder roundOnCourse() {
        Course.Builder course = Course.newBuilder().setName("Long Meadow").setNewCourseId("long-meadow");
        for (int h = 0; h < 18; h++) {
            course.addHole(Hole.newBuilder()
                    .addTee(TeeBox.newBuilder().setPos(tee(h)))
                    .setGreen(Green.newBuilder().setMiddle(green(h))));
        }
        // Returns the builder unbuilt so that a test can fill holes before wrapping it in a
        // RoundContainer.
        Round.Builder round = Round.newBuilder().setCourse(course);
        for (int h = 0; h < 18; h++) {
            round.addOwnerHole(HolePlay.getDefaultInstance());
        }
        return round;
    }

    /**
     * Sets only a GPS position and a club type, the two inputs whose absence the second test shows
     * makes a shot unplaceable.
     */
    private static Stroke shot(Position at, Club.ClubType club) {
        return Stroke.newBuilder()
                .setGpsState(GpsEvent.newBuilder().setPos(at))
                .setClub(Club.newBuilder().setType(club))
                .build();
    }

    @Test
    public void aTeeShotOnTheNextTeeGoesToTheNextHole() {
        // Index 0 is hole 1. The approach at 47.0018 lies between tee(0) at 47.0 and green(0) at
        // 47.0027.
        Round.Builder round = roundOnCourse();
        // hole 1 played: drive, approach, putt
        round.setOwnerHole(0, HolePlay.newBuilder()
                .addStroke(shot(tee(0), Club.ClubType.DRIVER))
                .addStroke(shot(GeoUtils.makePos(47.0018, 8.0), Club.ClubType.IRON_7))
                .addStroke(shot(green(0), Club.ClubType.PUTTER)));
        RoundContainer rc = RoundContainer.Single(round);

        List<Stroke> walkedOn = Collections.singletonList(shot(tee(1), Club.ClubType.DRIVER));
        // With the last argument at 0, a drive from tee(1) is placed on index 1, the next hole.
        assertEquals(1, AutoAdvanceTrained.getHoleForStroke(walkedOn, 0, rc, 0));

        List<Stroke> fartherOn = Collections.singletonList(shot(tee(5), Club.ClubType.DRIVER));
        // With the last argument at 4, a drive from tee(5) is placed on index 5.
        assertEquals(5, AutoAdvanceTrained.getHoleForStroke(fartherOn, 0, rc, 4));
    }

    @Test
    public void aShotWithoutPositionOrClubIsNotPlaced() {
        RoundContainer rc = RoundContainer.Single(roundOnCourse());
        // This shot has a position but no club, and the next one has a club but no position; both
        // are expected to give -1.
        Stroke noClub = Stroke.newBuilder().setGpsState(GpsEvent.newBuilder().setPos(tee(1))).build();
        Stroke noPosition = Stroke.newBuilder().setClub(Club.newBuilder().setType(Club.ClubType.DRIVER)).build();
        assertEquals(-1, AutoAdvanceTrained.getHoleForStroke(Arrays.asList(noClub), 0, rc, 0));
        assertEquals(-1, AutoAdvanceTrained.getHoleForStroke(Arrays.asList(noPosition), 0, rc, 0));
    }

    @Test
    public void distancesAreNormalizedToHalfAKilometre() {
        // Both values fit a distance divided by 500 and capped at 1.0: 250 / 500 = 0.5, and 800 /
        // 500 = 1.6 comes back as 1.0.
        assertEquals(0.5, AutoAdvanceUtils.normalizeDistance(250), 1e-9);
        assertEquals(1.0, AutoAdvanceUtils.normalizeDistance(800), 1e-9);
    }
}
