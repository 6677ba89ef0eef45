/*
 * Checks the handicap index each calculator works out from the same made-up rounds against values
 * worked by hand. round builds one 18-hole round of par 4s whose strokes over par come from
 * OVER_PAR, index passes the first n of these rounds, in playing order, to a new calculator
 * through setup with CONTEXT, and the tests read getHandicapIndex, isHandicapAvailable or
 * getRoundsList. Some tests take the builder a container hands back and rewrite its holes or add a
 * guest's PlayerScore before setup, to check hole capping, nine-hole pairing and how GAE rates a
 * guest.
 */
package com.pelsatro.golfpad.handicap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelsatro.golfpad.context.ContextHelperCommon;
import com.pelsatro.golfpad.handicap.calculators.HandicapCalculator;
import com.pelsatro.golfpad.handicap.calculators.HandicapCalculatorAustralia;
import com.pelsatro.golfpad.handicap.calculators.HandicapCalculatorCongu;
import com.pelsatro.golfpad.handicap.calculators.HandicapCalculatorEga;
import com.pelsatro.golfpad.handicap.calculators.HandicapCalculatorGAE;
import com.pelsatro.golfpad.handicap.calculators.HandicapCalculatorSaga;
import com.pelsatro.golfpad.handicap.calculators.HandicapCalculatorUsga;
import com.pelsatro.golfpad.handicap.calculators.HandicapCalculatorWHS;
import com.pelsatro.golfpad.handicap.calculators.HandicapCalculatorWHSUK;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.Contact;
import com.pelsatro.golfpad.proto.Course;
import com.pelsatro.golfpad.proto.CourseTeeSet;
import com.pelsatro.golfpad.proto.Gender;
import com.pelsatro.golfpad.proto.Hole;
import com.pelsatro.golfpad.proto.HolePlay;
import com.pelsatro.golfpad.proto.PlayerScore;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.proto.Stroke;
import com.pelsatro.golfpad.proto.TeeRating;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.utils.PlatformHelperCommon;

import org.junit.Test;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

/**
 * A handicap index from the same rounds under each system. The rounds are 18 holes on a par-72
 * course rated 72.0 / slope 113 (SSS 72), so each round's differential is its score over par:
 * 18, 13, 23, 16, 20, 15, 19, 21, 14, 17, 22, 12, 24, 11, 25, 10, 26, 9, 27, 8 in playing order.
 */
public class HandicapCalculatorsTest {
    /**
     * round(i) reads this by index, so its 20 entries cap how many rounds index can build. The
     * values are whole strokes, so with rating equal to par and slope 113 each round's
     * differential is exactly this number.
     */
    private static final int[] OVER_PAR = {18, 13, 23, 16, 20, 15, 19, 21, 14, 17, 22, 12, 24, 11, 25, 10, 26, 9, 27, 8};
    /**
     * The player whose index most tests work out: round makes him the owner and index passes him
     * to setup, so the owner's holes are the ones rated.
     */
    private static final Contact SELF = Contact.newBuilder().setName("Self").setContactId("self").setGender(Gender.MALE).build();

    /** The calculators read only the platform's date format (the rounds' titles) from the context. */
    private static final ContextHelperCommon CONTEXT = new ContextHelperCommon() {
        @Override
        public PlatformHelperCommon getPlatformHelper() {
            // Only getFormattedDate gives a real value, the timestamp written as decimal digits.
            // Every other member returns an empty string, false, null or its input, or does
            // nothing, except isRunningEmulator, which returns true.
            return new PlatformHelperCommon() {
                public String getFormattedDate(long t) { return String.valueOf(t); }
                public String getManufacturer() { return ""; }
                public String getDeviceModel() { return ""; }
                public String getOsVersion() { return ""; }
                public String getAppVersion() { return ""; }
                public String getDeviceId() { return ""; }
                public String getSystemId() { return ""; }
                public boolean isRunningEmulator() { return true; }
                public java.io.FileOutputStream getFileOutputStream(String name) { return null; }
                public java.io.FileInputStream getFileInputStream(String name) { return null; }
                public boolean deleteFile(String name) { return false; }
                public File getCacheDir() { return null; }
                public File getImageDir() { return null; }
                public URI getURI(File file) { return null; }
                public String getUserEmailAddress() { return ""; }
                public long extendToEndOfDay(long t) { return t; }
                public void writeConsole(Log.Level level, String tag, String msg, Throwable tr) { }
                public void performHaptic(boolean bump, boolean extended) { }
                public boolean hasInternetConnection() { return false; }
                public void clearApplicationData() { }
            };
        }
    };

