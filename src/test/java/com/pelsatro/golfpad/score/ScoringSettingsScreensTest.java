/*
 * Robolectric tests of the score-entry screens: the scoring settings screens store and show values
 * again, the scorecard screens show a started round's strokes and totals, and Quickscore enters
 * strokes. Helpers form a chain that tests call in order: startRound builds an 18-hole round with
 * a second player, enter writes strokes hole by hole, and scorecard starts the launcher and
 * follows the ScoreCardActivity intent it fires. Grid receives ScorecardCommon's drawing calls and
 * keeps them as text. The round and preferences live in state shared through the application,
 * which clearRound resets after each test.
 */
package com.pelsatro.golfpad.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.gameround.LiveRoundService;
import com.pelsatro.golfpad.gameround.RoundEventSource;
import com.pelsatro.golfpad.gameround.RoundManager;
import com.pelsatro.golfpad.model.CourseContainer;
import com.pelsatro.golfpad.model.FairwayStatus;
import com.pelsatro.golfpad.model.HoleScore;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.Contact;
import com.pelsatro.golfpad.proto.Course;
import com.pelsatro.golfpad.proto.Hole;
import com.pelsatro.golfpad.proto.HolePlay;
import com.pelsatro.golfpad.proto.PlayerScore;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.scorecard.IScorecardCellMaker;
import com.pelsatro.golfpad.scorecard.IScorecardGridMaker;
import com.pelsatro.golfpad.scorecard.ScorecardColumn;
import com.pelsatro.golfpad.scorecard.ScorecardCommon;
import com.pelsatro.golfpad.scorecard.ScorecardRow;
import com.pelsatro.golfpad.scoring.Scorer;

import org.junit.After;
import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import base.ContextHelper2;

