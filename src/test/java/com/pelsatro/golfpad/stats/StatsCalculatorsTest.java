/*
 * Builds stored rounds on a two-hole charted course in memory and runs the round, club and
 * strokes-gained stat computers over them, checking each result against hand-worked numbers. Every
 * position lies on the meridian through longitude 1, so a shot's distance to the flag equals the
 * metres passed to at(), and expected distances can be read straight from the arguments. Each
 * computer returns its stats in the order they were added, so the assertions index the list in
 * that order. The last test checks the text the strokes-gained decorator shows for values.
 */
package com.pelsatro.golfpad.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;


import com.pelsatro.golfpad.location.Units;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.Club;
import com.pelsatro.golfpad.proto.Contact;
import com.pelsatro.golfpad.proto.Course;
import com.pelsatro.golfpad.proto.GpsEvent;
import com.pelsatro.golfpad.proto.Green;
import com.pelsatro.golfpad.proto.Hole;
import com.pelsatro.golfpad.proto.HolePlay;
import com.pelsatro.golfpad.proto.Position;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.proto.ScoringSettings;
import com.pelsatro.golfpad.proto.Stroke;
import com.pelsatro.golfpad.stats.club.base.IShotStat;
import com.pelsatro.golfpad.stats.club.base.StrokeFilter;
import com.pelsatro.golfpad.stats.club.computer.ShotStatComputer;
import com.pelsatro.golfpad.stats.club.computer.ShotStats;
import com.pelsatro.golfpad.stats.club.strokesgained.StrokesGainedStatComputer;
import com.pelsatro.golfpad.stats.common.HoleFilter;
import com.pelsatro.golfpad.stats.common.StatContext;
import com.pelsatro.golfpad.stats.common.decorators.StrokesGainedDecorator;
import com.pelsatro.golfpad.stats.club.strokesgained.StrokesGainedStat;
import com.pelsatro.golfpad.stats.round.IRoundStat;
import com.pelsatro.golfpad.stats.round.computer.RoundStatComputer;
import com.pelsatro.golfpad.stats.round.computer.RoundStats;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The stats calculators over stored rounds: scores, putts, GIR, club distances and strokes gained. */
@RunWith(RobolectricTestRunner.class)
public class StatsCalculatorsTest {

    /**
     * One shared instance tags the driver shots and builds the club filter, so the distance stat
     * counts exactly those two tee shots.
     */
    private static final Club DRIVER = Club.newBuilder().setType(Club.ClubType.DRIVER).build();
    /**
     * Metres per degree of latitude on a sphere of radius 6,371,000 m, about 111,195; dividing by
     * it turns metres north into degrees, so at(360) sits near 0.003238 degrees.
     */
    private static final double METRES_PER_DEGREE = 6371000 * Math.PI / 180;

    /** A point metres north of the flag at (0, 1). */
    private static Position at(double metres) {
        // Longitude is fixed at 1 and the flag is at(0), so a point's distance to the flag is the
        // absolute metres given; at(-10) lies south, as the green front uses it.
        return Position.newBuilder().setLat((float) (metres / METRES_PER_DEGREE)).setLon(1f).build();
    }

    private static Stroke.Builder shot(Stroke.StrokeType type, Position pos) {
        Stroke.Builder stroke = Stroke.newBuilder().setType(type);
        // Only a located stroke becomes a map tap with a GPS READING; a null position leaves the
        // stroke unlocated, as on hand-scored holes and on the putts of the first test.
        if (pos != null)
            stroke.setSource(Stroke.StrokeSource.MAP_TAP)
                    .setGpsState(GpsEvent.newBuilder().setType(GpsEvent.EventType.READING).setPos(pos));
        // Returns the builder so callers can chain a club or lie type before hole() adds it.
        return stroke;
    }

    private static HolePlay hole(Stroke.Builder... strokes) {
        HolePlay.Builder hole = HolePlay.newBuilder();
        for (Stroke.Builder s : strokes)
            hole.addStroke(s);
        return hole.build();
    }

