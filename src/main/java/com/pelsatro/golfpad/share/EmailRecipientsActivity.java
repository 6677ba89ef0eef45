/*
 * Lets the user choose which contacts receive a round by email, and returns that choice as a
 * serialized SharingConfig. onCreate reads a config from saved state or the launching intent.
 * loadRecipients turns the config's recipient ids and the round's players into RecipientRow
 * objects held in two observable lists bound to the layout. Each row's selected callback rejects
 * unusable contacts by opening the contact editor, or otherwise stores the contact's active state.
 * The editor's result comes back through onActivityResult, which updates or removes the matching
 * row.
 */
package com.pelsatro.golfpad.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import base.BaseActivity2;
import base.ProtoBundles;

import bindings.EmailRecipientsBinding;

import clicks.NavigationClickListener;

import com.pelsatro.golfpad.GlobalCodes;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.contacts.EditContactActivity;
import com.pelsatro.golfpad.model.PlayerCursor;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.Contact;
import com.pelsatro.golfpad.proto.SharingConfig;
import com.pelsatro.golfpad.setup.Prefs2;

import contactlist.ContactCollector;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import android.util.Pair;

import prefsutil.PrefsWriter;

import prefsutil.PrefsReader;

public class EmailRecipientsActivity extends BaseActivity2 {

    public static final int DEFAULT_MODE = 0;

    public EmailRecipientsBinding binding;

    public ObservableArrayList<RecipientRow> otherContacts;

    public ObservableArrayList<RecipientRow> selectedContacts;

    /**
     * Walks selectedContacts first and otherContacts second, adding only checked rows; the own
     * player is inserted at index 0 and turns on share-to-sender, so it leads the list whatever
     * its row position.
     */
    public final void fillSharingConfig(SharingConfig.Builder builder) {
        ArrayList<RecipientRow> rows = new ArrayList<>(selectedContacts);
        rows.addAll(otherContacts);
        for (RecipientRow row : rows) {
            if (!row.selected.get()) {
                continue;
            }
            if (PlayerCursor.isSelf(row.contact)) {
                builder.addRecipient(0, row.contact);
                builder.setShareToSender(true);
            } else {
                builder.addRecipient(row.contact);
            }
        }
    }

    /**
     * Ids of the config's recipients decide which rows start checked. The round's players fill
     * selectedContacts through the collector and are kept out of otherContacts.
     */
    public final void loadRecipients(SharingConfig config) {
        // Only ids matter here: a contact whose id is in this set starts checked, however the rest
        // of the stored contact differs.
        HashSet<String> touched = new HashSet<>();
        for (Contact contact : config.getRecipientList()) {
            String contactId = contact.getContactId();
            touched.add(contactId);
        }
        RoundContainer session = this.getCurrentRoundService().getRoundContainer();
        // selectedContacts is recreated empty on every load, and every row built below goes to
        // otherContacts.
        this.selectedContacts = new ObservableArrayList<>();

        ArrayList<Contact> contacts = new ArrayList<>();
        // No round in this tree carries a flag that hides the own player's row, so it is shown.
        boolean withShowcase = true;
        // The collector receives the id set, the flag and the contacts list; that list is then
        // passed to getActiveContacts, and each contact it returns becomes a row.
        session.forEachPlayer(new ContactCollector(this, touched, withShowcase, contacts));
        List<Contact> allContacts = this.getContactManager().getActiveContacts(contacts);

        this.otherContacts = new ObservableArrayList<>();
        for (Contact contact : allContacts) {
            boolean isSelected = touched.contains(contact.getContactId());

            // Rows built here can't be deleted and start visible; isSelected comes from the id
            // set, so a contact named in the config starts checked.
            EmailRecipientsActivity.RecipientRow row = new EmailRecipientsActivity.RecipientRow(contact, false, isSelected, true);
            this.otherContacts.add(row);
        }
        // Both lists are rebound on each call because each call replaces them with new list
        // objects.
        binding.setSelectedContacts(this.selectedContacts);
        binding.setOtherContacts(this.otherContacts);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the contact editor that carries extras is handled;
        // cancelled or unrelated results are ignored.
        if (requestCode != GlobalCodes.EDIT_CONTACT_ACTIVITY || resultCode != RESULT_OK || data == null || data.getExtras() == null) {
            return;
        }

        EmailRecipientsActivity.RecipientRow row = null;

        String contactId = data.getStringExtra("contact_id");

        Pair<ObservableArrayList<RecipientRow>, RecipientRow> contactPos = null;
        // Searches selectedContacts before otherContacts and keeps the owning list with the row,
        // so a delete can remove the row from whichever list holds it.
        for (RecipientRow candidate : this.selectedContacts) {
            if (candidate.contact.getContactId().equals(contactId)) {
                contactPos = new Pair<>(this.selectedContacts, candidate);
                break;
            }
        }
        if (contactPos == null) {
            for (RecipientRow candidate : this.otherContacts) {
                if (candidate.contact.getContactId().equals(contactId)) {
                    contactPos = new Pair<>(this.otherContacts, candidate);
                    break;
                }
            }
        }
        if (contactPos != null) {
            row = contactPos.second;
        }

        if (data.getBooleanExtra("delete", false)) {
            if (row != null) {
                contactPos.first.remove(row);
            }
            return;
        }

        // The contact is read again by id so the row shows what the editor saved; if it can't be
        // read, the row is left as it was.
        Contact contact = this.getContactHelper().readContact(contactId);
        if (contact == null) {
            return;
        }
        // An id with no row on screen, as after onAddContactClick, becomes a new unchecked row in
        // otherContacts.
        if (row == null) {
            row = new EmailRecipientsActivity.RecipientRow(contact, false, false, true);
            this.otherContacts.add(row);
        }

        row.bindContact(contact);
        boolean enabled = contact.getEmail().isEmpty() == false;
        // Checks the row only when the contact has an email, and a change of the flag runs the row
        // callback. For example, a contact that now has an email but no name is unchecked again
        // and the editor reopens.
        row.selected.set(enabled);
    }

