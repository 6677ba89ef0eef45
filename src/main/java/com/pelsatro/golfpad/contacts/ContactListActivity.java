/*
 * Lets the user pick a stored contact to add as a player to the current round, or create a new
 * one, with separate handling for plain, team and live rounds. onCreate leaves at once when there
 * is no current round, and otherwise keeps its round service and the optional team index. onResume
 * rebuilds the list on every return and opens the add-contact screen when nothing is left to pick.
 * addContactToRound works on selectedContact, which must be set beforehand, and reports back
 * through its doAfter callback, directly with a contact id or null, or through the dialog and join
 * callbacks it hands doAfter to.
 */
package com.pelsatro.golfpad.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import helpers.ActivityHelpersKt;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.proto.Contact;
import com.pelsatro.golfpad.proto.HolePlay;
import com.pelsatro.golfpad.proto.PlayerScore;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.setup.Log;

import com.pelsatro.golfpad.gameround.LiveRoundService;
import com.pelsatro.golfpad.gameround.RoundService;
import com.pelsatro.golfpad.model.PlayerCursor;

import currentround.ContactPredicate;

import screenlisteners.JoinSuccessCallback;

import contactlisteners.ConsumerClickListener;
import contactlisteners.ContactItem;
import contactlisteners.ContactRowClickListener;
import contactlisteners.DiscardClickListener;
import contactlisteners.PlayerAddedListener;

import java.util.function.Consumer;

import base.BaseActivity2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import screenlisteners.JoinErrorCallback;

import layoutbindings.ActivityContactListBinding;

import recycler.HandicapAdapter;
import uihelpers.Recycler;

public class ContactListActivity extends BaseActivity2 {
  public ActivityContactListBinding binding;
  public Contact selectedContact;
  public RoundService roundService;
  /** Specific if we are in team mode. Zero and positive are team indeces. */
  public int teamIndex = -1;

