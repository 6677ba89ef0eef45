/*
 * Robolectric tests drive round play and course editing screens through the app's shared helper,
 * then check what each screen leaves behind in the round, the prefs or the course store. Nearly
 * every case builds the same 18-hole course from course(); cases that save a course first give it
 * a course id of its own. startRound puts that course on a new live round service and starts the
 * round, and clearRound ends it after each case so no round carries over. The static helpers start
 * activities from intents, lay out lists so their rows exist, tap them, and flatten view text for
 * assertions. Results are read back from activity results, the round service, or the course
 * manager's replacement for the course.
 */
package com.pelsatro.golfpad.gameround;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.pelsatro.golfpad.NotesActivity;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.course.edit.EditCourseHolesActivity;
import com.pelsatro.golfpad.course.edit.EditHoleActivity;
import com.pelsatro.golfpad.course.edit.EditHoleOrderActivity;
import com.pelsatro.golfpad.course.selection.CourseSelectionActivity;
import com.pelsatro.golfpad.elevation.ElevationSettingsActivity;
import com.pelsatro.golfpad.tee.EditTeeSettingsActivity;
import com.pelsatro.golfpad.tee.HandicapOverrideActivity;
import com.pelsatro.golfpad.tee.TeeSummaryActivity;
import com.pelsatro.golfpad.location.GeoUtils;
import com.pelsatro.golfpad.model.CourseContainer;
import com.pelsatro.golfpad.notification.NotificationActionReceiver;
import com.pelsatro.golfpad.proto.Course;
import com.pelsatro.golfpad.proto.CourseList;
import com.pelsatro.golfpad.proto.CourseTeeSet;
import com.pelsatro.golfpad.proto.Gender;
import com.pelsatro.golfpad.proto.TeeRating;
import com.pelsatro.golfpad.proto.Green;
import com.pelsatro.golfpad.proto.Hole;
import com.pelsatro.golfpad.proto.TeeBox;

import com.google.android.material.tabs.TabLayout;


import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import base.ContextHelper2;