    /** Round i: every hole a par 4 played in 4 strokes, the strokes over par added one a hole from the first. */
    private static RoundContainer round(int i) {
        // Each call builds a new course with one male White tee, id 1, which the round's owner tee
        // id points to. Holes are added in the loop below, so the course holes and the played
        // holes stay the same length.
        Course.Builder course = Course.newBuilder().setNewCourseId("course-1").setName("Test course")
                .addTeeSet(CourseTeeSet.newBuilder().setTeeId(1).setName("White").setGender(Gender.MALE)
                        .setTeeRating(TeeRating.newBuilder().setRating(72f).setSlope(113).setConguSss(72)));
        // Each round starts 86,400,000 ms, one day, after the one before, so the rounds' dates
        // follow their index.
        Round.Builder round = Round.newBuilder().setRoundId("r" + i).setOwnerTeeId(1).setOwnerContact(SELF)
                .setStartTimestampMs(1_700_000_000_000L + i * 86_400_000L);
        for (int h = 0; h < 18; h++) {
            // Hole handicap h + 1 makes the first hole handicap 1, the hole that gets the first
            // handicap stroke in the capping test.
            course.addHole(Hole.newBuilder().setPar(4).setHandicap(h + 1));
            // Spreads the strokes over par evenly, with one extra on each of the first over % 18
            // holes. For 23: 23 / 18 = 1 and 23 % 18 = 5, so holes 0 to 4 take 6 and the other 13
            // take 5, giving 30 + 65 = 95, which is 23 over 72.
            int strokes = 4 + OVER_PAR[i] / 18 + (h < OVER_PAR[i] % 18 ? 1 : 0);
            HolePlay.Builder hole = HolePlay.newBuilder();
            for (int s = 0; s < strokes; s++) {
                // Every stroke but the last is REGULAR and the last is a PUTT, the same shape
                // hole() builds.
                hole.addStroke(Stroke.newBuilder().setType(s == strokes - 1 ? Stroke.StrokeType.PUTT : Stroke.StrokeType.REGULAR));
            }
            round.addOwnerHole(hole);
        }
        return RoundContainer.Single(round.setCourse(course));
    }

    /**
     * Builds rounds 0 to roundCount - 1 in playing order, so index(s, 3) rates 18, 13 and 23. A
     * roundCount above 20 would run past the end of OVER_PAR.
     */
    private static HandicapCalculator index(Supplier<HandicapCalculator> system, int roundCount) {
        List<RoundContainer> rounds = new ArrayList<>();
        for (int i = 0; i < roundCount; i++) {
            rounds.add(round(i));
        }
        // Each call gets a new calculator from the supplier, so no state from an earlier run
        // carries into setup.
        HandicapCalculator calculator = system.get();
        calculator.setup(rounds, SELF, CONTEXT, true);
        return calculator;
    }

    @Test
    public void whsAveragesTheBestDifferentialsLessTheFewRoundsAdjustment() {
        // Both WHS calculators must give the same numbers on these rounds.
        for (Supplier<HandicapCalculator> whs : Arrays.<Supplier<HandicapCalculator>>asList(HandicapCalculatorWHS::new, HandicapCalculatorWHSUK::new)) {
            assertEquals(11.0f, index(whs, 3).getHandicapIndex(), 0.001f);  // lowest of 18, 13, 23, less 2.0
            // Five rounds get no adjustment: the lowest of 18, 13, 23, 16 and 20 is 13.
            assertEquals(13.0f, index(whs, 5).getHandicapIndex(), 0.001f);  // lowest of 5
            assertEquals(14.0f, index(whs, 8).getHandicapIndex(), 0.001f);  // lowest 2 of 8: 13, 15
            // (8 + 15) / 2 = 11.5, the mean of eight consecutive values.
            assertEquals(11.5f, index(whs, 20).getHandicapIndex(), 0.001f); // lowest 8 of 20: 8..15
        }
    }

