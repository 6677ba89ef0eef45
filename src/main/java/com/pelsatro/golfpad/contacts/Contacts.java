/*
 * Lists golfers and lets the user add one through EditContact. onResume builds the list. Without a
 * current round it reads every stored contact and sorts them with ContactComparator. With a round
 * it shows the round's players, resolved through ContactManager. onActivityResult takes back the
 * edited contact and deletes or saves it; a newly added contact joins the active round as a
 * player, and the screen then finishes with RESULT_OK.
 */
package com.pelsatro.golfpad.contacts;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.pelsatro.golfpad.BaseActivity;
import com.pelsatro.golfpad.CourseData;
import com.pelsatro.golfpad.Logger2;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.contacts.photo.AvatarLoader;
import com.pelsatro.golfpad.customviews.PlayerRow;
import com.pelsatro.golfpad.round.Round;
import com.pelsatro.golfpad.round.RoundManager;
import com.pelsatro.golfpad.utils.AppUtils;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.PriorityQueue;
import java.util.Set;

public class Contacts extends BaseActivity {
    /**
     * Set in onCreate only if a current round exists. When null, onResume lists stored contacts
     * and onActivityResult adds no player.
     */
    Round round;
    /**
     * The add button last tapped. It is made unclickable while EditContact is open and clickable
     * again in onResume, so repeated taps cannot stack several EditContact screens.
     */
    private View addButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts_new);

        if (RoundManager.hasCurrentRound()) {
            round = RoundManager.getCurrentRound();
        }
    }

    public void onAddButtonClick(View view) {
        Logger2.debug("Contacts", "onAddButtonClick()");
        if (view!=null) {
            addButton = view;
            view.setClickable(false);
        }

        Intent intent = new Intent(getApplicationContext(), EditContact.class);
        intent.putExtra("contact_id","");
        intent.putExtra("state_mode_new", EditContact.ActivityMode.ROUND_PLAYERS.name());
        // Request code 1 is the only code onActivityResult acts on.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger2.debug("Contacts", " onActivityResult() ");

        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode==1) {
            if (resultCode==RESULT_OK) {
                CourseData.Contact contact;

                Bundle extras=data.getExtras();
                if (extras!=null) {
                    Logger2.debug("Contacts", " onActivityResult() extras != null");

                    try {
                        byte[] contactData = extras.getByteArray("contact");

                        if (contactData!=null) {
                            // A parse failure jumps to the catch below and is only logged, so
                            // nothing is saved or deleted.
                            contact = CourseData.Contact.parseFrom(contactData);

                            // For a self contact with empty name and email, this block only looks
                            // up the stored self contact and logs; the save or delete below still
                            // runs.
                            if (contact.getContactId().equals("self")
                                    && contact.getEmail().isEmpty()
                                    && contact.getName().isEmpty()) {

                                ContactManager manager=ContactManager.getInstance(getApplicationContext());
                                CourseData.Contact selfContact = manager.getContact("self", true);
                                if (selfContact==null) {
                                    Logger2.debug("Contacts","Self contact is empty, nothing to save...");
                                }
                            }


                            // Defaults to false. When set, only the id is used and the round is
                            // left unchanged.
                            boolean deleteContact = extras.getBoolean("delete", false);

                            Logger2.debug("Contacts"," onActivityResult() deleteContact=" + deleteContact);

                            if (deleteContact) {
                                ContactManager.getInstance(this).deleteContact(contact.getContactId());

                                Logger2.debug("Contacts"," onActivityResult() deleteContact");
                            } else {

                                ContactManager manager = ContactManager.getInstance(this);
                                // The contact returned by saveContact replaces the parsed one, so
                                // the player added below carries the saved version.
                                contact = manager.saveContact(contact);

                                final boolean justAddedNewContact = extras.getBoolean("is_adding_new", false);
                                // EditContact sets is_adding_new only when it was opened with an
                                // empty contact_id. This branch needs round, so it runs only if
                                // onCreate found a current round.
                                if (justAddedNewContact && round!=null) {
                                    Logger2.debug("Contacts", "onActivityResult() just added new contact");
                                    CourseData.PlayerScore score =
                                            CourseData.PlayerScore
                                                    .newBuilder()
                                                    .setContact(contact)
                                                    .build();
                                    round.addPlayer(score);
                                    setResult(RESULT_OK);
                                    // Only this path closes the screen. Otherwise it stays open,
                                    // and onResume rebuilds the list.
                                    finish();
                                }
                            }
                        }

                    } catch (InvalidProtocolBufferException e) {
                        Logger2.debug("Contacts", "", e);
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (addButton!=null) {
            addButton.setClickable(true);
        }

        ListView listView = (ListView) findViewById(R.id.listViewGolfers);
        ContactManager contactManager = ContactManager.getInstance(this);

        List<CourseData.Contact> contacts = new ArrayList<CourseData.Contact>();

        Set<String> ids = contactManager.getContactIds();

        // With no ids the list stays empty. Otherwise a PriorityQueue sized to the id count is
        // filled, then polled until empty, which yields the contacts in comparator order.
        if (ids.size()>0) {
            Comparator<CourseData.Contact> contactComparator = new ContactComparator();
            PriorityQueue<CourseData.Contact> sortedContacts = new PriorityQueue<CourseData.Contact>(
                    ids.size(),
                    contactComparator);

            for (String id : ids) {

                // Each id is read straight from the store into a Contact builder, and the result
                // is cast to Contact.
                CourseData.Contact contact =
                        (CourseData.Contact) contactManager.store.read(id, CourseData.Contact.newBuilder());
                sortedContacts.add(contact);
            }

            while (!sortedContacts.isEmpty()) {
                CourseData.Contact contact = sortedContacts.poll();
                contacts.add(contact);
            }
        }

        // With a round, the sorted list built above is discarded and replaced by the round's
        // players.
        if (round!=null) {
            Logger2.debug("Contacts", "mRound not null");
            List<CourseData.Contact> active_players = new ArrayList<CourseData.Contact>();

            // The loop starts at -1, so getPlayerScore is asked for index -1 and then every index
            // up to getPlayerCount()-1. With 3 players that is 4 calls: -1, 0, 1 and 2.
            for (int i=-1; i<round.getPlayerCount(); i++) {
                final CourseData.PlayerScore score = round.getPlayerScore(i);
                active_players.add(score.contact_);
            }
            contacts = ContactManager.getInstance(this).resolveContacts(active_players);

        }

        // The hint is only ever hidden here; nothing in this screen shows it again.
        if (contacts.size()>0) {
            LinearLayout mLinearLayoutTemp = (LinearLayout)findViewById(R.id.HowToAddHint);
            mLinearLayoutTemp.setVisibility(View.GONE);
        }

        List<PlayerRow> rows = new ArrayList<PlayerRow>();

        for (CourseData.Contact contact : contacts) {
            Drawable avatar = AvatarLoader.getInstance(this).getAvatar(contact, false);
            String displayName = AppUtils.getDisplayName(this, contact);
            PlayerRow row = new PlayerRow(
                    avatar,
                    displayName,
                    contact.getEmail(),
                    null,
                    null,
                    false);
            // The id is set after construction because the constructor takes no id.
            row.contactId = contact.getContactId();
            rows.add(row);
        }

        // The same rows list backs both the adapter and the click listener, so positions match
        // between display and clicks.
        listView.setAdapter(new ContactListAdapter(this, this, rows));

        listView.setOnItemClickListener(new ContactClickListener(this, rows));
    }
}
