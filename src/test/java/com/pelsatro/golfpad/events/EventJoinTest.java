/*
 * End-to-end tests of events: joining one by its code, listing and hiding organizers, links, the
 * today dialog, starting event rounds, posting scores and sending tees, run against a local
 * backend that each test starts and stops. Server documents are seeded first, then screens are
 * built with Robolectric and driven by id name or shown text through find and tap. Each tap
 * returns the screen the app started next, built from its intent, after waiting while the main
 * looper drains the server's answers. Tests that start a round clear the current round in a
 * finally block.
 */
package com.pelsatro.golfpad.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.pelsatro.golfpad.R;

import com.pelsatro.golfpad.events.dto.EventLeaderboard;
import com.pelsatro.golfpad.events.dto.EventTournament;
import com.pelsatro.golfpad.events.preferences.EventsPreferencesSettings;
import com.pelsatro.golfpad.events.preferences.ManageEventsOrganizersActivity;
import com.pelsatro.golfpad.server.BackendServer;
import com.pelsatro.golfpad.server.LocalBackend;
import com.pelsatro.golfpad.setup.GlobalConfig;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import base.ContextHelper2;

import eventdata.DocJson;

/** An event's 5-character code typed on the join dialog finds the event on the server and opens its information. */
@RunWith(RobolectricTestRunner.class)
public class EventJoinTest {
    /**
     * The local backend for one test; started in start and stopped in stop, so no documents stay
     * for the next test.
     */
    private BackendServer server;

