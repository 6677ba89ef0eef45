/*
 * Shows the statistics options (player, course and date range) and a count of rounds matching
 * them, all kept in the statistics settings' shared preferences. onCreate reads which selectors to
 * hide from intent extras and keeps the active round, if any. onResume reloads the choices, drops
 * a stored course that does not belong to the active round, saves an ALL_TIME interval when none
 * exists, updates the buttons, and then posts a RoundCountLoader once the round repository is
 * loaded. Each selector button opens a list dialog whose listener handles the choice.
 * updateRoundCount applies the same filters, substituting "self" and no course when those
 * selectors are hidden.
 */
package com.pelsatro.golfpad.stats.options;

import optionhandlers.IntervalSelectedListener;
import optionhandlers.PresetToInterval;
import optionhandlers.RoundCountLoader;

import statsbase.StatisticsBaseActivity;

import statutils.RoundFilters;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import roundstore.RoundQuery;
import roundstore.RoundRepository;

import callbacks.PendingAction;

import com.pelsatro.golfpad.application.scope.currentround.runner.CombinedCallback;
import com.pelsatro.golfpad.proto.Contact;
import com.pelsatro.golfpad.proto.Course;
import com.pelsatro.golfpad.proto.Interval;

import contacts.ContactFormatter;
import contacts.ContactRepository;

import courses.CourseInfo;

import dialogs.ListDialogs;

import listeners.PlayerSelectionListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

import ko.o_2;

import rounds.BaseRound;
import rounds.RoundView;
import rounds.StoredRound;

/**
 * Activity for selecting options for the statistics.
 * Show and store options in shared preferences.
 */
public class StatisticsOptionsActivity extends StatisticsBaseActivity {

    public static final int INITIAL_ZERO = 0;
    public Interval interval;
    public Contact contact;
    public String courseContainerId;
    public String selectedContactId;
    /**
     * Set only while a current round is active; it limits the player and course dialogs to that
     * round.
     */
    public BaseRound round;
    public String courseName;
    public boolean hidePlayerSelection;
    public boolean hideCourseSelection;
    public boolean hideIntervalSelection;

    /**
     * Builds HTML with the title on one line and the value below it, small and grey, indented by
     * two non-breaking spaces, then renders it with Html.fromHtml.
     */
    public static void setButtonLabel(Button button, String title, String value) {
        String buttonLabel = title + "<br/><small>&nbsp;&nbsp;<font color='#808080'>" + value + "</font></small>";
        button.setText(Html.fromHtml(buttonLabel));
    }

