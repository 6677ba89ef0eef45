/*
 * Drives the app under Robolectric from its launch intent, with a BackendServer started on
 * LocalBackend.port() before each test and stopped after it. The tests don't run a real task.
 * opened() idles the main looper, drains the starts the application recorded and builds the
 * expected screen from its intent, and results go back by hand with receiveResult. Work the server
 * does on its own threads is polled for with await(), which keeps the looper running. Some state
 * is set behind the app's back: preference flags, a private premium field set by reflection, and
 * preference files cleared to stand in for the system's data wipe.
 */
package com.pelsatro.golfpad.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsatro.golfpad.FirstRunActivity;
import com.pelsatro.golfpad.LoginPromptActivity;
import com.pelsatro.golfpad.PreferencesActivity;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.contacts.EditContactActivity;
import com.pelsatro.golfpad.gameround.RoundManager;
import com.pelsatro.golfpad.location.GeoUtils;
import com.pelsatro.golfpad.login.LoginActivity;
import com.pelsatro.golfpad.login.LoginHelper;
import com.pelsatro.golfpad.model.CourseContainer;
import com.pelsatro.golfpad.proto.Contact;
import com.pelsatro.golfpad.proto.Course;
import com.pelsatro.golfpad.proto.EmailShareRequest;
import com.pelsatro.golfpad.proto.Green;
import com.pelsatro.golfpad.proto.Hole;
import com.pelsatro.golfpad.proto.PlayerScore;
import com.pelsatro.golfpad.proto.TeeBox;
import com.pelsatro.golfpad.round.RoundSummaryActivity;
import com.pelsatro.golfpad.score.ScoreCardActivity;
import com.pelsatro.golfpad.server.BackendServer;
import com.pelsatro.golfpad.server.LocalBackend;
import com.pelsatro.golfpad.share.EmailRecipientsActivity;
import com.pelsatro.golfpad.share.SaveAndShareActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import base.ContextHelper2;