    /**
     * A golfer with no index of his own gets 11.0 from his first three rounds; the next round's 9 on
     * the par 4 of hole handicap 1, where 11 gives one stroke, counts as net double bogey 7: 75, diff 3.0.
     */
    @Test
    public void whsCapsAHoleAtNetDoubleBogeyOnTheIndexItWorkedOut() {
        for (Supplier<HandicapCalculator> whs : Arrays.<Supplier<HandicapCalculator>>asList(HandicapCalculatorWHS::new, HandicapCalculatorWHSUK::new)) {
            // round(3) starts at 16 over, but every hole is replaced below: 9 strokes on the first
            // and 4 on each of the rest, a gross of 77 before the cap.
            Round.Builder fourth = (Round.Builder) round(3).getOwnerRound();
            for (int h = 0; h < 18; h++) {
                fourth.setOwnerHole(h, hole(h == 0 ? 9 : 4));
            }
            // The list runs newest first, the fourth round ahead of rounds 2, 1 and 0, and the
            // test reads element 0 of getRoundsList as that fourth round.
            List<RoundContainer> rounds = new ArrayList<>(Arrays.asList(RoundContainer.Single(fourth), round(2), round(1), round(0)));
            HandicapCalculator calculator = whs.get();
            calculator.setup(rounds, SELF, CONTEXT, true);
            // The 9 is capped at 7, so 77 - 2 = 75, and with rating 72 and slope 113 that is a
            // differential of 3.0.
            assertEquals(3.0f, calculator.getRoundsList().get(0).getDiff(), 0.001f);
        }
    }

    @Test
    public void usgaNeedsFiveRoundsAndTakesNinetySixPercentOfTheBest() {
        // Three rounds are fewer than the five this system needs, so there is no index yet.
        assertFalse(index(HandicapCalculatorUsga::new, 3).isHandicapAvailable());
        assertEquals(12.4f, index(HandicapCalculatorUsga::new, 5).getHandicapIndex(), 0.001f);  // 13 x 0.96, cut to tenths
        // (13 + 15) / 2 = 14, and 14 x 0.96 = 13.44, cut to 13.4.
        assertEquals(13.4f, index(HandicapCalculatorUsga::new, 8).getHandicapIndex(), 0.001f);  // (13 + 15) / 2 x 0.96
        // The ten lowest are 8 to 17, which average 12.5.
        assertEquals(12.0f, index(HandicapCalculatorUsga::new, 20).getHandicapIndex(), 0.001f); // lowest 10 of 20: 12.5 x 0.96
    }

