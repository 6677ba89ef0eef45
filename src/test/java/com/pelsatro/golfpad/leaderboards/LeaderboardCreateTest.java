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

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import android.widget.TextView;

import com.pelsatro.golfpad.events.dto.EventContactInfo;
import com.pelsatro.golfpad.events.dto.EventScoringState;
import com.pelsatro.golfpad.setup.GlobalConfig;

import base.ContextHelper2;
import bindings.LeaderboardInviteBinding;

/** A live leaderboard is made of the current round through the explanation, creation and confirmation screens. */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardCreateTest {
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
        return startRound("c-1");
    }

    static LiveRoundService startRound(String courseId) {
        Course.Builder course = Course.newBuilder().setNewCourseId(courseId).setName("Test course");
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
        Intent next = activity == null ? null : Shadows.shadowOf(activity).getNextStartedActivity();
        return next != null ? next : Shadows.shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** An invitation (the leaderboard as JSON) asks to join; yes asks the player's details, then round settings open on the leaderboard and join it. */
    @Test
    public void anAcceptedInvitationOpensRoundSettingsOnTheLeaderboard() throws Exception {
        putDoc("events/lb-7", "{\"id\":\"lb-7\",\"name\":\"Sunday skins\",\"publicId\":\"SUN7S\",\"course\":{\"id\":\"test-lakeside-18\"}}");
        EventTournament leaderboard = EventTournament.newInstance().setUid("lb-7").setName("Sunday skins").setPublicId("SUN7S")
                .setCourse(com.pelsatro.golfpad.events.dto.EventCourse.newInstance().setUid("test-lakeside-18"))
                .setScoring(com.pelsatro.golfpad.events.dto.EventScoringFormat.newInstance().setMode("net"));
        Intent invite = new Intent(RuntimeEnvironment.getApplication(), LeaderboardInviteActivity.class)
                .putExtra("leaderboard", helper().getEventHelper().json.toJson(leaderboard));
        LeaderboardInviteActivity activity = Robolectric.buildActivity(LeaderboardInviteActivity.class, invite).setup().get();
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

        // The round settings put the leaderboard's course on the round, and its golfer joins it on the server.
        // (the leaderboard kept as a lookup of its code keeps it)
        putDoc("invite-codes/SUN7S", "{\"eventId\":\"lb-7\"}");
        helper().getEventDataProvider().getLeaderboard("SUN7S", found -> { });
        await(() -> helper().getEventDataProvider().getEvent("lb-7") != null);
        Robolectric.buildActivity(RoundSettingsActivity.class, settings).setup();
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
    }

    @Test
    public void aGuestIsAskedToLogInFirst() {
        startRound();
        LeaderboardExplanationActivity explanation = Robolectric.buildActivity(LeaderboardExplanationActivity.class).setup().get();
        explanation.binding.actionButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent login = Shadows.shadowOf(explanation).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("LOG_IN", login.getStringExtra("login_action"));
    }

    /**
     * A user signed up on the first run makes the running round a live leaderboard (explanation, creation, confirmation);
     * a second golfer joins it on the server, as another phone does; the launcher's scorecard takes two holes and its
     * events button opens the leaderboard menu with the standings computed from the posted scores.
     */
    @Test
    public void aSignedUpUserMakesTheRoundALiveLeaderboardAndSeesItsStandings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(com.pelsatro.golfpad.launcher.MainActivity.class, launch).setup();
        ShadowLooper.idleMainLooper();
        Activity first = Robolectric.buildActivity(com.pelsatro.golfpad.FirstRunActivity.class, nextStarted(null)).setup().get();
        first.findViewById(R.id.createAccount).performClick();
        Intent signUpIntent = nextStarted(first);
        while (!LoginActivity.class.getName().equals(signUpIntent.getComponent() == null ? "" : signUpIntent.getComponent().getClassName())) {
            signUpIntent = nextStarted(first);
        }
        LoginActivity signUp = Robolectric.buildActivity(LoginActivity.class, signUpIntent).setup().get();
        ((android.widget.EditText) signUp.findViewById(R.id.name_edit)).setText("Ann Lee");
        ((android.widget.EditText) signUp.findViewById(R.id.email_edit)).setText("ann.lee@example.org");
        ((android.widget.EditText) signUp.findViewById(R.id.password_edit)).setText("fairway9");
        signUp.findViewById(R.id.main_button).performClick();
        await(signUp::isFinishing);
        assertTrue(helper().getLoginHelper().isLoggedIn());
        android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("isFirstRun", false).commit();
        Shadows.shadowOf(app).clearNextStartedActivities();

        LiveRoundService round = startRound("test-lakeside-18");
        round.removePlayer(0);
        LeaderboardExplanationActivity explanation = Robolectric.buildActivity(LeaderboardExplanationActivity.class).setup().get();
        explanation.binding.actionButton.performClick();
        Intent[] next = new Intent[1];
        await(() -> (next[0] = nextStarted(explanation)) != null);
        LeaderboardCreationActivity creation = Robolectric.buildActivity(LeaderboardCreationActivity.class, next[0]).setup().get();
        assertEquals("Test course", creation.binding.courseText.getText().toString());
        creation.binding.nameEdit.setText("Ann's round");
        creation.binding.createButton.performClick();
        LeaderboardConfirmationActivity confirmation = Robolectric.buildActivity(LeaderboardConfirmationActivity.class, nextStarted(creation)).setup().get();
        assertEquals("Ann's round", confirmation.binding.nameText.getText().toString());
        confirmation.binding.confirmButton.performClick();
        await(confirmation::isFinishing);
        assertTrue(round.isPartOfLeaderboard());
        String id = round.getLeaderboardId();
        EventTournament event = helper().getEventDataProvider().getSavedEvent(id);
        assertEquals(5, event.getPublicId().length());

        // Cy joins by the code on his phone: his golfer on the leaderboard, his first hole's score posted.
        putDoc("events/" + id + "/contacts/c-cy", "{\"id\":\"c-cy\",\"firstName\":\"Cy\"}");
        putDoc("reported-scores/" + id + "/c-cy", "{\"id\":\"c-cy\",\"strokes\":[5,0,0]}");

        Activity menu = Robolectric.buildActivity(com.pelsatro.golfpad.launcher.MainActivity.class, launch).setup().get();
        ShadowLooper.idleMainLooper();
        Intent cardIntent = nextStarted(menu);
        while (!com.pelsatro.golfpad.score.ScoreCardActivity.class.getName().equals(cardIntent.getComponent() == null ? "" : cardIntent.getComponent().getClassName())) {
            cardIntent = nextStarted(menu);
        }
        Activity card = Robolectric.buildActivity(com.pelsatro.golfpad.score.ScoreCardActivity.class, cardIntent).setup().get();
        // Ann's strokes on holes 1 and 2 (par 4 and 5 on the server's course): 3 and 5, entered as putts.
        for (int shots : new int[] {3, 5}) {
            for (int i = 0; i < shots; i++) card.findViewById(R.id.puttButton).performClick();
            card.findViewById(R.id.nextButton).performClick();
        }
        // The events button opens the leaderboard menu: the standings of the scores posted so far.
        Shadows.shadowOf(card).clickMenuItem(R.id.action_events);
        Intent[] open = new Intent[1];
        await(() -> (open[0] = nextStarted(card)) != null);
        LeaderboardMenuActivity review = Robolectric.buildActivity(LeaderboardMenuActivity.class, open[0]).setup().get();
        assertEquals("Ann's round", review.binding.titleText.getText().toString());
        await(() -> rows(review.binding.standingsList).equals("1 Cy +1 1;"));
        // The leaderboard's competition takes the round's scoring: the menu's review opens the confirmation of Ann's pending scores.
        review.binding.reviewScoresButton.performClick();
        com.pelsatro.golfpad.events.EventScoringConfirmationActivity confirm = Robolectric.buildActivity(
                com.pelsatro.golfpad.events.EventScoringConfirmationActivity.class, nextStarted(review)).setup().get();
        confirm.binding.startButton.performClick();
        await(confirm::isFinishing);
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
