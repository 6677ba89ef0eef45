/*
 * Lets the user pick a tee set and course handicap for one player of the current round, reading
 * and writing that player through the shared RoundStore. onCreate reads the player id and any
 * restored tee choice. Each onResume then reloads the player builder, may copy handicap index and
 * gender from the player directory, and rebuilds the handicap views, the tee option list and the
 * contact header. Each TeeOption reads the activity's playerBuilder, roundStore and selectedTeeId,
 * so these must be set before options are built. Results from the contact editor (request 1), tee
 * summary (9) and tee editor (5) adjust selectedTeeId and rebuild the list, and onPause and
 * saveAndFinish write the builder back to the store.
 */
package com.pelsatro.golfpad.round.tee;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import b.j.g;
import b.j.l;
import b.j.m;
import b.j.o;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.contacts.EditContactActivity;
import com.pelsatro.golfpad.proto.Contact;
import com.pelsatro.golfpad.proto.CourseTeeSet;
import com.pelsatro.golfpad.proto.Gender;
import com.pelsatro.golfpad.proto.PlayerScore;

import base.BaseActivity;
import golfpad.app.base.contacts.PlayerDirectory;
import golfpad.app.base.contacts.details.ContactDetailsFormatter;
import golfpad.app.base.course.Course2;
import golfpad.app.base.courses.export.CourseListExporter;
import golfpad.app.base.databinding.ActivityTeeSelectionBinding;
import golfpad.app.base.databinding.PlayerHeaderBinding;
import golfpad.app.base.round.tee.TeeFilter;
import golfpad.app.base.round.tee.TeeInfo;
import golfpad.app.base.round.tee.TeeSelectionCallback;
import golfpad.app.base.round.tee.TeeSetRepository;
import golfpad.app.base.session.AppSession;
import golfpad.app.base.session.RoundStore;
import helpers.ActivityHelper;
import golfpad.app.base.util.IntervalFilter;
import golfpad.app.base.util.Logger;

import java.util.HashMap;
import java.util.Map;

public class TeeSelectionActivity extends BaseActivity {
    /**
     * One row in the tee list, built only inside populateTeeOptions after playerBuilder is loaded,
     * because the constructor and refreshDescription read the outer activity's player, round store
     * and selectedTeeId.
     */
    public class TeeOption {
        public m<String> description = new m<>();
        public final l selection = new l();
        public TeeInfo teeInfo;
        public String teeName;
        public boolean lacksRating;

        public TeeOption(TeeInfo teeInfo, final o<TeeOption> allOptions) {
            // The callback is attached before the initial selection value is applied below. It
            // receives the whole option list, which is still being filled while the options are
            // built.
            selection.a(new TeeSelectionCallback(this, TeeSelectionActivity.this, allOptions));

            this.teeInfo = teeInfo;
            teeName = ActivityHelper.teeName(teeInfo.teeSet);
            // For a player of unknown gender, the tee's own gender label is appended to the
            // displayed name.
            if (playerBuilder.getContact().getGender() == Gender.UNKNOWN) {
                teeName += " " +
                        ActivityHelper.genderLabel(teeInfo.teeSet.getGender(), true);
            }
            // Computed once at construction, and refreshDescription relies on this cached flag
            // instead of asking the tee set again.
            this.lacksRating = !teeInfo.teeSet.hasTeeRating();

            refreshDescription();

            // The option starts selected exactly when its teeSetKey equals selectedTeeId. With
            // selectedTeeId null, no option starts selected, because String.equals(null) is false.
            String contactTeeId = ActivityHelper.teeSetKey(teeInfo.teeSet);
            selection.a(contactTeeId.equals(selectedTeeId));
        }

        /**
         * A numeric course handicap is shown when the tee has a rating and the player has a
         * handicap index, or whenever a manual override exists; otherwise the second line ends in
         * N/A. Example: a rated tee, no handicap index and no override give the rating text, a
         * newline, then the label followed by ": N/A". refreshTeeOptions calls this again after
         * the auto switch changes.
         */
        public void refreshDescription() {
            if ((!lacksRating && playerBuilder.getContact().hasHandicapIndex())
                    || playerBuilder.hasCourseHandicapOverride()) {
                this.description.a(
                    ActivityHelper.teeRatingText(roundStore.course, teeInfo.teeSet) + "\n" +
                    ActivityHelper.courseHandicapLabel(teeInfo.teeSet, roundStore.course) + ": " +
                    IntervalFilter.formatHandicap(
                        roundStore.handicapCalculator(playerId).courseHandicap(
                            teeInfo.teeSet, playerBuilder.getContact()),
                        false));
            } else {
                this.description.a(
                        ActivityHelper.teeRatingText(roundStore.course, teeInfo.teeSet) + "\n" +
                        ActivityHelper.courseHandicapLabel(teeInfo.teeSet, roundStore.course) +
                                ": N/A");
            }
        }
    }