/**
 * From the launcher, with the replacement backend: an account signed up, logged out of and logged in
 * to again; a licence code typed on first run and refused by the licence server; the login prompt
 * a premium user who is not logged in gets; a round saved and mailed to a recipient added on the
 * contact form.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountAndSharePathsTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Replaced in every test; the mail test reads its private recorded map to see what the app
     * sent.
     */
    private BackendServer server;
    /** The intent that opened the screen last returned by opened(). */
    private Intent openedBy;

    @Before
    public void start() throws IOException {
        // start() returns the running server, which is kept so stop() and the mail test can reach
        // it.
        server = new BackendServer(LocalBackend.port()).start();
    }

    @After
    public void stop() {
        server.stop();
        // Drops the round that startRound() leaves, so the next test's launch does not find an
        // unfinished round.
        helper().getRoundManager().clearCurrentRound();
    }

    ContextHelper2 helper() {
        // Looked up anew on each call; tests reach login, licence, preferences and rounds through
        // it.
        return ContextHelper2.getInstance(app);
    }

    /** Runs the main looper, the server answering on its own threads, until the condition holds. */
    static void await(String what, BooleanSupplier done) {
        // The deadline is 15 s of wall-clock time. The condition is checked before any idling, so
        // one that already holds returns at once, and the assertion fires only after the deadline
        // passes. The 10 ms sleep gives the server threads time to reply before the next pass of
        // the looper.
        long until = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean()) {
            assertTrue("no " + what + " in time", System.currentTimeMillis() < until);
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the test rather than being swallowed, which would end the
                // wait early.
                throw new AssertionError(e);
            }
        }
    }

    ActivityController<MainActivity> launch() {
        // The package manager's launch intent, so MainActivity starts with the manifest's
        // MAIN/LAUNCHER intent; setup() takes it through create, start and resume.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /** The screen the app started (by its own intent) since the last call, shown. */
    <T extends Activity> ActivityController<T> opened(Class<T> screen) {
        // Runs posted work first so starts queued on the looper are recorded before the drain.
        ShadowLooper.idleMainLooper();
        List<String> started = new ArrayList<>();
        // Reset so a missing screen leaves null for the assertion and no stale intent survives in
        // openedBy.
        openedBy = null;
        Intent next;
        // Drains every recorded start, not just up to the match, so the next call sees only newer
        // starts; if the class was started twice, the last intent wins.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            // A start with no component, such as an implicit intent, is listed by its toString so
            // the failure message shows it.
            String name = next.getComponent() == null ? next.toString() : next.getComponent().getClassName();
            started.add(name);
            if (name.equals(screen.getName())) openedBy = next;
        }
        assertNotNull(screen.getSimpleName() + " not among " + started, openedBy);
        // The new controller is separate from the screen that started it, which callers pause
        // themselves where the order matters.
        return Robolectric.buildActivity(screen, openedBy).setup();
    }

    static String message(Dialog dialog) {
        TextView text = dialog.findViewById(android.R.id.message);
        // Returns an empty string when the dialog has no android.R.id.message view, so callers
        // compare text without a null check.
        return text == null ? "" : text.getText().toString();
    }

    @Test
    public void signUpLogOutAndLogInAgainWhereAWrongPasswordIsRefused() {
        ActivityController<MainActivity> menu = launch();
        ActivityController<FirstRunActivity> firstScreen = opened(FirstRunActivity.class);
        firstScreen.get().findViewById(R.id.createAccount).performClick();
        // The first-run screen is paused by hand, as it would be when the sign-up screen covers
        // it.
        firstScreen.pause();
        ActivityController<LoginActivity> signUpScreen = opened(LoginActivity.class);
        LoginActivity signUp = signUpScreen.get();
        ((EditText) signUp.findViewById(R.id.name_edit)).setText("Ann Lee");
        ((EditText) signUp.findViewById(R.id.email_edit)).setText("ann.lee@example.org");
        ((EditText) signUp.findViewById(R.id.password_edit)).setText("fairway9");
        signUp.findViewById(R.id.main_button).performClick();
        // The sign-up goes to the local backend; the screen finishes only when the reply arrives.
        await("sign-up", signUp::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(signUp).getResultCode());
        LoginHelper login = helper().getLoginHelper();
        assertTrue(login.isLoggedIn());
        // The helper's status carries bold tags; the profile screen later shows the same text
        // without them.
        assertEquals("logged in as <b>ann.lee@example.org</b>", login.getLoginStatus());

        // The finished sign-up screen is taken down and the first-run screen resumed, standing in
        // for the system returning to it.
        signUpScreen.pause().stop().destroy();
        firstScreen.resume();
        firstScreen.get().findViewById(R.id.skip).performClick();
        assertTrue(firstScreen.get().isFinishing());
        firstScreen.pause().stop().destroy();
        // Pausing and resuming the menu brings it back to the front after the first-run screen
        // closes.
        menu.pause().resume();

        // Log out from the own profile's account section: main menu > Settings > the profile row.
        menu.get().findViewById(R.id.buttonSettings).performClick();
        menu.pause();
        ActivityController<PreferencesActivity> settingsScreen = opened(PreferencesActivity.class);
        PreferencesActivity settings = settingsScreen.get();
        RecyclerView rows = settings.findViewById(R.id.recyclerView);
        // A RecyclerView has no child rows until it is measured and laid out; 1080 wide and at
        // most 8000 high lays out the top rows, the first being the profile row.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, 8000);
        View profileRow = rows.getChildAt(0);
        assertEquals(settings.getString(R.string.user_profile_title),
                ((TextView) profileRow.findViewById(R.id.textSummaryAction)).getText().toString());
        profileRow.performClick();
        settingsScreen.pause();
        EditContactActivity profile = opened(EditContactActivity.class).get();
        View logOut = profile.findViewById(R.id.logoutButton);
        // The profile details start collapsed; the header click that follows opens the account
        // section.
        assertEquals(View.GONE, profile.findViewById(R.id.profileContainer).getVisibility());
        profile.findViewById(R.id.accountHeader).performClick();
        assertEquals("logged in as ann.lee@example.org",
                ((TextView) profile.findViewById(R.id.loginStatusText)).getText().toString());
        assertEquals(View.GONE, profile.findViewById(R.id.loginButton).getVisibility());
        assertEquals(View.VISIBLE, logOut.getVisibility());
        assertEquals("Log out", ((TextView) logOut).getText().toString());
        logOut.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(profile.getString(R.string.logout_dialog_text), message(confirm));
        Button proceed = confirm.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(profile.getString(R.string.proceed), proceed.getText().toString());
        proceed.performClick();
        // Two progress steps of 2 s, then the app asks the system to clear its data.
        ShadowLooper.idleMainLooper(4100, TimeUnit.MILLISECONDS);
        // The shadow records that clearApplicationUserData was asked for; it does not clear
        // anything itself.
        assertTrue(shadowOf(app.getSystemService(ActivityManager.class)).isApplicationUserDataCleared());
        // The system's clearing (which the host leaves out) empties the preferences and ends the
        // process, so the next start is a first start again.
        File[] prefs = new File(app.getDataDir(), "shared_prefs").listFiles();
        // listFiles gives null when the folder is missing, which is treated as no files. Each name
        // loses its .xml suffix to match getSharedPreferences, and commit writes at once.
        for (File file : prefs == null ? new File[0] : prefs) {
            app.getSharedPreferences(file.getName().replaceFirst("\\.xml$", ""), 0).edit().clear().commit();
        }
        // The login state comes from the cleared preferences, so the helper now reports logged
        // out.
        assertFalse(login.isLoggedIn());

        launch();
        FirstRunActivity again = opened(FirstRunActivity.class).get();
        again.findViewById(R.id.logIn).performClick();
        LoginActivity logIn = opened(LoginActivity.class).get();
        // In log-in mode the name field is hidden, unlike the sign-up path above.
        assertEquals(View.GONE, logIn.findViewById(R.id.name_edit).getVisibility());
        ((EditText) logIn.findViewById(R.id.email_edit)).setText("ann.lee@example.org");
        ((EditText) logIn.findViewById(R.id.password_edit)).setText("fairway8");
        logIn.findViewById(R.id.main_button).performClick();
        // The wrong password is fairway8 against fairway9; the refusal arrives as dialog text from
        // the server.
        await("refusal", () -> message(ShadowDialog.getLatestDialog()).contains("the password does not match"));
        assertFalse(logIn.isFinishing());
        assertFalse(login.isLoggedIn());

        // The refusal dialog is closed before retrying, so the next getLatestDialog cannot match
        // it.
        ShadowDialog.getLatestDialog().dismiss();
        ((EditText) logIn.findViewById(R.id.password_edit)).setText("fairway9");
        logIn.findViewById(R.id.main_button).performClick();
        await("log-in", logIn::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(logIn).getResultCode());
        assertTrue(login.isLoggedIn());
    }

    @Test
    public void firstRunTakesALicenceCodeAndShowsTheLicenceServersRefusal() {
        // A device has an ANDROID_ID (Robolectric's has none); the licence reply must name the device that asked.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f00d15ea5e001");
        launch();
        FirstRunActivity first = opened(FirstRunActivity.class).get();
        assertEquals("I have a license code", ((TextView) first.findViewById(R.id.enterCode)).getText().toString());
        first.findViewById(R.id.enterCode).performClick();
        ShadowLooper.idleMainLooper();
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        EditText code = dialog.findViewById(R.id.licenseCodeInput);
        Button ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // OK stays disabled while the code field is empty and enables as soon as text is typed.
        assertFalse(ok.isEnabled());
        code.setText("GP-1234-5678");
        assertTrue(ok.isEnabled());

        ok.performClick();
        // The licence server's answer shows as an error on the code field, not as a new dialog.
        await("licence server answer", () -> code.getError() != null);
        assertEquals("licence server: no licence here", code.getError().toString());
        // After a refusal the dialog stays open, the user is not premium, and the code button is
        // still offered.
        assertTrue(dialog.isShowing());
        assertFalse(helper().getLicenseManager().isPremium());
        assertEquals(View.VISIBLE, first.findViewById(R.id.enterCode).getVisibility());
    }

    @Test
    public void aPremiumUserNotLoggedInIsPromptedToLogInOnResume() throws Exception {
        // With isFirstRun false the launcher goes straight to the main menu instead of
        // FirstRunActivity.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("isFirstRun", false).commit();
        ActivityController<MainActivity> menu = launch();
        // Paid, set here by the test alone: the licence stand-in refuses.
        Field paid = helper().getLicenseManager().getClass().getDeclaredField("mIsPremium");
        paid.setAccessible(true);
        paid.setBoolean(helper().getLicenseManager(), true);
        try {
            // The prompt is checked on resume, so a pause and resume triggers it with the flag now
            // set.
            menu.pause().resume();
            LoginPromptActivity prompt = opened(LoginPromptActivity.class).get();
            prompt.findViewById(R.id.logIn).performClick();
            assertTrue(prompt.isFinishing());
            // The login screen is told by the login_action extra which mode to open in.
            assertEquals("LOG_IN", opened(LoginActivity.class).get().getIntent().getStringExtra("login_action"));
        } finally {
            paid.setBoolean(helper().getLicenseManager(), false);
        }
    }

    /**
     * With rounds not shared by default, checking a golfer of the round who has an email and no name on the
     * recipients screen opens one contact form.
     */
    @Test
    public void checkingARecipientWithoutANameOpensOneContactForm() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("isFirstRun", false).commit();
        // With sharing off by default, the guest's box starts unchecked, as checked below.
        helper().getPrefs().putBoolean("share_by_default", false);
        startRound();
        // The guest has a contact id and an email but no name, which is the case that should open
        // a contact form.
        helper().getRoundManager().getLiveRoundService().addPlayerScore(PlayerScore.newBuilder()
                .setContact(Contact.newBuilder().setContactId("guest-1").setEmail("guest@example.org")).build());
        launch();
        ScoreCardActivity card = opened(ScoreCardActivity.class).get();
        // The first back closes the scorecard's intro tip and the second asks to finish; the
        // positive button confirms.
        card.onBackPressed();
        card.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RoundSummaryActivity summary = opened(RoundSummaryActivity.class).get();
        summary.findViewById(R.id.buttonShareRecipients).performClick();
        EmailRecipientsActivity recipients = opened(EmailRecipientsActivity.class).get();
        CheckBox guest = null;
        // Finds the guest's box by the email in its label.
        for (int i = 0; i < recipients.binding.selectedList.getChildCount(); i++) {
            CheckBox box = (CheckBox) recipients.binding.selectedList.getChildAt(i);
            if (box.getText().toString().contains("guest@example.org")) guest = box;
        }
        assertFalse(guest.isChecked());
        guest.performClick();
        ShadowLooper.idleMainLooper();
        // Counts only EditContactActivity starts recorded after the single click; other starts are
        // drained and ignored.
        int forms = 0;
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (EditContactActivity.class.getName().equals(next.getComponent().getClassName())) forms++;
        }
        assertEquals(1, forms);
    }

    /** A round on the engine, unfinished, as the launcher finds it on a start. */
    void startRound() {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        Course.Builder c = Course.newBuilder().setName("Share Links").setNewCourseId("c-share-path");
        // Nine par-4 holes. Tee i sits at latitude 47.0 + i × 0.003 and its green 0.003 further
        // north at longitude 8.0; for i = 2 the tee is at 47.006 and the green at 47.009, the next
        // hole's tee latitude.
        for (int i = 0; i < 9; i++) {
            double lat = 47.0 + i * 0.003;
            c.addHole(Hole.newBuilder().setPar(4).addTee(TeeBox.newBuilder().setPos(GeoUtils.makePos(lat, 8.0)))
                    .setGreen(Green.newBuilder().setMiddle(GeoUtils.makePos(lat + 0.003, 8.0))));
        }
        RoundManager rounds = helper().getRoundManager();
        // The course is set on the new round service before startNewRound, so the round starts
        // with nine holes.
        rounds.createNewRoundService(true).setCourse(CourseContainer.regular(c.build()));
        rounds.startNewRound();
    }

    @Test
    public void aRoundIsSavedAndMailedToARecipientAddedOnTheContactForm() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("isFirstRun", false).commit();
        startRound();
        launch();
        ScoreCardActivity card = opened(ScoreCardActivity.class).get();
        // The first opening shows the scorecard's intro tip: back dismisses it, then asks to finish.
        card.onBackPressed();
        card.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ActivityController<RoundSummaryActivity> summaryScreen = opened(RoundSummaryActivity.class);
        RoundSummaryActivity summary = summaryScreen.get();

        summary.findViewById(R.id.buttonShareRecipients).performClick();
        EmailRecipientsActivity recipients = opened(EmailRecipientsActivity.class).get();
        // Saved at once because the next opened() call resets openedBy; it is the request intent
        // for the result handed back below.
        Intent pickRecipients = openedBy;
        recipients.findViewById(R.id.buttonAddContact).performClick();
        EditContactActivity form = opened(EditContactActivity.class).get();
        Intent addContact = openedBy;
        EditText name = form.findViewById(R.id.nameEdit);
        ((EditText) form.findViewById(R.id.emailEdit)).setText("bo.ray@example.org");
        // Menu item 1 is the form's save; with only an email typed it is refused with the
        // empty-name error and the form stays open.
        shadowOf(form).clickMenuItem(1); // save
        assertEquals(form.getString(R.string.empty_name_error), String.valueOf(name.getError()));
        assertFalse(form.isFinishing());
        name.setText("Bo Ray");
        // Typing a name clears the error, and the same save then finishes the form.
        assertNull(name.getError());
        shadowOf(form).clickMenuItem(1);
        assertTrue(form.isFinishing());

        // The screens were built separately, so each result is passed down by hand: the form's to
        // the recipients screen, then the recipients' to the summary.
        shadowOf(recipients).receiveResult(addContact, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        recipients.onBackPressed();
        shadowOf(summary).receiveResult(pickRecipients, shadowOf(recipients).getResultCode(), shadowOf(recipients).getResultIntent());
        // The summary is paused and resumed so its share button shows the chosen recipient.
        summaryScreen.pause().resume();
        assertTrue(((TextView) summary.findViewById(R.id.buttonShareRecipients)).getText().toString().startsWith("Send to"));

        summary.findViewById(R.id.buttonBottomBarSave).performClick();
        SaveAndShareActivity share = opened(SaveAndShareActivity.class).get();
        // The steps of a free licence, then the save at 5.6 s; the sync and the mail go over the network.
        ShadowLooper.idleMainLooper(5700, TimeUnit.MILLISECONDS);
        await("saved round", () -> share.findViewById(R.id.doneButton).getVisibility() == View.VISIBLE);
        assertEquals("Round is finished and saved", ((TextView) share.findViewById(R.id.statusText)).getText().toString());

        // The server's private recorded map is keyed by call name; each value is a list of raw
        // request bodies.
        Field recorded = BackendServer.class.getDeclaredField("recorded");
        recorded.setAccessible(true);
        Map<?, ?> calls = (Map<?, ?>) recorded.get(server);
        await("mail", () -> calls.containsKey("email"));
        // The first email request is decoded by the server, then parsed as an EmailShareRequest.
        EmailShareRequest mail = EmailShareRequest.parseFrom(server.decode((byte[]) ((List<?>) calls.get("email")).get(0)));
        List<String> to = new ArrayList<>();
        for (Contact c : mail.getConfig().getRecipientList()) to.add(c.getEmail());
        // The list of addresses is used as the failure message, so a missing recipient shows who
        // was sent to.
        assertTrue(to.toString(), to.contains("bo.ray@example.org"));
        assertEquals("Share Links", mail.getRound().getCourse().getName());
    }
}
