/*
 * Shows one event's details and decides whether the player may start or edit scoring for it.
 * onCreate reads the event id from the launch intent, fills the header from the provider's copy of
 * the event through fillForm and wires the buttons, while onResume registers five live listeners
 * with the data provider and onStop removes them. fillForm stores the event in tournament, and
 * fillSchedule reads tournament together with the stored contacts, competitions, teams and
 * userIds, so fillForm must have run before fillSchedule. fillSchedule builds the format label and
 * the player's tee time text and then chooses between the scoring layout and a status message.
 */
package com.pelsatro.golfpad.events;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import actions.ActionListener;

import base.ActivityListener;
import base.BaseActivity2;
import base.ProtoBundles;

import bindings.EventInfoBinding;

import clicks.ScanClickListener;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.events.dto.EventCompetition;
import com.pelsatro.golfpad.events.dto.EventContact;
import com.pelsatro.golfpad.events.dto.EventTeam;
import com.pelsatro.golfpad.events.dto.EventTournament;
import com.pelsatro.golfpad.setup.Constants;
import com.pelsatro.golfpad.setup.Log;

import eventdata.EditScoresClickListener;
import eventdata.EventDataProvider;
import eventdata.EventFormat;
import eventdata.EventHelper;

import com.pelsatro.golfpad.fileloader.FileType;

import listeners.ContactsListener;
import listeners.ListenerAdapter;
import listeners.PlayerCursor2;
import listeners.ShowTagsClickListener;
import listeners.TeamsCallback;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;

import remote.ListenerRegistration;

import util.DataCallback;
import util.TextHelper;

public class EventInfoActivity extends BaseActivity2 {
    private static final String TAG = "EventInfoActivity";

    /**
     * The event id goes under the "eventId" extra, the only extra onCreate reads.
     */
    public static void launch(Context context, String eventId) {
        Intent i = new Intent(context, EventInfoActivity.class);
        i.putExtra("eventId", eventId);
        context.startActivity(i);
    }

    public String eventId;
    /**
     * Raw set taken from the data provider in onCreate; fillSchedule passes it to findMyContact to
     * pick the current user's contact.
     */
    public HashSet userIds;
    public String userEmail;
    /**
     * Built by fillForm from the event's public id with Constants.PUBLIC_ID_FORMAT.
     */
    public String publicIdLabel;

    /**
     * These three lists keep the last non-null values handed to fillSchedule, so a later call that
     * passes null for one of them reuses the stored list.
     */
    public List<EventContact> contacts;
    public List<EventCompetition> competitions;
    public List<EventTeam> teams;
    /**
     * Set by fillForm and read throughout fillSchedule, which dereferences it without a null
     * check.
     */
    public EventTournament tournament;
    public EventInfoBinding binding;