    @Test
    public void usgaPairsAGuestsNineHoleRoundsWhateverTheOwnerPlayed() {
        Contact guest = Contact.newBuilder().setName("Guest").setContactId("guest").setGender(Gender.MALE).build();
        List<RoundContainer> rounds = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // Tee id 1 matches the course's only tee.
            PlayerScore.Builder nine = PlayerScore.newBuilder().setContact(guest).setTeeId(1);
            for (int h = 0; h < 18; h++) {  // the guest played the front nine, holed out in one
                // Back-nine holes are empty builders with no strokes, so only nine of the guest's
                // holes carry a score.
                nine.addHole(h < 9 ? HolePlay.newBuilder().addStroke(Stroke.newBuilder().setType(Stroke.StrokeType.PUTT)) : HolePlay.newBuilder());
            }
            // The guest's score goes onto the owner's 18-hole round as an extra player.
            rounds.add(round(i));  // the owner played all 18
            ((Round.Builder) rounds.get(i).getOwnerRound()).addPlayer(nine);
        }
        HandicapCalculator calculator = new HandicapCalculatorUsga();
        // setup is called for the guest, not SELF, so it is his rounds that are rated.
        calculator.setup(rounds, guest, CONTEXT, true);
        // The two nine-hole rounds must become one entry with its second nine set, even though the
        // owner played all 18.
        assertEquals(1, calculator.getRoundsList().size());
        assertTrue(calculator.getRoundsList().get(0).getSecondNine() != null);
    }

    @Test
    public void conguStartsFromTheBestOfItsFirstThreeRounds() {
        // 13 x 1.13 = 14.69, and 14.69 / 1.237 = 11.875, which is cut, not rounded, to 11.
        assertEquals(11f, index(HandicapCalculatorCongu::new, 3).getHandicapIndex(), 0.001f); // best of 18, 13, 23: 13 x 1.13 / 1.237, cut
    }

    @Test
    public void otherSystemsGiveAnIndexOnceTheirRoundsAreIn() {
        assertFalse(index(HandicapCalculatorAustralia::new, 3).isHandicapAvailable());
        assertFalse(index(HandicapCalculatorSaga::new, 3).isHandicapAvailable());
        assertTrue(index(HandicapCalculatorCongu::new, 3).isHandicapAvailable());
        assertTrue(index(HandicapCalculatorEga::new, 3).isHandicapAvailable());
        // With all 20 rounds each of the four must give an index. The bounds are loose because
        // each system weighs the same differentials by its own rules.
        for (Supplier<HandicapCalculator> system : Arrays.<Supplier<HandicapCalculator>>asList(HandicapCalculatorAustralia::new,
                HandicapCalculatorSaga::new, HandicapCalculatorCongu::new, HandicapCalculatorEga::new)) {
            HandicapCalculator calculator = index(system, 20);
            assertTrue(calculator.isHandicapAvailable());
            // Every differential lies between 8 and 27; an index is never above the best rounds' average.
            assertTrue(calculator.getHandicapIndex() + "", calculator.getHandicapIndex() > 0f && calculator.getHandicapIndex() < 18f);
        }
    }

    /** GAE rates a guest on his own 18 holes in 5 on a tee of 6500 (GTR = par 72), 18 over, whatever the owner played. */
    @Test
    public void gaeRatesAGuestOnTheHolesHePlayed() {
        // The owner scores nine holes here and six in the next call, yet the guest's 90 on par 72
        // gives 18 both times.
        assertEquals(18f, gaeForGuest(9).getHandicapIndex(), 0.001f);
        assertEquals(18f, gaeForGuest(6).getHandicapIndex(), 0.001f);
    }

    /** Three rounds on the test tee given a length of 6500: the owner holed out in 4 on her first ownerHoles holes, a guest in 5 on all 18. */
    private static HandicapCalculator gaeForGuest(int ownerHoles) {
        Contact guest = Contact.newBuilder().setName("Guest").setContactId("guest").setGender(Gender.MALE).build();
        List<RoundContainer> rounds = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            Round.Builder round = (Round.Builder) round(i).getOwnerRound();
            // Only the tee's length changes, to 6500; rating, slope and SSS stay at 72, 113 and
            // 72.
            round.setCourse(round.getCourse().toBuilder().setTeeSet(0, round.getCourse().getTeeSet(0).toBuilder().setLength(6500)));
            PlayerScore.Builder player = PlayerScore.newBuilder().setContact(guest).setTeeId(1);
            for (int h = 0; h < 18; h++) {
                // hole(0) gives an empty hole, so the owner scores only her first ownerHoles holes
                // and the rest stay unplayed.
                round.setOwnerHole(h, hole(h < ownerHoles ? 4 : 0));
                // Five strokes on each par 4 make 90, which is 18 over.
                player.addHole(hole(5));
            }
            rounds.add(RoundContainer.Single(round.addPlayer(player)));
        }
        HandicapCalculator calculator = new HandicapCalculatorGAE();
        // setup is called for the guest, so it is his rounds that are rated, not the owner's
        // partial ones.
        calculator.setup(rounds, guest, CONTEXT, true);
        return calculator;
    }

    /**
     * A strokes value of 0 gives a hole with no strokes, which the tests use as an unplayed hole.
     * Otherwise the last stroke is a PUTT and the rest are REGULAR, as in round.
     */
    private static HolePlay.Builder hole(int strokes) {
        HolePlay.Builder hole = HolePlay.newBuilder();
        for (int s = 0; s < strokes; s++) {
            hole.addStroke(Stroke.newBuilder().setType(s == strokes - 1 ? Stroke.StrokeType.PUTT : Stroke.StrokeType.REGULAR));
        }
        return hole;
    }
}