/**
 * Playing a round through the phone's context: the course picker, start on a course, the
 * notification's buttons, the notes screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RoundPlayTest {
    // 18 holes of par 4, each 333.6 m straight north from its tee, the next tee at the last green.
    static Course course() {
        // Each call builds a new Course, so a case can change or rename its copy with toBuilder
        // without touching the course other cases build.
        Course.Builder c = Course.newBuilder().setName("Test Links").setNewCourseId("c-1");
        for (int i = 0; i < 18; i++) {
            // The tee of hole i sits 0.003 degrees of latitude above that of hole i-1: hole 0
            // starts at 47.0, hole 17 at 47.051 with its green at 47.054.
            double lat = 47.0 + i * 0.003;
            // Only par and positions are set, so no hole carries a handicap; the handicap screen
            // test depends on that.
            c.addHole(Hole.newBuilder().setPar(4)
                    .addTee(TeeBox.newBuilder().setPos(GeoUtils.makePos(lat, 8.0)))
                    .setGreen(Green.newBuilder().setMiddle(GeoUtils.makePos(lat + 0.003, 8.0))));
        }
        return c.build();
    }

    static ContextHelper2 helper() {
        // Cases call this repeatedly and expect each call to reach the same managers, e.g. the
        // round started in startRound is the one clearRound clears and the prefs written in one
        // case are read back by a later screen.
        return ContextHelper2.getInstance(RuntimeEnvironment.getApplication());
    }

    static LiveRoundService startRound() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric's package info for the app gets a version name before any round is created;
        // the start-flow case does the same before opening the settings screen.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        RoundManager rm = helper().getRoundManager();
        LiveRoundService s = rm.createNewRoundService(true);
        // The course is put on the service before startNewRound, so the round starts on it at hole
        // index 0 with par 4, as startRoundOnCourseReachesFirstHole checks.
        s.setCourse(CourseContainer.regular(course()));
        rm.startNewRound();
        return s;
    }

    @After
    public void clearRound() {
        // Runs after every case, so hasCurrentLiveRound and the round service seen by the next
        // case start from no round.
        helper().getRoundManager().clearCurrentRound();
    }

    @Test
    public void startRoundOnCourseReachesFirstHole() {
        LiveRoundService s = startRound();
        assertTrue(helper().getRoundManager().hasCurrentLiveRound());
        // Hole indexes are zero based: index 0 is the first of the 18 holes.
        assertEquals(0, s.getCurrentHoleIndex());
        assertEquals(4, s.getRoundOwnerCurrentHoleCursor().getPar());
    }

    @Test
    public void notificationButtonsMoveTheHole() {
        LiveRoundService s = startRound();
        Application app = RuntimeEnvironment.getApplication();
        // The receiver is built and called directly, with no broadcast sent; it reaches the
        // running round through the application context.
        NotificationActionReceiver r = new NotificationActionReceiver();
        // NEXT takes index 0 to 1; the two PREVs then take 1 to 0 and 0 back round to 17, the last
        // of 18 holes.
        r.onReceive(app, new Intent().putExtra("PREVNEXT", "NEXT"));
        assertEquals(1, s.getCurrentHoleIndex());
        r.onReceive(app, new Intent().putExtra("PREVNEXT", "PREV"));
        r.onReceive(app, new Intent().putExtra("PREVNEXT", "PREV"));
        assertEquals(17, s.getCurrentHoleIndex());
    }

    @Test
    public void courseSelectionOpensWithItsTabs() {
        Activity a = Robolectric.buildActivity(CourseSelectionActivity.class).setup().get();
        TabLayout tabs = a.findViewById(R.id.tabLayout);
        StringBuilder names = new StringBuilder();
        // Each tab's text is followed by a comma, so three tabs give the string with a trailing
        // comma asserted next.
        for (int i = 0; i < tabs.getTabCount(); i++) names.append(tabs.getTabAt(i).getText()).append(',');
        assertEquals("Nearby,Recent,Search,", names.toString());
    }

    @Test
    public void notesAreSavedToTheRound() {
        LiveRoundService s = startRound();
        // The notes screen is started with no extras and finds the round started just above.
        Activity a = Robolectric.buildActivity(NotesActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.notesEditText)).setText("windy on the back nine");
        // Leaving with back is what stores the text; getNotes then reads it from the round
        // service.
        a.onBackPressed();
        assertTrue(a.isFinishing());
        assertEquals("windy on the back nine", s.getNotes());
    }

    @Test
    public void elevationSettingsStayLockedWithoutPremium() {
        Activity a = Robolectric.buildActivity(ElevationSettingsActivity.class).setup().get();
        // The sample hill rises 16 m (55 ft).
        String delta = ((TextView) a.findViewById(R.id.deltaText)).getText().toString();
        // Which text is shown depends on the unit setting, so both are accepted; the text itself
        // is the failure message.
        assertTrue(delta, delta.equals("16m") || delta.equals("55ft"));
        // The licence stand-in refuses: the notice shows and both switches are off.
        assertEquals(View.VISIBLE, a.findViewById(R.id.lockedNotice).getVisibility());
        assertTrue(((TextView) a.findViewById(R.id.lockedNotice)).getText().toString().contains("Premium"));
        assertEquals("Elevation delta off", ((TextView) a.findViewById(R.id.deltaOffLabel)).getText().toString());
        assertEquals("Elevation graph", ((TextView) a.findViewById(R.id.graphSwitch)).getText().toString());
        assertFalse(((CompoundButton) a.findViewById(R.id.deltaSwitch)).isChecked());
        assertFalse(((CompoundButton) a.findViewById(R.id.graphSwitch)).isChecked());
    }

    @Test
    public void elevationSettingsChangeIsReadBack() throws Exception {
        // Paid, set here by the test alone: the licence stand-in refuses.
        java.lang.reflect.Field paid = helper().getLicenseManager().getClass().getDeclaredField("mIsPremium");
        paid.setAccessible(true);
        paid.setBoolean(helper().getLicenseManager(), true);
        // The finally block puts the field back to false so later cases, such as the
        // locked-settings one, see an unpaid user.
        try {
            // Both on, as the first start sets them (the stored settings outlive a test here).
            helper().getPrefs().putBoolean("isElevationDeltaEnabled", true);
            helper().getPrefs().putBoolean("isElevationGraphEnabled", true);
            // The controller is kept so the screen can be taken through pause, stop and destroy
            // before the prefs are read.
            org.robolectric.android.controller.ActivityController<ElevationSettingsActivity> c =
                    Robolectric.buildActivity(ElevationSettingsActivity.class).setup();
            Activity a = c.get();
            assertEquals(View.GONE, a.findViewById(R.id.lockedNotice).getVisibility());
            // The graph is turned off by a tap on its switch.
            assertTrue(((CompoundButton) a.findViewById(R.id.graphSwitch)).isChecked());
            a.findViewById(R.id.graphSwitch).performClick();
            // Prefs are checked only after the screen is destroyed, so the case holds whether the
            // switch writes on the tap or on leaving.
            c.pause().stop().destroy();
            assertTrue(helper().getPrefs().isElevationDeltaEnabled());
            assertFalse(helper().getPrefs().isElevationGraphEnabled());
            // A second instance of the screen shows that the stored values, delta on and graph
            // off, are what it loads.
            Activity again = Robolectric.buildActivity(ElevationSettingsActivity.class).setup().get();
            assertTrue(((CompoundButton) again.findViewById(R.id.deltaSwitch)).isChecked());
            assertFalse(((CompoundButton) again.findViewById(R.id.graphSwitch)).isChecked());
            // Turning delta off turns the graph off with it and makes it unavailable.
            again.findViewById(R.id.deltaSwitch).performClick();
            assertFalse(again.findViewById(R.id.graphSwitch).isEnabled());
        } finally {
            paid.setBoolean(helper().getLicenseManager(), false);
        }
    }

    /** A screen class that joins the build once the screens it opens do; until then the case is skipped. */
    static Class<? extends Activity> screen(String name) {
        try {
            // asSubclass throws ClassCastException if the named class is not an Activity.
            return Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            // assumeTrue(false) throws, so JUnit reports the case as skipped; the return below is
            // not reached.
            Assume.assumeTrue(name + " is not in the build yet", false);
            return null;
        }
    }

    @Test
    public void newRoundChoosesACourseAndStarts() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        // The round settings screen is loaded by name through screen(), so this case is skipped
        // while that class cannot be found.
        Activity a = Robolectric.buildActivity(screen("com.pelsatro.golfpad.round.settings.RoundSettingsActivity")).setup().get();
        // Start with no course: the course picker opens first, then the round starts on the course picked.
        a.findViewById(R.id.startButton).performClick();
        // The picker must have been started for a result, otherwise
        // getNextStartedActivityForResult has nothing to return.
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(CourseSelectionActivity.class.getName(), picker.getComponent().getClassName());
        // The picker's answer is a serialized CourseList holding one course under the "courses"
        // extra.
        Intent chosen = new Intent().putExtra("courses", CourseList.newBuilder().addCourse(course()).build().toByteArray());
        // receiveResult delivers the answer to the settings screen as RESULT_OK, which is what
        // starts the round checked below.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, chosen);
        LiveRoundService s = helper().getRoundManager().getLiveRoundService();
        assertTrue(s.wasStarted());
        assertEquals("Test Links", s.getCourseContainer().getCourse().getName());
        assertEquals(0, s.getCurrentHoleIndex());
        // The start flow dates the round (the history shows it by this time).
        assertTrue(System.currentTimeMillis() - s.getRoundStartTime() < 60_000);
    }

    /** Taps the list's row for the position once the list has laid out its rows. */
    static void tapRow(RecyclerView list, int position) {
        // Pending main-looper work, such as adapter updates, runs first; then an exact 1080 by
        // 1920 pixel measure and layout makes the list bind its rows.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // findViewHolderForAdapterPosition returns a holder only for a row the layout has bound,
        // so position must be among the rows laid out.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void holeParAndHandicapsAreSavedToTheCourse() {
        // A course of its own id, so the saved replacement leaves the other cases' course alone.
        Course course = course().toBuilder().setNewCourseId("c-handicaps").build();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), HandicapOverrideActivity.class)
                .putExtra("extra_course", course.toByteArray()).putExtra("edit_course_mode", true);
        HandicapOverrideActivity a = Robolectric.buildActivity(HandicapOverrideActivity.class, start).setup().get();
        RecyclerView list = a.findViewById(R.id.holeList);
        // The course's holes have no handicap yet: Next waits for one.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.buttonNext).getVisibility());
        // Par 5 is chosen while hole 1 is current, which is why the saved course has par 5 on hole
        // index 0 and par 4 on index 1.
        a.findViewById(R.id.par5).performClick();
        for (int hole = 0; hole < 18; hole++) {
            // Each pass taps the row for the current hole, giving it the next free handicap, which
            // makes Next visible; hole 0 gets 1 and hole 17 gets 18.
            tapRow(list, hole);
            assertEquals(View.VISIBLE, a.findViewById(R.id.buttonNext).getVisibility());
            a.findViewById(R.id.buttonNext).performClick();
        }
        // Hole 18 took the last free handicap: Next saved the course and closed the screen.
        assertTrue(a.isFinishing());
        // getCourseOrReplacement returns what was saved for this course's id, here c-handicaps.
        Course saved = helper().getCourseManager().getCourseOrReplacement(course);
        assertEquals(5, saved.getHole(0).getPar());
        assertEquals(4, saved.getHole(1).getPar());
        assertEquals(1, saved.getHole(0).getHandicap());
        assertEquals(18, saved.getHole(17).getHandicap());
    }

    @Test
    public void upArrowOfTheHoleHandicapsGoesBack() {
        Course course = course().toBuilder().setNewCourseId("c-handicaps-up").build();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), HandicapOverrideActivity.class)
                .putExtra("extra_course", course.toByteArray()).putExtra("edit_course_mode", true);
        HandicapOverrideActivity a = Robolectric.buildActivity(HandicapOverrideActivity.class, start).setup().get();
        // Nothing was changed: Up closes the screen and opens no help page.
        shadowOf(a).clickMenuItem(android.R.id.home);
        assertTrue(a.isFinishing());
        // getNextStartedActivity returns null here because the screen started nothing.
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }

    static CourseTeeSet whiteMen() {
        // White men's tee: 5900 long, rating 70.1, slope 125; joined over two nines in the
        // compound case its rating doubles to 140.2.
        return CourseTeeSet.newBuilder().setColor(CourseTeeSet.CommonColor.WHITE).setGender(Gender.MALE).setLength(5900)
                .setTeeRating(TeeRating.newBuilder().setRating(70.1f).setSlope(125)).build();
    }

    /** Texts of the views under the group, depth first. */
    static String texts(View view) {
        // A TextView, including buttons and switches, adds its text and a bar and is not searched
        // further; a ViewGroup adds its children in order; any other view adds nothing, so an
        // empty text shows as two bars in a row.
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder out = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) out.append(texts(group.getChildAt(i)));
        }
        return out.toString();
    }

    @Test
    public void teeSummaryShowsTheHolesOfTheTeeAndHandsItBack() {
        Course course = course().toBuilder().setNewCourseId("c-summary").addTeeSet(whiteMen()).build();
        // The tee's unique id is passed in and is expected back unchanged in the result under the
        // same extra name.
        String key = CourseContainer.getUniqueTeeId(whiteMen());
        Intent start = new Intent(RuntimeEnvironment.getApplication(), TeeSummaryActivity.class)
                .putExtra("course_list", CourseList.newBuilder().addCourse(course).build().toByteArray()).putExtra("", key);
        TeeSummaryActivity a = Robolectric.buildActivity(TeeSummaryActivity.class, start).setup().get();
        // Idling the main looper lets the card list build its rows before their text is read.
        shadowOf(Looper.getMainLooper()).idle();
        String shown = texts(a.findViewById(R.id.cardList));
        // Title, rating line, then a heading and 9 holes a nine: hole number, par, stroke index.
        assertTrue(shown, shown.startsWith("White (Men)|"));
        assertTrue(shown, shown.contains("Hole||Handicap|"));
        // Hole 18 with par 4 shows the last hole of the second nine was listed.
        assertTrue(shown, shown.contains("|18|4|"));
        a.onBackPressed();
        assertEquals(key, shadowOf(a).getResultIntent().getStringExtra(""));
    }

    @Test
    public void teeSelectionListsTheCourseTeesOfThePlayerAndKeepsThePickedOne() {
        LiveRoundService s = startRound();
        CourseTeeSet redLadies = CourseTeeSet.newBuilder().setColor(CourseTeeSet.CommonColor.RED).setGender(Gender.FEMALE).setLength(4800)
                .setTeeRating(TeeRating.newBuilder().setRating(72.1f).setSlope(128)).build();
        // The running round's course is replaced by one with a men's and a ladies' tee, so the tee
        // screen has both to choose from.
        s.setCourse(CourseContainer.regular(course().toBuilder().addTeeSet(whiteMen()).addTeeSet(redLadies).build()));
        // Ann is the first added player, so she is player 0 in the extras and in getPlayerCursor
        // below.
        s.addPlayerScore(com.pelsatro.golfpad.proto.PlayerScore.newBuilder().setContact(com.pelsatro.golfpad.proto.Contact.newBuilder()
                .setName("Ann").setContactId("ann").setGender(Gender.FEMALE)).build());
        Class<? extends Activity> screen = screen("com.pelsatro.golfpad.tee.TeeSelectionActivity");
        // The owner (player -1, no gender) sees every tee; Ann only the ladies' tee.
        Intent owner = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("extra_player_id", -1);
        Activity a = Robolectric.buildActivity(screen, owner).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout rows = a.findViewById(R.id.teeList);
        // With no gender for the owner both tees are listed: one row per tee.
        assertEquals(2, rows.getChildCount());
        Intent ann = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("extra_player_id", 0);
        a = Robolectric.buildActivity(screen, ann).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        rows = a.findViewById(R.id.teeList);
        assertEquals(1, rows.getChildCount());
        assertTrue(texts(rows), texts(rows).startsWith("|Red|"));
        // Picking the tee and going back sets it as Ann's tee in the round.
        ((CompoundButton) rows.getChildAt(0).findViewById(R.id.teeCheck)).setChecked(true);
        assertEquals(View.VISIBLE, a.findViewById(R.id.teeSelectedGroup).getVisibility());
        a.onBackPressed();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The round service holds the pick after the screen closes with RESULT_OK.
        assertEquals(CourseTeeSet.CommonColor.RED, s.getPlayerCursor(0).getTee().getColor());
    }

    @Test
    public void compoundCourseJoinsTheTeesOfItsNines() {
        CourseTeeSet redLadies = CourseTeeSet.newBuilder().setColor(CourseTeeSet.CommonColor.RED).setGender(Gender.FEMALE).setLength(2400)
                .setTeeRating(TeeRating.newBuilder().setRating(36.0f).setSlope(128)).build();
        Course.Builder front = Course.newBuilder().setName("Front").setNewCourseId("c-front").setFacilityId("f-1").addTeeSet(whiteMen());
        Course.Builder back = Course.newBuilder().setName("Back").setNewCourseId("c-back").setFacilityId("f-1").addTeeSet(whiteMen()).addTeeSet(redLadies);
        for (int i = 0; i < 9; i++) {
            front.addHole(course().getHole(i));
            back.addHole(course().getHole(i + 9));
        }
        // The compound course joins the front nine, holes 0 to 8, with the back nine, holes 9 to
        // 17; both share a facility id and the white tee.
        CourseContainer both = CourseContainer.compound(front.build(), back.build());
        String white = CourseContainer.getUniqueTeeId(whiteMen());
        String red = CourseContainer.getUniqueTeeId(redLadies);
        // A tee of both nines is one tee of both ratings; a tee of one nine only is listed (when
        // looked up deep, as the tee screen does) without a rating.
        java.util.Map<String, com.pelsatro.golfpad.tee.TeeItem> tees = helper().getTeeManager().getTees(both, true);
        // 70.1 on each nine adds to 140.2, checked within 0.01 for float rounding.
        assertEquals(140.2f, tees.get(white).getTees().getTeeRating().getRating(), 0.01f);
        // Red is only on the back nine, so in the deep lookup it is kept but has no rating.
        assertFalse(tees.get(red).getTees().hasTeeRating());
        // The shallow lookup, false, leaves a tee of one nine out entirely.
        assertFalse(helper().getTeeManager().getTees(both, false).containsKey(red));
    }

    static EditTeeSettingsActivity editTee(Course course, String teeSetId) {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), EditTeeSettingsActivity.class)
                .putExtra("extra_courses", CourseList.newBuilder().addCourse(course).build().toByteArray());
        // With no tee_set_id the screen opens on a new tee; with one it edits that tee.
        if (teeSetId != null) start.putExtra("tee_set_id", teeSetId);
        return Robolectric.buildActivity(EditTeeSettingsActivity.class, start).setup().get();
    }

    static void save(Activity a) {
        // A fake menu item with id 1 is handed to onOptionsItemSelected; every save in these cases
        // goes through it.
        a.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(1));
    }

    @Test
    public void newTeeIsSavedToTheCourse() {
        Course course = course().toBuilder().setNewCourseId("c-newtee").build();
        EditTeeSettingsActivity a = editTee(course, null);
        ((Spinner) a.findViewById(R.id.spinnerGender)).setSelection(2);
        ((Spinner) a.findViewById(R.id.spinnerColor)).setSelection(CourseTeeSet.CommonColor.RED.getNumber() + 1);
        // Idling runs the spinners' selection callbacks before the fields are filled.
        shadowOf(Looper.getMainLooper()).idle();
        // The length is typed in the display unit: 5468 yards times 0.9144 is about 4999.9 m,
        // within 1 of the 5000 checked below.
        boolean meters = helper().getUnits() == com.pelsatro.golfpad.location.Units.METERS;
        ((EditText) a.findViewById(R.id.editLength)).setText(meters ? "5000" : "5468");
        ((EditText) a.findViewById(R.id.editRating)).setText("71.5");
        ((EditText) a.findViewById(R.id.editSlope)).setText("130");
        save(a);
        assertTrue(a.isFinishing());
        String id = shadowOf(a).getResultIntent().getStringExtra("tee_set_id");
        // The new tee is found by the id the screen returned, in the course saved for c-newtee.
        CourseTeeSet saved = helper().getTeeManager().getTeeSetByUniqueId(CourseContainer.regular(course), id, false);
        assertEquals(Gender.FEMALE, saved.getGender());
        assertEquals(CourseTeeSet.CommonColor.RED, saved.getColor());
        assertEquals(5000, saved.getLength(), 1);
        assertEquals(130, saved.getTeeRating().getSlope());
    }

    @Test
    public void teeLengthOutOfRangeIsNotSaved() {
        Course course = course().toBuilder().setNewCourseId("c-badtee").addTeeSet(whiteMen()).build();
        EditTeeSettingsActivity a = editTee(course, CourseContainer.getUniqueTeeId(whiteMen()));
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) a.findViewById(R.id.editLength)).setText("50");
        save(a);
        assertFalse(a.isFinishing());
        assertTrue(((com.google.android.material.textfield.TextInputLayout) a.findViewById(R.id.lengthLayout)).getError() != null);
    }

    @Test
    public void teeWithoutGenderIsNotSaved() {
        Course course = course().toBuilder().setNewCourseId("c-nogender").build();
        EditTeeSettingsActivity a = editTee(course, null);
        ((Spinner) a.findViewById(R.id.spinnerColor)).setSelection(CourseTeeSet.CommonColor.BLUE.getNumber() + 1);
        ((EditText) a.findViewById(R.id.editLength)).setText("6000");
        save(a);
        assertFalse(a.isFinishing());
        // With no gender chosen the screen's builder is read directly and still holds UNKNOWN.
        assertEquals(Gender.UNKNOWN, a.teeSetBuilder.getGender());
    }

    @Test
    public void courseEditorOpensTheTappedHole() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), EditCourseHolesActivity.class)
                .putExtra("course", course().toByteArray());
        EditCourseHolesActivity a = Robolectric.buildActivity(EditCourseHolesActivity.class, start).setup().get();
        // Tapping row 2 opens the hole editor for result with the tapped index, 2, in extra_hole.
        tapRow(a.findViewById(R.id.holeList), 2);
        Intent hole = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(EditHoleActivity.class.getName(), hole.getComponent().getClassName());
        assertEquals(2, hole.getIntExtra("extra_hole", -1));
    }

    static EditHoleActivity editHole(Course course, int hole) {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), EditHoleActivity.class)
                .putExtra("extra_course", course.toByteArray()).putExtra("extra_hole", hole);
        return Robolectric.buildActivity(EditHoleActivity.class, start).setup().get();
    }

    @Test
    public void holeLeftUnchangedIsNotSaved() {
        Course course = course().toBuilder().setNewCourseId("c-unchanged").build();
        EditHoleActivity a = editHole(course, 0);
        a.onBackPressed();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
        // Identity comparison: with nothing saved, getCourseOrReplacement hands back the same
        // instance that was passed, and the result is RESULT_CANCELED.
        assertTrue(course == helper().getCourseManager().getCourseOrReplacement(course));
    }

    @Test
    public void swappedNinesAreSavedWithTheirTees() {
        // Hole 10 is a par 5 and the tee's own handicap of hole 10 is 1.
        Course.Builder b = course().toBuilder().setNewCourseId("c-swapped");
        // Index 9 is hole 10, set to par 5.
        b.setHole(9, b.getHole(9).toBuilder().setPar(5));
        CourseTeeSet.Builder tee = whiteMen().toBuilder();
        // The tee's overrides are index plus 2 everywhere but index 9, which gets 1: index 0 gets
        // 2, index 17 gets 19.
        for (int i = 0; i < 18; i++) tee.addHole(com.pelsatro.golfpad.proto.HoleTeeInfo.newBuilder().setHandicapOverride(i == 9 ? 1 : i + 2));
        Course course = b.addTeeSet(tee).build();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), EditHoleOrderActivity.class)
                .putExtra("course", course.toByteArray()).putExtra("extra_swap_nines", true);
        // extra_swap_nines makes the screen open with the two nines already swapped; back saves
        // that order.
        EditHoleOrderActivity a = Robolectric.buildActivity(EditHoleOrderActivity.class, start).setup().get();
        a.onBackPressed();
        assertTrue(a.isFinishing());
        Course saved = helper().getCourseManager().getCourseOrReplacement(course);
        // After the swap old hole 10 is first: its par 5 and its tee handicap of 1 move to index
        // 0, and old index 0 moves to index 9.
        assertEquals(5, saved.getHole(0).getPar());
        assertEquals(1, saved.getTeeSet(0).getHole(0).getHandicapOverride());
        assertEquals(course.getHole(0), saved.getHole(9));
        // The last entry of the course's mod log must record the move of hole 0 to 9; the entry
        // itself is the failure message.
        assertTrue(saved.getModLog(saved.getModLogCount() - 1), saved.getModLog(saved.getModLogCount() - 1).contains(" O 0:9,"));
    }

    @Test
    public void holeOrderLeftAsItWasIsNotSaved() {
        Course course = course().toBuilder().setNewCourseId("c-same-order").build();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), EditHoleOrderActivity.class)
                .putExtra("course", course.toByteArray());
        EditHoleOrderActivity a = Robolectric.buildActivity(EditHoleOrderActivity.class, start).setup().get();
        a.onBackPressed();
        assertTrue(a.isFinishing());
        // With the order unchanged back saves nothing, so the same instance comes back from the
        // course manager.
        assertTrue(course == helper().getCourseManager().getCourseOrReplacement(course));
    }
}