    private static HolePlay handScored(int shots, int putts) {
        HolePlay.Builder hole = HolePlay.newBuilder();
        // Shots come first and putts after, so handScored(2, 2) is four strokes ending in two
        // putts.
        for (int i = 0; i < shots; i++)
            hole.addStroke(shot(Stroke.StrokeType.REGULAR, null));
        for (int i = 0; i < putts; i++)
            hole.addStroke(shot(Stroke.StrokeType.PUTT, null));
        return hole.build();
    }

    /** A charted two-hole course: par 4 then par 3, green around the flag at (0, 1). */
    private static RoundContainer stored(String id, HolePlay first, HolePlay second) {
        // Front and back lie 10 m on either side of the middle, which sits on the flag.
        Green green = Green.newBuilder().setFront(at(-10)).setMiddle(at(0)).setBack(at(10)).build();
        Course course = Course.newBuilder().setNewCourseId("course-1")
                .addHole(Hole.newBuilder().setPar(4).setGreen(green))
                .addHole(Hole.newBuilder().setPar(3).setGreen(green)).build();
        // Each hole gets a flag at(0) in hole order, and the owner's holes follow the course
        // order: par 4, then par 3.
        return RoundContainer.Single(Round.newBuilder().setRoundId(id).setCourse(course)
                .setOwnerContact(Contact.newBuilder().setContactId("self"))
                .addFlagPosition(at(0)).addFlagPosition(at(0))
                .addOwnerHole(first).addOwnerHole(second));
    }

    @Test
    public void twoStoredRoundsGiveAveragesPuttsGirAndClubDistances() {
        // Round 1: driver 200 m, then 2 putts (4 on the par 4, GIR); par 3 in 1 shot + 2 putts (GIR). 7 strokes, 4 putts.
        RoundContainer first = stored("r1",
                hole(shot(Stroke.StrokeType.REGULAR, at(360)).setClub(DRIVER), shot(Stroke.StrokeType.REGULAR, at(160)),
                        shot(Stroke.StrokeType.PUTT, null), shot(Stroke.StrokeType.PUTT, null)),
                handScored(1, 2));
        // Round 2: driver 240 m, 3 shots + 1 putt (no GIR); par 3 in 2 shots + 2 putts (no GIR). 8 strokes, 3 putts.
        RoundContainer second = stored("r2",
                hole(shot(Stroke.StrokeType.REGULAR, at(380)).setClub(DRIVER), shot(Stroke.StrokeType.REGULAR, at(140)),
                        shot(Stroke.StrokeType.REGULAR, null), shot(Stroke.StrokeType.PUTT, null)),
                handScored(2, 2));
        List<RoundContainer> rounds = Arrays.asList(first, second);

        // HoleFilter.ALL keeps both holes of both rounds, giving the four holes the averages
        // divide by.
        StatContext context = new StatContext(false, HoleFilter.ALL);
        // The stats are read back by index in this add order: putts, GIR, score.
        RoundStatComputer computer = new RoundStatComputer()
                .addStat(RoundStats.AVERAGE_PUTTS.create(context, false))
                .addStat(RoundStats.GIR_OVERALL.create(context, false))
                .addStat(RoundStats.AVERAGE_SCORE.create(context, false));
        computer.processRounds(rounds, RoundContainer.SELF_INDEX, HoleFilter.ALL, ScoringSettings.getDefaultInstance());
        List<IRoundStat> stats = computer.getStats();

        // 7 putts over 4 holes.
        assertEquals(1.75f, stats.get(0).getValue().getValue(), 1e-6);
        // GIR on 2 of 4 holes.
        assertEquals(0.5f, stats.get(1).getValue().getValue(), 1e-6);
        // 15 strokes against par 14 over 4 holes: a quarter over par per hole.
        assertEquals(15, stats.get(2).getValue().getCount());
        // getCount carries the raw stroke total and getValue the per-hole excess, so both are
        // checked.
        assertEquals(0.25f, stats.get(2).getValue().getValue(), 1e-6);

        // The driver went 200 m and 240 m: 220 m on average.
        ShotStatComputer shots = new ShotStatComputer();
        // METERS makes the value come out in metres, matching the at() arguments.
        shots.addStat(ShotStats.AVERAGE_DISTANCE.create(new StrokeFilter.ClubStrokeFilter(DRIVER), Units.METERS));
        shots.process(rounds, RoundContainer.SELF_INDEX);
        IShotStat distance = (IShotStat) shots.getShotStats().get(0);
        assertEquals(2, distance.getValue().getCount());
        // Traced from the positions: 360 − 160 = 200 in round 1 and 380 − 140 = 240 in round 2, so
        // the mean is (200 + 240) / 2 = 220.
        assertEquals(220f, distance.getValue().getValue(), 0.5);
    }

