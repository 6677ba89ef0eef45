/*
 * Tests of the contact form and the screens around it, all in one Robolectric application.
 * EditContactViewModel checks the name and email rules and saves a contact the recipient list then
 * offers, and HandicapViewModel parses a hand-typed index. Other tests open the account screen,
 * the form's licence and handicap previews reached through SettingsScreensTest's navigation
 * helpers, and the own profile's login. storeRounds() writes three 18-hole rounds whose scores put
 * each differential at its strokes over par. The two handicap tests poll the screen title until
 * the computed index appears, then check the value and which round carries it.
 */
package com.pelsatro.golfpad.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.contacts.handicap.HandicapViewModel;
import com.pelsatro.golfpad.proto.Contact;
import com.pelsatro.golfpad.proto.Gender;
import com.pelsatro.golfpad.proto.HandicapSource;

import com.pelsatro.golfpad.login.ChangeAccountActivity;
import com.pelsatro.golfpad.login.LoginActivity;
import com.pelsatro.golfpad.login.PartnerIdentityActivity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelsatro.golfpad.UpgradeActivity;
import com.pelsatro.golfpad.handicap.HandicapDetailActivity;
import com.pelsatro.golfpad.handicap.HandicapDetailsActivity;
import com.pelsatro.golfpad.history.HistoryManager;
import com.pelsatro.golfpad.proto.Course;
import com.pelsatro.golfpad.proto.CourseTeeSet;
import com.pelsatro.golfpad.proto.Hole;
import com.pelsatro.golfpad.proto.HolePlay;
import com.pelsatro.golfpad.proto.HandicapSystem;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.proto.Stroke;
import com.pelsatro.golfpad.proto.TeeRating;

import com.pelsatro.golfpad.handicap.calculators.HandicapRoundItem;
import com.pelsatro.golfpad.settings.SettingsScreensTest;

import org.robolectric.shadows.ShadowLooper;

import base.ContextHelper2;
import handicapdata.HandicapDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** The contact form's view models: a named contact is saved and offered for the round; the form's rules. */
@RunWith(RobolectricTestRunner.class)
public class EditContactTest {
    /**
     * Each call makes a fresh view model whose contact builder holds only the id. getContact()
     * later returns that same builder for the test to fill in.
     */
    private EditContactViewModel form(String id) {
        EditContactViewModel model = new EditContactViewModel(RuntimeEnvironment.getApplication());
        model.setContact(Contact.newBuilder().setContactId(id));
        return model;
    }

    @Test
    public void aContactNamedOnTheFormIsSavedAndOfferedForTheRound() {
        EditContactViewModel model = form("c-ann");
        model.getNameInput().setValue("Ann Lee");
        model.getEmailInput().setValue("ann@example.com");
        // validate(true) passes with a name and a well-formed email.
        assertTrue(model.validate(true));

        // The name input and the getEmail() value are copied onto the builder here before saving.
        Contact contact = model.getContact().setName(model.getNameInput().getValue()).setEmail(model.getEmail().getValue()).build();
        model.getContactHelper().saveContact(contact, false, true);

        // What the contact list offers: the stored contacts less the round's players.
        List<Contact> offered = model.getContactManager().getSortedRecipients(new ArrayList<>());
        // Only "Ann Lee" is offered, because the list of round players passed in is empty.
        assertEquals(List.of("Ann Lee"), offered.stream().map(Contact::getName).collect(Collectors.toList()));
        assertEquals("ann@example.com", offered.get(0).getEmail());
        // Once the contact is one of the round's players, it is no longer offered.
        assertTrue(model.getContactManager().getSortedRecipients(List.of(contact)).isEmpty());
    }

