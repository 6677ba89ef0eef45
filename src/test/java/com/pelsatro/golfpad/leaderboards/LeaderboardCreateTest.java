package com.pelsatro.golfpad.leaderboards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.events.dto.EventTournament;
import com.pelsatro.golfpad.gameround.LiveRoundService;
import com.pelsatro.golfpad.gameround.RoundManager;
import com.pelsatro.golfpad.launcher.AppTask;
import com.pelsatro.golfpad.login.LoginActivity;
import com.pelsatro.golfpad.model.CourseContainer;
import com.pelsatro.golfpad.proto.Contact;
import com.pelsatro.golfpad.proto.Course;
import com.pelsatro.golfpad.proto.Hole;
import com.pelsatro.golfpad.proto.PlayerScore;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.round.settings.RoundSettingsActivity;
import com.pelsatro.golfpad.server.BackendServer;
import com.pelsatro.golfpad.server.LocalBackend;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import org.robolectric.shadows.ShadowActivity;


import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import android.widget.TextView;

import com.pelsatro.golfpad.events.dto.EventContactInfo;
import com.pelsatro.golfpad.events.dto.EventScoringState;
import com.pelsatro.golfpad.setup.GlobalConfig;

import base.ContextHelper2;
import bindings.LeaderboardInviteBinding;

