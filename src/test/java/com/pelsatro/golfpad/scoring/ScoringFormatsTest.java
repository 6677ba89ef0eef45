package com.pelsatro.golfpad.scoring;

import static org.junit.Assert.assertEquals;


import com.pelsatro.golfpad.model.HoleRange;
import com.pelsatro.golfpad.model.PlayerCursor;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.Contact;
import com.pelsatro.golfpad.proto.Course;
import com.pelsatro.golfpad.proto.Hole;
import com.pelsatro.golfpad.proto.HolePlay;
import com.pelsatro.golfpad.proto.PlayerScore;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.proto.ScoringSettings;
import com.pelsatro.golfpad.proto.Stroke;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Strokes entered for the players of a round on the first holes of an 18-hole course (pars 4, 3,
 * 5, 4) give the points, totals and match state of each scoring format, gross and net.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoringFormatsTest {
    private static final int[] PARS = {4, 3, 5, 4};
    // Owner A gets one handicap stroke on every hole (course handicap 18), B and C none.
    private static final int[] A = {5, 3, 6, 4};
    private static final int[] B = {4, 3, 5, 5};
    private static final int[] C = {6, 4, 6, 5};
    private static final int[] D = {4, 4, 4, 4};

    /** The pick-up rule is process-wide (a round's service sets the user's); these cases use the default. */
    @Before
    public void defaultBallPickUpRule() {
        ScoringHelper.setBallPickUpRule(ScoringHelper.BallPickUpRule.EXCLUDE_FROM_STATS);
    }

    /** A hole of that many strokes, the last one a putt; -1 for a ball picked up. */
    private static HolePlay hole(int strokes) {
        HolePlay.Builder hole = HolePlay.newBuilder().setBallPickedUp(strokes < 0);
        for (int i = 0; i < strokes; i++) {
            hole.addStroke(Stroke.newBuilder().setType(i == strokes - 1 ? Stroke.StrokeType.PUTT : Stroke.StrokeType.REGULAR));
        }
        return hole.build();
    }

    private static PlayerScore.Builder player(String name, int[] strokes) {
        PlayerScore.Builder player = PlayerScore.newBuilder()
                .setContact(Contact.newBuilder().setName(name).setContactId(name)).setCourseHandicapOverride(0);
        for (int s : strokes) {
            player.addHole(hole(s));
        }
        return player;
    }

    private static RoundContainer round(Round.ScoringMethod method, boolean net, int[]... others) {
        return RoundContainer.Single(roundBuilder(method, net, others));
    }

    private static Round.Builder roundBuilder(Round.ScoringMethod method, boolean net, int[]... others) {
        Course.Builder course = Course.newBuilder().setNewCourseId("course-1").setName("Test course");
        for (int i = 0; i < 18; i++) {
            course.addHole(Hole.newBuilder().setPar(i < PARS.length ? PARS[i] : 4).setHandicap(i + 1));
        }
        Round.Builder round = Round.newBuilder().setRoundId("r1").setCourse(course)
                .setScoringMethod(method).setScoringNet(net)
                .setOwnerContact(Contact.newBuilder().setName("A").setContactId("A"))
                .setOwnerCourseHandicapOverride(18)
                .setScoringSettings(ScoringSettings.newBuilder()
                        .setStableford(ScoringSettings.ModifiedStablefordSettings.newBuilder()
                                .setStrokes3UnderPar(8).setStrokes2UnderPar(5).setStrokes1UnderPar(2).setStrokesPar(0)
                                .setStrokes1OverPar(-1).setStrokes2OverPar(-3).setStrokes3OverPar(-3))
                        .setCutsAndSnips(ScoringSettings.CutsAndSnipsSettings.newBuilder()
                                .setGir(1).setBirdie(2).setPar(1).setBogey(-1).setDoubleBogey(-2).setPutt3(-1)));
        for (int s : A) {
            round.addOwnerHole(hole(s));
        }
        String[] names = {"B", "C", "D"};
        for (int i = 0; i < others.length; i++) {
            round.addPlayer(player(names[i], others[i]));
        }
        return round;
    }

    private static RoundContainer round(Round.ScoringMethod method, boolean net) {
        return round(method, net, B);
    }

    private static String holes(PlayerCursor player) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < PARS.length; i++) {
            text.append(i == 0 ? "" : " ").append(player.getScorer().getHolePoints(i).toStr());
        }
        return text.toString();
    }

    private static Scorer.Points total(PlayerCursor player) {
        return player.getScorer().getTotalPoints(HoleRange.ALL);
    }

    @Test
    public void strokePlay() {
        RoundContainer rc = round(Round.ScoringMethod.STROKE_PLAY, false);
        assertEquals("5 3 6 4", holes(rc.getOwner()));
        assertEquals(18, total(rc.getOwner()).toInt());
        assertEquals("18 (+2)", total(rc.getOwner()).toExtStr());
        assertEquals(17, total(rc.getPlayerCursor(0)).toInt());
        assertEquals("5 (+1)", rc.getPlayerCursor(0).getScorer().getHolePoints(3).toExtStr());

        // Net: one stroke off each of A's holes.
        rc = round(Round.ScoringMethod.STROKE_PLAY, true);
        assertEquals("4 2 5 3", holes(rc.getOwner()));
        assertEquals("18 / 14 net", total(rc.getOwner()).toExtStr());
        assertEquals(17, total(rc.getPlayerCursor(0)).toInt());
    }

    @Test
    public void stableford() {
        RoundContainer rc = round(Round.ScoringMethod.STABLEFORD, false);
        assertEquals("+1 +2 +1 +2", holes(rc.getOwner()));
        assertEquals("6", total(rc.getOwner()).toStr());
        assertEquals(7, total(rc.getPlayerCursor(0)).toInt());
        assertEquals("18 / 6 pts", total(rc.getOwner()).toExtStr());

        rc = round(Round.ScoringMethod.STABLEFORD, true);
        assertEquals("+2 +3 +2 +3", holes(rc.getOwner()));
        assertEquals(10, total(rc.getOwner()).toInt());
        assertEquals(7, total(rc.getPlayerCursor(0)).toInt());
    }

    @Test
    public void modifiedStableford() {
        RoundContainer rc = round(Round.ScoringMethod.MODIFIED_STABLEFORD, false);
        assertEquals("-1 0 -1 0", holes(rc.getOwner()));
        assertEquals(-2, total(rc.getOwner()).toInt());
        assertEquals("0 0 0 -1", holes(rc.getPlayerCursor(0)));
        assertEquals(-1, total(rc.getPlayerCursor(0)).toInt());

        rc = round(Round.ScoringMethod.MODIFIED_STABLEFORD, true);
        assertEquals("0 +2 0 +2", holes(rc.getOwner()));
        assertEquals(4, total(rc.getOwner()).toInt());
    }

    @Test
    public void matchPlay() {
        RoundContainer rc = round(Round.ScoringMethod.MATCH_PLAY, false);
        PlayerCursor a = rc.getOwner();
        PlayerCursor b = rc.getPlayerCursor(0);
        // Holes won 1, halved ½, lost 0.
        assertEquals("0 \u00bd 0 1", holes(a));
        assertEquals("1\u00bd", total(a).toStr());
        assertEquals("2\u00bd", total(b).toStr());
        // Running match state: B 1 up after hole 1, still after the halved hole 2, 2 up, then 1 up.
        assertEquals("-1 -1 -2 -1", matchState(a));
        assertEquals("+1 +1 +2 +1", matchState(b));

        // Net: A's stroke a hole halves holes 1 and 3 and wins 2 and 4.
        rc = round(Round.ScoringMethod.MATCH_PLAY, true);
        assertEquals("AS +1 +1 +2", matchState(rc.getOwner()));
        assertEquals("3", total(rc.getOwner()).toStr());
    }

    private static String matchState(PlayerCursor player) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < PARS.length; i++) {
            text.append(i == 0 ? "" : " ").append(player.getHoleCursor(i).getPoints().toStr());
        }
        return text.toString();
    }

    @Test
    public void skins() {
        RoundContainer rc = round(Round.ScoringMethod.SKINS, false);
        // B wins hole 1; hole 2 is tied and carries over to B's win on hole 3 (2 skins); A wins hole 4.
        assertEquals("1 -> 2 0", holes(rc.getPlayerCursor(0)));
        assertEquals(3, total(rc.getPlayerCursor(0)).toInt());
        assertEquals("0  0 1", holes(rc.getOwner()));
        assertEquals("18 / 1 skins", total(rc.getOwner()).toExtStr());
    }

    @Test
    public void nines() {
        RoundContainer rc = round(Round.ScoringMethod.NINES, false, B, C);
        // Hole 1: B 5, A 3, C 1; hole 2: A and B tie first, 4 each, C 1; hole 3: A and C tie
        // second, B 5, 2 each; hole 4: A 5, B and C 2 each.
        assertEquals("3 4 2 5", holes(rc.getOwner()));
        assertEquals("5 4 5 2", holes(rc.getPlayerCursor(0)));
        assertEquals("1 1 2 2", holes(rc.getPlayerCursor(1)));
        assertEquals(14, total(rc.getOwner()).toInt());
        assertEquals(16, total(rc.getPlayerCursor(0)).toInt());
        assertEquals(6, total(rc.getPlayerCursor(1)).toInt());
    }

    @Test
    public void chairman() {
        RoundContainer rc = round(Round.ScoringMethod.CHAIRMAN, false, B, C);
        // B takes the chair on hole 1, keeps it through the tie on hole 2, scores a point winning
        // hole 3 from the chair, and loses it to A on hole 4.
        assertEquals("C C 1 ", holes(rc.getPlayerCursor(0)));
        assertEquals("   C", holes(rc.getOwner()));
        assertEquals(1, total(rc.getPlayerCursor(0)).toInt());
        assertEquals(0, total(rc.getOwner()).toInt());
    }

    @Test
    public void cutsAndSnips() {
        RoundContainer rc = round(Round.ScoringMethod.CUTS_AND_SNIPS, false);
        // One putt a hole: only the score against par earns points here.
        assertEquals("-1 +1 -1 +1", holes(rc.getOwner()));
        assertEquals(0, total(rc.getOwner()).toInt());
        assertEquals("+1 +1 +1 -1", holes(rc.getPlayerCursor(0)));
        assertEquals("17 / 2 pts", total(rc.getPlayerCursor(0)).toExtStr());
        Scorer.Points.Record record = rc.getOwner().getScorer().getHolePoints(0).getExplanation().get(0);
        assertEquals("Bogey: -1", record.label + " " + record.score);
    }

    @Test
    public void kickStarter() {
        RoundContainer rc = round(Round.ScoringMethod.KICKSTARTER, false);
        // B kicks off by winning hole 1 (K) and scores on holes 2 and 3 while making par; A wins
        // hole 4 but has no campaign behind it.
        assertEquals("K 1 1 ", holes(rc.getPlayerCursor(0)));
        assertEquals(2, total(rc.getPlayerCursor(0)).toInt());
        assertEquals("   K", holes(rc.getOwner()));
        assertEquals(0, total(rc.getOwner()).toInt());
    }

    @Test
    public void ballPickedUp() {
        int[] pickedUpOnLast = {4, 3, 5, -1};
        RoundContainer rc = round(Round.ScoringMethod.MATCH_PLAY, false, pickedUpOnLast);
        ScoringHelper helper = rc.getScoringHelper();
        assertEquals(true, helper.isBallPickedUp(0, 3));
        // Par 4, no handicap stroke: net double bogey counts 6; the app's maximum is 21.
        assertEquals(6, helper.getStrokes(0, 3, ScoringHelper.BallPickUpRule.NET_DOUBLE_BOGEY));
        assertEquals(21, helper.getStrokes(0, 3, ScoringHelper.BallPickUpRule.MAX_SCORE));
        assertEquals(0, helper.getStrokes(0, 3, ScoringHelper.BallPickUpRule.EXCLUDE_FROM_STATS));
        // Putts and shots of the owner (one putt a hole).
        assertEquals(4, helper.getTotalPutts(RoundContainer.SELF_INDEX, HoleRange.ALL, -1));
        assertEquals(3, helper.getTotalPutts(RoundContainer.SELF_INDEX, HoleRange.ALL, 0));
        assertEquals(4, helper.getShots(RoundContainer.SELF_INDEX, 0));
        // Picking up loses the match hole.
        assertEquals("-1 -1 -2 -1", matchState(rc.getOwner()));
        assertEquals("0", rc.getPlayerCursor(0).getScorer().getHolePoints(3).toStr());
        // and leaves the Stableford cell blank (no points).
        rc = round(Round.ScoringMethod.STABLEFORD, false, pickedUpOnLast);
        assertEquals("+2 +2 +2 ", holes(rc.getPlayerCursor(0)));
        assertEquals(6, total(rc.getPlayerCursor(0)).toInt());
    }

    @Test
    public void bestBallTeams() {
        // Teams A+B and C+D: best balls 4 3 5 4 against 4 4 4 4.
        Round.Builder round = roundBuilder(Round.ScoringMethod.MATCH_PLAY, false, B, C, D)
                .setTeamMode(Round.TeamMode.TEAM_BEST_BALL)
                .addTeam(Round.Team.newBuilder().addContactId("A").addContactId("B"))
                .addTeam(Round.Team.newBuilder().addContactId("C").addContactId("D"));
        RoundContainer rc = RoundContainer.Single(round);
        assertEquals(3, rc.getScoringHelper().getTeamStrokes(0, 1));
        assertEquals(16, rc.getScoringHelper().getTotalTeamStrokes(0, HoleRange.ALL));
        assertEquals("AS +1 AS AS", matchState(rc.getOwner()));
        assertEquals("AS -1 AS AS", matchState(rc.getPlayerCursor(1)));

        // Stableford: the team takes its better player's points on each hole.
        rc = RoundContainer.Single(round.setScoringMethod(Round.ScoringMethod.STABLEFORD));
        assertEquals(8, rc.getOwner().getScorer().getTeamTotalPoints(HoleRange.ALL).toInt());
        assertEquals("+2", rc.getPlayerCursor(2).getScorer().getTeamHolePoints(0).toStr());
        assertEquals("+3", rc.getPlayerCursor(1).getScorer().getTeamHolePoints(2).toStr());
        assertEquals(8, rc.getPlayerCursor(1).getScorer().getTeamTotalPoints(HoleRange.ALL).toInt());
    }

    @Test
    public void aScratchGolferGetsNoStrokesOnACourseWithoutHoleHandicaps() {
        Round.Builder round = roundBuilder(Round.ScoringMethod.STROKE_PLAY, true, B);
        Course.Builder course = round.getCourse().toBuilder();
        for (int i = 0; i < course.getHoleCount(); i++) {
            course.setHole(i, course.getHole(i).toBuilder().clearHandicap());
        }
        RoundContainer rc = RoundContainer.Single(round.setCourse(course));
        assertEquals("4 3 5 5", holes(rc.getPlayerCursor(0)));
    }
}