    public ActivityTeeSelectionBinding binding;

    public TeeSetRepository teeSetRepository;

    /**
     * A value of -1 marks a player not yet in the round, which hides the remove button;
     * onRemoveFromRoundClick ignores any negative id.
     */
    public int playerId;

    /**
     * Working copy of the player, reloaded from roundStore on resume and after several results.
     * Edits made here reach the store only through updatePlayer.
     */
    public PlayerScore.Builder playerBuilder;

    public RoundStore roundStore;

    /**
     * Key of the chosen tee in teeSetKey form, or null when none is chosen. It survives recreation
     * through the selected_tee state entry.
     */
    public String selectedTeeId = null;

    /**
     * Set only when onCreate runs without saved state. It gates the directory lookup in onResume.
     */
    public boolean useContactHandicap;

    /**
     * Indicates we're interrupting choosing the tee to view the tee summary;
     * if resuming from that flow, the selected tee should be remembered.
     */
    public boolean pendingTeeRestore;

    /**
     * Set when the player is deleted in the contact editor or removed from the round. It makes
     * onResume finish and onPause skip writing the player back.
     */
    public boolean playerRemoved = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (ActivityTeeSelectionBinding) g.a(this, R.layout.activity_tee_selection);

        Bundle data = getIntent().getExtras();
        if (data == null) {
            finish();
            return;
        }

        roundStore = AppSession.getInstance().getRoundStore();
        teeSetRepository = TeeSetRepository.getInstance(getApplicationContext());

        // Bundle.getInt yields 0 when the extra is absent; only -1 is treated as a new player.
        playerId = data.getInt("extra_player_id");
        boolean newPlayer = playerId == -1;
        binding.removeButton.setVisibility(newPlayer ? View.GONE : View.VISIBLE);

        binding.setItems(new b.j.k());

