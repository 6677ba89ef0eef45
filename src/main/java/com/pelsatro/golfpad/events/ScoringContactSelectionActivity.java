/*
 * Lets the user pick one of an event's contacts on a scoring screen. onCreate reads the event and
 * group ids and wires the buttons and the self checkbox. Each onResume shows the loading view,
 * fetches the event and registers listeners for contacts and competitions, and onPause removes
 * those listeners. setLoadedData merges partial results, and once contacts, competitions and the
 * tournament are all set, rebuildContactRows turns them into ContactRow items in the binding's
 * observable list. Tapping a row toggles selectedContact, which drives the confirm button and
 * unchecks the self checkbox.
 */
package com.pelsatro.golfpad.events;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.events.dto.EventCompetition;
import com.pelsatro.golfpad.events.dto.EventContact;
import com.pelsatro.golfpad.events.dto.EventTournament;
import com.pelsatro.golfpad.setup.Log;

import eventui.ContactRow;
import eventui.ContactsListener;
import eventui.EventCallback;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import actions.ActionListener;

import bindings.ScoringContactSelectionBinding;

import selection.ContactSelectListener;
import selection.CheckedChangeListener;

import base.BaseActivity2;
import clicks.ClickListener;

import remote.ListenerRegistration;

public class ScoringContactSelectionActivity extends BaseActivity2 {
    public static final int NO_FLAGS = 0;
    public ScoringContactSelectionBinding binding;
    public String eventId;
    public String groupId;
    public List<EventContact> contacts;
    /**
     * Kept across pause and resume, so onResume can restore the confirm button from it; null means
     * nothing is picked.
     */
    public EventContact selectedContact;
    public List<EventCompetition> competitions;
    public EventTournament tournament;
    /**
     * Null until a load supplies it; while null, rebuildContactRows marks no row as invited.
     */
    public Set<String> invitedUids;
    public HashSet rosterIds = new HashSet<>();
    /**
     * Each row's checked state is whether its contact's uid is in this set.
     */
    public HashSet checkedUids = new HashSet();
    public ListenerRegistration contactsListener;
    public ListenerRegistration competitionsListener;

    /**
     * Both ids travel as extras; onCreate finishes the screen if the intent carries no extras at
     * all.
     */
    public static void start(Context context, String eventId, String groupId) {
        Intent intent = new Intent(context, ScoringContactSelectionActivity.class);
        intent.putExtra("eventId", eventId);
        intent.putExtra("groupId", groupId);
        context.startActivity(intent);
    }

    /**
     * Updates the existing row list in place instead of replacing it: index i is overwritten while
     * a row exists there and appended otherwise, and leftover rows are trimmed from the end. With
     * 5 rows and 3 contacts, rows 0 to 2 are replaced, then rows 4 and 3 are removed. contacts and
     * tournament must both be set, which setLoadedData checks before calling.
     */
    public final void rebuildContactRows() {
        this.binding.setEmpty(this.contacts.size() == 0);
        ObservableList<ContactRow> rows = this.binding.contactRows;
        if (rows == null) {
            rows = new ObservableArrayList<>();
            this.binding.setContactRows(rows);
        }
        for (int i = 0; i < this.contacts.size(); i++) {
            EventContact contact = this.contacts.get(i);
            // Rows match the selection by uid. onContactSelected also compares by uid.
            boolean selected = this.selectedContact != null && this.selectedContact.getUid().equals(contact.getUid());
            Set<String> set = this.invitedUids;
            boolean invited = set != null && set.contains(contact.getUid());
            // Every row gets its own ContactSelectListener built with its index i, so each rebuild
            // hands out listeners that match the current order of contacts.
            ContactRow contactRow = new ContactRow(getApplicationContext(), contact, selected, this.contacts, invited, this.tournament.getAppCompetition(), this.checkedUids.contains(contact.getUid()), new ContactSelectListener(this, i));
            if (rows.size() > i) {
                rows.set(i, contactRow);
            } else {
                rows.add(contactRow);
            }
        }
        while (rows.size() > this.contacts.size()) {
            rows.remove(rows.size() - 1);
        }
    }

    /**
     * Selecting the contact that is already selected clears the choice, and any other contact
     * replaces it. A non-null pick unchecks the self checkbox, so this path never leaves a contact
     * and self chosen together. Confirm is enabled only while a contact is picked.
     */
    public final void onContactSelected(int i) {
        EventContact contact = this.contacts.get(i);
        if (contact != null) {
            this.selectedContact = this.selectedContact != null && this.selectedContact.getUid().equals(contact.getUid()) ? null : contact;
            if (this.binding.selfCheckBox.isChecked() && this.selectedContact != null) {
                this.binding.selfCheckBox.setChecked(false);
            }
            rebuildContactRows();
            this.binding.confirmButton.setEnabled(this.selectedContact != null);
        }
    }

    /**
     * A null argument keeps the earlier value, so partial results can arrive in any order. Rows
     * are built only once contacts, competitions and the event are all present (every row reads
     * the event's competition); invited uids are optional.
     */
    public final void setLoadedData(List<EventContact> contacts, List<EventCompetition> competitions, Set<String> invitedUids) {
        if (contacts != null) {
            this.contacts = contacts;
        }
        if (competitions != null) {
            this.competitions = competitions;
        }
        if (invitedUids != null) {
            this.invitedUids = invitedUids;
        }
        if (!(this.contacts == null || this.competitions == null || this.tournament == null)) {
            rebuildContactRows();
            this.binding.loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            Log.error("ScoringContactSelectionActivity", "NULL extras on create. Finishing activity...");
            finish();
            return;
        }
        this.eventId = extras.getString("eventId");
        this.groupId = extras.getString("groupId");
        // The provider's set must be a HashSet at runtime, or this cast throws ClassCastException.
        this.rosterIds = (HashSet) getEventDataProvider().getKnownSelfContactEids();
        this.binding = (ScoringContactSelectionBinding) DataBindingUtil.setContentView(this, R.layout.activity_scoring_contact_selection);
        this.binding.backButton.setOnClickListener(new ClickListener(this, 6));
        this.binding.confirmButton.setOnClickListener(new ActionListener(this, 8));
        this.binding.selfCheckBox.setOnCheckedChangeListener(new CheckedChangeListener(this, 0));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Loading is shown again on every resume because all three loads are
        // restarted.
        this.binding.loadingView.setVisibility(View.VISIBLE);
        // Restores the button from the selection kept over the pause, before any data reloads.
        this.binding.confirmButton.setEnabled(this.selectedContact != null);
        getEventDataProvider().fetchEvent(this.eventId, new EventCallback(this, 7));
        this.contactsListener = getEventDataProvider().listenContacts(this.eventId, new ContactsListener(this, 6));
        this.competitionsListener = getEventDataProvider().listenCompetitions(this.eventId, new ContactsListener(this, 7));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // onResume registers both again.
        this.contactsListener.remove();
        this.competitionsListener.remove();
    }
}
