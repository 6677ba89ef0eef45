/*
 * Replays stored rounds to measure how well hole assignment is reconstructed. For each non-deleted
 * round with at least one positioned GPS stroke, the round's hole plays are cleared and padded to
 * 18 empty holes, the builder is passed to RoundContainer.Single, and the resulting holes are
 * compared with the originals. A hole matches only when its stroke count and each stroke's GPS
 * state and club type agree. Per-round results and totals are written to the log, and the rounds
 * with any mismatching hole are returned. main runs this over rounds read from clean.bin and
 * writes the mismatching rounds to error.bin.
 */
package com.pelsatro.golfpad.autoadvance;

import com.pelsatro.golfpad.clubs.ClubUtils;
import com.pelsatro.golfpad.model.CourseContainer;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.HolePlay;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.proto.RoundList;
import com.pelsatro.golfpad.proto.Stroke;
import com.pelsatro.golfpad.setup.GlobalConfig;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.utils.IOUtils;
import com.pelsatro.golfpad.utils.Proto;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;

@SuppressWarnings("unused")
public class  AutoAdvanceTest {
    private static final String LOG_TAG = "AutoAdvanceTest";

    public RoundList doAutoAdvanceTest(List<Round> rounds) {
        long startTime = System.currentTimeMillis();

        int haveGpsCount = 0;
        int totalShots = 0;
        int coursesWithErrors = 0;
        int totalErrors = 0;

        // Index 1 sums all original strokes across checked holes, and index 0 sums strokes only on
        // holes whose result matched, so index 0 divided by index 1 is the share of strokes placed
        // correctly.
        int[] correctness = new int[2];

        RoundList.Builder errors = RoundList.newBuilder();
        for (Round round : rounds) {
            // Stroke order and club ids in this list do not matter here, since it is only used to
            // test for GPS positions and to count strokes.
            List<Stroke> strokes = getStrokesFromRound(round, true);
            if (hasGpsShots(strokes) && !round.getDeleted()) {
                // Cleared of its holes so the builder starts with zero hole plays and the loop
                // below adds exactly 18 empty ones.
                Round orig = round.toBuilder().clearOwnerHole().build();
                Round.Builder res = Round.newBuilder(orig);
                int currentHoleIndex = res.getOwnerHoleCount();
                while (currentHoleIndex < 18) {
                    res.addOwnerHole(HolePlay.newBuilder());
                    currentHoleIndex++;
                }
                RoundContainer.Single(res);
                haveGpsCount++;
                String prefix = CourseContainer.fromRound(round).toString() + " " + new Date(round.getFinishTimestampMs());
                totalShots += strokes.size();
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < 18; i++) {
                    // Holes beyond the original round's hole count are compared with an empty
                    // play, so they match only if the result also has no strokes there.
                    HolePlay origHolePlay = i < round.getOwnerHoleCount() ? round.getOwnerHole(i) : HolePlay.getDefaultInstance();
                    HolePlay resultHolePlay = res.getOwnerHole(i);
                    correctness[1] += origHolePlay.getStrokeCount();
                    if (holePlayEquals(origHolePlay, resultHolePlay)) {
                        correctness[0] += origHolePlay.getStrokeCount();
                    }
                    if (!holePlayEquals(origHolePlay, resultHolePlay)) {
                        sb.append(" hole ").append(i + 1).append(" origStrokes=").append(origHolePlay.getStrokeCount()).append(" resStrokes=").append(resultHolePlay.getStrokeCount()).append(":\n\t\t[").append(printHolePlayStrokes(origHolePlay)).append("],")
                                .append(":\n\t\t[").append(printHolePlayStrokes(resultHolePlay)).append("]").append("\n");
                        totalErrors++;
                    }
                }
                // A round with no differing hole logs just "OK"; otherwise the line adds the web
                // link for the round token and the stroke listings of each differing hole.
                String s = prefix + ((sb.length() == 0) ? " OK" : ", " + GlobalConfig.roundWebLink(res.getRoundToken(), false) + "\n ERROR: \n" + sb);
                if (sb.length() > 0) {
                    coursesWithErrors++;
                    errors.addRound(round);
                }
                Log.d(LOG_TAG, s);
            }
        }
        // Integer division truncates the elapsed time to whole seconds.
        long time = (System.currentTimeMillis() - startTime)/1000;
        Log.d(LOG_TAG, "processed " + rounds.size() + " courses, (" + haveGpsCount + " with gps shots) " + totalShots + " strokes, time=" + time + "sec");
        String percentage = "";
        String holePercentage = "";
        if (rounds.size() != 0) {
            // For example, 3 mismatching rounds out of 12 with GPS shots gives 3*100/12 = 25,
            // logged as "(25% errors)"; the hole rate divides by 12*18 = 216 holes, so 9 differing
            // holes round to 4%.
            percentage = String.format("(%d%% errors)", Math.round(coursesWithErrors * 100f/haveGpsCount));
            holePercentage = String.format("(%d%% errors)", Math.round(totalErrors*100f/(haveGpsCount*18)));
        }
        Log.d(LOG_TAG, "" + totalErrors + " diffs on holes" + holePercentage + ", on " + coursesWithErrors + " courses" + percentage + " total strokes: " + correctness[1] + " correctly placed " + correctness[0]);
        return errors.build();
    }

    /**
     * Only stroke count, GPS state and club type are compared, stroke by stroke in order, so other
     * stroke fields may differ. Counts are checked first so indexing playB cannot run past its
     * list.
     */
    private boolean holePlayEquals(HolePlay playA, HolePlay playB) {
        if (playA.getStrokeCount() != playB.getStrokeCount()) {
            return false;
        }
        for (int i=0; i<playA.getStrokeList().size(); i++) {
            Stroke strokeA = playA.getStrokeList().get(i);
            Stroke strokeB = playB.getStrokeList().get(i);
            if (!strokeA.getGpsState().equals(strokeB.getGpsState())) {
                return false;
            }
            if (strokeA.getClub().getType() != strokeB.getClub().getType()) {
                return false;
            }
        }
        return true;
    }

    private String printHolePlayStrokes(HolePlay origHolePlay) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < origHolePlay.getStrokeCount(); ++i) {
            Stroke stroke = origHolePlay.getStroke(i);
            sb.append(ClubUtils.getTypeFullName(stroke.getClub())).append(" ").append(stroke.getSource().name()).append(" ").append(getShotTime(stroke)).append(", ");
        }
        return sb.toString();
    }

    /**
     * Returns true as soon as one stroke has a GPS state carrying a position; an empty list gives
     * false.
     */
    private static boolean hasGpsShots(List<Stroke> strokes) {
        for (Stroke strokeEntry : strokes) {
            if (strokeEntry.hasGpsState() && strokeEntry.getGpsState().hasPos()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gives the short time of the stroke's GPS timestamp in parentheses, formatted in the default
     * locale, or an empty string when the stroke has no GPS state.
     */
    private String getShotTime(Stroke strokeEntry) {
        String time = "";
        if (strokeEntry.hasGpsState()) {
            time = "(" + SimpleDateFormat.getTimeInstance(DateFormat.SHORT).format(new Date(strokeEntry.getGpsState().getTimestampMs())) + ")";
        }
        return time;
    }

    /**
     * Collects every stroke of the holes at indexes 0 to 17 that exist in the round, with each
     * stroke's club id overwritten by its hole index.
     */
    private static List<Stroke> getStrokesFromRound(Round round, boolean switchUnit) {
        List<Integer> order = new ArrayList<>(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17));
        // nextInt() may be negative, so the remainder is -1, 0 or 1; the hole order is shuffled
        // only when it is 0, about half the time, and only if switchUnit is set.
        int swipe = new Random().nextInt() % 2;
        if (swipe == 0 && switchUnit) {
            Collections.shuffle(order);
        }
        List<Stroke> strokes = new ArrayList<Stroke>();
        for (int i : order) {
            if (i < round.getOwnerHoleCount()) {
                HolePlay holePlay = round.getOwnerHole(i);
                for (Stroke strokeEntry : holePlay.getStrokeList()) {
                    Stroke.Builder strokeEntryBuilder = strokeEntry.toBuilder();
                    strokeEntry = strokeEntryBuilder.setClubId(i).build();
                    strokes.add(strokeEntry);
                }
            }
        }
        return strokes;
    }

    /**
     * Both file names are resolved against the working directory.
     */
    public static void main(String args[]) throws IOException {
        InputStream in = new FileInputStream("clean.bin");
        RoundList roundList = (RoundList) Proto.read(IOUtils.toByteArray(in), RoundList.newBuilder());
        in.close();
        List<Round> rounds = roundList.getRoundList();
        AutoAdvanceTest tester = new AutoAdvanceTest();
        RoundList result = tester.doAutoAdvanceTest(rounds);
        OutputStream out = new FileOutputStream("error.bin");
        out.write(Proto.toBytes(result));
        out.close();
    }
}