    public void onAddContactClick(View view) {
        Intent intent = new Intent(this, EditContactActivity.class);
        EditContactActivity.Mode mode = EditContactActivity.Mode.EMAIL_RECIPIENTS;
        intent.putExtra("state_mode_new", mode.name());
        this.startActivityForResult(intent, GlobalCodes.EDIT_CONTACT_ACTIVITY);
    }

    @Override
    public final void onBackPressed() {
        // Returns the current selection as SharingConfig bytes under sharing_config; super is not
        // called, so finish ends the screen after setResult.
        Intent intent = new Intent();
        SharingConfig.Builder builder = SharingConfig.newBuilder();
        this.fillSharingConfig(builder);
        SharingConfig config = builder.build();
        intent.putExtra("sharing_config", config.toByteArray());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_email_recipients);
        // Saved state takes precedence over the intent, so after recreation the rows come from
        // what onSaveInstanceState stored rather than from the original config.
        SharingConfig config = bundle != null ? (SharingConfig) ProtoBundles.read("selected_contacts", bundle, SharingConfig.newBuilder())

                : (SharingConfig) ProtoBundles.read("sharing_config", getIntent().getExtras(), SharingConfig.newBuilder());

        // When no config can be read, the screen closes without setting a result.
        if (config == null) {
            finish();
            return;
        }
        this.loadRecipients(config);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        String title = "Share round by email by default";
        MenuItem item = menu.add(0, 0, 0, title);

        boolean checkable = true;
        // Makes group 0, which holds the single item, checkable without exclusive behaviour, so
        // the item acts as a checkbox.
        menu.setGroupCheckable(0, checkable, false);

        Prefs2 prefs = getPrefs();
        boolean enabled = PrefsReader.getBoolean(prefs, prefs, "share_by_default", Boolean.TRUE);
        item.setChecked(enabled);

        int MenuItemIcon = 0;
        // Zero is SHOW_AS_ACTION_NEVER, which keeps the item in the overflow menu.
        item.setShowAsAction(MenuItemIcon);

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Every item is handled the same way: the stored flag and the check mark flip together.
        boolean enabled = !item.isChecked();
        Prefs2 prefs = getPrefs();
        PrefsWriter.putBoolean(prefs, "share_by_default", enabled);
        item.setChecked(enabled);