        // Only a fresh start reads the round's handicap setting. A recreated activity instead
        // restores its tee choice, which may be null.
        if (savedInstanceState == null) {
            useContactHandicap = roundStore.usesContactHandicaps();
        } else {
            selectedTeeId = savedInstanceState.getString("selected_tee");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (playerRemoved) {
            finish();
            return;
        }

        // The builder is rebuilt from the store on every resume, so changes made while this screen
        // was hidden are picked up.
        playerBuilder = roundStore.getPlayer(playerId).toBuilder();
        // If the round uses contact handicaps and the player has no index, the full directory
        // contact is looked up. When that contact has an index, its index and gender are copied in
        // and written to the round at once, and other contact fields are left as they were.
        if (useContactHandicap && !playerBuilder.getContact().hasHandicapIndex()) {
            Contact full = PlayerDirectory.getInstance(getApplicationContext()).findContact(playerBuilder.getContact());
            if (full != null && full.hasHandicapIndex()) {
                playerBuilder = playerBuilder.setContact(
                        playerBuilder.getContact().toBuilder()
                                .setHandicapIndex(full.getHandicapIndex())
                                .setGender(full.getGender()));
                roundStore.updatePlayer(playerId, playerBuilder);
            }
        }

        // All three views are rebuilt from the builder loaded above.
        bindHandicapViews();
        populateTeeOptions();
        bindContactInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent returnIntent) {
        super.onActivityResult(requestCode, resultCode, returnIntent);

        // A cancelled or failed result changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }

        // Request 1 is the contact editor, opened from the header's edit button in
        // bindContactInfo.
        if (requestCode == 1) {
            Logger.log("TeeSelection", "onActivityResult came from edit contact");
            // A delete flag means the contact was removed. playerRemoved then keeps onPause from
            // writing the player back.
            if (returnIntent != null &&
                    returnIntent.getBooleanExtra("delete", false)) {
                playerRemoved = true;
                finish();
                return;
            }

            // Reload the player, whose contact may have changed. The selected tee is dropped if it
            // no longer exists or no longer matches the contact's gender, and the repository's
            // default for this player is used instead.
            playerBuilder = AppSession.getInstance().getRoundStore().getPlayer(playerId).toBuilder();
            if (selectedTeeId != null) {
                Course2 course = roundStore.course;
                CourseTeeSet selectedTee =
                        teeSetRepository.findTeeSet(course, selectedTeeId);
                if (selectedTee == null || !TeeFilter.matchesGender(
                        playerBuilder.getContact().getGender(), selectedTee)) {
                    selectedTeeId = teeSetRepository.defaultTeeId(
                            roundStore, playerId, true, false);
                }
            } else {
                // With no prior choice, the repository default is taken as well.
                selectedTeeId = teeSetRepository.defaultTeeId(
                        roundStore, playerId, true, false);
            }
            populateTeeOptions();
            bindContactInfo();
        } else if (requestCode == 9) {
            String teeSetId = returnIntent.getStringExtra("tee_set_id");

            // Returning from the tee viewer
            if (pendingTeeRestore) {
                selectedTeeId = teeSetId;
                pendingTeeRestore = false;
            }

            playerBuilder = roundStore.getPlayer(playerId).toBuilder();
            populateTeeOptions();

        // Returning from adding a tee
        } else if (requestCode == 5 &&
                returnIntent != null) {
            String teeSetId = returnIntent.getStringExtra("tee_set_id");

            if (selectedTeeId == null && teeSetId != null) {
                Course2 course = roundStore.course;
                CourseTeeSet teeSet =
                        teeSetRepository.findTeeSet(course, teeSetId);
                if (teeSet != null && TeeFilter.matchesGender(
                        playerBuilder.getContact().getGender(), teeSet)) {
                    selectedTeeId = teeSetId;
                }
            }

            startTeeSummary(teeSetId);
        }
    }

    @Override
    public void onBackPressed() {
        // Back keeps the tee choice and writes the player back.
        saveAndFinish(true, false);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Text typed in the handicap field is parsed into the builder before saving, so an edit
        // still in progress is kept when the screen is left.
        if (!playerRemoved) {
            saveHandicapOverride();
            roundStore.updatePlayer(playerId, playerBuilder);
        }
    }

    public void onAddTeeClick(View v) {
        Intent editTee =
                new Intent(this, EditTeeSettingsActivity.class);
        // The round's course is passed as serialized CourseList bytes under extra_courses.
        editTee.putExtra("extra_courses",
                CourseListExporter.toCourseList(this, roundStore.course, true).toByteArray());
        startActivityForResult(editTee, 5);
    }

    public void onRemoveFromRoundClick(View view) {
        // A new player (id -1) is not yet in the round, so there is nothing to remove.
        if (playerId < 0) return;

        roundStore.round.removePlayer(playerId);
        playerRemoved = true;
        // forceSave true skips writing the builder back, so the removed player's builder is not
        // stored again. maybeSaveTeeChoice false keeps its tee out of the saved map.
        saveAndFinish(false, true);
    }

    /**
     * Stores the tee choice and, unless forceSave is set, writes the player back, then finishes
     * with RESULT_OK. Despite its name, forceSave true means the player write is skipped.
     */
    public final void saveAndFinish(boolean maybeSaveTeeChoice,
                                    boolean forceSave) {
        Course2 course = roundStore.course;

        // Save the selected tee
        if (!course.hasNoTees()) {
            // The map holds at most this player's entry. It is passed to saveSelectedTees even
            // when empty, as happens on removal or with no selection.
            Map<Integer, String> selectedTee = new HashMap<>();
            if (maybeSaveTeeChoice && selectedTeeId != null) {
                selectedTee.put(playerId, selectedTeeId);
            }
            teeSetRepository.saveSelectedTees(selectedTee);
        }

        // A player removed from the round is not written back
        if (!forceSave) {
            // The builder is reloaded from the store first, so local changes other than the
            // handicap override read from the field below are replaced by what the store holds.
            playerBuilder = roundStore.getPlayer(playerId).toBuilder();
            saveHandicapOverride();
            roundStore.updatePlayer(playerId, playerBuilder);
        }

        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The round is persisted as well, since Android may destroy the activity after this point.
        outState.putString("selected_tee", selectedTeeId);
        roundStore.save();
    }

