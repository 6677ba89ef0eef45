/*
 * Creates a competition event for the current round, or shows the user's own event so it can be
 * closed. onCreate reads an optional event from the intent. If it is missing or owned by another
 * install, the screen is in creating mode with a "Start" action; otherwise it shows the owner's
 * event with a "Close" action. onSaveEventClick checks the name fields and builds an Event with
 * visibility, registration window, owner, player cap, the round's courses and scoring. It shows
 * progress and passes the event to the event manager with an EventCallbackHolder. Visibility and
 * group type live in two int fields, saved as ordinals across recreation and shown through
 * setVisibilityType and setGroupType.
 */
package com.pelsatro.golfpad.events;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import callbacks.EventCallbackHolder;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.proto.Contact;
import com.pelsatro.golfpad.proto.Course;
import com.pelsatro.golfpad.proto.CourseList;
import com.pelsatro.golfpad.proto.Event;
import com.pelsatro.golfpad.proto.Scoring;

import base.BaseActivity;
import base.ProtoBundles;

import databinding.EditEventBinding;

import enums.EventEnums;

import eventapi.EventRequestCallback;

import java.util.Calendar;

import round.ScoringSettings;

import selection.CourseSelection;

import util.ErrorClearer;
import com.pelsatro.golfpad.utils.Utils;

public class EditEventActivity extends BaseActivity {

    /**
     * Visibility codes; TEMPORARY is saved as TEMPORARY_PUBLIC with a 20-minute public period.
     */
    private static final int VISIBILITY_PUBLIC = 1;
    private static final int VISIBILITY_PRIVATE = 2;
    private static final int VISIBILITY_TEMPORARY = 3;

    /**
     * Group codes set the player cap on save: SOLO gives 8, LEAGUE gives 10000.
     */
    private static final int GROUP_SOLO = 1;
    private static final int GROUP_LEAGUE = 2;

    public EditEventBinding binding;

