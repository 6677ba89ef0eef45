package com.pelsatro.golfpad.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.contacts.handicap.HandicapViewModel;
import com.pelsatro.golfpad.proto.Contact;
import com.pelsatro.golfpad.proto.Gender;
import com.pelsatro.golfpad.proto.HandicapSource;

import com.pelsatro.golfpad.login.ChangeAccountActivity;
import com.pelsatro.golfpad.login.LoginActivity;
import com.pelsatro.golfpad.login.PartnerIdentityActivity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelsatro.golfpad.UpgradeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** The contact form's view models: a named contact is saved and offered for the round; the form's rules. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EditContactTest {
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
        assertTrue(model.validate(true));

        Contact contact = model.getContact().setName(model.getNameInput().getValue()).setEmail(model.getEmail().getValue()).build();
        model.getContactHelper().saveContact(contact, false, true);

        // What the contact list offers: the stored contacts less the round's players.
        List<Contact> offered = model.getContactManager().getSortedRecipients(new ArrayList<>());
        assertEquals(List.of("Ann Lee"), offered.stream().map(Contact::getName).collect(Collectors.toList()));
        assertEquals("ann@example.com", offered.get(0).getEmail());
        assertTrue(model.getContactManager().getSortedRecipients(List.of(contact)).isEmpty());
    }

    @Test
    public void aContactNeedsANameAndAValidEmail() {
        EditContactViewModel model = form("c-1");
        assertTrue(model.allFieldsEmpty());
        assertFalse(model.validate(true));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.empty_name_error), model.getNameError().getValue());

        model.getNameInput().setValue("Bo");
        model.getEmailInput().setValue("not an address");
        assertFalse(model.allFieldsEmpty());
        assertFalse(model.validate(false));
        assertNull(model.getEmailError().getValue());
        assertFalse(model.validate(true));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.incorrect_email_error), model.getEmailError().getValue());

        model.getEmailInput().setValue("");
        assertTrue(model.validate(true));
        assertNull(model.getEmailError().getValue());
    }

    @Test
    public void aHandCountedIndexTakesAPlusAsBelowScratch() {
        HandicapViewModel model = new HandicapViewModel(RuntimeEnvironment.getApplication());
        Contact.Builder contact = Contact.newBuilder().setContactId("c-2").setGender(Gender.FEMALE).setHandicapSource(HandicapSource.MANUAL);
        model.setContact(contact);
        model.setManualHandicapIndex("+2,5");
        assertEquals(-2.5f, contact.getHandicapIndex(), 0.001f);
        model.setManualHandicapIndex("12.4");
        assertEquals(12.4f, contact.getHandicapIndex(), 0.001f);
        model.setManualHandicapIndex("x");
        assertEquals(0f, contact.getHandicapIndex(), 0.001f);
    }

    @Test
    public void theAccountScreenOpensLoginRegistrationAndPartnerScreens() {
        ChangeAccountActivity activity = Robolectric.buildActivity(ChangeAccountActivity.class).setup().get();
        assertEquals("", activity.getBinding().statusText.getText().toString());

        activity.getBinding().loginButton.performClick();
        Intent login = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("LOG_IN", login.getStringExtra("login_action"));

        activity.getBinding().registerButton.performClick();
        assertEquals("SIGN_UP", Shadows.shadowOf(activity).getNextStartedActivity().getStringExtra("login_action"));

        activity.getBinding().partnerButton.performClick();
        assertEquals(PartnerIdentityActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theFormShowsTheFreeLicenceAndItsBuyButtonOpensTheUpgradeScreen() {
        // As the contact list's "add" opens the form.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditContactActivity.class)
                .putExtra("state_mode_new", EditContactActivity.Mode.ROUND_PLAYERS.name())
                .putExtra("team_id", 0);
        EditContactActivity activity = Robolectric.buildActivity(EditContactActivity.class, intent).setup().get();
        View preview = activity.findViewById(R.id.licensePreview);
        assertEquals(activity.getString(R.string.license_preview_free),
                ((TextView) preview.findViewById(R.id.licenseStatusText)).getText().toString());

        preview.findViewById(R.id.btnBuy).performClick();
        assertEquals(UpgradeActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
