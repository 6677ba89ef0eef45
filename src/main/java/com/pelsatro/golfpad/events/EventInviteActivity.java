/*
 * Shows an invitation to an event built from the contact and the event passed as JSON in the
 * "contact" and "event" extras. The inviter is named by user name, then email, then user id,
 * whichever comes first non-empty, and that name, the contact's name and the event name fill the
 * invitation and confirmation texts. The accept and decline buttons get their listeners here, and
 * onStop opens the main screen when this screen finishes unconfirmed.
 */
package com.pelsatro.golfpad.events;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;

import androidx.databinding.DataBindingUtil;

import actions.ButtonClickListener;

import base.BaseActivity2;

import bindings.EventInviteBinding;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.events.dto.EventContact;
import com.pelsatro.golfpad.events.dto.EventTournament;
import com.pelsatro.golfpad.launcher.MainActivity;
import com.pelsatro.golfpad.setup.Log;

import eventdata.AcceptInviteClickListener;
import eventdata.EventFormat;

import util.TextHelper;

public class EventInviteActivity extends BaseActivity2 {

    /**
     * Copied from the decoded contact in onCreate.
     */
    public String contactUid;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventInviteBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_event_invite);

        // The container and the window both get transparent backgrounds, so the screen behind
        // shows through.
        binding.container.setBackground(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setTitle(getString(R.string.event_invitation));

        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            Log.error("BaseActivity__AdMob", "NULL extras on create. finish activity.");
            finish();
            return;
        }

        String contactJson = extras.getString("contact");
        EventContact contact = getEventHelper().json.fromJson(contactJson, EventContact.class);
        String eventJson = extras.getString("event");
        EventTournament event = getEventHelper().json.fromJson(eventJson, EventTournament.class);

        event.getUserId();
        // With an empty user name and a set email the inviter is shown by email; with both empty,
        // by user id.
        inviterName = !TextHelper.isEmpty(event.getUserName()) ?
                event.getUserName() : (!TextHelper.isEmpty(event.getUserEmail()) ? event.getUserEmail() : event.getUserId());
        eventName = event.getName();
        EventFormat.getCourseName(event);
        playerName = EventFormat.getContactName(contact, false);
        contactUid = contact.getUid();
        event.getUid();

        // The resource text goes through Html.fromHtml, so its markup shows as styled text.
        String invitationText = getString(R.string.some_one_invited_you_to_play_in_the_event, inviterName, playerName, eventName);

        binding.invitationText.setText(Html.fromHtml(invitationText));

        binding.confirmText.setText(String.format(getString(R.string.confirm_that_you_are), playerName, inviterName));
        // The accept listener receives the decoded event.
        binding.acceptButton.setOnClickListener(new AcceptInviteClickListener(this, event, 0));

        binding.declineButton.setOnClickListener(new ButtonClickListener(this, 4));
    }

    public boolean confirmed = false;
    public String inviterName;
    public String eventName;
    public String playerName;

    @Override
    public final void onStop() {
        super.onStop();

        // Leaving without confirmation sends the user to MainActivity; a rotation or the screen
        // turning off stops the screen without finishing it. confirmed has to be true before
        // onStop to skip this.
        if (!confirmed && isFinishing()) {
            startActivity(MainActivity.getStartIntent(getApplicationContext()));
        }
    }
}