    public int visibilityType;
    public int groupType;
    /**
     * The event from the launch intent, or null when none was passed; it is read again on each
     * creation.
     */
    public Event event;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_event);
        Toolbar toolbar = binding.toolbar;
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ErrorClearer.attach(binding.eventNameLayout);
        ErrorClearer.attach(binding.ownerNameLayout);

        // Read on every creation, including after recreation, so back handling and saving can
        // always see it.
        event = (Event) ProtoBundles.readProto("extra_event", getIntent().getExtras(),
                Event.newBuilder());

        // After recreation only the two type selections are restored here and the rest of the
        // setup below is skipped.
        if(savedInstanceState != null) {
            int typeInt = savedInstanceState.getInt("visibility_type");
            // A negative stored ordinal is clamped to 0, e.g. -1 selects the first value.
            if(typeInt < 0) {
                typeInt = 0;
            }

            // visibilityValues turns the stored ordinal back into a visibility code.
            setVisibilityType(EventEnums.visibilityValues()[typeInt]);
            typeInt = savedInstanceState.getInt("group_type");
            if(typeInt < 0) {
                typeInt = 0;
            }
            setGroupType(EventEnums.groupTypeValues()[typeInt]);
            return;
        }

        boolean showName = true;
        Contact sender = getContactManager().readContact("self", true);
        // The owner name field is shown only when there is no self contact or its name is empty.
        if(sender == null || sender.getName().isEmpty()) {
            showName = false;
        }
        binding.ownerNameLayout.setVisibility(!showName ? View.VISIBLE : View.GONE);

        // Creating mode applies when there is no event or another install owns it.
        if(event == null || !event.getOwnerIid().equals(getInstallId())) {
            binding.setMode(new EventMode(true));
            binding.actionButton.setText("Start");

            if(showName) {
                // The default name is the self contact's name followed by "'s competition".
                binding.eventNameInput.setText(sender.getName() + "'s competition");
            }
            setVisibilityType(VISIBILITY_PUBLIC);
            setGroupType(GROUP_SOLO);
        } else {
            binding.eventNameInput.setText(event.getName());
            binding.actionButton.setText("Close");

            binding.setMode(new EventMode(false));
            // Any auth type other than PUBLIC, including TEMPORARY_PUBLIC, shows as private here.
            setVisibilityType(event.getAuthType() == Event.AuthType.PUBLIC ?
                    VISIBILITY_PUBLIC : VISIBILITY_PRIVATE);
            // A cap above 8 means league, matching the caps written on save.
            setGroupType(event.getMaxPlayers() > 8 ? GROUP_LEAGUE : GROUP_SOLO);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The scoring row is refreshed from the current round on each resume, so changes made
        // elsewhere show on return.
        ScoringSettings settings = new ScoringSettings(getRoundManager().getCurrentRoundService());
        binding.scoringRow.setTitle(Utils.getScoringMethodName(
                settings.getScoringMethod(), settings.isScoringNet(), settings.round.getIsTournament(), true));
    }

    @Override
    public void onBackPressed() {
        // In creating mode back works normally; for the owner's own event, back goes through the
        // save path instead.
        if(event == null || !event.getOwnerIid().equals(getInstallId())) {
            super.onBackPressed();
            return;
        }
        onSaveEventClick(binding.getRoot());
    }

    public void onSaveEventClick(View view) {
        // Angle brackets become spaces and the result is trimmed, e.g. "<Club> " becomes "Club".
        String ownerName = binding.ownerNameInput.getText().toString()
                .replaceAll("[<>]", " ").trim();
        // The owner name is required only while its field is visible; otherwise it is null and the
        // self contact's name is used below.
        if(binding.ownerNameLayout.getVisibility() == View.VISIBLE) {
            if(ownerName.isEmpty()) {
                binding.ownerNameLayout.setError("This field is required");
                return;
            }
        } else {
            ownerName = null;
        }

        String eventName = binding.eventNameInput.getText().toString()
                .replaceAll("[<>]", " ").trim();
        if(eventName.isEmpty()) {
            binding.eventNameLayout.setError("This field is required");
            return;
        }

        // An existing event is copied so its uid and other fields are kept; creating starts from
        // an empty builder.
        Event.Builder eventBuilder = event != null ? event.toBuilder() :
                Event.newBuilder();
        eventBuilder.setName(eventName.replaceAll("[<>]", " ").trim());
        // TEMPORARY is first written as PRIVATE and then replaced just below.
        eventBuilder.setAuthType(visibilityType == VISIBILITY_PUBLIC ?
                    Event.AuthType.PUBLIC : Event.AuthType.PRIVATE);
        if(visibilityType == VISIBILITY_TEMPORARY) {
            Calendar expiryDate = Calendar.getInstance();
            // A temporary event stays public for 20 minutes from now.
            expiryDate.add(Calendar.MINUTE, 20);
            eventBuilder.setPublicUntilMs(expiryDate.getTime().getTime());
            eventBuilder.setAuthType(Event.AuthType.TEMPORARY_PUBLIC);
        }
        // Registration closes at the next midnight, or an hour after it if that is less than an hour away
        Calendar startDate = Calendar.getInstance();
        // Today's midnight is built and moved one day ahead, giving the next midnight.
        startDate.set(Calendar.HOUR_OF_DAY, 0);
        startDate.set(Calendar.MINUTE, 0);
        startDate.set(Calendar.SECOND, 0);
        startDate.add(Calendar.DATE, 1);
        long timeToFinish =
                startDate.getTime().getTime() - Calendar.getInstance().getTime().getTime();
        // Example: at 23:30 the next midnight is 30 minutes away, so registration closes at 01:00
        // instead.
        if(timeToFinish < 60 * 60 * 1000) {
            startDate.add(Calendar.HOUR_OF_DAY, 1);
        }
        // Registration starts an hour in the past, so the event passes the open-window check in
        // EventsActivity at once.
        eventBuilder.setRegistrationStartMs(System.currentTimeMillis() - 60 * 60 * 1000);
        eventBuilder.setRegistrationFinishMs(startDate.getTime().getTime());
        eventBuilder.setOwnerIid(getInstallId());
        Contact sender = getContactManager().readContact("self", true);
        // With the owner field hidden, ownerName is null and the self contact's name is used.
        eventBuilder.setOwnerName(ownerName != null ? ownerName : sender.getName());
        eventBuilder.setMinAppVersion(16130000);
        // SOLO caps at 8 players and any other group at 10000, which onCreate reads back as
        // league.
        eventBuilder.setMaxPlayers(groupType == GROUP_SOLO ? 8 : 10000);

        ScoringSettings settings = new ScoringSettings(getRoundManager().getCurrentRoundService());
        CourseSelection courseSelection = settings.getCourseSelection();
        CourseList.Builder courseList = CourseList.newBuilder();
        // Up to two courses from the round's selection are added, each with only its id and name.
        if(courseSelection.firstCourse != null) {
            courseList.addCourse(Course.newBuilder()
                    .setNewCourseId(courseSelection.firstCourse.getNewCourseId())
                    .setName(courseSelection.firstCourse.getName()));
        }
        if(courseSelection.secondCourse != null) {
            courseList.addCourse(Course.newBuilder()
                    .setNewCourseId(courseSelection.secondCourse.getNewCourseId())
                    .setName(courseSelection.secondCourse.getName()));
        }
        eventBuilder.setCourse(courseList.build());
        // Scoring method, net flag and settings are copied from the current round.
        eventBuilder.setScoring(Scoring.newBuilder()
                .setMethod(settings.round.getScoringMethod())
                .setNet(settings.round.getScoringNet())
                .setSettings(settings.round.getScoringSettings())
                .build());
        Event newEvent = eventBuilder.build();
        showProgress();

        // ownerName reaches the callback holder as typed, or null when the field was hidden.
        EventCallbackHolder callbackHolder = new EventCallbackHolder(this, view, ownerName);
        getEventManager().createEvent(newEvent,
                new EventRequestCallback(callbackHolder, 0));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Codes are stored as ordinals, and onCreate turns them back into codes through the values
        // arrays.
        outState.putInt("visibility_type", EventEnums.ordinal(visibilityType));
        outState.putInt("group_type", EventEnums.ordinal(groupType));
    }

    public final void setVisibilityType(int visType) {
        visibilityType = visType;
        binding.visibilityRow.setTitle(EventEnums.visibilityTitle(visType));
        binding.visibilityRow.setSubtitle(EventEnums.visibilitySubtitle(visType));
    }

    public final void setGroupType(int groupType) {
        this.groupType = groupType;
        binding.groupTypeRow.setSubtitle(EventEnums.groupTypeSubtitle(groupType));
        binding.groupTypeRow.setTitle(EventEnums.groupTypeTitle(groupType));
    }

    /**
     * Holds the creating flag handed to the layout through setMode.
     */
    public class EventMode {
        public boolean creating;

        public EventMode(boolean creating) {
            this.creating = creating;
        }
    }
}