        SharingConfig.Builder builder = this.getSharingHelper()
                .getDefaultSharingConfig();
        // Rebuilding from the default sharing config replaces both lists, so the checked states
        // shown before are replaced by the default recipients.
        this.loadRecipients(builder.build());
        return true;
    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        SharingConfig.Builder builder = SharingConfig.newBuilder();
        this.fillSharingConfig(builder);
        SharingConfig config = builder.build();

        byte[] data = config.toByteArray();
        // Only checked rows are saved, so after recreation they become the recipient ids that
        // start checked in loadRecipients.
        savedInstanceState.putByteArray("selected_contacts", data);
    }


    /**
     * Display state for one contact; the layout binds to its observable fields, and the selected
     * callback keeps the contact record in step with the check mark.
     */
    public final class RecipientRow {

        public View.OnClickListener clickListener;
        public ObservableBoolean selected;

        public ObservableField<String> emailText;

        public Contact contact;
        public boolean canDelete;
        public ObservableBoolean visible;

        public ObservableField<String> nameText;

        /**
         * Set while the callback clears selected itself, so the nested callback triggered by that
         * set returns early instead of reopening the editor.
         */
        private boolean resetting;

        public RecipientRow(Contact contact, boolean canDelete, boolean isSelected, boolean isVisible) {
            this.nameText = new ObservableField<>();
            this.emailText = new ObservableField<>();
            this.selected = new ObservableBoolean();
            this.visible = new ObservableBoolean();
            this.canDelete = canDelete;
            this.selected.set(isSelected);
            this.visible.set(isVisible);
            this.bindContact(contact);
            this.clickListener = new NavigationClickListener(this, 25);
            this.selected.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                @Override
                public final void onPropertyChanged(Observable observable, int i) {
                    // Because && binds tighter than ||, a non-self contact with no name is
                    // rejected on any change, checked or not, while a missing email only blocks
                    // checking. Example: checking a named contact with an empty email sets
                    // selected back to false and opens the editor if the row was built visible.
                    if (selected.get() && RecipientRow.this.contact.getEmail()
                            .isEmpty() && !PlayerCursor.isSelf(RecipientRow.this.contact)
                            || !PlayerCursor.isSelf(RecipientRow.this.contact) && RecipientRow.this.contact.getName()
                            .isEmpty()) {
                        // Not allowed if empty email or name
                        if (resetting) {
                            return;
                        }
                        resetting = true;
                        selected.set(false);
                        resetting = false;
                        // isVisible is the constructor argument captured by the callback, not the
                        // current value of the visible field.
                        if (isVisible) {
                            openEditContact(RecipientRow.this.contact);
                        }
                        return;
                    }
                    // When canDelete is false, as in both places this class builds rows, the check
                    // mark is stored as the contact's active flag.
                    if (!RecipientRow.this.canDelete) {
                        getContactManager()
                                .writeContact(RecipientRow.this.contact.toBuilder()
                                        .setActive(EmailRecipientsActivity.RecipientRow.this.selected.get())
                                        .build());
                    }
                    bindContact(RecipientRow.this.contact);
                }
            });

        }

        public final void bindContact(Contact contact) {
            this.contact = contact;
            // The own player is labelled You by id; an empty email becomes null so the email text
            // can be treated as absent.
            this.nameText.set(PlayerCursor.isSelf(contact.getContactId()) ? "You" : contact.getName());
            this.emailText
                    .set(contact.getEmail()
                            .isEmpty() ? null : contact.getEmail());
        }

        public final void openEditContact(Contact contact) {

            Intent intent = new Intent(EmailRecipientsActivity.this, EditContactActivity.class);
            intent.putExtra("contact_id", contact.getContactId());

            EditContactActivity.Mode mode = EditContactActivity.Mode.EMAIL_RECIPIENTS;
            intent.putExtra("state_mode_new", mode.name());

            // The editor receives the negation of canDelete under can_delete.
            boolean contactRemoval = !canDelete;
            intent.putExtra("can_delete", contactRemoval);

            startActivityForResult(intent, GlobalCodes.EDIT_CONTACT_ACTIVITY);
        }
    }
}