  public static final int FIRST_INDEX = 0;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_contact_list);
    if (!getRoundManager().hasCurrentRound()) {
      finish();
      return;
    }
    roundService = getRoundManager().getCurrentRoundService();
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      // Without this extra, or without any extras, teamIndex stays -1, and addContactToRound then
      // adds no player in team mode.
      teamIndex = extras.getInt("team_index", -1);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    List<ContactItem> items = getContactItems();
    /*
     * Setup recycler view with contact items.
     */
    RecyclerView recycler = binding.recyclerView;
    recycler.setLayoutManager(new LinearLayoutManager(this));
    // A fresh adapter is built on each resume, so the list reflects players added or contacts
    // edited while another screen was on top.
    Recycler.ListAdapter adapter =
        new HandicapAdapter(Objects.requireNonNull(getRecycler()), new ContactRowClickListener(this));
    adapter.setItems(items);
    recycler.setAdapter(adapter);

    // With nothing to choose, the user goes straight to creating a contact; the isFinishing check
    // keeps this from launching from a screen that is already closing.
    if (items.size() == 0 && !isFinishing()) {
      onAddContactClick(null);
    }
  }

  public List<ContactItem> getContactItems() {
    // The stored contacts, less those already playing in the round.
    ArrayList<Contact> contacts = new ArrayList<>();
    for (PlayerCursor player : roundService.getRoundContainer().getPlayers()) {
      contacts.add(player.getContact());
    }
    List<Contact> resolvedContacts = getContactManager().getSortedRecipients(contacts);
    List<ContactItem> items = new ArrayList<>();
    for (final Contact contact : resolvedContacts) {
      items.add(new ContactItem(
          getContextHelper(), contact,
          new DiscardClickListener(this, contact, 0),
          false));
    }
    return items;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Request 1 is the contact editor opened by onAddContactClick. The list stays open only if the
    // editor reported a deletion and contacts remain; any other result, including a cancel with no
    // data, closes this screen too.
    if (requestCode == 1) {
      if (data != null && data.getBooleanExtra("delete", false) && getContactItems().size() != 0) {
          return;
      } else {
          finish();
      }
    }

    if (requestCode == 37) {
      if (resultCode == RESULT_OK) {
        // The contact is read again by its id so the round gets the edited data; selectedContact
        // must still be set here, since its id is read.
        selectedContact = getContactManager().readContact(selectedContact.getContactId(), true);
        addContactToRound(new PlayerAddedListener(this, 0));
      } else {
        selectedContact = null;
      }
    }
  }

  public void onAddContactClick(View view) {
    Intent intent = new Intent(this, EditContactActivity.class);
    intent.putExtra(
        "state_mode_new",
        EditContactActivity.Mode.ROUND_PLAYERS.name());
    // The current team index, -1 outside team mode, is passed on to the editor.
    intent.putExtra("team_id", teamIndex);
    startActivityForResult(intent, 1);
  }

  public void addContactToRound(Consumer<String> doAfter) {
    // A closing screen adds nothing, and doAfter is not called.
    if (isFinishing()) {
      return;
    }

    LiveRoundService liveRoundService = null;
    if (getRoundManager().hasCurrentLiveRound()) {
      // The cast expects a live round's service to be a LiveRoundService.
      liveRoundService = (LiveRoundService) roundService;
    }

    Log.d("BaseActivity__AdMob", "About to add in round next contact:" + selectedContact.toString());
    if (liveRoundService != null) {
      String selectedContactName =  selectedContact.getName();
      String selectedContactId = selectedContact.getContactId();
      // In a live round, a contact that already matches a player by id and name is not added
      // again; instead the dialog's OK button, which cannot be skipped by cancelling, is wired to
      // doAfter.
      if (liveRoundService.getRoundContainer().playerStream()
            .anyMatch(new ContactPredicate(selectedContactId, selectedContactName, 0))) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String message = getString(R.string.golfer_already_exists, selectedContact.getName());
        builder.setMessage(message).setCancelable(false)
                .setPositiveButton(getString(R.string.ok), new ConsumerClickListener(doAfter, 0));
        builder.show();
        return;
      }
    }

    if (!roundService.isLiveRound()) {
      Log.d("BaseActivity__AdMob", "Add player: " + selectedContact.toString());
      ArrayList<HolePlay> newHolePlays = new ArrayList<>();
      // The loop starts at zero, so every new player gets exactly 18 empty hole entries.
      for (int i = newHolePlays.size(); i < 18; i++) {
        newHolePlays.add(HolePlay.newBuilder().build());
      }

      // Without teams, the contact is copied with event posting turned off and its event id
      // cleared before the player score is added.
      if (roundService.getTeamMode() == Round.TeamMode.NO_TEAMS) {
        Contact.Builder builder = selectedContact.toBuilder();
        builder.setPostScoreToEvents(false);
        builder.clearContactEid();
        roundService.addPlayerScore(
            PlayerScore.newBuilder()
                .setContact(builder.build())
                .clearHole()
                .addAllHole(newHolePlays)
                .build());

        // Only a LiveRoundService gets its tee updated after the player is added.
        if (roundService instanceof LiveRoundService) {
          getTeeManager().updateTee(roundService, false);
        }
      } else  if (teamIndex >= 0) {
        roundService.setPlayerScore(PlayerScore.newBuilder()
                .setContact(selectedContact)
                .clearHole()
                .addAllHole(newHolePlays), teamIndex);
      }
      doAfter.accept(selectedContact.getContactId());
    } else {
      if (liveRoundService != null) {
        binding.progressBar.setVisibility(View.VISIBLE);
        Log.d("BaseActivity__AdMob", "Try to join LiveLeaderboard with id:" + roundService.getMasterEventId());
        // Joining goes through the event round service, with success and error callbacks that both
        // receive doAfter.
        ActivityHelpersKt.getEventRoundService(this).addParticipant(selectedContact, null, 0,
            null, false,
            new JoinSuccessCallback(this, doAfter, 1),
            new JoinErrorCallback(this, doAfter, 1));
      } else {
        // doAfter gets null when the round is live but no LiveRoundService is available.
        doAfter.accept(null);
        Log.e("BaseActivity__AdMob", "liveRoundService is null when try to join LiveLeaderboard with id:"
            + roundService.getMasterEventId());
      }
    }
  }
}