    public final void updateContactButton() {
        findViewById(2131362334).setVisibility(hidePlayerSelection ? View.GONE : View.VISIBLE);
        ((Button) findViewById(2131361922)).setText(((ContactFormatter) ((o_2) services.contactFormatter).getValue()).format(this.contact));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558440);
        hidePlayerSelection = getIntent().getBooleanExtra("hide_player_selection", false);
        hideCourseSelection = getIntent().getBooleanExtra("hide_course_selection", false);
        hideIntervalSelection = getIntent().getBooleanExtra("hide_interval_selection", false);
        // Without an active round, round stays null and the dialogs list players and courses from
        // all stored rounds.
        if (services.getCurrentRoundScope().state.active)
            round = services.getCurrentRoundScope().getRound();
    }


    @Override
    public final void onResume() {
        super.onResume();
        courseName = services.getStatisticsSettings().preferences.getString("course_name_statistics", null);
        courseContainerId = services.getStatisticsSettings().preferences.getString("course_container_id_statistics", null);
        // Check course against round
        if (round != null) {
            final CourseInfo course = round.getCourseInfo();
            // A stored course is dropped when the active round's course is missing or has a
            // different container id; both preference keys are removed, so the button falls back
            // to "All courses".
            if (courseContainerId != null && (CourseInfo.isMissing(course.proto) || !course.getContainerId().equals(courseContainerId))) {
                courseName = null;
                courseContainerId = null;
                services.getStatisticsSettings().preferences.edit().remove("course_container_id_statistics").apply();
                services.getStatisticsSettings().preferences.edit().remove("course_name_statistics").apply();
            }
        }
        // Defaults to "self"; contact ids are looked up with a "c-" prefix.
        selectedContactId = services.getStatisticsSettings().preferences.getString("contactId", "self");
        contact = services.getContactRepository().findContact("c-" + selectedContactId);
        interval = getQueries().getInterval();

        if (interval == null) {
            // With no stored interval, ALL_TIME is used and saved, so later reads find it.
            interval = Interval.newBuilder().setPreset(Interval.Preset.ALL_TIME).build();
            // Save the new interval
            services.getStatisticsSettings().setInterval(interval);
        }

        if (hidePlayerSelection) {
            findViewById(2131362334).setVisibility(View.GONE);
        }
        if (hideCourseSelection) {
            findViewById(2131361978).setVisibility(View.GONE);
        }
        if (hideIntervalSelection) {
            findViewById(2131362165).setVisibility(View.GONE);
        }
        // The shared container is hidden only when both the course and interval selectors are
        // hidden.
        if (hideIntervalSelection && hideCourseSelection) {
            findViewById(2131362392).setVisibility(View.GONE);
        }

        final Button timeButton = (Button) findViewById(2131361920);
        setButtonLabel(timeButton, "Range", getQueries().describeInterval(this.interval));
        updateContactButton();

        // Course
        final Button courseButton = (Button) findViewById(2131361919);
        if (this.courseName == null) {
            setButtonLabel(courseButton, "Course", "All courses");
        } else {
            setButtonLabel(courseButton, "Course", this.courseName);
        }

        // Rounds
        final Handler handler = new Handler();
        final boolean shouldRunNow = services.getRoundRepository().isLoaded();
        if (shouldRunNow) {
            handler.post(new RoundCountLoader(this, 0));
        } else {
            showLoading();
            services.getRoundRepository().whenLoaded(new PendingAction(17, this, handler));
        }
    }

    public void showPlayersDialog(View view) {
        // Create a list of the contacts: the players of the current round, or the players of all rounds.
        final RoundRepository roundRepository = services.getRoundRepository();
        final BaseRound currentRound = this.round;

        final ArrayList contacts = new ArrayList<>();
        final ContactRepository contactRepository = roundRepository.contacts;
        // "self" is always the first entry; the rest are the active round's players, or else each
        // distinct contact found across all stored rounds.
        contacts.add(contactRepository.findContact("self"));
        if (currentRound != null) {
            for (int index = 0; index < currentRound.data.getPlayerCount(); index++) {
                contacts.add(currentRound.getPlayer(index).toContact());
            }
        } else {
            final ArrayList otherContacts = new ArrayList<>();
            final HashMap contactsById = new HashMap<>();
            final ArrayList allRounds = roundRepository.queryRounds(new RoundQuery(0));
            for (Object o : allRounds) {
                final RoundView roundView = (StoredRound) o;
                for (int index = 0; index < ((BaseRound) roundView).data.getPlayerCount(); index++) {
                    final String contactId = roundView.getPlayer(index).getContactId();
                    // Each contact id is looked up only once, however many rounds it appears in;
                    // the HashMap leaves the order of these entries unspecified.
                    if (!contactsById.containsKey(contactId)) {
                        contactsById.put(contactId, contactRepository.findContact("c-" + contactId));
                    }
                }
            }
            otherContacts.addAll(contactsById.values());
            contacts.addAll(otherContacts);
        }

        // Show dialog with title and click handler
        ListDialogs.createListDialog(this, contacts, new PlayerSelectionListener(this, 13)).setTitle("Select player").create().show();
    }

    public void showCoursesDialog(View view) {
        // List the courses included in the player rounds
        final List courses = new ArrayList<>();

        // Pre-filter available courses.
        if (round == null) {
            final RoundRepository roundRepository = services.getRoundRepository();
            // Without an active round, courses come from the repository for the selected contact.
            courses.addAll(roundRepository.getCourses(1, selectedContactId));
        } else {
            final Course course = round.data.getCourse();
            final Random random = RoundFilters.random;
            // With an active round, its course is listed only when it has a name.
            if (course != null && course.hasName()) {
                courses.add(round.getCourseInfo());
            }
        }
        // Add the "All courses" entry at the top of the course list
        Course allCourse = Course.newBuilder().setName("All courses").setNewCourseId("dummy-course-id").build();
        // The "All courses" placeholder goes to index 0 and is also handed to the callback
        // alongside the list.
        CourseInfo allCoursesCourse = CourseInfo.of(allCourse);
        courses.add(0, allCoursesCourse);

        // Show dialog with title and click handler
        ListDialogs.createListDialog(this, courses, new CombinedCallback(6, this, allCoursesCourse, false)).setTitle("Select course").create().show();
    }

    public void showIntervalsDialog(View view) {

        // One Interval per Preset value; a copy of the current interval with its preset cleared is
        // inserted at index 1, right after the first preset.
        final List<Interval> intervalPresets = Arrays.stream(Interval.Preset.values()).map(new PresetToInterval(0)).collect(Collectors.toList());

        Interval currentInterval = Interval.newBuilder(this.interval).clearPreset().build();
        intervalPresets.add(1, currentInterval);
        // Show dialog with title and click handler
        ListDialogs.createListDialog(this, intervalPresets, new IntervalSelectedListener(this)).setTitle("Select interval").create().show();
    }

    public final void updateRoundCount() {
        // Hidden selectors fall back to "self" and no course filter, so the count matches what the
        // statistics will use.
        final String contactId = hidePlayerSelection ? "self" : selectedContactId;
        final String courseContainerId = hideCourseSelection ? null : this.courseContainerId;
        final RoundRepository roundRepository = services.getRoundRepository();

        final RoundQuery options = new RoundQuery(0);
        options.courseContainerId = courseContainerId;
        options.contactId = contactId;

        final List roundCandidates = roundRepository.queryRounds(options);

        final List filteredRounds;
        // No date filtering when there is no interval or its selector is hidden.
        if (this.interval == null || hideIntervalSelection) {
            filteredRounds = roundCandidates;
        } else {
            filteredRounds = RoundFilters.filterByInterval(roundCandidates, this.interval);
        }

        final int count = filteredRounds.size();

        final String roundCountText;
        // Only a count of exactly 1 uses the singular wording; 0 reads "0 TOTAL ROUNDS MATCHING
        // THE OPTIONS".
        if (count == 1) {
            roundCountText = "1 ROUND MATCHING THE OPTIONS";
        } else {
            roundCountText = count + " TOTAL ROUNDS MATCHING THE OPTIONS";
        }
        final TextView roundCountView = (TextView) findViewById(2131362481);
        roundCountView.setText(roundCountText);
    }

}