/** A live leaderboard is made of the current round through the explanation, creation and confirmation screens. */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardCreateTest extends AppTask {
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = new BackendServer(LocalBackend.port()).start();
    }

    @After
    public void stop() {
        helper().getRoundManager().clearCurrentRound();
        server.stop();
    }

    static ContextHelper2 helper() {
        return ContextHelper2.getInstance(RuntimeEnvironment.getApplication());
    }

    /** A started stroke-play round on an 18-hole course, owned by Ann, with a second player, Bo. */
    public static LiveRoundService startRound() {
        Course.Builder course = Course.newBuilder().setNewCourseId("c-1").setName("Test course");
        for (int i = 0; i < 18; i++) course.addHole(Hole.newBuilder().setPar(4).setHandicap(i + 1));
        RoundManager rm = helper().getRoundManager();
        LiveRoundService s = rm.createNewRoundService(true);
        s.setCourse(CourseContainer.regular(course.build()));
        rm.startNewRound();
        s.setOwnerContact(s.getOwnerRound().getOwnerContact().toBuilder().setName("Ann Lee").build());
        s.setScoringMethod(Round.ScoringMethod.STROKE_PLAY, false);
        s.addPlayerScore(PlayerScore.newBuilder().setContact(Contact.newBuilder().setName("Bo").setContactId("bo")).build());
        return s;
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        boolean finished = false;
        for (int i = 0; i < 600 && !(finished = done.getAsBoolean()); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(finished);
    }

    /** The screen a screen started, as recorded for it or for the application. */
    public static Intent nextStarted(Activity activity) {
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        return next != null ? next : Shadows.shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * A leaderboard's link (its ?link= form), opened after the first run, resolves to the main menu, which shows the
     * invitation to the leaderboard of its code; yes asks the player's details, then round settings open on the
     * leaderboard and join it.
     */
    @Test
    public void anAcceptedInvitationOpensRoundSettingsOnTheLeaderboard() throws Exception {
        putDoc("events/lb-7", "{\"id\":\"lb-7\",\"name\":\"Sunday skins\",\"publicId\":\"SUN7S\",\"course\":{\"id\":\"test-lakeside-18\"},\"scoring\":{\"format\":\"strokeplay\",\"mode\":\"net\"}}");
        putDoc("invite-codes/SUN7S", "{\"eventId\":\"lb-7\"}");
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1);
        settle();
        tap(R.id.skip);
        onScreen(com.pelsatro.golfpad.launcher.MainActivity.class);
        open(link("https://birdiebook.example/?link=https://birdiebook.example/leaderboards/SUN7S&apn=com.pelsatro.golfpad"), -1);
        waitFor("invitation", () -> top() instanceof LeaderboardInviteActivity);
        LeaderboardInviteActivity activity = (LeaderboardInviteActivity) top();
        LeaderboardInviteBinding binding = (LeaderboardInviteBinding) androidx.databinding.DataBindingUtil.getBinding(activity.findViewById(R.id.container));
        assertEquals("Sunday skins", binding.nameText.getText().toString());
        assertEquals(activity.getString(R.string.would_you_like_to_join), binding.messageView.getText().toString());

        binding.yesButton.performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult prompt = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LeaderboardPromptActivity.class.getName(), prompt.intent.getComponent().getClassName());
        assertEquals(37, prompt.requestCode);
        assertTrue(prompt.intent.getBooleanExtra("requireIndex", false));
        Shadows.shadowOf(activity).receiveResult(prompt.intent, Activity.RESULT_OK, null);
        Intent settings = nextStarted(activity);
        assertEquals(RoundSettingsActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals("lb-7", settings.getStringExtra("extra_leaderboard_id"));
        assertTrue(activity.isFinishing());

        // The round settings put the leaderboard's course on the round (the leaderboard kept by the link's lookup of
        // its code), and its golfer joins it on the server.
        await(() -> helper().getEventDataProvider().getEvent("lb-7") != null);
        RoundSettingsActivity roundSettings = Robolectric.buildActivity(RoundSettingsActivity.class, settings).setup().get();
        LiveRoundService round = helper().getRoundManager().getLiveRoundService();
        await(() -> round.isPartOfLeaderboard() && "test-lakeside-18".equals(round.getCourseContainer().getFullId()));
        await(() -> !round.getOwnerRound().getOwnerContact().getContactEid().isEmpty());
        String[] golfers = new String[1];
        await(() -> {
            try {
                golfers[0] = new String(new URL(GlobalConfig.restUrl("docs") + "/events/lb-7/contacts").openStream().readAllBytes(), StandardCharsets.UTF_8);
                return true;
            } catch (java.io.IOException e) {
                return false;
            }
        });
        assertEquals(round.getOwnerRound().getOwnerContact().getContactEid(), new org.json.JSONArray(golfers[0]).getJSONObject(0).getString("id"));

        // The leaderboard's course is the chosen one: the course card names it, and Start round starts the round on it.
        assertEquals("Lakeside Links - Championship", roundSettings.binding.courseCard.getText().toString());
        roundSettings.findViewById(R.id.startButton).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(helper().getRoundManager().hasActiveRound());
        assertTrue(round.isPartOfLeaderboard() && "test-lakeside-18".equals(round.getCourseContainer().getFullId()));
    }

    /** A tapped https link, as the system hands it to the screen the manifest names for it. */
    public static Intent link(String url) {
        Intent view = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE);
        android.content.pm.ActivityInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0).activityInfo;
        assertEquals(com.pelsatro.golfpad.launcher.MainActivity.class.getName(), target.name);
        return view.setClassName(target.packageName, target.name);
    }

    /** The reply of the replacement server's document service to a call (POST with a body, else GET). */
    static String call(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(GlobalConfig.restUrl("docs") + "/" + path).openConnection();
        if (body != null) {
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            try (OutputStream os = c.getOutputStream()) {
                os.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        assertEquals(200, c.getResponseCode());
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /**
     * From the launcher: a new user skips the first run, starts a round on a course picked by name, and the
     * round settings' live leaderboard card leads (the join screen, back to making one) to its explanation,
     * which asks a guest to sign up first; signed up, the leaderboard is named and confirmed. A second golfer
     * joins it by its code on the server, as his phone does, and posts his first hole. The round starts; two
     * holes on the scorecard; its events button shows the leaderboard menu with the standings so far; review
     * posts the owner's scores, and the menu opened again shows the standings of both golfers.
     */
    @Test
    public void aNewUserMakesALiveLeaderboardFromRoundSettingsAndSeesTheStandingsOfBothGolfers() throws Exception {
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1);
        settle();
        onScreen(com.pelsatro.golfpad.FirstRunActivity.class);
        tap(R.id.skip);
        onScreen(com.pelsatro.golfpad.launcher.MainActivity.class);

        // Start round; the course picked by name.
        tap(R.id.buttonStartNewRound);
        onScreen(RoundSettingsActivity.class);
        tap(R.id.courseCard);
        onScreen(com.pelsatro.golfpad.course.selection.CourseSelectionActivity.class);
        ((androidx.viewpager.widget.ViewPager) top().findViewById(R.id.viewPager)).setCurrentItem(2, false); // Search
        settle();
        android.view.View search = ((androidx.fragment.app.FragmentActivity) top()).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof coursetabs.SearchFragment).findFirst().get().requireView();
        android.widget.EditText query = search.findViewById(R.id.courseTabQuery);
        query.setText("Lakeside");
        query.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        android.widget.ListView found = search.findViewById(R.id.courseTabList);
        waitFor("course found", () -> found.getAdapter().getCount() > 0);
        found.performItemClick(null, 0, 0);
        waitFor("course picked", () -> top() instanceof RoundSettingsActivity);
        RoundSettingsActivity settings = (RoundSettingsActivity) top();
        assertEquals("Lakeside Links - Championship", settings.binding.courseCard.getText().toString());
        assertEquals(app.getString(R.string.create_or_join_a_live_leaderboard), settings.binding.leaderboardCard.getText().toString());

        // The live leaderboard card: the join screen, whose back button goes on to making one.
        tap(R.id.leaderboardCard);
        onScreen(LeaderboardJoinActivity.class);
        tap(R.id.cancel_button);
        onScreen(LeaderboardExplanationActivity.class);
        // A guest is asked to log in or sign up first.
        tap(R.id.action_button);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.ll_login_required), ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle();
        onScreen(LoginActivity.class);
        ((android.widget.EditText) top().findViewById(R.id.name_edit)).setText("Ann Lee");
        ((android.widget.EditText) top().findViewById(R.id.email_edit)).setText("ann.lee@example.org");
        ((android.widget.EditText) top().findViewById(R.id.password_edit)).setText("fairway9");
        tap(R.id.main_button);
        waitFor("sign-up", () -> top() instanceof LeaderboardExplanationActivity);
        assertTrue(helper().getLoginHelper().isLoggedIn());

        tap(R.id.action_button);
        // The round's owner needs a name on a leaderboard: the player prompt asks it while the own contact has none.
        waitFor("creation", () -> top() instanceof LeaderboardCreationActivity || top() instanceof LeaderboardPromptActivity);
        if (top() instanceof LeaderboardPromptActivity) {
            ((android.widget.EditText) top().findViewById(R.id.name_input)).setText("Ann Lee");
            tap(R.id.save_button);
            waitFor("creation", () -> top() instanceof LeaderboardCreationActivity);
        }
        assertEquals("Lakeside Links - Championship", ((LeaderboardCreationActivity) top()).binding.courseText.getText().toString());
        ((LeaderboardCreationActivity) top()).binding.nameEdit.setText("Ann's round");
        tap(R.id.create_button);
        onScreen(LeaderboardConfirmationActivity.class);
        assertEquals("Ann's round", ((LeaderboardConfirmationActivity) top()).binding.nameText.getText().toString());
        tap(R.id.confirm_button);
        waitFor("leaderboard made", () -> top() instanceof LeaderboardExplanationActivity);
        tap(R.id.navigation_button);
        onScreen(RoundSettingsActivity.class);
        LiveRoundService round = helper().getRoundManager().getLiveRoundService();
        assertTrue(round.isPartOfLeaderboard());
        String id = round.getLeaderboardId();
        EventTournament event = helper().getEventDataProvider().getSavedEvent(id);
        assertEquals("Ann's round", event.getName());

        // Cy joins by its code on his phone, and posts his first hole.
        assertEquals(id, new org.json.JSONObject(call("invite-codes/" + event.getPublicId(), null)).getString("eventId"));
        String cy = new org.json.JSONArray(call("leaderboards/join/" + id + "/round-cy", "[{\"firstName\":\"Cy\"}]")).getString(0);
        putDoc("reported-scores/" + id + "/" + cy, "{\"id\":\"" + cy + "\",\"strokes\":[5,0,0]}");

        // The round starts; Ann's strokes on holes 1 and 2 (par 4 and 5): 3 and 5, entered as putts. Leaving a
        // hole asks to post its scores (once the leaderboard's golfers are in): posted.
        tap(R.id.startButton);
        waitFor("scorecard", () -> top() instanceof com.pelsatro.golfpad.score.ScoreCardActivity);
        for (int shots : new int[] {3, 5}) {
            for (int i = 0; i < shots; i++) tap(R.id.puttButton);
            tap(R.id.nextButton);
            waitFor("score confirmation", () -> top() instanceof com.pelsatro.golfpad.events.EventScoringConfirmationActivity);
            tap(R.id.start_button);
            waitFor("scores posted", () -> top() instanceof com.pelsatro.golfpad.score.ScoreCardActivity);
        }
        // The events button: the leaderboard menu, its standings (as it reads them) those of both golfers' posted scores.
        Shadows.shadowOf(top()).clickMenuItem(R.id.action_events);
        waitFor("leaderboard menu", () -> top() instanceof LeaderboardMenuActivity);
        LeaderboardMenuActivity menu = (LeaderboardMenuActivity) top();
        assertEquals("Ann's round", menu.binding.titleText.getText().toString());
        waitFor("standings of both", () -> rows(menu.binding.standingsList).equals("1 Ann Lee -1 2;2 Cy +1 1;"));
    }

    /**
     * A net leaderboard that another golfer made on Lakeside with the tees the app sends (Blue, then Red for women),
     * joined by its code from the main menu as Cara Putt (female, 18.0): the server gives her 20 off the Red tee, so
     * her 5 and 6 on holes 1 and 2 (par 4 and 5, stroke index 1 and 8) are net 3 and 5, and the standings read -1.
     */
    @Test
    public void aGolferWhoJoinsANetLeaderboardByItsCodeIsRankedOnHerNetScore() throws Exception {
        String holes = ",\"par\":[4,5,3,4,4,3,4,5,4,4,3,5,4,4,3,4,5,4],\"handicap\":[1,8,15,4,11,18,7,14,3,10,17,6,13,2,9,16,5,12]}";
        String id = new org.json.JSONArray(call("leaderboards/create", "{\"name\":\"Club Net\",\"course\":{\"id\":\"test-lakeside-18\"},"
                + "\"scoringFormat\":{\"format\":\"strokeplay\",\"mode\":\"net\"},\"tees\":[{\"name\":\"Blue\",\"rating\":71.8,\"slope\":131" + holes
                + ",{\"name\":\"Red\",\"gender\":\"female\",\"rating\":72.4,\"slope\":126" + holes + "]}")).getString(0);
        String code = new org.json.JSONObject(call("events/" + id, null)).getString("publicId");
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1);
        settle();
        tap(R.id.skip);
        onScreen(com.pelsatro.golfpad.launcher.MainActivity.class);
        tap(R.id.buttonJoinRound);
        onScreen(LeaderboardJoinActivity.class);
        ((android.widget.EditText) top().findViewById(R.id.code_input)).setText(code);
        tap(R.id.join_button);
        waitFor("player prompt", () -> top() instanceof LeaderboardPromptActivity);
        ((android.widget.EditText) top().findViewById(R.id.name_input)).setText("Cara Putt");
        ((android.widget.RadioButton) top().findViewById(R.id.female)).setChecked(true);
        ((android.widget.EditText) top().findViewById(R.id.handicap_input)).setText("18.0");
        tap(R.id.save_button);
        waitFor("round settings", () -> top() instanceof RoundSettingsActivity);
        LiveRoundService round = helper().getRoundManager().getLiveRoundService();
        await(() -> round.isPartOfLeaderboard() && "test-lakeside-18".equals(round.getCourseContainer().getFullId()));

        tap(R.id.startButton);
        waitFor("scorecard", () -> top() instanceof com.pelsatro.golfpad.score.ScoreCardActivity);
        // The scorecard reads her playing handicap from the leaderboard's golfers.
        await(() -> round.getPlayerCursor(com.pelsatro.golfpad.model.round.RoundContainer.SELF_INDEX).getCourseHandicap() == 20);
        for (int shots : new int[] {5, 6}) {
            for (int i = 0; i < shots; i++) tap(R.id.puttButton);
            tap(R.id.nextButton);
            waitFor("score confirmation", () -> top() instanceof com.pelsatro.golfpad.events.EventScoringConfirmationActivity);
            tap(R.id.start_button);
            waitFor("scores posted", () -> top() instanceof com.pelsatro.golfpad.score.ScoreCardActivity);
        }
        // The scorecard, drawn again after each posting, marks hole 1's two strokes received once.
        waitFor("hole 1 marked once", () -> shown().contains("5\u2022\u2022"));
        Shadows.shadowOf(top()).clickMenuItem(R.id.action_events);
        waitFor("leaderboard menu", () -> top() instanceof LeaderboardMenuActivity);
        LeaderboardMenuActivity menu = (LeaderboardMenuActivity) top();
        waitFor("net standings", () -> rows(menu.binding.standingsList).equals("1 Cara Putt -1 2;"));
    }

    /** Stores a document (an event DTO or JSON text) on the replacement server's document service. */
    public static void putDoc(String path, Object doc) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(GlobalConfig.restUrl("docs") + "/" + path).openConnection();
        c.setRequestMethod("PUT");
        c.setDoOutput(true);
        try (OutputStream os = c.getOutputStream()) {
            os.write((doc instanceof String ? (String) doc : helper().getEventHelper().json.toJson(doc)).getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }

    public static EventScoringState standing(String pos, String name, String uid, int toPar, int holes) {
        return EventScoringState.newInstance().setPos(pos).addNames(name).setMode("gross").setRelativeTotal(toPar)
                .setHoles(holes).setContactInfo(EventContactInfo.newInstance().setUid(uid));
    }

    /** The texts of a standings table's rows: position, names, score, holes played. */
    public static String rows(android.widget.LinearLayout list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            for (int id : new int[]{R.id.pos_text, R.id.name_text, R.id.score_text, R.id.thru_text}) {
                out.append(((TextView) list.getChildAt(i).findViewById(id)).getText()).append(id == R.id.thru_text ? ";" : " ");
            }
        }
        return out.toString();
    }

    /** Shared from its live screen, the leaderboard's HTML text holds the link to its standings as an anchor. */
    @Test
    public void theSharedLeaderboardLinksItsStandings() {
        LiveRoundService round = startRound();
        round.setLeaderboardId("lb-6");
        helper().getEventDataProvider().saveEvent(EventTournament.newInstance().setUid("lb-6").setName("Sunday skins").setPublicId("AB12D"));
        LeaderboardLiveActivity live = Robolectric.buildActivity(LeaderboardLiveActivity.class).setup().get();
        live.binding.shareButton.performClick();
        Intent chooser = Shadows.shadowOf(app).getNextStartedActivity();
        String html = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_HTML_TEXT);
        String link = String.format(GlobalConfig.GOLFPAD_EVENTS_URL_EVENT_STANDINGS_TEMPLATE, "lb-6");
        assertTrue(html, html.contains("<a href='" + link + "'>" + link + "</a>"));
    }

    /** The live screen of the round's leaderboard shows its join code and QR code, copy puts the code on the clipboard; its main and settings screens show a golfer (not the owner) the name read-only. */
    @Test
    public void theLeaderboardScreensShowItsCodeAndName() {
        LiveRoundService round = startRound();
        round.setLeaderboardId("lb-5");
        helper().getEventDataProvider().saveEvent(EventTournament.newInstance().setUid("lb-5").setName("Sunday skins").setPublicId("AB12C"));
        LeaderboardLiveActivity live = Robolectric.buildActivity(LeaderboardLiveActivity.class).setup().get();
        assertEquals("ID: AB12C", live.binding.publicIdText.getText().toString());
        assertNotNull(((android.graphics.drawable.BitmapDrawable) live.binding.qrImage.getDrawable()).getBitmap());
        live.binding.copyButton.performClick();
        assertEquals("AB12C", ((android.content.ClipboardManager) live.getSystemService(android.content.Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());

        LeaderboardMainActivity main = Robolectric.buildActivity(LeaderboardMainActivity.class).setup().get();
        assertEquals("Sunday skins", main.binding.readonlyNameText.getText().toString());
        assertEquals(android.view.View.GONE, main.binding.optionsButton.getVisibility());
        // Its settings (nothing in the tree opens them): a golfer who is not the owner sees the name and scan, not remove.
        LeaderboardSettingsActivity settings = Robolectric.buildActivity(LeaderboardSettingsActivity.class).setup().get();
        assertEquals("Sunday skins", settings.binding.readonlyNameText.getText().toString());
        assertEquals(android.view.View.VISIBLE, settings.binding.scanButton.getVisibility());
        assertEquals(android.view.View.GONE, settings.binding.removeButton.getVisibility());
    }
}