    /**
     * Registrations made in onResume; onStop removes each one and sets it to null.
     */
    public ListenerRegistration eventListener;
    public ListenerRegistration contactsListener;
    public ListenerRegistration competitionsListener;
    public ListenerRegistration portalsListener;
    public ListenerRegistration teamsListener;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_event_info);

        Bundle extras = getIntent().getExtras();
        // Without extras there is no event id to load, so the screen finishes at once.
        if (extras == null) {
            Log.error(TAG, "NULL extras on create. finish activity.");
            finish();
            return;
        }

        eventId = extras.getString("eventId");

        // When the provider returns no event for the id, onCreate returns here, before any button
        // is wired or the form is filled.
        EventTournament event = getEventDataProvider().getEvent(eventId);
        if (event == null) {
            return;
        }

        // Set before fillForm, which turns the button into edit scores when history still has
        // the event's round.
        binding.startButton.setOnClickListener(new ScanClickListener(this, 5));
        fillForm(event);

        // fillForm hides contentLayout, so it has to be shown again after fillForm; any later
        // fillForm call hides it again.
        binding.contentLayout.setVisibility(View.VISIBLE);
        binding.actionRow.setClickListener(new ActionListener(this, 6));

        binding.tagsRow.setClickListener(new ShowTagsClickListener(this, 2));

        userIds = (HashSet) getEventDataProvider().getUserIds();

        // The status layout starts hidden; an active round hides only the scoring layout, and a
        // running event round also shows the running message. The two checks are independent, so
        // when both hold the second decides the status layout.
        binding.statusLayout.setVisibility(View.GONE);
        if (getRoundManager().hasActiveRound()) {
            binding.scoringLayout.setVisibility(View.GONE);
        }
        if (getRoundManager().isEventRoundRunning()) {
            binding.scoringLayout.setVisibility(View.GONE);
            binding.statusLayout.setVisibility(View.VISIBLE);
            binding.statusText.setText(getString(R.string.event_is_running));
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        hideOpponentPopupIfNeeded();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Removing any registration left from an earlier resume keeps only one listener of each
        // kind; onStop already clears them, so this matters when onResume runs again without
        // onStop in between.
        if (eventListener != null) {
            eventListener.remove();
        }
        eventListener = getEventDataProvider().listenEvent(eventId, new ActivityListener(this, 2));

        if (portalsListener != null) {
            portalsListener.remove();
        }
        EventDataProvider eventDataProvider = getEventDataProvider();
        String id = eventId;
        ContactsListener portalsCallback = new ContactsListener(this, 3);
        // requireNonNull throws NullPointerException here if there is no provider, before the
        // portals listener is registered.
        Objects.requireNonNull(eventDataProvider);
        // Portals go through the generic listenCollection with the "portals" collection name and
        // the event id, with the callback wrapped in a ListenerAdapter.
        portalsListener = eventDataProvider.listenCollection("portals", id, new ListenerAdapter(portalsCallback, 1));

        if (contactsListener != null) {
            contactsListener.remove();
        }
        contactsListener = getEventDataProvider().listenContacts(eventId, new DataCallback(this, 3));

        if (competitionsListener != null) {
            competitionsListener.remove();
        }
        competitionsListener = getEventDataProvider().listenCompetitions(eventId, new PlayerCursor2(this, 5));

        if (teamsListener != null) {
            teamsListener.remove();
        }
        teamsListener = getEventDataProvider().listenTeams(eventId, new TeamsCallback(this, 3));
    }

    @Override
    public final void onStop() {
        super.onStop();

        // Each registration is removed and nulled, so the next onResume finds nothing to remove
        // and registers fresh ones.
        if (eventListener != null) {
            eventListener.remove();
            eventListener = null;
        }

        if (portalsListener != null) {
            portalsListener.remove();
            portalsListener = null;
        }

        if (contactsListener != null) {
            contactsListener.remove();
            contactsListener = null;
        }

        if (competitionsListener != null) {
            competitionsListener.remove();
            competitionsListener = null;
        }

        if (teamsListener != null) {
            teamsListener.remove();
            teamsListener = null;
        }
    }

    /**
     * Fills the header from event and sets the start button's state; it overwrites tournament,
     * userEmail and publicIdLabel, and puts the loading text in teeTimeText for fillSchedule to
     * replace.
     */
    public final void fillForm(EventTournament event) {
        Log.debug(TAG, "fillForm: " + event);

        // Both a non-empty round token and a round for that token in history are needed to switch
        // the button to edit scores; otherwise the listener set in onCreate stays.
        if (!TextHelper.isEmpty(event.getRoundToken()) && getHistoryManager().getRoundByToken(event.getRoundToken()) != null) {
            binding.startButton.setText(R.string.edit_scores_normal);
            binding.startButton.setOnClickListener(new EditScoresClickListener(this, event, 0));
        }

        EventHelper eventHelper = getEventHelper();

        ImageView badgeView = binding.badgeImage;
        String badgeUrl = event.getBadgeUrl();
        Resources resources = getResources();
        // Fails with NullPointerException before any badge work if there is no helper.
        Objects.requireNonNull(eventHelper);
        if (badgeUrl != null) {
            // The URL is split at its last '/': "a/b/c.png" gives folder "a/b/" and file name
            // "c.png", and a URL without '/' gives the whole string as the file name and an empty
            // folder.
            String filename = badgeUrl.substring(badgeUrl.lastIndexOf('/') + 1);
            String folder = badgeUrl.substring(0, badgeUrl.lastIndexOf('/') + 1);
            // A null result leaves the badge image unchanged, as do a null Uri and a file that
            // does not decode to a bitmap.
            URI fileUri = eventHelper.getFileLoader().syncFileToServer(filename, FileType.BADGE, null, folder, null);
            if (fileUri != null) {
                try {
                    Uri uri = ProtoBundles.toUri(fileUri);
                    if (uri != null) {
                        Bitmap bmp = BitmapFactory.decodeFile(uri.getPath());
                        if (bmp != null) {
                            // Wrapping the bitmap in a circular RoundedBitmapDrawable draws the
                            // badge as a circle.
                            androidx.core.graphics.drawable.RoundedBitmapDrawable roundedBitmapDrawable = androidx.core.graphics.drawable.RoundedBitmapDrawableFactory.create(resources, bmp);
                            roundedBitmapDrawable.setCircular(true);
                            badgeView.setImageDrawable(roundedBitmapDrawable);
                        }
                    }
                } catch (OutOfMemoryError e) {
                    Log.exception("EventHelper", "OutOfMemoryError while FileLoader loadFile", e);
                }
            }
        }

        publicIdLabel = String.format(Constants.PUBLIC_ID_FORMAT, event.getPublicId());
        tournament = event;
        setTitle(event.getName());
        binding.nameText.setText(event.getName());
        binding.dateText.setText(EventFormat.DATE_FORMAT.format(Long.valueOf(EventFormat.getStartTime(event))));
        // Placeholder until fillSchedule writes the player's tee time or the not-assigned text.
        binding.teeTimeText.setText(getString(R.string.loading));
        binding.courseText.setText(EventFormat.getCourseName(event));
        binding.publicIdText.setText(event.getPublicId());
        binding.infoLayout.setVisibility(View.VISIBLE);
        binding.contentLayout.setVisibility(View.GONE);
        userEmail = event.getUserEmail();

        // The default zone's current offset is added to the UTC millis and the remainder modulo
        // EventFormat.DAY_MILLIS is dropped, so today is compared with getEventDay as a whole day;
        // with DAY_MILLIS as one day, 15:30 local time becomes 00:00 of that date.
        long todayMillis = System.currentTimeMillis() + TimeZone.getDefault().getOffset(System.currentTimeMillis());
        todayMillis -= todayMillis % EventFormat.DAY_MILLIS;
        // An earlier event day disables the button with the finished message, and a later one with
        // the available-on-the-day message; on the event day the button is enabled only when no
        // status is showing and no round is active, and otherwise it keeps its state.
        if (EventFormat.getEventDay(event) < todayMillis) {
            showStatusMessage(R.string.event_is_finished);
        } else if (EventFormat.getEventDay(event) > todayMillis) {
            showStatusMessage(R.string.available_on_the_day);
        } else if (binding.statusLayout.getVisibility() == View.GONE && !getRoundManager().hasActiveRound()) {
            binding.startButton.setEnabled(true);
            binding.startButton.setClickable(true);
            binding.messageText.setVisibility(View.GONE);
        }
    }

    /**
     * Disables the start button and shows resId in messageText; the same-day branch of fillForm is
     * what enables the button again.
     */
    public final void showStatusMessage(int resId) {
        binding.startButton.setEnabled(false);
        binding.startButton.setClickable(false);
        binding.messageText.setVisibility(View.VISIBLE);
        binding.messageText.setText(resId);
    }

    /**
     * A null argument keeps the stored list, so a caller can pass only the part that changed;
     * tournament must already be set by fillForm.
     */
    public final void fillSchedule(List<EventContact> contactList, List<EventCompetition> competitionList, List<EventTeam> teamList) {
        if (contactList != null) {
            this.contacts = contactList;
        }

        if (teamList != null) {
            this.teams = teamList;
        }

        if (competitionList != null) {
            EventFormat.sortCompetitions(competitionList);
            this.competitions = competitionList;

            String formatText = "";
            StringBuilder formatsBuilder = new StringBuilder(formatText);
            // Each competition adds its format and mode labels, and "; " goes only between
            // competitions, so two give "F1, M1; F2, M2"; an empty list shows the
            // format_not_selected text instead.
            if (this.competitions.size() > 0) {
                for (int i = 0; i < this.competitions.size(); i++) {
                    formatsBuilder.append(EventFormat.getScoringLabel(this.competitions.get(i).getScoring().getFormat()));
                    formatsBuilder.append(", ");
                    formatsBuilder.append(EventFormat.getScoringLabel(this.competitions.get(i).getScoring().getMode()));
                    if (i + 1 < this.competitions.size()) {
                        formatsBuilder.append("; ");
                    }
                }
            } else {
                formatsBuilder.append(getString(R.string.format_not_selected));
            }

            binding.formatsText.setText(formatsBuilder);
        }

        // Looks in the stored contacts, so a call without contactList still finds the player from
        // an earlier call.
        EventContact myContact = EventFormat.findMyContact(contacts, userIds);
        if (tournament.getTeeTime() == null || myContact == null) {
            // With no tee time or no contact for this user, the not-assigned text is written only
            // when contacts came in this call; otherwise the text stays, such as the loading text
            // from fillForm.
            if (contactList != null) {
                binding.teeTimeText.setText(getString(R.string.time_not_assigned));
            }

        } else {
            String mTeeTimeText;
            // Regular mode adds interval times groupOrder to the start; casting to long before
            // multiplying keeps the product from overflowing int, and an interval of ten minutes
            // with groupOrder 3 gives a time 30 minutes after the start.
            if (tournament.getTeeTime().getMode().equals("regular")) {
                long timeTeesOff = EventFormat.getTeeTimeStart(tournament.getTeeTime());
                mTeeTimeText = EventFormat.TIME_FORMAT.format(timeTeesOff +
                        (long) tournament.getTeeTime().getInterval() *
                                myContact.getGroupOrder()) + " " + getString(R.string.your_tee_time);
            } else {// template or shotgun start
                // Other modes build a list of zero-based starting hole indexes and then place the
                // player's group in that list.
                String startHole = tournament.getTeeTime().getStartingHolesType();
                List<Integer> startingHolesList = tournament.getTeeTime().getStartingHolesList();

                int startType = EventFormat.getHolesType(tournament);
                String mode = tournament.getTeeTime().getMode();

                // An empty start type is chosen from startType: shotgun uses "holes1_18" for 0,
                // "holes1_9" for 1 and "holes10_18" otherwise, and other modes use "hole1" for 0
                // or 1 and "hole10" otherwise.
                if (mode.equals("shotgun")) {
                    if (startHole == null || startHole.length() <= 0) {
                        if (startType == 0) {
                            startHole = "holes1_18";
                        } else if (startType == 1) {
                            startHole = "holes1_9";
                        } else {
                            startHole = "holes10_18";
                        }
                    }
                } else {
                    if (startHole == null || startHole.length() <= 0) {
                        if (startType == 0 || startType == 1) {
                            startHole = "hole1";
                        } else {
                            startHole = "hole10";
                        }
                    }
                }

                // Non-shotgun modes always end with a one-entry list: 0 for "hole1", 9 for
                // "hole10", the first configured entry for "other" when there is one, and
                // otherwise 0 or 9 by startType.
                if (!mode.equals("shotgun")) {
                    if (startHole.equals("hole1")) {
                        startingHolesList = new ArrayList<Integer>(Collections.singletonList(0));
                    } else if (startHole.equals("hole10")) {
                        startingHolesList = new ArrayList<Integer>(Collections.singletonList(9));
                    } else if (startHole.equals("other")) {
                        if (startingHolesList != null && startingHolesList.size() > 0) {
                            startingHolesList = new ArrayList<Integer>(Collections.singletonList(startingHolesList.get(0)));
                        } else {   //display single start from tournament index
                            if (startType == 0 || startType == 1) {
                                startingHolesList = new ArrayList<Integer>(Collections.singletonList(0));
                            } else {
                                startingHolesList = new ArrayList<Integer>(Collections.singletonList(9));
                            }
                        }
                    } else {
                        if (startType == 0 || startType == 1) {
                            startingHolesList = new ArrayList<Integer>(Collections.singletonList(0));
                        } else {
                            startingHolesList = new ArrayList<Integer>(Collections.singletonList(9));
                        }
                    }
                    //if shotgun
                } else {
                    // Shotgun uses EventFormat's preset lists and keeps the configured list only
                    // for "other" when it is non-empty; an unknown value falls back by startType
                    // like an empty one.
                    if (startHole.equals("holes1_18")) {
                        startingHolesList = EventFormat.HOLES_1_18;
                    } else if (startHole.equals("holes1_9")) {
                        startingHolesList = EventFormat.HOLES_1_9;
                    } else if (startHole.equals("holes10_18")) {
                        startingHolesList = EventFormat.HOLES_10_18;
                    } else if (startHole.equals("other")) {
                        if (startingHolesList == null || startingHolesList.size() <= 0) {
                            if (startType == 0) {
                                startingHolesList = EventFormat.HOLES_1_18;
                            } else if (startType == 1) {
                                startingHolesList = EventFormat.HOLES_1_9;
                            } else {
                                startingHolesList = EventFormat.HOLES_10_18;
                            }
                        }
                    } else {
                        if (startType == 0) {
                            startingHolesList = EventFormat.HOLES_1_18;
                        } else if (startType == 1) {
                            startingHolesList = EventFormat.HOLES_1_9;
                        } else {
                            startingHolesList = EventFormat.HOLES_10_18;
                        }
                    }
                }

                // groupOrder % size picks the start hole and groupOrder / size counts earlier
                // groups on that hole; with the list [9] and groupOrder 4 the hole index is 9,
                // shown as 10, and groupIndex 4 gives GROUP_LETTER_BASE + 4.
                int groupOrder = myContact.getGroupOrder();
                int size = startingHolesList.size();
                int startHoleIndex = startingHolesList.get(groupOrder % size);
                // groups sharing a start hole get letters; past the 26th they get two letters
                int groupIndex = (int) Math.floor((double) groupOrder / (double) size);
                String groupLetters;
                // From 26 onward, 26 is subtracted and the two letters come from the quotient and
                // remainder by 26: groupIndex 26 gives base and base, and 53 becomes 27 and gives
                // base + 1 and base + 1.
                if (groupIndex < 26) {
                    groupLetters = "" + (char) (EventFormat.GROUP_LETTER_BASE + groupIndex);
                } else {
                    groupIndex -= 26;
                    groupLetters = "" + (char) (EventFormat.GROUP_LETTER_BASE + groupIndex / 26)
                            + (char) (EventFormat.GROUP_LETTER_BASE + groupIndex % 26);
                }

                // The template gets the formatted start time, the mode name and the one-based
                // start hole followed by the group letters.
                mTeeTimeText = getString(R.string.shotgun_start_template,
                        EventFormat.TIME_FORMAT.format(EventFormat.getTeeTimeStart(tournament.getTeeTime())),
                        tournament.getTeeTime().getMode(),
                        startHoleIndex + 1 + groupLetters);
            }
            binding.teeTimeText.setText(mTeeTimeText);
        }

        // An active round hides scoring and a running event round shows the running status;
        // otherwise only the event day changes the layouts, and on other days they stay as they
        // are.
        if (getRoundManager().hasActiveRound()) {
            binding.scoringLayout.setVisibility(View.GONE);
        } else if (getRoundManager().isEventRoundRunning()) {
            binding.scoringLayout.setVisibility(View.GONE);
            binding.statusLayout.setVisibility(View.VISIBLE);
            binding.statusText.setText(getString(R.string.event_is_running));
        } else {
            long todayMillis = System.currentTimeMillis() +
                    TimeZone.getDefault().getOffset(System.currentTimeMillis());
            todayMillis = todayMillis - todayMillis % EventFormat.DAY_MILLIS;
            if (todayMillis == EventFormat.getEventDay(tournament)) {
                boolean isScheduleSetup = false;
                // The schedule counts as set up only when the user has a contact, the app
                // competition has at least two tees, competitions are loaded, contacts are
                // non-empty and, for a team main format, teams are non-empty.
                if (EventFormat.findMyContact(contacts, userIds) != null && tournament.getAppCompetition() != null && tournament.getAppCompetition().getTeesCount() >= 2
                        && competitions != null && contacts != null && !contacts.isEmpty()
                        // team formats also need teams
                        && (!EventFormat.isTeamFormat(EventFormat.getMainFormat(competitions)) || (teams != null && !teams.isEmpty()))) {
                    isScheduleSetup = true;
                }

                if (!isScheduleSetup) {
                    binding.statusLayout.setVisibility(View.VISIBLE);
                    binding.statusText.setText(getString(R.string.schedule_are_not_set_up));
                    binding.scoringLayout.setVisibility(View.GONE);
                } else {
                    // A main team skins competition shows its message and hides scoring even when
                    // the schedule is set up.
                    if (EventFormat.hasMainTeamSkins(competitions)) {
                        binding.statusLayout.setVisibility(View.VISIBLE);
                        binding.statusText.setText(getString(R.string.main_team_skins_with_best_ball));
                        binding.scoringLayout.setVisibility(View.GONE);
                    } else {
                        EventContact myContact1 = EventFormat.findMyContact(contacts, userIds);

                        // Scoring counts as already started when the contact's reportedBy is
                        // non-empty and equals its own uid; the scoring layout then stays visible
                        // under the status note.
                        boolean scoringAlreadyStarted = !TextHelper.isEmpty(myContact1.getReportedBy()) && myContact1.getReportedBy().equals(myContact1.getUid());

                        if (scoringAlreadyStarted) {
                            binding.statusLayout.setVisibility(View.VISIBLE);
                            binding.statusText.setText(getString(R.string.scoring_already_started));
                            binding.scoringLayout.setVisibility(View.VISIBLE);
                        } else {
                            binding.statusLayout.setVisibility(View.GONE);
                            binding.scoringLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    }
}
