package com.pelsatro.golfpad.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.UpgradeActivity;
import com.pelsatro.golfpad.gameround.RoundManager;
import com.pelsatro.golfpad.server.BackendServer;
import com.pelsatro.golfpad.server.LocalBackend;
import base.ContextHelper2;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * The phone app's start: the manifest's launcher, and a round played from the main menu to the
 * history, on the manifest's Application (ApplicationGolfPad) and the replacement backend.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest extends AppTask {
    static final String LAUNCHER = "com.pelsatro.golfpad.launcher.MainActivity";

    Intent launchIntent() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("the manifest has a MAIN/LAUNCHER activity", intent);
        return intent;
    }

    /** Class names of the activities started since the last call. */
    List<String> started() {
        List<String> names = new ArrayList<>();
        Intent next;
        while ((next = Shadows.shadowOf(app).getNextStartedActivity()) != null) {
            names.add(next.getComponent() != null ? next.getComponent().getClassName() : next.toString());
        }
        return names;
    }

    RoundManager roundManager() {
        return ContextHelper2.getInstance(app).getRoundManager();
    }

    @After
    public void clearRound() {
        roundManager().clearCurrentRound();
    }


    /** The first shown TextView whose text starts with the given one. */
    static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The row of the list that holds the view. */
    static View rowOf(View view, ViewGroup list) {
        while (view.getParent() != list) view = (View) view.getParent();
        return view;
    }

    static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The Quickscore row of the golfer on the page shown (null: the owner's, the row not named another's). */
    View quickScoreRow(String name) {
        ShadowLooper.idleMainLooper();
        androidx.viewpager2.widget.ViewPager2 pager = top().findViewById(R.id.pager);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        ViewGroup page = (ViewGroup) pages.findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView;
        for (int i = 0; i < page.getChildCount(); i++) {
            View row = page.getChildAt(i);
            CharSequence shown = ((TextView) row.findViewById(R.id.quickScorePlayerName)).getText();
            if (name != null ? name.contentEquals(shown) : !"Ann".contentEquals(shown)) return row;
        }
        throw new AssertionError("no Quickscore row for " + name);
    }

    @Test
    public void manifestLaunchesTheMainMenu() {
        assertEquals(LAUNCHER, launchIntent().getComponent().getClassName());
    }

    /**
     * A new user's round: Skip on the first run, Start round, the nearest course by name, a second
     * golfer with a tee, scores for both on two holes, Finish Round from the scorecard's drawer,
     * Save, Done back at the main menu, and the round in the history, where a tap opens it.
     */
    @Test
    public void aRoundFromTheMainMenuIsPlayedSavedAndFoundInTheHistory() throws Exception {
        Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        BackendServer server = new BackendServer(LocalBackend.port()).start();
        try {
            open(launchIntent(), -1);
            settle();
            onScreen(com.pelsatro.golfpad.FirstRunActivity.class);
            tap(R.id.skip);
            onScreen(MainActivity.class);
            assertEquals(View.VISIBLE, top().findViewById(R.id.buttonsHolder).getVisibility());

            // Start round: the round settings, its cards titled; the course card opens the picker.
            tap(R.id.buttonStartNewRound);
            onScreen(com.pelsatro.golfpad.round.settings.RoundSettingsActivity.class);
            List<String> settings = shown();
            assertTrue(settings.toString(), settings.containsAll(List.of("Course", "Scoring", "Add golfer", "Start round")));
            tap(R.id.courseCard);
            onScreen(com.pelsatro.golfpad.course.selection.CourseSelectionActivity.class);
            ViewPager tabs = top().findViewById(R.id.viewPager);
            tabs.setCurrentItem(2, false); // Search
            settle();
            View search = ((androidx.fragment.app.FragmentActivity) top()).getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof coursetabs.SearchFragment).findFirst().get().requireView();
            EditText query = search.findViewById(R.id.courseTabQuery);
            query.setText("Lakeside");
            query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            ListView found = search.findViewById(R.id.courseTabList);
            waitFor("course found", () -> found.getAdapter().getCount() > 0);
            assertEquals("Lakeside Links", found.getAdapter().getItem(0));
            found.performItemClick(null, 0, 0);
            waitFor("course picked", () -> !(top() instanceof com.pelsatro.golfpad.course.selection.CourseSelectionActivity));
            onScreen(com.pelsatro.golfpad.round.settings.RoundSettingsActivity.class);
            assertTrue(shown().toString(), shown().contains("Lakeside Links - Championship"));

            // Add golfer: no contacts yet, so the new-contact form opens; the saved golfer joins the round.
            tap(R.id.playersCard);
            if (top() instanceof com.pelsatro.golfpad.contacts.ContactListActivity) tap(R.id.addContactButton);
            onScreen(com.pelsatro.golfpad.contacts.EditContactActivity.class);
            ((EditText) top().findViewById(R.id.nameEdit)).setText("Ann");
            top().onBackPressed();
            settle();
            onScreen(com.pelsatro.golfpad.round.settings.RoundSettingsActivity.class);
            assertEquals(1, roundManager().getCurrentRoundService().getLocalPlayerCount());
            ViewGroup players = top().findViewById(R.id.playerList);
            assertEquals(2, players.getChildCount());

            // Her row opens her tee selection; the White tee picked is hers.
            View ann = withText(players, "Ann");
            assertNotNull(texts(players, new ArrayList<>()).toString(), ann);
            ann.performClick();
            settle();
            onScreen(com.pelsatro.golfpad.tee.TeeSelectionActivity.class);
            ViewGroup tees = top().findViewById(R.id.teeList);
            View white = withText(tees, "White");
            assertNotNull(texts(tees, new ArrayList<>()).toString(), white);
            ((CompoundButton) rowOf(white, tees).findViewById(R.id.teeCheck)).setChecked(true);
            top().onBackPressed();
            settle();
            onScreen(com.pelsatro.golfpad.round.settings.RoundSettingsActivity.class);
            assertEquals("White", roundManager().getCurrentRoundService().getPlayerCursor(0).getTee().getName());
            assertNotNull(shown().toString(), withText(top().findViewById(R.id.playerList), "Ann, White tees"));

            // Start: the round starts and the menu opens its scorecard.
            tap(R.id.startButton);
            onScreen(com.pelsatro.golfpad.score.ScoreCardActivity.class);
            assertTrue(roundManager().getLiveRoundService().wasStarted());

            // Scores for both golfers on holes 1 and 2, through Quickscore.
            tap(R.id.ScoringMessageHolder);
            onScreen(com.pelsatro.golfpad.score.quickscore.QuickScoreActivity.class);
            String owner = ContextHelper2.getInstance(app).getContactHelper()
                    .getContactDisplayName(roundManager().getCurrentRoundService().getRoundOwner().getContact());
            quickScoreRow(null).findViewById(R.id.quickScoreStrokesPlus).performClick(); // par 4 first, then 5
            quickScoreRow(null).findViewById(R.id.quickScoreStrokesPlus).performClick();
            quickScoreRow("Ann").findViewById(R.id.quickScoreStrokesPlus).performClick(); // 4
            ((androidx.viewpager2.widget.ViewPager2) top().findViewById(R.id.pager)).setCurrentItem(1, false);
            quickScoreRow(null).findViewById(R.id.quickScoreStrokesPlus).performClick(); // par 5
            quickScoreRow("Ann").findViewById(R.id.quickScoreStrokesMinus).performClick(); // par 5, then 4
            quickScoreRow("Ann").findViewById(R.id.quickScoreStrokesMinus).performClick();
            top().onBackPressed();
            settle();
            onScreen(com.pelsatro.golfpad.score.ScoreCardActivity.class);

            // Finish Round from the drawer: the summary lists both golfers.
            RecyclerView drawer = top().findViewById(R.id.drawerList);
            ((androidx.drawerlayout.widget.DrawerLayout) top().findViewById(R.id.drawerLayout)).openDrawer(drawer, false); // swiped open
            layOut(top().getWindow().getDecorView());
            View finish = withText(drawer, "Finish Round");
            assertNotNull(texts(drawer, new ArrayList<>()).toString(), finish);
            rowOf(finish, drawer).performClick();
            settle();
            onScreen(com.pelsatro.golfpad.round.RoundSummaryActivity.class);
            List<String> summary = shown();
            assertTrue(summary.toString(), summary.containsAll(List.of("Lakeside Links - Championship", owner + ": 10", "Ann: 8")));

            // Save: the save screen saves the round; Done goes back to the main menu.
            tap(R.id.buttonBottomBarSave);
            onScreen(com.pelsatro.golfpad.share.SaveAndShareActivity.class);
            View done = top().findViewById(R.id.doneButton);
            waitFor("round saved", () -> done.getVisibility() == View.VISIBLE);
            tap(R.id.doneButton);
            onScreen(MainActivity.class);
            assertTrue(stack.stream().noneMatch(s -> s.controller.get() instanceof com.pelsatro.golfpad.score.ScoreCardActivity));
            assertEquals(View.VISIBLE, top().findViewById(R.id.buttonsHolder).getVisibility());
            assertTrue(roundManager().isRoundFinished());

            // History: the round, dated today; a tap opens it for editing, on its summary.
            tap(R.id.buttonPlayingHistory);
            onScreen(com.pelsatro.golfpad.history.HistoryActivity.class);
            RecyclerView list = top().findViewById(R.id.recycler);
            layOut(list);
            assertEquals(View.GONE, top().findViewById(R.id.loading).getVisibility());
            View row = list.getChildAt(0);
            String today = DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date());
            assertEquals(List.of("Lakeside Links - Championship", today, "10"), texts(row, new ArrayList<>()));
            ((ViewGroup) row).getChildAt(0).performClick(); // the round's item, filling its row
            settle();
            onScreen(com.pelsatro.golfpad.round.RoundSummaryActivity.class);
            assertTrue(roundManager().isEditingHistorical());
            assertTrue(shown().toString(), shown().containsAll(List.of("Lakeside Links - Championship", owner + ": 10", "Ann: 8")));
        } finally {
            server.stop();
        }
    }

    /** Back from a new round's settings drops that round: the main menu stays on top after its routing, and Start round sets up a new one. */
    @Test
    public void backFromRoundSettingsLeavesTheMainMenuOnTop() throws Exception {
        open(launchIntent(), -1);
        settle();
        tap(R.id.skip);
        tap(R.id.buttonStartNewRound);
        onScreen(com.pelsatro.golfpad.round.settings.RoundSettingsActivity.class);
        top().onBackPressed();
        settle();
        onScreen(MainActivity.class);
        assertEquals(View.VISIBLE, top().findViewById(R.id.buttonsHolder).getVisibility());
        tap(R.id.buttonStartNewRound);
        onScreen(com.pelsatro.golfpad.round.settings.RoundSettingsActivity.class);
        assertTrue(roundManager().isRoundCreated() && !roundManager().hasActiveRound());
    }

    /** Billing answers unpaid (no store on this device) and the licence refuses: the offer shows, not premium. */
    @Test
    public void upgradeScreenUnderUnpaidBillingShowsTheOffer() {
        UpgradeActivity upgrade = Robolectric.buildActivity(UpgradeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, upgrade.findViewById(R.id.purchaseButton).getVisibility());
        assertEquals(View.GONE, upgrade.findViewById(R.id.statusText).getVisibility());
        assertEquals(View.GONE, upgrade.findViewById(R.id.trialText).getVisibility());
        assertTrue(started().isEmpty());
        assertTrue(!upgrade.isFinishing());

        upgrade.showUpgrade();
        assertEquals(List.of(UpgradeActivity.class.getName()), started());

        upgrade.findViewById(R.id.navigationButton).performClick();
        assertTrue(upgrade.isFinishing());
    }
}