    @Before
    public void start() throws Exception {
        // Listens on the port LocalBackend gives, the one the app under test is pointed at.
        server = new BackendServer(LocalBackend.port()).start();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Polls for the screen the app starts next: up to 100 rounds of 50 ms, about 5 seconds, idling
     * the main looper each round so callbacks posted by server answers can run. Returns null when
     * nothing was started in that time.
     */
    private static Intent awaitNextActivity() throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            next = Shadows.shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void eventsSettingsTurnEventsOnAndOpenTheJoinDialog() throws Exception {
        // Turns events off first, so the switch starts unchecked whatever state an earlier step
        // left.
        ContextHelper2.getInstance(RuntimeEnvironment.getApplication()).getEventDataProvider().setEventsEnabled(false);
        EventsPreferencesSettings settings = Robolectric.buildActivity(EventsPreferencesSettings.class).setup().get();
        assertFalse(settings.getBinding().eventsEnabledSwitch.isChecked());
        // With events off, the join button stays disabled until the switch is turned on below.
        assertFalse(settings.getBinding().joinEventButton.isEnabled());

        settings.getBinding().eventsEnabledSwitch.performClick();
        // The click alone stores the setting: the provider reports events on without any save
        // step.
        assertTrue(settings.getEventDataProvider().isEventsEnabled(false));
        assertTrue(settings.getBinding().joinEventButton.isEnabled());
        settings.getBinding().joinEventButton.performClick();
        Intent next = awaitNextActivity();
        assertEquals(EventJoinActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Organizers are the admins of accepted events; unchecking one hides its events, checking it shows them again. */
    @Test
    public void uncheckingAnOrganizerHidesItsEvents() {
        EventDataProviderCommon provider = ContextHelper2.getInstance(RuntimeEnvironment.getApplication()).getEventDataProvider();
        // Two accepted events from two different admins, giving two organizers to list.
        provider.saveEventBinding(EventTournament.newInstance().setUid("e1").setName("Medal").setUserId("admin-1").setUserName("Club A"), "c1");
        provider.saveEventBinding(EventTournament.newInstance().setUid("e2").setName("Cup").setUserId("admin-2").setUserName("Club B"), "c2");
        // The manage organizers button is enabled once any accepted event exists.
        assertTrue(Robolectric.buildActivity(EventsPreferencesSettings.class).setup().get()
                .getBinding().manageOrganizersButton.isEnabled());

        ManageEventsOrganizersActivity screen = Robolectric.buildActivity(ManageEventsOrganizersActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.organizersList);
        // Measuring and laying out at a fixed 800 by 1200 makes the RecyclerView bind its rows as
        // children; without it the loop below finds no rows and the organizer is null.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 1200);
        CheckBox clubA = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            CheckBox row = (CheckBox) list.getChildAt(i);
            if (row.getText().toString().equals("Club A")) clubA = row;
        }
        assertTrue(clubA.isChecked());

        // Unchecking stores the admin id as hidden, drops it from the selected organizers and
        // removes its event from the saved list; the second click below undoes each of these.
        clubA.performClick();
        assertTrue(provider.getHiddenAdminIds().contains("admin-1"));
        assertFalse(provider.selectedOrganizerIds().contains("admin-1"));
        assertTrue(provider.selectedOrganizerIds().contains("admin-2"));
        assertFalse(uids(provider).contains("e1"));
        assertTrue(uids(provider).contains("e2"));
        clubA.performClick();
        assertFalse(provider.getHiddenAdminIds().contains("admin-1"));
        assertTrue(uids(provider).contains("e1"));
    }

    /** An event accepted a second time is still listed once among the joined events. */
    @Test
    public void anEventAcceptedTwiceIsListedOnce() {
        EventDataProviderCommon provider = ContextHelper2.getInstance(RuntimeEnvironment.getApplication()).getEventDataProvider();
        EventTournament event = EventTournament.newInstance().setUid("e9").setName("Medal").setUserId("admin-9");
        provider.saveEventBinding(event, "c9");
        // The same event with the same code is saved twice; the saved list must still hold its uid
        // once.
        provider.saveEventBinding(event, "c9");
        assertEquals(java.util.Arrays.asList("e9"), uids(provider));
    }

    private static java.util.List<String> uids(EventDataProviderCommon provider) {
        java.util.List<String> uids = new java.util.ArrayList<>();
        // Collects the uids in the order the provider returns its saved events.
        for (EventTournament event : provider.getSavedEvents()) uids.add(event.getUid());
        return uids;
    }

    /** The list of one section (mode 0, today) opened from the event list shows only today's joined events. */
    @Test
    public void todaysListShowsOnlyTodaysEvents() {
        EventDataProviderCommon provider = ContextHelper2.getInstance(RuntimeEnvironment.getApplication()).getEventDataProvider();
        // Adds the default zone's offset, so the date holds the local wall-clock time counted as
        // UTC milliseconds. The other two events are 3 days, 259,200,000 ms, before and after it,
        // well outside today whatever the hour.
        long now = System.currentTimeMillis() + java.util.TimeZone.getDefault().getOffset(System.currentTimeMillis());
        provider.saveEventBinding(EventTournament.newInstance().setUid("t1").setName("Today medal").setUserId("admin-3").setDate(now), "c3");
        provider.saveEventBinding(EventTournament.newInstance().setUid("t2").setName("Old cup").setUserId("admin-3").setDate(now - 3 * 86400000L), "c3");
        provider.saveEventBinding(EventTournament.newInstance().setUid("t3").setName("Next open").setUserId("admin-3").setDate(now + 3 * 86400000L), "c3");

        org.robolectric.android.controller.ActivityController<EventSimpleListActivity> controller = Robolectric.buildActivity(EventSimpleListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EventSimpleListActivity.class).putExtra("mode", 0)).setup();
        RecyclerView list = controller.get().findViewById(R.id.listEvents);
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 1200);
        java.util.List<String> titles = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((android.widget.TextView) list.getChildAt(i).findViewById(R.id.row_title)).getText().toString());
        }
        assertTrue(titles.contains("Today medal"));
        assertFalse(titles.contains("Old cup"));
        assertFalse(titles.contains("Next open"));
        // Destroys the screen at the end so it does not keep running during later tests.
        controller.destroy();
    }

    /** The view of a screen whose id name or shown text is the given one (null when there is none). */
    static View find(View view, String key) {
        // Only positive ids have a chance of a resource name; views with no id are checked by text
        // only.
        if (view.getId() > 0) {
            try {
                // getResourceEntryName throws Resources.NotFoundException, a RuntimeException, for
                // an id that has no entry, so that view is checked by its text instead.
                if (key.equals(view.getResources().getResourceEntryName(view.getId()))) return view;
            } catch (RuntimeException ignored) {
                // an id made at run time has no name
            }
        }
        // contentEquals compares the text whatever CharSequence type the TextView holds, such as a
        // Spanned.
        if (view instanceof android.widget.TextView && key.contentEquals(((android.widget.TextView) view).getText())) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                // Depth-first in child order: the first match in that order wins, so a screen with
                // two views of the same text returns the upper one.
                View found = find(((android.view.ViewGroup) view).getChildAt(i), key);
                if (found != null) return found;
            }
        }
        return null;
    }

    static View findList(View view) {
        // The first RecyclerView found depth-first; a screen with two lists only has its first one
        // searched by tap.
        if (view instanceof RecyclerView) return view;
        // The loop condition also checks the view is a ViewGroup, so a leaf view ends the search
        // at once with null.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = findList(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the view of the screen with that id name or text; the screen the app then starts is shown (built from its intent). */
    static android.app.Activity tap(android.app.Activity screen, String key) throws Exception {
        View view = find(screen.getWindow().getDecorView(), key);
        // The list is only looked for when the key is not on screen, since rows not yet bound are
        // not children of the list.
        RecyclerView list = view == null ? (RecyclerView) findList(screen.getWindow().getDecorView()) : null;
        // Scrolls one position at a time through the adapter's items, stopping as soon as the key
        // is found or the items run out.
        for (int i = 0; list != null && view == null && i < list.getAdapter().getItemCount(); i++) {
            // a row below the screen's end: the list scrolled to it
            list.scrollToPosition(i);
            // After each scroll the list is measured and laid out again so the rows at the new
            // position are bound before the next search.
            list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 800, 1200);
            view = find(list, key);
        }
        // On failure the message names the key and the screen, e.g. a missing join_button on
        // EventJoinActivity.
        assertNotNull("no '" + key + "' on " + screen.getClass().getSimpleName(), view);
        // a row's text: the row takes the tap
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        return next(screen);
    }

    /** The screen the app started last (waiting for the server's answers), built from its intent. */
    static android.app.Activity next(android.app.Activity from) throws Exception {
        // Only the activity is returned; callers needing to drive its lifecycle later use
        // nextController.
        return nextController(from).get();
    }

    static org.robolectric.android.controller.ActivityController<? extends android.app.Activity> nextController(android.app.Activity from) throws Exception {
        Intent[] next = new Intent[1];
        // Waits until a first started intent arrives, as the screen may start the next one only
        // after a server answer.
        com.pelsatro.golfpad.leaderboards.LeaderboardCreateTest.await(() -> (next[0] = com.pelsatro.golfpad.leaderboards.LeaderboardCreateTest.nextStarted(from)) != null);
        Intent later;
        // Drains the rest of the started intents: a later one replaces the kept one when it names
        // a component or the kept one does not, so an explicit screen is preferred over one
        // without a component, and among explicit ones the last wins.
        while ((later = com.pelsatro.golfpad.leaderboards.LeaderboardCreateTest.nextStarted(from)) != null) {
            if (later.getComponent() != null || next[0].getComponent() == null) next[0] = later;
        }
        // The class comes from the intent's component name, and the intent is passed on so the new
        // screen sees its extras; setup runs create, start and resume.
        return Robolectric.buildActivity(Class.forName(next[0].getComponent().getClassName()).asSubclass(android.app.Activity.class), next[0]).setup();
    }

    /** The Quickscore row of the golfer of that name on the page shown. */
    static View quickScoreRow(android.app.Activity quick, String name) {
        // Runs posted work first so the pager's page content reflects clicks made just before.
        ShadowLooper.idleMainLooper();
        androidx.viewpager2.widget.ViewPager2 pager = quick.findViewById(R.id.pager);
        // ViewPager2's only child is its internal RecyclerView, laid out here so the holder for
        // the current page exists.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        pages.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        pages.layout(0, 0, 800, 1200);
        // The current item selects the page, so after setCurrentItem the rows of that hole's page
        // are searched.
        android.view.ViewGroup page = (android.view.ViewGroup) pages.findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView;
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < page.getChildCount(); i++) {
            View row = page.getChildAt(i);
            CharSequence text = ((android.widget.TextView) row.findViewById(R.id.quickScorePlayerName)).getText();
            if (name.contentEquals(text)) return row;
            // The names seen are collected only for the failure message, separated by semicolons.
            shown.append(text).append(';');
        }
        throw new AssertionError("no Quickscore row for " + name + " among " + shown);
    }

    static android.app.Activity launcher() {
        Application app = RuntimeEnvironment.getApplication();
        // Built from the package's launch intent, as the system would start the app.
        android.app.Activity menu = Robolectric.buildActivity(com.pelsatro.golfpad.launcher.MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        ShadowLooper.idleMainLooper();
        // Drops any screens the menu started while being built, so the next call to next or tap
        // only sees screens started from here on.
        Shadows.shadowOf(app).clearNextStartedActivities();
        return menu;
    }

    /**
     * From the main menu: Settings → Events, events switched on, Join with the code, and the golfer picked among the
     * group's golfers once all of them are listed; returns the event's info screen that opens.
     */
    static EventInfoActivity joinByCode(android.app.Activity menu, String code, int golfers, String golfer) throws Exception {
        // Each tap waits for and builds the screen the tap starts, so the steps must run in this
        // order.
        android.app.Activity settings = tap(menu, "buttonSettings");
        // The events entry is found by its shown title, read from the app's strings so the match
        // holds whatever that text is.
        EventsPreferencesSettings events = (EventsPreferencesSettings) tap(settings, settings.getString(R.string.events_title));
        // Events must be on for the join button to be enabled, as the first test shows.
        events.getBinding().eventsEnabledSwitch.performClick();
        EventJoinActivity join = (EventJoinActivity) tap(events, "joinEventButton");
        join.binding.codeEdit.setText(code);
        ScoringContactSelectionActivity me = (ScoringContactSelectionActivity) tap(join, "join_button");
        // The group's golfers load from the server; the list is complete when its row count equals
        // the expected number.
        com.pelsatro.golfpad.leaderboards.LeaderboardCreateTest.await(() -> me.binding.contactList.getChildCount() == golfers);
        // The golfer's row is clicked directly, as confirm_button is enabled only once a golfer is
        // picked.
        find(me.binding.contactList, golfer).performClick();
        return (EventInfoActivity) tap(me, "confirm_button");
    }

    /**
     * After the first run, an event's links as the system hands them to the main menu: its info link shows the event,
     * its invite link the invitation to the golfer it names, whose accept shows the event; an unknown event's link is
     * a bad link, and the main menu stays.
     */
    @Test
    public void eventLinksOpenTheEventAndItsInvitation() throws Exception {
        // Seeds the event and one of its golfers on the server; the event's uid is the one the
        // links below name.
        com.pelsatro.golfpad.leaderboards.LeaderboardCreateTest.putDoc("events/ev-pk26", "{\"id\":\"ev-pk26\",\"name\":\"Pine Knoll Spring Foursome\",\"publicId\":\"PK26S\",\"userId\":\"admin-pk\",\"userName\":\"Pine Knoll GC\"}");
        com.pelsatro.golfpad.leaderboards.LeaderboardCreateTest.putDoc("event-golfers/ev-pk26/contacts/p-rosa", "{\"id\":\"p-rosa\",\"firstName\":\"Rosa\",\"lastName\":\"Mendel\"}");
        // Marks the first run as done, so the main menu takes the links instead of starting the
        // first-run flow.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("isFirstRun", false).commit();
        launcher();
        // The main menu built from the info link starts the event's info screen, which shows the
        // name from the seeded event.
        EventInfoActivity info = (EventInfoActivity) next(linked("https://birdiebook.example/eventInfo/ev-pk26"));
        assertEquals("Pine Knoll Spring Foursome", info.binding.nameText.getText().toString());

        // The controller is kept because the invitation screen is later paused and resumed.
        org.robolectric.android.controller.ActivityController<? extends android.app.Activity> shown = nextController(linked("https://birdiebook.example/eventInvites/ev-pk26/p-rosa"));
        EventInviteActivity invite = (EventInviteActivity) shown.get();
        // The invitation reads the organizer's name, the golfer's full name and the event's name
        // from the seeded documents.
        assertEquals("Pine Knoll GC invited Rosa Mendel to play in the event Pine Knoll Spring Foursome",
                ((android.widget.TextView) invite.findViewById(R.id.invitation_text)).getText().toString());
        shown.pause().stop().start().resume(); // the screen turned off and on again: the invitation stays
        // After the screen came back, nothing new was started, so the invitation is not replaced
        // or reloaded into another screen.
        assertEquals(null, com.pelsatro.golfpad.leaderboards.LeaderboardCreateTest.nextStarted(invite));
        // Accepting the invitation opens the same event's info screen.
        info = (EventInfoActivity) tap(invite, "accept_button");
        assertEquals("Pine Knoll Spring Foursome", info.binding.nameText.getText().toString());

        android.app.Activity menu = linked("https://birdiebook.example/eventInfo/nope");
        // A link naming an event the server does not hold ends in a Bad link toast, waited for
        // because it follows the server's answer.
        com.pelsatro.golfpad.leaderboards.LeaderboardCreateTest.await(() -> "Bad link".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertFalse(menu.isFinishing());
        assertEquals(null, com.pelsatro.golfpad.leaderboards.LeaderboardCreateTest.nextStarted(menu));
    }

    /** The main menu a tapped link opens. */
    static android.app.Activity linked(String url) {
        // The link intent is made by a helper of another test class and is handed to the main menu
        // as the system would hand it.
        return Robolectric.buildActivity(com.pelsatro.golfpad.launcher.MainActivity.class,
                com.pelsatro.golfpad.leaderboards.LeaderboardCreateTest.link(url)).setup().get();
    }

    /**
     * From the launcher: the events settings' join dialog takes an event's code, the golfer this user is is picked from the
     * code's group; the main menu's Events entry then counts the event and its list opens it; start on the event screen
     * and two golfers picked give a round of both on the event's course, whose scorecard's Quickscore takes both golfers'
     * strokes on two holes; the events button's trophy menu posts them; it then shows the standings the server worked out.
     */
    @Test
    public void anEventJoinedByCodeIsPlayedByTwoGolfers() throws Exception {
        // Same local-time date as in the today list test, so the event counts as today's event.
        long today = System.currentTimeMillis() + java.util.TimeZone.getDefault().getOffset(System.currentTimeMillis());
        // The event's tees carry the course's pars and stroke indexes, as the event editor gives them.
        String pars = "\"par\":[4,5,3,4,4,3,4,5,4,4,3,5,4,4,3,4,5,4],\"handicap\":[1,3,5,7,9,11,13,15,17,2,4,6,8,10,12,14,16,18]";
        // The event names the course, the competition and two tees carrying the pars and stroke
        // indexes above; its code is the one typed on the join dialog.
        com.pelsatro.golfpad.leaderboards.LeaderboardCreateTest.putDoc("events/ev-j", "{\"id\":\"ev-j\",\"name\":\"Club medal\",\"publicId\":\"MED4L\",\"userId\":\"admin-1\",\"userName\":\"Club A\",\"date\":" + today
                + ",\"course\":{\"id\":\"test-lakeside-18\",\"name\":\"Lakeside\"},\"appCompetition\":{\"id\":\"1\",\"scoring\":{\"format\":\"strokeplay\",\"mode\":\"gross\"},\"tees\":[{\"id\":\"w\",\"name\":\"White\"," + pars + "},{\"id\":\"r\",\"name\":\"Red\"," + pars + "}]}}");
        com.pelsatro.golfpad.leaderboards.LeaderboardCreateTest.putDoc("events/ev-j/competitions/1", "{\"id\":\"1\",\"scoring\":{\"format\":\"strokeplay\",\"mode\":\"gross\"}}");
        // Golfers as id, first name, last name and group: two in group A and one in group B.
        String[][] golfers = {{"g1", "Al", "Dunn", "A"}, {"g2", "Bea", "Ames", "A"}, {"g3", "Cy", "Bell", "B"}};
        for (String[] g : golfers) {
            com.pelsatro.golfpad.leaderboards.LeaderboardCreateTest.putDoc("events/ev-j/contacts/" + g[0],
                    "{\"id\":\"" + g[0] + "\",\"firstName\":\"" + g[1] + "\",\"lastName\":\"" + g[2] + "\",\"group\":\"" + g[3] + "\"}");
        }
        // The code leads to the event and to group A, so the join dialog lists exactly the two
        // golfers of group A.
        com.pelsatro.golfpad.leaderboards.LeaderboardCreateTest.putDoc("invite-codes/MED4L", "{\"eventId\":\"ev-j\",\"groupId\":\"A\"}");
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("isFirstRun", false).commit();
        // Location permissions are granted up front, so starting the round does not stop at a
        // permission request.
        Shadows.shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        try {
            android.app.Activity menu = launcher();
            // No joined event yet, so the main menu hides its events block.
            assertEquals(View.GONE, menu.findViewById(R.id.eventsListBlock).getVisibility());
            EventInfoActivity info = joinByCode(menu, "MED4L", 2, "Al Dunn");
            assertEquals("Club medal", info.binding.nameText.getText().toString());

            // A new main menu reads the joined event: the block shows with a count of one.
            menu = launcher();
            assertEquals(View.VISIBLE, menu.findViewById(R.id.eventsListBlock).getVisibility());
            assertEquals("1", ((android.widget.TextView) menu.findViewById(R.id.eventsCountBadge)).getText().toString());
            android.app.Activity slides = tap(menu, "eventsListBlock");
            // The events block first opens slides, skipped to reach the extended list of events.
            EventExtendedListActivity list = (EventExtendedListActivity) tap(slides, "skip_button");
            info = (EventInfoActivity) tap(list, "Club medal");
            EventInfoActivity shown = info;
            // The start button is only tapped once the scoring section is shown, which follows the
            // server's answer.
            com.pelsatro.golfpad.leaderboards.LeaderboardCreateTest.await(() -> shown.binding.scoringLayout.getVisibility() == View.VISIBLE);
            EventGolferOrTeamSelectionActivity pick = (EventGolferOrTeamSelectionActivity) tap(info, "start_button");
            // The two group-A golfers and the teams are both loaded before a golfer is picked,
            // else the pick could be lost on reload.
            com.pelsatro.golfpad.leaderboards.LeaderboardCreateTest.await(() -> pick.binding.itemsList.getChildCount() == 2 && pick.teams != null);
            find(pick.binding.itemsList, "Bea Ames").performClick();
            pick.binding.primaryButton.performClick();
            com.pelsatro.golfpad.leaderboards.LeaderboardCreateTest.await(pick::isFinishing);
            com.pelsatro.golfpad.gameround.LiveRoundService round = pick.getRoundManager().getLiveRoundService();
            assertTrue(round.wasStarted());
            // The round uses the course named by the event.
            assertEquals("test-lakeside-18", round.getCourseContainer().getFullId());
            // Al, this user's golfer, is the round's owner; Bea plays with him.
            assertEquals(1, round.getLocalPlayerCount());
            assertEquals("g1", round.getPlayerCursor(-1).getContactEid());
            assertEquals("g2", round.getPlayerCursor(0).getContactEid());

            Application app = RuntimeEnvironment.getApplication();
            // A main menu built after the round started starts the round's scorecard, caught by
            // nextController.
            menu = Robolectric.buildActivity(com.pelsatro.golfpad.launcher.MainActivity.class,
                    app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
            org.robolectric.android.controller.ActivityController<? extends android.app.Activity> cardScreen = nextController(menu);
            android.app.Activity card = cardScreen.get();
            // Both golfers' strokes on holes 1 and 2 (par 4 and 5) through Quickscore: Al 5 and 3, Bea 4 and 5.
            android.app.Activity quick = tap(card, "ScoringMessageHolder");
            // The scorecard is paused and stopped while Quickscore is on top.
            cardScreen.pause().stop(); // the scorecard under Quickscore, as the system runs it
            quickScoreRow(quick, "Al Dunn").findViewById(R.id.quickScoreStrokesPlus).performClick(); // par 4 first, then 5
            quickScoreRow(quick, "Al Dunn").findViewById(R.id.quickScoreStrokesPlus).performClick();
            quickScoreRow(quick, "Bea Ames").findViewById(R.id.quickScoreStrokesPlus).performClick(); // 4
            ((androidx.viewpager2.widget.ViewPager2) quick.findViewById(R.id.pager)).setCurrentItem(1, false);
            quickScoreRow(quick, "Al Dunn").findViewById(R.id.quickScoreStrokesPlus).performClick(); // par 5, then 4, 3
            quickScoreRow(quick, "Al Dunn").findViewById(R.id.quickScoreStrokesMinus).performClick();
            quickScoreRow(quick, "Al Dunn").findViewById(R.id.quickScoreStrokesMinus).performClick();
            quickScoreRow(quick, "Bea Ames").findViewById(R.id.quickScoreStrokesPlus).performClick(); // 5
            // Leaving Quickscore with back finishes it; the scorecard is then restarted and
            // resumed to take the scores entered.
            quick.onBackPressed();
            assertTrue(quick.isFinishing());
            cardScreen.restart().resume();
            ShadowLooper.idleMainLooper();
            // Player cursor -1 is the owner and 0 the other golfer; hole cursors count from 0.
            assertEquals(5, round.getPlayerCursor(-1).getHoleCursor(0).getStrokeCount());
            assertEquals(3, round.getPlayerCursor(-1).getHoleCursor(1).getStrokeCount());
            assertEquals(4, round.getPlayerCursor(0).getHoleCursor(0).getStrokeCount());
            assertEquals(5, round.getPlayerCursor(0).getHoleCursor(1).getStrokeCount());
            // The scorecard's events button opens the trophy menu; its Post shows the scores not yet posted for confirmation.
            Shadows.shadowOf(card).clickMenuItem(R.id.action_events);
            EventTrophyMenuActivity menuBefore = (EventTrophyMenuActivity) next(card);
            cardScreen.pause().stop(); // the scorecard under the menu, as the system runs it
            // Two holes carry scores not yet posted, and both golfers count.
            assertEquals("Scores pending for 2 holes", menuBefore.binding.pendingScoresText.getText().toString());
            assertEquals("(2 players)", menuBefore.binding.golfersCountText.getText().toString());
            menuBefore.binding.actionButton.performClick();
            EventScoringConfirmationActivity confirm = (EventScoringConfirmationActivity) next(menuBefore);
            confirm.binding.startButton.performClick();
            // Post confirmed: the confirmation finishes once the scores are sent.
            com.pelsatro.golfpad.leaderboards.LeaderboardCreateTest.await(confirm::isFinishing);
            // Back on the scorecard, which reads the event's golfers again.
            cardScreen.restart().resume();
            // The scorecard is used again only after it reloaded the event's golfers.
            com.pelsatro.golfpad.leaderboards.LeaderboardCreateTest.await(() -> ((com.pelsatro.golfpad.score.ScoreCardActivity) card).contacts != null);
            // Then the trophy menu: the standings the server worked out from both golfers' posted scores (holes 1-2 are par 4 and 5).
            Shadows.shadowOf(card).clickMenuItem(R.id.action_events);
            EventTrophyMenuActivity trophy = (EventTrophyMenuActivity) next(card);
            assertEquals("Club medal", trophy.binding.eventNameText.getText().toString());
            // Waits for more than one standing row, one per golfer.
            com.pelsatro.golfpad.leaderboards.LeaderboardCreateTest.await(() -> trophy.binding.standingsList.getChildCount() > 1);
            // Each row is position, name, score to par and holes played. Holes 1 and 2 are par 4
            // and 5, 9 in all: the owner's 5 + 3 = 8 gives -1, the other golfer's 4 + 5 = 9 gives
            // E, each after 2 holes.
            assertEquals("1 Al Dunn -1 2;2 Bea Ames E 2;", com.pelsatro.golfpad.leaderboards.LeaderboardCreateTest.rows(trophy.binding.standingsList));
            assertEquals("(2 players)", trophy.binding.golfersCountText.getText().toString());
        } finally {
            // Clears the current round even when an assertion fails.
            ContextHelper2.getInstance(RuntimeEnvironment.getApplication()).getRoundManager().clearCurrentRound();
        }
    }

    /**
     * From the launcher: an event of today joined by its code; Start round then shows the events-today dialog over the
     * round settings, whose join opens that event's information; on the next Start round, its close closes it.
     */
    @Test
    public void theEventsTodayDialogOpensTodaysEvent() throws Exception {
        long today = System.currentTimeMillis() + java.util.TimeZone.getDefault().getOffset(System.currentTimeMillis());
        // An event dated today with a single golfer in group A, so the join dialog is complete
        // with one row.
        com.pelsatro.golfpad.leaderboards.LeaderboardCreateTest.putDoc("events/ev-d", "{\"id\":\"ev-d\",\"name\":\"Club medal\",\"publicId\":\"D4YM3\",\"userId\":\"admin-1\",\"userName\":\"Club A\",\"date\":" + today + "}");
        com.pelsatro.golfpad.leaderboards.LeaderboardCreateTest.putDoc("events/ev-d/competitions/1", "{\"id\":\"1\",\"scoring\":{\"format\":\"strokeplay\"}}");
        com.pelsatro.golfpad.leaderboards.LeaderboardCreateTest.putDoc("events/ev-d/contacts/g1", "{\"id\":\"g1\",\"firstName\":\"Al\",\"lastName\":\"Dunn\",\"group\":\"A\"}");
        com.pelsatro.golfpad.leaderboards.LeaderboardCreateTest.putDoc("invite-codes/D4YM3", "{\"eventId\":\"ev-d\",\"groupId\":\"A\"}");
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("isFirstRun", false).commit();
        Shadows.shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        try {
            // The info screen this returns is not needed; only the joined event matters for the
            // dialog.
            joinByCode(launcher(), "D4YM3", 1, "Al Dunn");

            android.app.Activity menu = launcher();
            // Starting a round opens the round settings, over which the events-today dialog shows.
            android.app.Activity roundSettings = tap(menu, "buttonStartNewRound");
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // The join button closes the dialog and starts today's event's info screen from the
            // round settings.
            find(dialog.getWindow().getDecorView(), "joinButton").performClick();
            assertFalse(dialog.isShowing());
            EventInfoActivity info = (EventInfoActivity) next(roundSettings);
            assertEquals("ev-d", info.eventId);
            assertEquals("Club medal", info.binding.nameText.getText().toString());

            // A second start from a new main menu shows the dialog again, this time dismissed with
            // close.
            roundSettings = tap(launcher(), "buttonStartNewRound");
            dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            find(dialog.getWindow().getDecorView(), "closeButton").performClick();
            assertFalse(dialog.isShowing());
        } finally {
            ContextHelper2.getInstance(RuntimeEnvironment.getApplication()).getRoundManager().clearCurrentRound();
        }
    }

    /** An event made in the editor during a round is listed on the events screen; tapping its row joins it and hands it back. */
    @Test
    public void eventsScreenListsTheCreatedEventAndJoinsIt() throws Exception {
        com.pelsatro.golfpad.proto.Course.Builder course = com.pelsatro.golfpad.proto.Course.newBuilder().setNewCourseId("c-1").setName("Test course");
        // An 18-hole course of par 4 on each hole, enough to start a round before the editor is
        // opened.
        for (int i = 0; i < 18; i++) course.addHole(com.pelsatro.golfpad.proto.Hole.newBuilder().setPar(4));
        com.pelsatro.golfpad.gameround.RoundManager rm = ContextHelper2.getInstance(RuntimeEnvironment.getApplication()).getRoundManager();
        // The round service is made and given the course before the round starts.
        rm.createNewRoundService(true).setCourse(com.pelsatro.golfpad.model.CourseContainer.regular(course.build()));
        rm.startNewRound();
        try {
            EditEventActivity editor = Robolectric.buildActivity(EditEventActivity.class).setup().get();
            editor.binding.eventNameInput.setText("Club night");
            // An owner name with angle brackets: the created event's owner name comes back with
            // them gone, here leaving two spaces.
            editor.binding.ownerNameInput.setText("Ann <Lee>");
            editor.binding.actionButton.performClick();
            // Polls up to 100 rounds of 50 ms for the editor to finish after its server call.
            for (int i = 0; i < 100 && !editor.isFinishing(); i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            Intent created = Shadows.shadowOf(editor).getResultIntent();
            // The created event returns to the caller as protobuf bytes in extra_event.
            com.pelsatro.golfpad.proto.Event event = com.pelsatro.golfpad.proto.Event.parseFrom(created.getByteArrayExtra("extra_event"));
            assertEquals("Ann  Lee", event.getOwnerName());

            EventsActivity screen = Robolectric.buildActivity(EventsActivity.class).setup().get();
            RecyclerView list = screen.binding.eventList;
            // Waits for the events screen's adapter to hold the created event, loaded from the
            // server.
            for (int i = 0; i < 100 && screen.adapter.getItemCount() == 0; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 800, 1200);
            // Only the event made above is listed.
            assertEquals(1, list.getChildCount());
            assertEquals("Club night", ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.name_text)).getText().toString());

            // Tapping the row joins the event, and the screen finishes with RESULT_OK.
            list.getChildAt(0).performClick();
            for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(android.app.Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
            // The event is joined under the uid the editor returned.
            assertTrue(screen.getContextHelper().getEventManager().joinedEvents.containsKey(event.getUid()));
        } finally {
            ContextHelper2.getInstance(RuntimeEnvironment.getApplication()).getRoundManager().clearCurrentRound();
        }
    }

    /** The scorecard's trophy menu of an event round lists the event's standings from the server; post opens the score confirmation. */
    @Test
    public void theTrophyMenuListsTheEventsStandings() throws Exception {
        // Starts a round through a helper of another test class; the event id is set on it next.
        com.pelsatro.golfpad.gameround.LiveRoundService round = com.pelsatro.golfpad.leaderboards.LeaderboardCreateTest.startRound();
        try {
            round.setNewEventId("ev-3");
            // One standing on the server: position 1, 18 holes played, -1 to par.
            com.pelsatro.golfpad.leaderboards.LeaderboardCreateTest.putDoc("events/ev-3/standings/1",
                    com.pelsatro.golfpad.leaderboards.LeaderboardCreateTest.standing("1", "Cy", "c-2", -1, 18));
            Intent open = new Intent(RuntimeEnvironment.getApplication(), EventTrophyMenuActivity.class)
                    .putExtra("event", EventTournament.newInstance().setUid("ev-3").setName("Club medal").setPublicId("QW3RT"))
                    .putExtra("contacts", new java.util.ArrayList<>()).putExtra("standings", new java.util.ArrayList<>())
                    .putExtra("golfers", 2).putExtra("disabled", false);
            EventTrophyMenuActivity menu = Robolectric.buildActivity(EventTrophyMenuActivity.class, open).setup().get();
            assertEquals("Club medal", menu.binding.eventNameText.getText().toString());
            com.pelsatro.golfpad.leaderboards.LeaderboardCreateTest.await(() -> menu.binding.standingsList.getChildCount() == 1);
            // A standing after 18 holes shows F in place of the count of holes played.
            assertEquals("1 Cy -1 F;", com.pelsatro.golfpad.leaderboards.LeaderboardCreateTest.rows(menu.binding.standingsList));

            // With the menu enabled, its action button starts the score confirmation.
            menu.binding.actionButton.performClick();
            assertEquals(EventScoringConfirmationActivity.class.getName(),
                    com.pelsatro.golfpad.leaderboards.LeaderboardCreateTest.nextStarted(menu).getComponent().getClassName());
        } finally {
            ContextHelper2.getInstance(RuntimeEnvironment.getApplication()).getRoundManager().clearCurrentRound();
        }
    }

    /** Post on the score confirmation stores the round's changed scores on the server as the golfer's reported scores. */
    @Test
    public void theScoreConfirmationPostsTheChangedScores() throws Exception {
        com.pelsatro.golfpad.gameround.LiveRoundService round = com.pelsatro.golfpad.leaderboards.LeaderboardCreateTest.startRound();
        try {
            round.setNewEventId("ev-4");
            // The owner is the event golfer c-1 and has posting to events on, so the confirmation
            // posts for that golfer.
            round.setOwnerContact(round.getOwnerRound().getOwnerContact().toBuilder().setContactEid("c-1").setPostScoreToEvents(true).build());
            round.getEventDataProvider().saveEvent(EventTournament.newInstance().setUid("ev-4").setName("Medal").setPublicId("ZX9QW"));
            // Five regular strokes on hole index 0 make that hole's score 5.
            for (int i = 0; i < 5; i++) {
                round.addStroke(com.pelsatro.golfpad.proto.Stroke.newBuilder().setType(com.pelsatro.golfpad.proto.Stroke.StrokeType.REGULAR).build(),
                        0, com.pelsatro.golfpad.gameround.RoundEventSource.APP);
            }
            java.util.ArrayList<com.pelsatro.golfpad.events.dto.EventContact> golfers = new java.util.ArrayList<>();
            // The golfer to post for reports for itself.
            golfers.add(com.pelsatro.golfpad.events.dto.EventContact.newInstance().setUid("c-1").setReportedBy("c-1"));
            EventScoringConfirmationActivity screen = Robolectric.buildActivity(EventScoringConfirmationActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), EventScoringConfirmationActivity.class).putExtra("contacts", golfers)).setup().get();
            screen.binding.startButton.performClick();
            // Post finishes the confirmation at once; the upload is waited for below.
            assertTrue(screen.isFinishing());
            URL doc = new URL(GlobalConfig.restUrl("docs") + "/reported-scores/ev-4/c-1");
            String[] posted = new String[1];
            // Reading the reported scores document throws an IOException while it is absent, so
            // the wait ends once it exists.
            com.pelsatro.golfpad.leaderboards.LeaderboardCreateTest.await(() -> {
                try {
                    posted[0] = new String(doc.openStream().readAllBytes(), StandardCharsets.UTF_8);
                    return true;
                } catch (java.io.IOException e) {
                    return false;
                }
            });
            // The first entry of strokes is hole 1, with the five strokes added above.
            assertEquals(5, new org.json.JSONObject(posted[0]).getJSONArray("strokes").getInt(0));
            // After posting, the round holds no score changes still to post.
            assertFalse(helpers.ActivityHelpersKt.getEventRoundService(screen).hasScoresChanges(true, false));
        } finally {
            ContextHelper2.getInstance(RuntimeEnvironment.getApplication()).getRoundManager().clearCurrentRound();
        }
    }

    /** The scoring contact screen lists the golfers of one group of the event on the server; the one picked and confirmed is this install's contact in the event. */
    @Test
    public void thePickedGolferIsBoundToTheEvent() throws Exception {
        com.pelsatro.golfpad.leaderboards.LeaderboardCreateTest.putDoc("events/ev-6", EventTournament.newInstance().setUid("ev-6").setName("Cup").setUserId("admin-9"));
        com.pelsatro.golfpad.leaderboards.LeaderboardCreateTest.putDoc("events/ev-6/competitions/1", com.pelsatro.golfpad.events.dto.EventCompetition.newInstance());
        // Golfers as id, first name and group; only g1 and g2 are in group A, the group the screen
        // is opened for.
        String[][] golfers = {{"g1", "Al", "A"}, {"g2", "Bea", "A"}, {"g3", "Cy", "B"}};
        for (String[] g : golfers) {
            com.pelsatro.golfpad.leaderboards.LeaderboardCreateTest.putDoc("events/ev-6/contacts/" + g[0],
                    com.pelsatro.golfpad.events.dto.EventContact.newInstance().setUid(g[0]).setFirstName(g[1]).setGroup(g[2]));
        }
        ScoringContactSelectionActivity screen = Robolectric.buildActivity(ScoringContactSelectionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScoringContactSelectionActivity.class).putExtra("eventId", "ev-6").putExtra("groupId", "A")).setup().get();
        com.pelsatro.golfpad.leaderboards.LeaderboardCreateTest.await(() -> screen.binding.contactList.getChildCount() == 2);
        // Rows follow the order shown: the second row is g2.
        assertEquals("Bea", ((android.widget.TextView) screen.binding.contactList.getChildAt(1)).getText().toString());
        // Confirm stays disabled until a golfer is picked.
        assertFalse(screen.binding.confirmButton.isEnabled());

        screen.binding.contactList.getChildAt(1).performClick();
        screen.binding.confirmButton.performClick();
        assertTrue(screen.isFinishing());
        // The binding is stored under the event's admin id, and gives the picked golfer's id.
        assertEquals("g2", screen.getEventDataProvider().getEventContactId("admin-9"));
    }

    /** From the event info screen's start: the golfer picked on the golfer selection is in the event round started on the event's course, with her reported scores. */
    @Test
    public void thePickedGolferStartsTheEventRound() throws Exception {
        com.pelsatro.golfpad.leaderboards.LeaderboardCreateTest.putDoc("events/ev-7", "{\"id\":\"ev-7\",\"name\":\"Cup\",\"course\":{\"id\":\"test-lakeside-18\"}}");
        com.pelsatro.golfpad.leaderboards.LeaderboardCreateTest.putDoc("events/ev-7/competitions/1", "{\"id\":\"1\",\"scoring\":{\"format\":\"strokeplay\"}}");
        com.pelsatro.golfpad.leaderboards.LeaderboardCreateTest.putDoc("events/ev-7/contacts/g1", com.pelsatro.golfpad.events.dto.EventContact.newInstance().setUid("g1").setFirstName("Al"));
        com.pelsatro.golfpad.leaderboards.LeaderboardCreateTest.putDoc("events/ev-7/contacts/g2", com.pelsatro.golfpad.events.dto.EventContact.newInstance().setUid("g2").setFirstName("Bea"));
        // Scores already reported for g2: 6 strokes on the first hole.
        com.pelsatro.golfpad.leaderboards.LeaderboardCreateTest.putDoc("reported-scores/ev-7/g2", "{\"id\":\"g2\",\"strokes\":[6]}");
        EventDataProviderCommon provider = ContextHelper2.getInstance(RuntimeEnvironment.getApplication()).getEventDataProvider();
        // The event is saved locally so the info screen can show it while the server answers.
        provider.saveEvent(EventTournament.newInstance().setUid("ev-7").setName("Cup"));
        try {
            EventInfoActivity info = Robolectric.buildActivity(EventInfoActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), EventInfoActivity.class).putExtra("eventId", "ev-7")).setup().get();
            // The start button starts the golfer selection, built here from the intent it started.
            info.binding.startButton.performClick();
            EventGolferOrTeamSelectionActivity screen = Robolectric.buildActivity(EventGolferOrTeamSelectionActivity.class,
                    com.pelsatro.golfpad.leaderboards.LeaderboardCreateTest.nextStarted(info)).setup().get();
            // Golfers, reported scores and teams are all loaded before a golfer is picked.
            com.pelsatro.golfpad.leaderboards.LeaderboardCreateTest.await(() -> screen.binding.itemsList.getChildCount() == 2 && screen.reportedScores != null && screen.teams != null);
            assertEquals("Bea", ((android.widget.TextView) screen.binding.itemsList.getChildAt(1)).getText().toString());

            screen.binding.itemsList.getChildAt(1).performClick();
            screen.binding.primaryButton.performClick();
            com.pelsatro.golfpad.leaderboards.LeaderboardCreateTest.await(screen::isFinishing);
            com.pelsatro.golfpad.gameround.LiveRoundService round = screen.getRoundManager().getLiveRoundService();
            assertTrue(round.wasStarted());
            assertEquals("ev-7", round.getOwnerRound().getNewEventId());
            assertEquals("test-lakeside-18", round.getCourseContainer().getFullId());
            // One local player, the picked golfer at cursor 0.
            assertEquals(1, round.getLocalPlayerCount());
            assertEquals("g2", round.getPlayerCursor(0).getContactEid());
            // Bea's scores already reported to the event come into her holes.
            assertEquals(6, round.getPlayerCursor(0).getHoleCursor(0).getStrokeCount());
        } finally {
            ContextHelper2.getInstance(RuntimeEnvironment.getApplication()).getRoundManager().clearCurrentRound();
        }
    }

    /** In a running event round, the golfer picked on the golfer selection gets this install's golfer as scorekeeper on the server. */
    @Test
    public void aRunningRoundSubmitsTheScorekeeper() throws Exception {
        com.pelsatro.golfpad.gameround.LiveRoundService round = com.pelsatro.golfpad.leaderboards.LeaderboardCreateTest.startRound();
        try {
            round.setNewEventId("ev-8");
            com.pelsatro.golfpad.leaderboards.LeaderboardCreateTest.putDoc("events/ev-8", EventTournament.newInstance().setUid("ev-8").setName("Cup").setUserId("admin-8"));
            com.pelsatro.golfpad.leaderboards.LeaderboardCreateTest.putDoc("events/ev-8/competitions/1", "{\"id\":\"1\",\"scoring\":{\"format\":\"strokeplay\"}}");
            for (String g : new String[] {"g1", "g2"}) {
                com.pelsatro.golfpad.leaderboards.LeaderboardCreateTest.putDoc("events/ev-8/contacts/" + g, com.pelsatro.golfpad.events.dto.EventContact.newInstance().setUid(g).setFirstName(g));
            }
            // This install's golfer in the event is g1, bound under the event's admin id.
            round.getEventDataProvider().saveEventBinding(EventTournament.newInstance().setUid("ev-8").setName("Cup").setUserId("admin-8"), "g1");
            EventGolferOrTeamSelectionActivity screen = Robolectric.buildActivity(EventGolferOrTeamSelectionActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), EventGolferOrTeamSelectionActivity.class).putExtra("eventId", "ev-8")).setup().get();
            com.pelsatro.golfpad.leaderboards.LeaderboardCreateTest.await(() -> screen.binding.itemsList.getChildCount() == 2 && screen.teams != null);
            // Picks the second row, g2.
            screen.binding.itemsList.getChildAt(1).performClick();
            screen.binding.primaryButton.performClick();
            com.pelsatro.golfpad.leaderboards.LeaderboardCreateTest.await(screen::isFinishing);
            // After the selection finishes, g2's document on the server is read.
            String g2 = new String(new URL(GlobalConfig.restUrl("docs") + "/events/ev-8/contacts/g2").openStream().readAllBytes(), StandardCharsets.UTF_8);
            // The picked golfer is now reported by this install's golfer, g1.
            assertEquals("g1", new org.json.JSONObject(g2).getString("reportedBy"));
        } finally {
            ContextHelper2.getInstance(RuntimeEnvironment.getApplication()).getRoundManager().clearCurrentRound();
        }
    }

    /** An event whose round history still holds opens with edit scores on its start button. */
    @Test
    public void anEventPlayedAlreadyOffersItsScores() {
        ContextHelper2 helper = ContextHelper2.getInstance(RuntimeEnvironment.getApplication());
        // A history round whose token is the one the event holds below, linking the event to an
        // earlier round.
        helper.getHistoryManager().insertRound(com.pelsatro.golfpad.proto.Round.newBuilder().setRoundId("r-9").setRoundToken("tok-9"));
        helper.getEventDataProvider().saveEvent(EventTournament.newInstance().setUid("ev-9").setName("Cup").setRoundToken("tok-9"));
        EventInfoActivity info = Robolectric.buildActivity(EventInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EventInfoActivity.class).putExtra("eventId", "ev-9")).create().get();
        assertEquals(info.getString(R.string.edit_scores_normal), info.binding.startButton.getText().toString());
        // The start button opens the round's scores for editing instead of starting a new round.
        assertTrue(Shadows.shadowOf(info.binding.startButton).getOnClickListener() instanceof eventdata.EditScoresClickListener);
    }

    /** The scoring contact screen takes no golfers while paused; on resume it loads them again. */
    @Test
    public void aPausedScoringContactScreenLoadsOnResume() throws Exception {
        com.pelsatro.golfpad.leaderboards.LeaderboardCreateTest.putDoc("events/ev-2", EventTournament.newInstance().setUid("ev-2").setName("Cup"));
        com.pelsatro.golfpad.leaderboards.LeaderboardCreateTest.putDoc("events/ev-2/competitions/1", com.pelsatro.golfpad.events.dto.EventCompetition.newInstance());
        com.pelsatro.golfpad.leaderboards.LeaderboardCreateTest.putDoc("events/ev-2/contacts/g1", com.pelsatro.golfpad.events.dto.EventContact.newInstance().setUid("g1").setFirstName("Al").setGroup("A"));
        org.robolectric.android.controller.ActivityController<ScoringContactSelectionActivity> shown = Robolectric.buildActivity(ScoringContactSelectionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScoringContactSelectionActivity.class).putExtra("eventId", "ev-2").putExtra("groupId", "A")).setup().pause();
        boolean[] answered = {false};
        // one request at a time: the screen's answers came before this one
        shown.get().getEventDataProvider().fetchEvent("ev-2", event -> answered[0] = true);
        com.pelsatro.golfpad.leaderboards.LeaderboardCreateTest.await(() -> answered[0]);
        // Still loading: the paused screen did not take the golfers.
        assertEquals(View.VISIBLE, shown.get().binding.loadingView.getVisibility());
        shown.resume();
        // On resume it asks again, and the single golfer of group A is listed.
        com.pelsatro.golfpad.leaderboards.LeaderboardCreateTest.await(() -> shown.get().binding.contactList.getChildCount() == 1);
    }

    /** A golfer removed from an event round is no longer reported by the round's owner on the server; a golfer another scorer reports keeps that scorer. */
    @Test
    public void aGolferRemovedFromTheRoundIsReleased() throws Exception {
        com.pelsatro.golfpad.gameround.LiveRoundService round = com.pelsatro.golfpad.leaderboards.LeaderboardCreateTest.startRound();
        try {
            round.setNewEventId("ev-5");
            // The round's owner is event golfer g1.
            round.setOwnerContact(round.getOwnerRound().getOwnerContact().toBuilder().setContactEid("g1").build());
            com.pelsatro.golfpad.leaderboards.LeaderboardCreateTest.putDoc("events/ev-5/contacts/g2", com.pelsatro.golfpad.events.dto.EventContact.newInstance().setUid("g2").setReportedBy("g1"));
            // g2 is reported by the owner g1, g3 by another scorer g9.
            com.pelsatro.golfpad.leaderboards.LeaderboardCreateTest.putDoc("events/ev-5/contacts/g3", com.pelsatro.golfpad.events.dto.EventContact.newInstance().setUid("g3").setReportedBy("g9"));
            // Removes g3 first, then g2; both go to the server.
            for (String g : new String[] {"g3", "g2"}) {
                ContextHelper2.getInstance(RuntimeEnvironment.getApplication()).getContactHelper()
                        .removeFromEvent(round, com.pelsatro.golfpad.proto.Contact.newBuilder().setContactEid(g).build());
            }
            // An empty reporter means the server's g2 document has no reportedBy left.
            com.pelsatro.golfpad.leaderboards.LeaderboardCreateTest.await(() -> reportedBy("g2").isEmpty());
            // one request at a time: g3's answer came before g2's
            assertEquals("g9", reportedBy("g3"));
        } finally {
            ContextHelper2.getInstance(RuntimeEnvironment.getApplication()).getRoundManager().clearCurrentRound();
        }
    }

    /** The reporter the server holds for golfer of event ev-5 ("" when none). */
    private static String reportedBy(String golfer) {
        try {
            // optString returns an empty string when the field is missing; any read or parse
            // failure fails the test.
            return new org.json.JSONObject(new String(new URL(GlobalConfig.restUrl("docs") + "/events/ev-5/contacts/" + golfer)
                    .openStream().readAllBytes(), StandardCharsets.UTF_8)).optString("reportedBy");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** In a running event round, a tee picked for a golfer of the event on the tee screen is sent to the event's golfer, who keeps the rest. */
    @Test
    public void aTeePickedInAnEventRoundReachesTheEvent() throws Exception {
        com.pelsatro.golfpad.gameround.LiveRoundService round = com.pelsatro.golfpad.leaderboards.LeaderboardCreateTest.startRound();
        try {
            com.pelsatro.golfpad.proto.CourseTeeSet white = com.pelsatro.golfpad.proto.CourseTeeSet.newBuilder().setTeeId(1).setName("White").setLength(6000).build();
            // A White tee, id 1 and length 6000, is added to the round's course so the tee screen
            // can list it.
            round.setCourse(com.pelsatro.golfpad.model.CourseContainer.regular(round.getCourseContainer().getCourse().toBuilder().addTeeSet(white).build()));
            // A golfer of the event, g3, with posting to events on, so a tee picked for it goes to
            // the event.
            round.addPlayerScore(com.pelsatro.golfpad.proto.PlayerScore.newBuilder().setContact(com.pelsatro.golfpad.proto.Contact.newBuilder()
                    .setName("Cy").setContactId("cy").setContactEid("g3").setPostScoreToEvents(true)).build());
            round.setNewEventId("ev-9");
            // The event's golfer on the server, with a first name and a group that must survive
            // the tee update.
            com.pelsatro.golfpad.leaderboards.LeaderboardCreateTest.putDoc("events/ev-9/contacts/g3", com.pelsatro.golfpad.events.dto.EventContact.newInstance().setUid("g3").setFirstName("Cy").setGroup("A"));
            round.getEventDataProvider().saveEvent(EventTournament.newInstance().setUid("ev-9").setName("Cup"));
            // The tee screen for player id 1.
            android.app.Activity tees = Robolectric.buildActivity(com.pelsatro.golfpad.tee.TeeSelectionActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    com.pelsatro.golfpad.tee.TeeSelectionActivity.class).putExtra("extra_player_id", 1)).setup().get();
            ((android.widget.CompoundButton) ((android.widget.LinearLayout) tees.findViewById(R.id.teeList)).getChildAt(0).findViewById(R.id.teeCheck)).setChecked(true);
            // Leaving with back sends the picked tee to the event.
            tees.onBackPressed();
            URL g3 = new URL(GlobalConfig.restUrl("docs") + "/events/ev-9/contacts/g3");
            org.json.JSONObject[] golfer = {null};
            com.pelsatro.golfpad.leaderboards.LeaderboardCreateTest.await(() -> {
                // Reads g3's document until it has a tee; a failed read counts as not yet.
                try { return (golfer[0] = new org.json.JSONObject(new String(g3.openStream().readAllBytes(), StandardCharsets.UTF_8))).has("tee"); } catch (Exception e) { return false; }
            });
            assertEquals("White", golfer[0].getJSONObject("tee").getString("name"));
            // The update keeps the golfer's other fields: first name and group are still there.
            assertEquals("Cy A", golfer[0].getString("firstName") + " " + golfer[0].getString("group"));
        } finally {
            ContextHelper2.getInstance(RuntimeEnvironment.getApplication()).getRoundManager().clearCurrentRound();
        }
    }

    /** A tee picked before leaving the tee screen for another one is still sent to the event when the golfer comes back and leaves with back. */
    @Test
    public void aTeePickedBeforeLeavingTheTeeScreenReachesTheEvent() throws Exception {
        com.pelsatro.golfpad.gameround.LiveRoundService round = com.pelsatro.golfpad.leaderboards.LeaderboardCreateTest.startRound();
        try {
            com.pelsatro.golfpad.proto.CourseTeeSet white = com.pelsatro.golfpad.proto.CourseTeeSet.newBuilder().setTeeId(1).setName("White").setLength(6000).build();
            // Same setup as the previous test, under another event id, so the two tests keep
            // separate server documents.
            round.setCourse(com.pelsatro.golfpad.model.CourseContainer.regular(round.getCourseContainer().getCourse().toBuilder().addTeeSet(white).build()));
            round.addPlayerScore(com.pelsatro.golfpad.proto.PlayerScore.newBuilder().setContact(com.pelsatro.golfpad.proto.Contact.newBuilder()
                    .setName("Cy").setContactId("cy").setContactEid("g3").setPostScoreToEvents(true)).build());
            round.setNewEventId("ev-10");
            com.pelsatro.golfpad.leaderboards.LeaderboardCreateTest.putDoc("events/ev-10/contacts/g3", com.pelsatro.golfpad.events.dto.EventContact.newInstance().setUid("g3").setFirstName("Cy").setGroup("A"));
            round.getEventDataProvider().saveEvent(EventTournament.newInstance().setUid("ev-10").setName("Cup"));
            org.robolectric.android.controller.ActivityController<com.pelsatro.golfpad.tee.TeeSelectionActivity> screen = Robolectric.buildActivity(
                    com.pelsatro.golfpad.tee.TeeSelectionActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    com.pelsatro.golfpad.tee.TeeSelectionActivity.class).putExtra("extra_player_id", 1)).setup();
            android.app.Activity tees = screen.get();
            ((android.widget.CompoundButton) ((android.widget.LinearLayout) tees.findViewById(R.id.teeList)).getChildAt(0).findViewById(R.id.teeCheck)).setChecked(true);
            screen.pause().stop().restart().start().resume();  // e.g. the handicap system screen and back
            tees.onBackPressed();
            URL g3 = new URL(GlobalConfig.restUrl("docs") + "/events/ev-10/contacts/g3");
            org.json.JSONObject[] golfer = {null};
            com.pelsatro.golfpad.leaderboards.LeaderboardCreateTest.await(() -> {
                try { return (golfer[0] = new org.json.JSONObject(new String(g3.openStream().readAllBytes(), StandardCharsets.UTF_8))).has("tee"); } catch (Exception e) { return false; }
            });
            // The tee picked before the screen was stopped and restarted is still the one sent on
            // back.
            assertEquals("White", golfer[0].getJSONObject("tee").getString("name"));
        } finally {
            ContextHelper2.getInstance(RuntimeEnvironment.getApplication()).getRoundManager().clearCurrentRound();
        }
    }
}