    @Test
    public void strokesGainedOfAKnownRound() {
        // Par 4: tee 400 yd, fairway 140 yd, putt from 20 ft, putt from 3 ft holed.
        // Baseline 3.99, 2.91, 1.87, 1.04: tee +0.08, approach +0.04, putting -0.17 + 0.04, total -0.01.
        HolePlay par4 = hole(
                shot(Stroke.StrokeType.REGULAR, at(400 * 0.9144)).setLieType(Stroke.LieType.TEESHOT).setClub(DRIVER),
                shot(Stroke.StrokeType.REGULAR, at(140 * 0.9144)).setLieType(Stroke.LieType.FAIRWAY),
                shot(Stroke.StrokeType.PUTT, at(20 * 0.3048)).setLieType(Stroke.LieType.GREEN),
                shot(Stroke.StrokeType.PUTT, at(3 * 0.3048)).setLieType(Stroke.LieType.GREEN));
        // The second hole is an empty HolePlay, so only the par 4 contributes strokes.
        RoundContainer round = stored("sg", par4, HolePlay.getDefaultInstance());

        StrokesGainedStatComputer computer = new StrokesGainedStatComputer();
        // No filter or units are given, and each stat is read back by index in this add order.
        computer.addStat(ShotStats.GAINED_TOTAL.create(null, null));
        computer.addStat(ShotStats.GAINED_TEE_SHOTS.create(null, null));
        computer.addStat(ShotStats.GAINED_APPROACH.create(null, null));
        computer.addStat(ShotStats.GAINED_PUTTING.create(null, null));
        computer.addStat(ShotStats.GAINED_SHORT_GAME.create(null, null));
        computer.process(round, RoundContainer.SELF_INDEX, null);

        List<?> stats = computer.getShotStats();
        // Each shot gains its start baseline − 1 − its end baseline: tee 3.99 − 1 − 2.91 = 0.08,
        // approach 2.91 − 1 − 1.87 = 0.04, putts 1.87 − 1 − 1.04 = −0.17 and 1.04 − 1 − 0 = 0.04,
        // so putting is −0.13 and the total is 0.08 + 0.04 − 0.13 = −0.01.
        assertEquals(-0.01f, ((IShotStat) stats.get(0)).getValue().getValue(), 0.005);
        assertEquals(0.08f, ((IShotStat) stats.get(1)).getValue().getValue(), 0.005);
        assertEquals(0.04f, ((IShotStat) stats.get(2)).getValue().getValue(), 0.005);
        assertEquals(-0.13f, ((IShotStat) stats.get(3)).getValue().getValue(), 0.005);
        // No stroke has a short-game lie, so that stat reports unavailable instead of a value.
        assertFalse(((IShotStat) stats.get(4)).isAvailable());
    }

    @Test
    public void strokesGainedShowsTwoDecimalsAndNoMinusZero() {
        StrokesGainedDecorator decorator = new StrokesGainedDecorator();
        // Values keep two decimals and the minus sign for small losses such as −0.01.
        assertEquals("-0.01", decorator.getValue(-0.01f));
        assertEquals("1.25", decorator.getValue(1.25f));
        // Rounds to zero at two places: "0", never "-0.00".
        assertEquals("0", decorator.getValue(-0.004f));
        // A NaN value shows as N/A rather than as a number.
        assertEquals("N/A", decorator.getValue(Float.NaN));
        // A stat with no hole counted is not available.
        assertEquals(" N/A ", decorator.getValue((StrokesGainedStat) ShotStats.GAINED_TOTAL.create(null, null), false));
    }
}