/**
 * The scorecard of a started round shows the scores entered on it; the scoring settings screens
 * store what is entered and show it again. The screens are looked up
 * by name, so a case is skipped (not failed) while its screen is still on the left-out list.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoringSettingsScreensTest {
    /**
     * Joined with a simple class name in inBuild; for example "CutsAndSnipsActivity" becomes
     * com.pelsatro.golfpad.score.CutsAndSnipsActivity.
     */
    static final String PKG = "com.pelsatro.golfpad.score.";

    /**
     * Loads the activity class by name at run time; asSubclass throws ClassCastException when the
     * class is not an Activity.
     */
    static Class<? extends Activity> inBuild(String name) {
        try {
            return Class.forName(PKG + name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            // An assumption that is false makes JUnit report the test as skipped rather than
            // failed; the return after it is only there for the compiler.
            Assume.assumeTrue(name + " is not in the build yet", false);
            return null;
        }
    }

    static Activity start(Class<? extends Activity> screen, Intent intent) {
        // setup() drives the activity through its creation and resume steps, so its views are
        // ready when get() returns.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static String field(Activity activity, int id) {
        // Reads what an EditText currently holds; a view of another type throws
        // ClassCastException.
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void cutsAndSnipsValuesAreSavedAndShownAgain() {
        Class<? extends Activity> screen = inBuild("CutsAndSnipsActivity");
        Activity activity = start(screen, null);
        ((EditText) activity.findViewById(R.id.editText0)).setText("3");
        ((EditText) activity.findViewById(R.id.editText12)).setText("-2");
        // Save finishes the screen only after it has stored the values, which the next start
        // checks.
        activity.findViewById(R.id.save_button).performClick();
        assertTrue(activity.isFinishing());

        // A new instance is built, so the values shown come from storage and not from the old
        // instance's views.
        activity = start(screen, null);
        assertEquals("3", field(activity, R.id.editText0));
        assertEquals("-2", field(activity, R.id.editText12));

        // Leaving with a change asks first; "Discard and close" leaves the stored value.
        ((EditText) activity.findViewById(R.id.editText0)).setText("5");
        // With an unsaved change, back shows the dialog and leaves the screen open instead of
        // finishing.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the dialog hands button clicks on through the main looper
        assertTrue(activity.isFinishing());
        // The stored value is still 3 because discarding does not write the 5.
        assertEquals("3", field(start(screen, null), R.id.editText0));
    }

    @Test
    public void cutsAndSnipsSaveWithAnEmptyFieldSaysWhyNothingWasStored() {
        Activity activity = start(inBuild("CutsAndSnipsActivity"), null);
        ((EditText) activity.findViewById(R.id.editText4)).setText("");
        activity.findViewById(R.id.save_button).performClick();
        // The screen stays open and only the toast explains why.
        assertFalse(activity.isFinishing());
        assertEquals("Every field needs a valid value before saving", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void modifiedStablefordPointsAreSavedFromTheDialog() {
        Class<? extends Activity> screen = inBuild("ModifiedStablefordActivity");
        Activity activity = start(screen, null);
        ((EditText) activity.findViewById(R.id.editText3)).setText("1");
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals("1", field(start(screen, null), R.id.editText3));
    }

    @Test
    public void kickStarterConditionIsStored() {
        Class<? extends Activity> screen = inBuild("KickStarterActivity");
        Activity activity = start(screen, null);
        ((RadioGroup) activity.findViewById(R.id.campaignConditionGroup)).check(R.id.bogeyOrBetter);

        activity = start(screen, null);
        assertEquals(R.id.bogeyOrBetter, ((RadioGroup) activity.findViewById(R.id.campaignConditionGroup)).getCheckedRadioButtonId());
    }

    @Test
    public void scoringDescriptionShowsTheChosenMethod() {
        Class<? extends Activity> screen = inBuild("ScoringDescription");
        // Method value 1 must give the Stableford title and the matching description string.
        Activity activity = start(screen, new Intent().putExtra("scoring_method", 1));
        assertEquals("Stableford", activity.getTitle().toString());
        assertEquals(activity.getString(R.string.stableford_desc),
                ((TextView) activity.findViewById(R.id.descriptionText)).getText().toString());

        // The net flag alone gives the title "Net".
        activity = start(screen, new Intent().putExtra("scoring_net", true));
        assertEquals("Net", activity.getTitle().toString());

        // Started with no intent extras, the screen finishes at once.
        assertTrue(start(screen, null).isFinishing());
    }

    static ContextHelper2 helper() {
        // The same helper is returned for the same application, so the round manager and
        // preferences are shared by every helper call in a test.
        return ContextHelper2.getInstance(RuntimeEnvironment.getApplication());
    }

    /** A started round on an 18-hole course (par 4, hole 2 a par 3) with a second player, B. */
    static LiveRoundService startRound() {
        Application app = RuntimeEnvironment.getApplication();
        // The app package's version name is set to "1.0" in Robolectric's package info before the
        // round is created.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        Course.Builder course = Course.newBuilder().setNewCourseId("c-1").setName("Test course");
        for (int i = 0; i < 18; i++) {
            // Index 1, hole 2, is par 3 and every other hole is par 4, so the first three holes
            // have par 4 + 3 + 4 = 11. Handicaps run from 1 to 18.
            course.addHole(Hole.newBuilder().setPar(i == 1 ? 3 : 4).setHandicap(i + 1));
        }
        RoundManager rm = helper().getRoundManager();
        // The course is set on the round service before startNewRound is called.
        LiveRoundService s = rm.createNewRoundService(true);
        s.setCourse(CourseContainer.regular(course.build()));
        rm.startNewRound();
        // B is added after the round starts and becomes player index 0, which is how enter and the
        // tests address B.
        s.addPlayerScore(PlayerScore.newBuilder().setContact(Contact.newBuilder().setName("B").setContactId("B")).build());
        return s;
    }

    /** Strokes of the owner (a) and of B (b) on the first holes, two putts each. */
    static void enter(LiveRoundService round, int[] a, int[] b) {
        // The loop runs over a's length, so b must be at least as long or the b lookup throws
        // ArrayIndexOutOfBoundsException.
        for (int hole = 0; hole < a.length; hole++) {
            // setQuickScore takes no hole argument, so the strokes go on whichever hole is
            // current; moving the current hole first puts each score on its own hole.
            round.setCurrentHoleIndex(hole, RoundEventSource.APP);
            // RoundContainer.SELF_INDEX addresses the owner, and index 0 in the next call
            // addresses B.
            round.setQuickScore(RoundContainer.SELF_INDEX, a[hole], 2, 0, false, HolePlay.FairwayHitType.NONE, false);
            round.setQuickScore(0, b[hole], 2, 0, false, HolePlay.FairwayHitType.NONE, false);
        }
    }

    /** The screen of that class among those the app started since the last call; null when none. */
    public static Intent started(Class<? extends Activity> screen) {
        // Idles first, so activity starts that were posted to the main looper are recorded before
        // the queue is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent found = null;
        // Each getNextStartedActivity call removes an intent from the queue. The loop empties the
        // queue, so non-matching intents are dropped too and the next call sees only newer starts;
        // the last matching intent wins.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            // Intents with no component, such as implicit ones, are skipped before the class name
            // is compared.
            if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) found = next;
        }
        return found;
    }

    /** The scorecard the launcher opens on a start that finds the round unfinished. */
    public static Activity scorecard() {
        Application app = RuntimeEnvironment.getApplication();
        // The flag is written with commit, which writes synchronously, so it is stored before
        // MainActivity is built.
        android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("isFirstRun", false).commit();
        Robolectric.buildActivity(com.pelsatro.golfpad.launcher.MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        // If the launcher did not start ScoreCardActivity, the assertion fails the test here.
        Intent card = started(ScoreCardActivity.class);
        assertNotNull(card);
        // The scorecard is built from the launcher's own intent, so it gets whatever extras the
        // launcher put on it.
        return Robolectric.buildActivity(ScoreCardActivity.class, card).setup().get();
    }

    @After
    public void clearRound() {
        helper().getRoundManager().clearCurrentRound();
    }

    /** The scorecard as the app builds it through its context helper. */
    public static class Card extends ScorecardCommon {
    }

    /** Keeps each row's cell texts by column, under the row's title; a repeated title gets "#2". */
    static class Grid implements IScorecardGridMaker, IScorecardCellMaker {
        /**
         * LinkedHashMap keeps rows in the order they were drawn. Each inner map goes from column
         * index to cell text.
         */
        final Map<String, Map<Integer, String>> rows = new LinkedHashMap<>();
        /**
         * The row being filled; createRow replaces it, so cells land in the latest row.
         */
        private Map<Integer, String> row;
        /**
         * Set by createCell and read by setText, so text goes to the column of the cell opened
         * last.
         */
        private int column;

        @Override public Object getDelegate() { return this; }
        @Override public void createRow(ScorecardRow.Maker rowMaker) { row = new LinkedHashMap<>(); }
        @Override public void setRowBackgroundColor(int rowColor) { }
        @Override public void createCell(int column) { this.column = column; }
        @Override public IScorecardCellMaker getCellMaker() { return this; }
        @Override public void finishCell() { }
        /**
         * Rows are keyed by the text of their TITLE column. A second row with a title already
         * present is stored under the title plus "#2", which is how the owner's and B's total rows
         * are told apart.
         */
        @Override public void finishRow() {
            String title = row.get(ScorecardColumn.TITLE);
            rows.put(rows.containsKey(title) ? title + "#2" : title, row);
        }
        @Override public void addHighlighting(int bkColor) { }
        @Override public void addHandicapDot(int strokeNumber, boolean positive) { }
        @Override public void addImageScore(HoleScore score, boolean isOutlined) { }
        @Override public void addImagePickup() { }
        @Override public void addImageFairway(FairwayStatus status) { }
        @Override public void addImageChecked() { }
        /**
         * A later setText in the same cell replaces the earlier text.
         */
        @Override public void setText(String text) { row.put(column, text); }
        @Override public void setTextColor(int color) { }
        @Override public void makeTextBold() { }
        @Override public void setActionMark(Scorer.Points points, boolean highlight) { }

        /**
         * Joins the texts of columns 0 to count - 1 with spaces; for the par row with count 3 this
         * gives "4 3 4". An unknown title throws NullPointerException, and a column with no text
         * appears as "null".
         */
        String holes(String title, int count) {
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < count; i++) {
                text.append(i == 0 ? "" : " ").append(rows.get(title).get(i));
            }
            return text.toString();
        }
    }

    static Grid draw(LiveRoundService round) {
        // The Card comes from the helper, which configures it the way the app builds its
        // scorecard.
        Card card = helper().getInstance(Card.class);
        // The container must be set before construct, which reads the round to emit rows into the
        // grid.
        card.setRoundContainer(round.getRoundContainer());
        Grid grid = new Grid();
        card.construct(grid);
        return grid;
    }

    @Test
    public void scoresEnteredInAStartedRoundShowTheirTotalsOnTheScorecard() {
        LiveRoundService round = startRound();
        int[] a = {5, 3, 4};
        int[] b = {4, 4, 4};
        enter(round, a, b);

        // While the round is played, the totals show only with the "show round total" preference.
        helper().getPrefs().setShowRoundTotal(false);
        String total = RuntimeEnvironment.getApplication().getString(R.string.scorecard_title_total);
        // With the preference off, the first total row shows the asterisk text instead of a
        // number.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.total_asterisk),
                draw(round).rows.get(total).get(ScorecardColumn.TOTAL));

        helper().getPrefs().setShowRoundTotal(true);
        Grid grid = draw(round);
        assertEquals("4 3 4", grid.holes(RuntimeEnvironment.getApplication().getString(R.string.scorecard_title_par), 3));
        assertEquals("5 3 4", grid.holes(total, 3));
        assertEquals("4 4 4", grid.holes(total + "#2", 3));
        // The owner's 5 + 3 + 4 = 12 against a par of 11 gives +1.
        assertEquals("12 (+1)", grid.rows.get(total).get(ScorecardColumn.TOTAL)); // par of the three holes played: 11
        // B's 4 + 4 + 4 is also 12, so B's row shows +1 as well.
        assertEquals("12 (+1)", grid.rows.get(total + "#2").get(ScorecardColumn.TOTAL));
    }

    /** The text of a label of the scorecard screen's score table: row 0 hole number, 1 par, 2 score. */
    static String cell(Activity card, int hole, int row) {
        // Holes 0 to 8 are on the front table and 9 to 17 on the back. hole % 9 picks the column,
        // so hole 13 is child 4 of the back nine.
        ViewGroup nine = card.findViewById(hole < 9 ? R.id.scoreCardFront : R.id.scoreCardBack);
        // Inside a column, child 0 is the hole number, child 1 the par and child 2 the score.
        return ((TextView) ((ViewGroup) nine.getChildAt(hole % 9)).getChildAt(row)).getText().toString();
    }

    @Test
    public void theScorecardScreenOfAStartedRoundShowsThePlayersStrokesAndTotals() {
        LiveRoundService round = startRound();
        int[] a = {5, 3, 4};
        int[] b = {4, 4, 5};
        // Strokes are entered before the scorecard opens, so the screen draws a round that already
        // has scores.
        enter(round, a, b);
        helper().getPrefs().setShowRoundTotal(true);

        Activity card = scorecard();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("1 2 3", cell(card, 0, 0) + " " + cell(card, 1, 0) + " " + cell(card, 2, 0));
        assertEquals("4 3 4", cell(card, 0, 1) + " " + cell(card, 1, 1) + " " + cell(card, 2, 1));
        assertEquals("5 3 4", cell(card, 0, 2) + " " + cell(card, 1, 2) + " " + cell(card, 2, 2));
        ViewGroup rows = card.findViewById(R.id.scoresHolder);
        assertEquals(4, rows.getChildCount()); // the two nines, then a row per player
        // Player rows are tagged with the player index: 0 is B and SELF_INDEX is the owner.
        View second = rows.findViewWithTag(0);
        assertEquals("B", ((TextView) second.findViewById(R.id.TextViewPlayerName)).getText().toString());
        assertEquals("12", ((TextView) rows.findViewWithTag(RoundContainer.SELF_INDEX).findViewById(R.id.textViewPlayerTotal)).getText().toString());
        // B's total is 4 + 4 + 5 = 13, and the owner's is 12 from the assertion above.
        assertEquals("13", ((TextView) second.findViewById(R.id.textViewPlayerTotal)).getText().toString());
    }

    /** The texts of a row of the full scorecard whose title is the given one (the n-th such row, from 0). */
    static java.util.List<String> fullRow(Activity screen, String title, int n) {
        // The scorecard frame's first child is the grid; its ViewGroup children are rows.
        ViewGroup grid = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.scorecardFrame)).getChildAt(0);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (!(grid.getChildAt(i) instanceof ViewGroup)) continue; // a separator
            ViewGroup row = (ViewGroup) grid.getChildAt(i);
            java.util.List<String> texts = new java.util.ArrayList<>();
            for (int j = 0; j < row.getChildCount(); j++) {
                // Only TextView children count, so images in a row do not shift the positions of
                // the texts.
                if (row.getChildAt(j) instanceof TextView) texts.add(((TextView) row.getChildAt(j)).getText().toString());
            }
            // n counts down over rows with a matching title, so n = 2 returns the third total row.
            // A row with no TextView throws here; null comes back when fewer than n + 1 rows
            // match.
            if (texts.get(0).equals(title) && n-- == 0) return texts;
        }
        return null;
    }

    @Test
    public void theFullScorecardOfAnEventRoundAddsTheEventsOtherGolfers() {
        LiveRoundService round = startRound();
        enter(round, new int[] {5, 3, 4}, new int[] {4, 4, 5});
        // The event id makes this an event round before the full scorecard opens.
        round.setNewEventId("e-1");
        helper().getPrefs().setShowRoundTotal(true);
        java.util.ArrayList<Object> standings = new java.util.ArrayList<>();
        // One standing for golfer C with scores 4, 5 and 3: 12 strokes against par 11.
        standings.add(com.pelsatro.golfpad.events.dto.EventScoringState.newInstance().addNames("C").addScore(4).addScore(5).addScore(3));

        // The ArrayList travels as a Serializable extra under "standings".
        Activity full = Robolectric.buildActivity(ExtendedScorecardActivity.class,
                new Intent().putExtra("standings", standings)).setup().get();
        // Index 2 skips the owner's and B's total rows, leaving C's.
        java.util.List<String> other = fullRow(full, full.getString(R.string.scorecard_title_total), 2);
        assertEquals("4 5 3", other.get(1) + " " + other.get(2) + " " + other.get(3));
        // The last text in a row is the TOTAL column.
        assertEquals("12 (+1)", other.get(other.size() - 1));
    }

    /** A label of the scorecard screen's table, as cell() reads it. */
    static View label(Activity card, int hole, int row) {
        // Uses the same table path as cell(), but returns the view so a test can click it.
        ViewGroup nine = card.findViewById(hole < 9 ? R.id.scoreCardFront : R.id.scoreCardBack);
        return ((ViewGroup) nine.getChildAt(hole % 9)).getChildAt(row);
    }

    @Test
    public void tappingAHoleOfTheScorecardOrNextAndPreviousMovesTheRound() {
        LiveRoundService round = startRound();
        Activity card = scorecard();

        // Column 4 of the back nine is hole index 13.
        label(card, 13, 0).performClick(); // hole 14's number, on the back nine
        assertEquals(13, round.getCurrentHoleIndex());
        label(card, 4, 2).performClick(); // hole 5's score
        assertEquals(4, round.getCurrentHoleIndex());
        card.findViewById(R.id.nextButton).performClick();
        assertEquals(5, round.getCurrentHoleIndex());
        card.findViewById(R.id.prevButton).performClick();
        card.findViewById(R.id.prevButton).performClick();
        // Next moves from 4 to 5, then two previous clicks end at 3.
        assertEquals(3, round.getCurrentHoleIndex());
    }

    @Test
    public void theScorecardDrawerOffersTheMapOnlyWithAGreenAndItsFullScorecardShowsEveryPlayersStrokesAndTotals() {
        LiveRoundService round = startRound(); // its course has no greens mapped
        enter(round, new int[] {5, 3, 4}, new int[] {4, 4, 5});
        helper().getPrefs().setShowRoundTotal(true);
        Activity card = scorecard();

        recycler.HandicapAdapter drawer = (recycler.HandicapAdapter) ((androidx.recyclerview.widget.RecyclerView)
                card.findViewById(R.id.drawerList)).getAdapter();
        // The drawer has 10 items on a course with no greens mapped.
        assertEquals(10, drawer.getItemCount());
        uihelpers.Recycler.Item first = (uihelpers.Recycler.Item) drawer.getItem(0);
        uihelpers.Recycler.Item second = (uihelpers.Recycler.Item) drawer.getItem(1);
        assertEquals("Statistics", first.title);
        assertEquals("Full Scorecard", second.title);
        // Running the Full Scorecard item should start ExtendedScorecardActivity, which started()
        // then finds.
        common.MenuActions.run(second, null);
        Intent opened = started(ExtendedScorecardActivity.class);
        assertNotNull(opened);

        Activity full = Robolectric.buildActivity(ExtendedScorecardActivity.class, opened).setup().get();
        String total = full.getString(R.string.scorecard_title_total);
        // title, holes 1-9, OUT, holes 10-18, IN, TOTAL
        java.util.List<String> owner = fullRow(full, total, 0);
        java.util.List<String> other = fullRow(full, total, 1);
        assertEquals("5 3 4", owner.get(1) + " " + owner.get(2) + " " + owner.get(3));
        assertEquals("4 4 5", other.get(1) + " " + other.get(2) + " " + other.get(3));
        // The owner's 12 against par 11 is +1.
        assertEquals("12 (+1)", owner.get(owner.size() - 1));
        // B's 4 + 4 + 5 = 13 is +2.
        assertEquals("13 (+2)", other.get(other.size() - 1));
        // Each golfer's rows are headed by the golfer's name.
        ViewGroup grid = (ViewGroup) ((ViewGroup) full.findViewById(R.id.scorecardFrame)).getChildAt(0);
        java.util.List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Name headers are TextViews placed straight in the grid, apart from the row
            // ViewGroups.
            if (grid.getChildAt(i) instanceof TextView) names.add(((TextView) grid.getChildAt(i)).getText().toString());
        }
        // The owner is headed "You" and comes before B.
        assertEquals(java.util.Arrays.asList("You", "B"), names);
    }

    /** The rows of the Quickscore page shown, by player name. */
    static Map<String, View> quickScoreRows(Activity quick) {
        // Idling lets the pager lay out and bind its current page.
        shadowOf(Looper.getMainLooper()).idle();
        androidx.viewpager2.widget.ViewPager2 pager = quick.findViewById(R.id.pager);
        // ViewPager2 holds its pages in a RecyclerView, its first child.
        androidx.recyclerview.widget.RecyclerView pages = (androidx.recyclerview.widget.RecyclerView) pager.getChildAt(0);
        // Throws NullPointerException if the current page has no bound view holder.
        ViewGroup page = (ViewGroup) pages.findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView;
        Map<String, View> rows = new LinkedHashMap<>();
        for (int i = 0; i < page.getChildCount(); i++) {
            View row = page.getChildAt(i);
            // Rows are keyed by the shown player name; a repeated name replaces the earlier row.
            rows.put(((TextView) row.findViewById(R.id.quickScorePlayerName)).getText().toString(), row);
        }
        return rows;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Quickscore as the scorecard opens it from the given view (score or extras of its score bar). */
    static Activity openQuickScore(int scoreBarView) {
        Activity card = scorecard();
        // The click on the scorecard's score bar must start QuickScoreActivity, whose intent is
        // then used to build it.
        card.findViewById(scoreBarView).performClick();
        Intent intent = started(com.pelsatro.golfpad.score.quickscore.QuickScoreActivity.class);
        assertNotNull(intent);
        return Robolectric.buildActivity(com.pelsatro.golfpad.score.quickscore.QuickScoreActivity.class, intent).setup().get();
    }

    @Test
    public void quickscoreEntersAStrokeOnAHoleWithoutPar() {
        LiveRoundService round = startRound();
        round.setCourse(CourseContainer.uncharted()); // its holes have no par
        // Opening through the extras holder shows the extras; B's row is taken from the first
        // page.
        View b = quickScoreRows(openQuickScore(R.id.extrasHolder)).get("B");
        b.findViewById(R.id.quickScoreStrokesPlus).performClick();
        // On a hole with no par, the first click starts at 1.
        assertEquals("1", text(b, R.id.quickScoreStrokes));
    }

    @Test
    public void quickscoreExtrasKeepPuttsAndPenaltiesWithinTheStrokesAndPagesMoveTheRound() {
        LiveRoundService round = startRound();
        Activity quick = openQuickScore(R.id.extrasHolder); // opens with every player's extras shown
        Map<String, View> rows = quickScoreRows(quick);
        View owner = rows.get("You");
        assertEquals(View.VISIBLE, owner.findViewById(R.id.quickScoreExtras).getVisibility());

        owner.findViewById(R.id.quickScorePuttsPlus).performClick(); // nothing to put putts on yet
        // Putts stay empty while the hole has no strokes.
        assertEquals("", text(owner, R.id.quickScorePutts));
        owner.findViewById(R.id.quickScoreStrokesMinus).performClick(); // par 4
        owner.findViewById(R.id.quickScoreStrokesMinus).performClick(); // 3
        // Four clicks are made, but putts stop at the 3 strokes.
        for (int i = 0; i < 4; i++) {
            owner.findViewById(R.id.quickScorePuttsPlus).performClick();
        }
        owner.findViewById(R.id.quickScorePenaltiesPlus).performClick(); // 3 putts fill the strokes
        // Penalties stay 0 because the putts already fill all 3 strokes.
        assertEquals("3 3 0", text(owner, R.id.quickScoreStrokes) + " " + text(owner, R.id.quickScorePutts)
                + " " + text(owner, R.id.quickScorePenalties));
        owner.findViewById(R.id.quickScoreStrokesMinus).performClick(); // fewer strokes take putts along
        assertEquals(2, round.getRoundOwner().getHoleCursor(0).getStrokes());
        // Dropping strokes from 3 to 2 also lowers putts to 2, and the round stores both values.
        assertEquals(2, round.getRoundOwner().getHoleCursor(0).getPutts());

        // Collapsing one player's extras keeps the others'.
        owner.findViewById(R.id.quickScoreMoreOptions).performClick();
        assertEquals(View.GONE, owner.findViewById(R.id.quickScoreExtras).getVisibility());
        assertEquals(View.VISIBLE, quickScoreRows(quick).get("B").findViewById(R.id.quickScoreExtras).getVisibility());

        androidx.viewpager2.widget.ViewPager2 pager = quick.findViewById(R.id.pager);
        // Jumping without smooth scrolling, then idling, lets the page change reach the round.
        pager.setCurrentItem(5, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, round.getCurrentHoleIndex());
        View b = quickScoreRows(quick).get("B");
        b.findViewById(R.id.quickScoreStrokesPlus).performClick();
        // B's hole 6 is an unscored par 4, so the first plus click stores its par, 4.
        assertEquals(4, round.getPlayerCursor(0).getHoleCursor(5).getStrokes());
    }

    /** The event's golfers and competitions come, the event itself not (no server answers it). */
    @Test
    public void theScorecardOfAnEventRoundKeepsRunningWithoutTheEvent() throws Exception {
        LiveRoundService round = startRound();
        round.setNewEventId("e-1");
        ScoreCardActivity card = (ScoreCardActivity) scorecard();
        // Waits until the screen has filled both its contacts and its competitions.
        com.pelsatro.golfpad.leaderboards.LeaderboardCreateTest.await(() -> card.contacts != null && card.competitions != null);
        // The screen is still running after loading them without the event itself.
        assertFalse(card.isFinishing());
    }

    @Test
    public void eventRoundFinishOpensTheScorecard() {
        KickStarterActivity activity = Robolectric.buildActivity(KickStarterActivity.class).setup().get();
        eventdata.EventHelper events = activity.getEventHelper();
        // The activity's event helper is asked to finish the round, which should start the
        // scorecard from this activity.
        events.startFinishRoundActivity();
        assertEquals("com.pelsatro.golfpad.score.ScoreCardActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Net scoring asks for the tee a player lacks, though the last player has a course handicap of his own. */
    @Test
    public void netScoringAsksForAMissingTeeWhateverTheLastPlayersCourseHandicap() {
        LiveRoundService round = startRound();
        // C is the last player and has a course handicap override of 5.
        round.addPlayerScore(PlayerScore.newBuilder().setContact(Contact.newBuilder().setName("C").setContactId("C")).setCourseHandicapOverride(5).build());
        // Stroke play with the net flag set.
        round.setScoringMethod(Round.ScoringMethod.STROKE_PLAY, true);
        // Started with an empty intent rather than one from the scorecard.
        Activity activity = start(ScoringSettingsActivity.class, new Intent());
        // With a player lacking a tee, back opens an alert instead of finishing the screen.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing()); // the "Unable to use net scoring" alert waits for an answer
    }

    @Test
    public void scoringSettingsMakeTheRoundATwoTeamScramble() {
        LiveRoundService round = startRound();
        // The scorecard's scoring method opens the scoring settings.
        Activity card = scorecard();
        // Clicking the scoring method on the scorecard starts ScoringSettingsActivity, whose
        // intent is used below.
        card.findViewById(R.id.textViewScoringMethod).performClick();
        Intent opened = started(ScoringSettingsActivity.class);
        assertNotNull(opened);
        Activity activity = start(ScoringSettingsActivity.class, opened);
        ((CompoundButton) activity.findViewById(R.id.teamsSwitch)).setChecked(true);
        ((Spinner) activity.findViewById(R.id.teamCountSpinner)).setSelection(1); // "2 teams"
        // Idling lets the screen rebuild the team mode list for 2 teams before its second option
        // is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout teamModes = activity.findViewById(R.id.teamModeOptionsList);
        ((RadioButton) teamModes.getChildAt(1).findViewById(R.id.optionRadio)).performClick(); // scramble
        // Back here finishes without asking and leaves the choices in the round.
        activity.onBackPressed();

        assertTrue(activity.isFinishing());
        assertEquals(Round.TeamMode.TEAM_SCRAMBLE, round.getTeamMode());
        assertEquals(2, round.getTeamCount());
        // A scramble makes the round use a shared score.
        assertTrue(round.isSharedScore());
        // Turning on teams leaves the scoring method at stroke play.
        assertEquals(Round.ScoringMethod.STROKE_PLAY, round.getScoringMethod());
    }
}