    @Test
    public void aContactNeedsANameAndAValidEmail() {
        EditContactViewModel model = form("c-1");
        assertTrue(model.allFieldsEmpty());
        // An empty form fails, and validate(true) publishes the empty-name message.
        assertFalse(model.validate(true));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.empty_name_error), model.getNameError().getValue());

        model.getNameInput().setValue("Bo");
        model.getEmailInput().setValue("not an address");
        assertFalse(model.allFieldsEmpty());
        // With false, a bad email still fails validation, but the email error stays null. Only
        // validate(true) below publishes the message.
        assertFalse(model.validate(false));
        assertNull(model.getEmailError().getValue());
        assertFalse(model.validate(true));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.incorrect_email_error), model.getEmailError().getValue());

        model.getEmailInput().setValue("");
        // An empty email is allowed: the form is valid again and the error is cleared.
        assertTrue(model.validate(true));
        assertNull(model.getEmailError().getValue());
    }

    @Test
    public void aHandCountedIndexTakesAPlusAsBelowScratch() {
        HandicapViewModel model = new HandicapViewModel(RuntimeEnvironment.getApplication());
        Contact.Builder contact = Contact.newBuilder().setContactId("c-2").setGender(Gender.FEMALE).setHandicapSource(HandicapSource.MANUAL);
        model.setContact(contact);
        // A leading plus means below scratch, and a comma works as the decimal mark: "+2,5"
        // becomes −2.5.
        model.setManualHandicapIndex("+2,5");
        assertEquals(-2.5f, contact.getHandicapIndex(), 0.001f);
        model.setManualHandicapIndex("12.4");
        assertEquals(12.4f, contact.getHandicapIndex(), 0.001f);
        // Text that does not parse leaves an index of 0.
        model.setManualHandicapIndex("x");
        assertEquals(0f, contact.getHandicapIndex(), 0.001f);
    }

    @Test
    public void theAccountScreenOpensLoginRegistrationAndPartnerScreens() {
        ChangeAccountActivity activity = Robolectric.buildActivity(ChangeAccountActivity.class).setup().get();
        // With no account, the status text is empty.
        assertEquals("", activity.getBinding().statusText.getText().toString());

        activity.getBinding().loginButton.performClick();
        Intent login = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Login and registration both open LoginActivity and differ only in login_action, "LOG_IN"
        // or "SIGN_UP".
        assertEquals("LOG_IN", login.getStringExtra("login_action"));

        activity.getBinding().registerButton.performClick();
        assertEquals("SIGN_UP", Shadows.shadowOf(activity).getNextStartedActivity().getStringExtra("login_action"));

        activity.getBinding().partnerButton.performClick();
        assertEquals(PartnerIdentityActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theFormShowsTheFreeLicenceAndItsBuyButtonOpensTheUpgradeScreen() {
        // Start round on the main menu, the round settings' golfers card, then the contact list's "add".
        Activity settings = SettingsScreensTest.opens(SettingsScreensTest.mainMenu().findViewById(R.id.buttonStartNewRound)).get();
        // The golfers card on round settings opens the contact list, whose add button opens the
        // form.
        Activity contacts = SettingsScreensTest.opens(settings.findViewById(R.id.playersCard)).get();
        EditContactActivity activity = (EditContactActivity) SettingsScreensTest.opens(contacts.findViewById(R.id.addContactButton)).get();
        // The form shows a preview of the free licence, and its buy button starts UpgradeActivity.
        View preview = activity.findViewById(R.id.licensePreview);
        assertEquals(activity.getString(R.string.license_preview_free),
                ((TextView) preview.findViewById(R.id.licenseStatusText)).getText().toString());

        preview.findViewById(R.id.btnBuy).performClick();
        assertEquals(UpgradeActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The handicap preview shows the new contact's index (none yet); a tap opens the handicap screen over the form.
        View handicap = activity.findViewById(R.id.handicapPreview);
        assertEquals(activity.getString(R.string.not_available),
                ((TextView) handicap.findViewById(R.id.handicapIndexText)).getText().toString());
        // After the tap and the posted work run, the contact form is hidden behind the handicap
        // screen.
        handicap.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, activity.findViewById(R.id.contactForm).getVisibility());
        // Clears the round manager's current round so that it does not reach other tests sharing
        // this application.
        ContextHelper2.getInstance(RuntimeEnvironment.getApplication()).getRoundManager().clearCurrentRound();
    }

    /** Stores three finished 18-hole rounds of the self contact on one course (par 72, rated 72.0 / slope 113). */
    private static void storeRounds(ContextHelper2 helper, Contact self) {
        // The three rounds are inserted through the history manager of the shared helper.
        HistoryManager history = helper.getHistoryManager();
        // Par 72 rated 72.0 / slope 113: each round's differential is its strokes over par.
        int[] overPar = {18, 13, 23};
        for (int i = 0; i < overPar.length; i++) {
            // Each round gets its own course with id "hc-1" and 18 par-4 holes (par 72), with hole
            // handicaps 1 to 18.
            Course.Builder course = Course.newBuilder().setNewCourseId("hc-1").setName("Index Links")
                    .addTeeSet(CourseTeeSet.newBuilder().setTeeId(1).setName("White").setGender(Gender.MALE)
                            .setTeeRating(TeeRating.newBuilder().setRating(72f).setSlope(113).setConguSss(72)));
            // Round ids are hc-r0 to hc-r2, starts are one day apart, and each finish time is set
            // 1 ms after its start.
            Round.Builder round = Round.newBuilder().setRoundId("hc-r" + i).setOwnerTeeId(1).setOwnerContact(self)
                    .setStartTimestampMs(1_700_000_000_000L + i * 86_400_000L).setFinishTimestampMs(1_700_000_000_000L + i * 86_400_000L + 1);
            for (int h = 0; h < 18; h++) {
                course.addHole(Hole.newBuilder().setPar(4).setHandicap(h + 1));
                HolePlay.Builder hole = HolePlay.newBuilder();
                // Strokes per hole are 4 + overPar / 18, plus 1 on the first overPar % 18 holes.
                // For 13: 13 holes of 5 and 5 of 4 make 85; for 23: 5 holes of 6 and 13 of 5 make
                // 95. The last stroke of each hole is a putt.
                for (int s = 0, strokes = 4 + (h < overPar[i] % 18 ? 1 : 0) + overPar[i] / 18; s < strokes; s++) {
                    hole.addStroke(Stroke.newBuilder().setType(s == strokes - 1 ? Stroke.StrokeType.PUTT : Stroke.StrokeType.REGULAR));
                }
                round.addOwnerHole(hole);
            }
            // The course is attached to the round before it is inserted, so the history holds the
            // rating and slope used for the differential.
            history.insertRound(round.setCourse(course));
        }
    }

    @Test
    public void theHandicapDetailShowsTheIndexOfTheStoredRounds() throws Exception {
        ContextHelper2 helper = ContextHelper2.getInstance(RuntimeEnvironment.getApplication());
        // writeContact's return value is used as the rounds' owner, so the rounds belong to the
        // stored "self" contact.
        Contact self = helper.getContactManager().writeContact(
                Contact.newBuilder().setContactId("self").setName("Me").setGender(Gender.MALE).build());
        storeRounds(helper, self);

        // The system is passed by enum name; the contact here has none set.
        Intent intent = new Intent().putExtra("contact_id", "self").putExtra("handicap_system", HandicapSystem.WHS.name());
        HandicapDetailActivity screen = Robolectric.buildActivity(HandicapDetailActivity.class, intent).setup().get();
        // The title holding the index is set later, so the test sleeps and runs the main looper
        // until it appears, failing after 10 s.
        long until = System.currentTimeMillis() + 10_000;
        while (screen.getTitle() == null || !screen.getTitle().toString().startsWith("Handicap index")) {
            assertTrue("no index in time", System.currentTimeMillis() < until);
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // WHS with three rounds: the lowest differential less 2.0.
        assertEquals("Handicap index: 11", screen.getTitle().toString());
        // With rounds present, the empty text stays hidden.
        assertEquals(View.GONE, screen.binding.emptyText.getVisibility());
        // Its records list these three rounds (rounds stored by other tests of this JVM may be listed too).
        assertEquals(3, screen.adapter.streamItems()
                .filter(r -> ((HandicapRoundItem) r).getTitle().equals("Index Links") && ((HandicapRoundItem) r).isCorrect()).count());
    }

    @Test
    public void theHandicapDetailsScreenShowsTheIndexAndItsRoundsForTheChosenSystem() throws Exception {
        ContextHelper2 helper = ContextHelper2.getInstance(RuntimeEnvironment.getApplication());
        // This time the contact carries WHS itself, and the intent below passes only contact_id.
        Contact self = helper.getContactManager().writeContact(Contact.newBuilder().setContactId("self").setName("Me")
                .setGender(Gender.MALE).setHandicapSystem(HandicapSystem.WHS).build());
        storeRounds(helper, self);
        Intent intent = new Intent().putExtra("contact_id", "self");
        HandicapDetailActivity detail = Robolectric.buildActivity(HandicapDetailActivity.class, intent).setup().get();
        // The other-button starts HandicapDetailsActivity; its captured intent is used to build
        // that screen.
        detail.findViewById(R.id.otherButton).performClick();
        Intent opened = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(HandicapDetailsActivity.class.getName(), opened.getComponent().getClassName());

        HandicapDetailsActivity screen = Robolectric.buildActivity(HandicapDetailsActivity.class, opened).setup().get();
        long until = System.currentTimeMillis() + 10_000;
        // Polls as above, here waiting for the text "Handicap index:".
        while (screen.getTitle() == null || !screen.getTitle().toString().startsWith("Handicap index:")) {
            assertTrue("no index in time", System.currentTimeMillis() < until);
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // WHS with three rounds: the lowest differential (13) less 2.0; that round alone carries the index.
        assertEquals("Handicap index: 11", screen.getTitle().toString());
        assertTrue(((TextView) screen.findViewById(R.id.handicapSystemName)).getText().toString().startsWith("WHS"));
        List<HandicapDetail> rounds = screen.getViewModel().getItems().getValue().stream()
                .filter(d -> d.getTitle().equals("Index Links")).collect(Collectors.toList());
        assertEquals(3, rounds.size());
        // A row with a drawable marks a round used for the index. Only one row has one: the 85
        // round, whose differential of 13 less 2.0 gives 11.
        List<HandicapDetail> used = rounds.stream().filter(d -> d.getDrawableRes() != 0).collect(Collectors.toList());
        assertEquals(1, used.size());
        assertTrue(used.get(0).getTrailingText().contains("Score: 85"));
        // Each row shows its date and the calculator's note as one line of text.
        List<String> shown = new ArrayList<>();
        // Collects the detailsText of each row the recycler currently holds.
        for (int i = 0; i < screen.getBinding().recycler.getChildCount(); i++) {
            shown.add(((TextView) screen.getBinding().recycler.getChildAt(i).findViewById(R.id.detailsText)).getText().toString());
        }
        // The list is passed as the message so that a failure prints what was shown. The 85 row's
        // text has no literal "<br>".
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.contains("Score: 85") && !t.contains("<br>")));
    }

    @Test
    public void theOwnProfileOffersItsAccountAndLogsInWithTheFormsNameAndEmail() {
        // Stores the own contact, "self", with the name and email the login is expected to carry.
        ContextHelper2.getInstance(RuntimeEnvironment.getApplication()).getContactManager().writeContact(
                Contact.newBuilder().setContactId("self").setName("Me").setEmail("me@example.com").build());
        // The settings list's profile row opens the own contact on the form.
        Activity settings = SettingsScreensTest.settingsList();
        EditContactActivity activity = (EditContactActivity) SettingsScreensTest.opens(
                SettingsScreensTest.row(settings, settings.getString(R.string.user_profile_title))).get();
        View account = activity.findViewById(R.id.manageAccount);
        // The account section is shown for the own profile, with its profile container collapsed
        // at first.
        assertEquals(View.VISIBLE, account.getVisibility());
        assertEquals(View.GONE, account.findViewById(R.id.profileContainer).getVisibility());

        account.findViewById(R.id.accountHeader).performClick();
        // A tap on the header expands the container, while the change-account button stays hidden.
        assertEquals(View.VISIBLE, account.findViewById(R.id.profileContainer).getVisibility());
        assertEquals(View.GONE, account.findViewById(R.id.changeAccountButton).getVisibility());
        account.findViewById(R.id.loginButton).performClick();
        Intent login = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("LOG_IN", login.getStringExtra("login_action"));
        assertEquals("Me", login.getStringExtra("name"));
        // The login intent is filled from the form: "Me" and its email travel as the name and
        // email extras.
        assertEquals("me@example.com", login.getStringExtra("email"));
    }
}