    /**
     * Fills the course handicap label and field, and wires the auto switch and field listeners for
     * the current selectedTeeId. The field shows the override if there is one. Otherwise it shows
     * N/A when no tee is chosen or the contact has no handicap index, and the calculated course
     * handicap in all other cases.
     */
    public final void bindHandicapViews() {
        final Course2 course = roundStore.course;
        // The lambdas below capture this tee set, so after the selection changes, a rebind is
        // needed to compute against the new tee.
        final CourseTeeSet selectedTeeSet =
                teeSetRepository.findTeeSet(course, selectedTeeId);

        binding.handicapLabel.setText(
                ActivityHelper.courseHandicapLabel(selectedTeeSet, roundStore.course));

        if (selectedTeeId == null) {
            if (playerBuilder.hasCourseHandicapOverride()) {
                binding.handicapInput.setText(
                        playerBuilder.getCourseHandicapOverride() + "");
            } else {
                binding.handicapInput.setText("N/A");
            }
        } else {
            if (playerBuilder.hasCourseHandicapOverride()) {
                binding.handicapInput.setText(
                    playerBuilder.getCourseHandicapOverride() + "");
            } else if (!playerBuilder.getContact().hasHandicapIndex()) {
                binding.handicapInput.setText("N/A");
            } else {
                int handicap = roundStore.handicapCalculator(playerId).courseHandicap(
                            selectedTeeSet, playerBuilder.getContact());
                binding.handicapInput.setText(IntervalFilter.formatHandicap(handicap, false));
            }

            // Checked means automatic, so the switch is on exactly when there is no override.
            binding.autoHandicapSwitch.setChecked(
                    !playerBuilder.hasCourseHandicapOverride());

            binding.autoHandicapSwitch.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
                if (isChecked) {
                    playerBuilder.clearCourseHandicapOverride();
                } else {
                    playerBuilder.setCourseHandicapOverride(
                            roundStore.handicapCalculator(playerId).courseHandicap(
                                    selectedTeeSet, playerBuilder.getContact()));
                }
                roundStore.updatePlayer(playerId, playerBuilder);
                refreshTeeOptions();
                bindHandicapViews();
            });
        }

        // Focusing or clicking the field turns automatic mode off, which through the switch
        // listener stores the current calculated handicap as the override. A displayed N/A is also
        // cleared so a number can be typed.
        binding.handicapInput.setOnFocusChangeListener((View v, boolean hasFocus) -> {
            if (hasFocus) {
                binding.autoHandicapSwitch.setChecked(false);

                if (binding.handicapInput.getText().toString().equals("N/A")) {
                    binding.handicapInput.setText("");
                }
            }
        });

        binding.handicapInput.setOnClickListener((View v) -> {
            binding.autoHandicapSwitch.setChecked(false);

            if (binding.handicapInput.getText().toString().equals("N/A")) {
                binding.handicapInput.setText("");
            }
        });

        // A CompoundButton keeps a single checked-change listener, so this one, set for every
        // selection state, is the one in effect. Turning the switch off freezes the calculated
        // handicap as the override, and turning it on clears the override. Both cases store the
        // player, refresh option descriptions and rebind these views.
        binding.autoHandicapSwitch.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
            if (isChecked) {
                playerBuilder.clearCourseHandicapOverride();
            } else {
                playerBuilder.setCourseHandicapOverride(
                        roundStore.handicapCalculator(playerId).courseHandicap(
                                selectedTeeSet, playerBuilder.getContact()));
            }
            roundStore.updatePlayer(playerId, playerBuilder);
            refreshTeeOptions();
            bindHandicapViews();
        });
    }

    /**
     * Acts only in manual mode: the field text becomes the override, and text that is not an
     * integer clears it. Example: "12" sets 12, while "" or "N/A" clears the override.
     */
    public final void saveHandicapOverride() {
        if (!binding.autoHandicapSwitch.isChecked()) {
            try {
                int handicapOverride =
                        Integer.parseInt(binding.handicapInput.getText().toString());
                playerBuilder.setCourseHandicapOverride(handicapOverride);
            } catch (NumberFormatException e) {
                playerBuilder.clearCourseHandicapOverride();
            }
        }
    }

    /**
     * Recomputes each option's description after the override or handicap changes, without
     * rebuilding the list or touching its selection.
     */
    public final void refreshTeeOptions() {
        for (TeeOption option : binding.teeOptions) {
            option.refreshDescription();
        }
    }

    /**
     * Rebuilds the tee list from scratch. For a course with no tees it hides the section;
     * otherwise it may preselect the player's stored tee and adds one option for each loaded tee
     * that matches the player's gender.
     */
    public final void populateTeeOptions() {

        o<TeeOption> teesByName = binding.teeOptions;
        teesByName.clear();

        Course2 course = roundStore.course;
        if (course.hasNoTees()) {
            binding.teeSection.setVisibility(View.GONE);
            return;
        }

        // Preselect the player's current tee if it suits the player's gender
        if (selectedTeeId == null && playerBuilder.getTeeId() > 0) {
            CourseTeeSet matchingTeeSet =
                    course.findTeeSetById(playerBuilder.getTeeId());
            Gender gender = playerBuilder.getContact().getGender();
            if (matchingTeeSet != null && (gender == Gender.UNKNOWN ||
                    gender == matchingTeeSet.getGender())) {
                selectedTeeId = ActivityHelper.teeSetKey(matchingTeeSet);
            }
        }

        Gender gender = playerBuilder.getContact().getGender();
        // loadTees results pass through IntervalFilter.toMap and are read as raw entries, so the
        // list order follows that map's iteration order.
        for (Object teeEntry :
                IntervalFilter.toMap(
                        teeSetRepository.loadTees(course, true)).entrySet()) {
            TeeInfo teeInfo = (TeeInfo) ((Map.Entry) teeEntry).getValue();
            if (TeeFilter.matchesGender(gender, teeInfo.teeSet)) {
                // Each option receives the list it is about to be added to. Its constructor runs
                // before the add, so the list does not yet contain it.
                TeeOption option = new TeeOption(teeInfo, teesByName);
                teesByName.add(option);
            }
        }
    }

    /**
     * Shows the player's name, handicap index and details in the header. The edit button opens the
     * contact editor in round-players mode with request code 1, which onActivityResult handles.
     */
    public final void bindContactInfo() {
        final PlayerHeaderBinding contactInfoHeader = binding.playerHeader;
        contactInfoHeader.setTitle(ActivityHelper.contactName(
                this, playerBuilder.getContact()));
        contactInfoHeader.setSubtitle("Handicap index: " +
                ActivityHelper.handicapIndexText(playerBuilder.getContact()));

        contactInfoHeader.setDetails(
                ContactDetailsFormatter.getInstance(getApplicationContext()).
                    describe(playerBuilder.getContact(), true, true));

        contactInfoHeader.setOnEditClickListener(v -> {
            Intent editContact =
                    new Intent(TeeSelectionActivity.this,
                            EditContactActivity.class);
            editContact.putExtra(
                    "contact_id",
                    playerBuilder.getContact().getContactId());
            editContact.putExtra("state_mode_new", EditContactActivity.Mode.ROUND_PLAYERS.name());
            startActivityForResult(
                    editContact, 1);
        });
    }

    /** Opens the tee summary for the given tee set of the given activity. */
    public static void showTeeSummary(TeeSelectionActivity activity, String teeSetId) {
        // Delegates to the instance method, so the pendingTeeRestore rule applies here too.
        activity.startTeeSummary(teeSetId);
    }

    /**
     * Opens the summary for one tee set with request code 9, passing the course as CourseList
     * bytes. teeSetId must not be null, since equals is called on it. When the viewed tee is the
     * selected one, pendingTeeRestore lets the request 9 result move the selection to the id the
     * summary returns.
     */
    public final void startTeeSummary(String teeSetId) {
        Intent teeIntent;
        teeIntent = new Intent(this, TeeSummaryActivity.class);
        teeIntent.putExtra("course_list",
                CourseListExporter.toCourseList(this, roundStore.course, true).toByteArray());
        teeIntent.putExtra("tee_set_id", teeSetId);
        if (teeSetId.equals(selectedTeeId)) {
            pendingTeeRestore = true;
        }
        startActivityForResult(teeIntent, 9);
    }
}
