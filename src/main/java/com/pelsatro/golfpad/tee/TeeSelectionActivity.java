/*
 * Lets the user pick a tee and set the playing handicap for one player of the current round, who
 * is identified by an id in the intent extras. onCreate binds the player cursor. Each onResume
 * rebuilds the header, the tee option list, the allowance spinner and the automatic/manual
 * handicap controls, and round trait signals and edits refresh the same views. The current choice
 * lives in selectedTee, which every TeeOption compares against, while initialTeeKey and
 * savedHandicap keep the state from the first list load. Back calls saveAndFinish, which writes
 * the tee into the course tees and, in an events round, sends a changed tee or handicap to the
 * event.
 */
package com.pelsatro.golfpad.tee;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import bindings.ActivityTeeSelectionBinding;
import bindings.PlayerHeaderBinding;

import com.pelsatro.golfpad.GlobalCodes;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.events.dto.EventContact;
import com.pelsatro.golfpad.events.dto.EventTournament;
import com.pelsatro.golfpad.proto.Contact;
import com.pelsatro.golfpad.proto.ContactOrBuilder;
import com.pelsatro.golfpad.proto.CourseTeeSet;
import com.pelsatro.golfpad.proto.Gender;
import com.pelsatro.golfpad.proto.HandicapSystem;
import com.pelsatro.golfpad.settings.HandicapSystemSettingsActivity;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.contacts.ContactHelperCommon;
import com.pelsatro.golfpad.events.EventUtils;
import com.pelsatro.golfpad.gameround.RoundService;
import com.pelsatro.golfpad.model.CourseContainer;
import com.pelsatro.golfpad.model.HoleRange;
import com.pelsatro.golfpad.model.PlayerCursor;
import com.pelsatro.golfpad.utils.Utils;
import com.google.common.eventbus.Subscribe;

import android.text.TextUtils;

import base.BaseActivity2;

import eventdata.EventDataProvider;
import eventdata.ScoringCheckListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import listeners.FeelingListener;

import widgets.HeaderImageCallback;

public class TeeSelectionActivity extends BaseActivity2 {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Cursor for the edited player, resolved from the round by the id extra; tee, handicap and
     * contact reads all go through it.
     */
    public PlayerCursor player;
    public ActivityTeeSelectionBinding binding;
    public RoundService roundService;

    /**
     * Tee key in force on the first list load, compared in saveAndFinish; selectedTee is the
     * current choice and survives recreation under "selected_tee".
     */
    public String initialTeeKey = null;
    public String selectedTee = null;
    /**
     * updatingFromCode is true while refreshTeeDisplay writes the input, so the text watcher does
     * not save that text as an override; editingHandicap is true while the watcher saves, so a
     * refresh triggered meanwhile keeps what the user typed.
     */
    public boolean updatingFromCode = false;
    public boolean editingHandicap = false;

    /**
     * Course handicap override on first load, or null when there was none; baselineTaken makes
     * this capture happen once per activity instance.
     */
    public Integer savedHandicap;
    public boolean baselineTaken = false;

    // set when the tee summary is opened for the selected tee; the tee it
    // returns then replaces the selection
    public boolean awaitingTeeSummary;
    /**
     * Owner's handicap system, detected again on every resume; tee descriptions and the system
     * button label use it.
     */
    public HandicapSystem handicapSystem = HandicapSystem.NONE;
    /**
     * Set when the edited contact was deleted, so a later resume finishes instead of rebuilding
     * views.
     */
    public boolean contactDeleted = false;

    /**
     * Only player trait changes are handled, since they can change the name, index and playing
     * handicap shown.
     */
    @Subscribe
    private void onRoundServiceTraitsSignal(RoundService.RoundTraits traits) {
        if (traits == RoundService.RoundTraits.PLAYER) {
            refreshPlayerHeader();
            refreshTeeDisplay();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityTeeSelectionBinding) DataBindingUtil.setContentView(this, R.layout.activity_tee_selection);
        Bundle extras = getIntent().getExtras();
        if (extras == null) finish();
        else {
            roundService = getRoundManager().getCurrentRoundService();

            int playerId = extras.getInt("extra_player_id");
            player = roundService.getPlayerCursor(playerId);
            binding.removeFromRoundButton.setVisibility(player.isSelf() ? View.GONE : View.VISIBLE);
            binding.setTees(new ObservableArrayList<TeeOption>());
            if (savedInstanceState != null)
                selectedTee = savedInstanceState.getString("selected_tee");

        }
    }

    /**
     * One row of the tee list with a label, a description and a checked state. The checked
     * callback is attached before the initial set, and ObservableBoolean notifies only on a
     * change, so an option that starts as the selection notifies the callback while unselected
     * ones start silently.
     */
    public final class TeeOption {
        public TeeItem teeEntry;
        public String label;
        public ObservableField<String> description = new ObservableField<>();
        public final ObservableBoolean changeRegistry = new ObservableBoolean();

        public boolean missingRating;

        public TeeOption(TeeItem teeEntry, ObservableList<TeeOption> teeItems) {
            changeRegistry.addOnPropertyChangedCallback(new TeeCheckedCallback(this, TeeSelectionActivity.this, teeItems));

            this.teeEntry = teeEntry;
            this.label = teeEntry.getDisplayTeeName(player);
            missingRating = !teeEntry.getTees().hasTeeRating();
            updateDescription();
            changeRegistry.set(teeKey().equals(selectedTee));
        }

        /**
         * Rebuilt from the player's current handicap data; refreshTeeItems calls it for every row
         * after an allowance or override change.
         */
        public final void updateDescription() {
            description.set(getContactHelper().getDisplayRating(player, handicapSystem, teeEntry.getTees()));
        }

        /**
         * Unique tee id in the same form stored in selectedTee and passed to the summary screen.
         */
        public final String teeKey() {
            return CourseContainer.getUniqueTeeId(teeEntry.getTees());
        }
    }

    /**
     * Fills the header from the player's contact. The index part stays empty when the contact has
     * no index or one below -10.0, so -12.5 shows only the label and colon.
     */
    public final void refreshPlayerHeader() {
        PlayerHeaderBinding header = binding.playerHeader;
        header.setName(getContactHelper().getContactDisplayName(player.getContact(), false));
        String handicapLabel = getString(R.string.handicap_index) + ": ";
        ContactOrBuilder contact = player.getContact();
        header.setHandicapText(handicapLabel
                + (contact.hasHandicapIndex() && !(contact.getHandicapIndex() < -10.0F)
                        ? Utils.handicapToShow(contact.getHandicapIndex(), true, true) : ""));
        getAvatarHelper().new AvatarRequest(player.getContact()).into(new HeaderImageCallback(header, 1));
        header.setOnEditClick(new FeelingListener(this, 20));
    }

    /**
     * Rebuilds every option from scratch. With no tee sets the section is hidden and the list left
     * empty. Otherwise a missing selection falls back to the player's own tee when teeId > 0 and
     * that tee matches the contact's gender; a mismatched tee leaves the selection null.
     */
    public final void loadTeeList() {
        ObservableList<TeeOption> teeItems = binding.teeItems;

        teeItems.clear();

        if (roundService.getCourseContainer().getTeeSetCount() == 0) {
            binding.teeSection.setVisibility(View.GONE);
            return;
        }

        // auto select the player's own tee when no tee is selected yet
        String selectedTee = this.selectedTee;
        if (selectedTee == null && player.getTeeId() > 0) {
            CourseTeeSet teeSet = player.getTee();
            Gender gender = player.getContact().getGender();
            if (teeSet != null && TeeUtils.isGenderMatch(teeSet, gender)) {
                selectedTee = CourseContainer.getUniqueTeeId(teeSet);
            }
        }
        this.selectedTee = selectedTee;

        // the first load keeps the golfer's tee and handicap as they were on opening, so a change
        // made before leaving for another screen and coming back is still seen on back
        if (!baselineTaken) {
            baselineTaken = true;
            initialTeeKey = selectedTee;
            // Boxed so that null can mean no override; saveAndFinish treats null against a present
            // override as a change.
            savedHandicap = player.hasCourseHandicapOverride() ? Integer.valueOf(player.getCourseHandicapOverride()) : null;
        }

        // Options come sorted for the player's gender; each compares its key with
        // this.selectedTee, so the assignment above must happen first.
        for (TeeItem teeEntry : getTeeManager()
                .getSortedTees(player.getCourseContainer(), player
                        .getGender(), true))
            teeItems.add(new TeeOption(teeEntry, teeItems));
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Only the selection is saved; after recreation the baseline is taken again, so
        // initialTeeKey becomes the restored selection.
        super.onSaveInstanceState(outState);
        outState.putString("selected_tee", selectedTee);
    }

    /**
     * Opens tee creation with the round's course list as proto bytes; the result comes back under
     * EDIT_TEE_SETTINGS_ACTIVITY.
     */
    public void onAddTeeClick(View view) {
        Intent addIntent = new Intent(this, EditTeeSettingsActivity.class);
        addIntent.putExtra("extra_courses", getCourseManager().getCourses(roundService.getCourseContainer(), true).toByteArray());
        startActivityForResult(addIntent, GlobalCodes.EDIT_TEE_SETTINGS_ACTIVITY);
    }

    /**
     * In an events round the contact is first removed from the event while the player is still in
     * the round. The player is then dropped, and saveAndFinish(null) rebuilds with an empty map;
     * the empty key also counts as no change, so nothing is sent to the event.
     */
    public void onRemoveFromRoundClick(View view) {
        if (getRoundManager().hasActiveRound() && getRoundManager()
                .getCurrentRoundService().isEventsRound())
            getContactHelper().removeFromEvent(getRoundManager()
                    .getCurrentRoundService(), player.getContact());

        roundService.removePlayer(player.getPlayerIndex());

        saveAndFinish(null);
    }

    /**
     * Only when the key is the current selection is awaitingTeeSummary set, so a tee returned from
     * the summary of another tee does not replace the selection.
     */
    public final void openTeeSummary(String teeKey) {
        Intent summary = new Intent(this, TeeSummaryActivity.class);

        summary.putExtra("course_list", getCourseManager().getCourses(roundService.getCourseContainer(), true).toByteArray());
        summary.putExtra("", teeKey);

        if (teeKey.equals(selectedTee)) awaitingTeeSummary = true;

        startActivityForResult(summary, GlobalCodes.EDIT_TEE_SUMMARY_ACTIVITY);
    }

    /**
     * Shows the playing handicap for the selected tee and mirrors it into the manual input unless
     * a user edit is being saved. It then toggles the selected-tee group against the no-tee hint
     * and labels the handicap system button.
     */
    public final void refreshTeeDisplay() {
        String description = Utils.handicapToShow(getContactHelper().getPlayingHandicap(player, selectedTee, false),
                false, true);

        binding.playingHandicapText.setText(description);

        if (!editingHandicap) {
            updatingFromCode = true;
            binding.handicapInput.setText("".equals(description) ? "" : description);
            updatingFromCode = false;
        }

        binding.teeSelectedGroup.setVisibility(selectedTee != null ? View.VISIBLE : View.GONE);
        binding.noTeeHint.setVisibility(selectedTee == null ? View.VISIBLE : View.GONE);

        Drawable drawable = AppCompatResources.getDrawable(this, R.drawable.ic_settings_black);
        binding.handicapSystemButton.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        binding.handicapSystemButton.setText(Utils.getHandicapSystemName(handicapSystem, false));
    }

    @Override
    public final void onPause() {
        // A 100 ms round sync delay applies while away; onResume raises it to 5 seconds while this
        // screen is open.
        super.onPause();
        getSyncController().setRoundSyncDelay(100L);
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (contactDeleted) finish();
        else {
            getSyncController().setRoundSyncDelay(TimeUnit.SECONDS.toMillis(5L));

            handicapSystem = roundService.detectOwnerHcpSystem();

            refreshTeeDisplay();
            loadTeeList();
            refreshPlayerHeader();

            final AdapterView<?> allowance = binding.allowanceSpinner;
            List<String> values = new ArrayList<>();
            // Fills values and returns the index of the player's current allowance, which is
            // applied to the spinner below.
            int position = getContactHelper().getHcpAllowanceList(values, player);

            // Choosing an allowance saves it, then refreshes the handicap display and every tee
            // description, since both depend on it.
            getRecycler().setupSpinner(allowance, values, (index, value) -> {
                getContactHelper().saveHcpAllowance((String) value, player);

                refreshTeeDisplay();
                refreshTeeItems();
            });
            allowance.setSelection(position);

            binding.autoHandicapCheck.setOnCheckedChangeListener(new ScoringCheckListener(this, 2));

            // Both checks follow whether the player has a course handicap override; none means
            // automatic.
            showAutomaticHandicap(!player.hasCourseHandicapOverride());
            binding.autoHandicapCheck.setChecked(!player.hasCourseHandicapOverride());
            binding.manualHandicapCheck.setChecked(player.hasCourseHandicapOverride());

            binding.handicapInput.addTextChangedListener(new TextWatcher() {
                @Override
                public final void onTextChanged(CharSequence s, int start, int before,
                                                int count) {
                }

                @Override
                public final void beforeTextChanged(CharSequence s, int start, int count,
                                                    int after) {
                }

                @Override
                public final void afterTextChanged(Editable s) {
                    // Only manual mode with a user edit saves the text as the override.
                    // editingHandicap wraps the save so that a refresh it triggers keeps the typed
                    // text.
                    if (!binding.autoHandicapCheck.isChecked() && !updatingFromCode) {
                        editingHandicap = true;
                        getContactHelper().setHcpOverride(s.toString(), player.getPlayerIndex());
                        editingHandicap = false;
                        // new handicap index could change displayed tees
                        refreshTeeItems();
                    }
                }
            });
        }
    }

    /**
     * Automatic mode hides the input and enables the allowance spinner, except in an events round,
     * where the spinner is disabled and its label greyed. Manual mode shows the input and greys
     * the allowance and playing handicap labels.
     */
    public final void showAutomaticHandicap(boolean automatic) {
        if (automatic) {
            binding.allowanceSpinner.setEnabled(!roundService.isEventsRound());
            binding.handicapInput.setVisibility(View.GONE);
            int color;
            if (roundService.isEventsRound())
                color = getResources().getColor(R.color.android_default_disabled);
            else color = Color.BLACK;
            binding.allowanceLabel.setTextColor(color);
            binding.playingHandicapLabel.setTextColor(Color.BLACK);
            binding.playingHandicapText.setTextColor(Color.BLACK);
        } else {
            binding.allowanceSpinner.setEnabled(false);
            binding.handicapInput.setVisibility(View.VISIBLE);
            binding.allowanceLabel.setTextColor(getResources().getColor(R.color.android_default_disabled));
            binding.playingHandicapLabel.setTextColor(getResources().getColor(R.color.android_default_disabled));
            binding.playingHandicapText.setTextColor(getResources().getColor(R.color.android_default_disabled));
        }
    }

    public final void refreshTeeItems() {
        for (TeeOption option : binding.teeItems)
            option.updateDescription();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode,
                                       Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == GlobalCodes.EDIT_CONTACT_ACTIVITY) {
                Log.debug("TeeSelection", "onActivityResult came from edit contact");
                // the edited contact may have been deleted - then finish
                // TeeSelection activity
                if (data != null && data.getBooleanExtra("delete", false)) {
                    contactDeleted = true;
                    finish();
                } else {
                    // The edit may have changed the contact's gender. A selected tee that no
                    // longer exists or no longer matches is replaced by the player's default tee,
                    // and so is a missing selection.
                    if (selectedTee != null) {
                        CourseContainer course = roundService.getCourseContainer();
                        CourseTeeSet teeSet = getTeeManager().getTeeSetByUniqueId(course,
                                selectedTee, false);
                        if (teeSet == null || !TeeUtils.isGenderMatch(teeSet, player
                                .getGender())) {
                            selectedTee = getTeeManager().populateDefaultTeeForPlayer(roundService,
                                    player.getPlayerIndex(), true, false);
                        }
                    } else
                        selectedTee = getTeeManager().populateDefaultTeeForPlayer(roundService, player.getPlayerIndex(), true, false);

                    loadTeeList();
                    refreshPlayerHeader();
                }
            } else if (requestCode == GlobalCodes.EDIT_TEE_SUMMARY_ACTIVITY) {
                // The summary returns the tee key under the same extra key it was opened with.
                String returnedKey = data.getStringExtra("");
                if (awaitingTeeSummary) {
                    selectedTee = returnedKey;
                    awaitingTeeSummary = false;
                }
                loadTeeList();
            } else if (requestCode == GlobalCodes.EDIT_TEE_SETTINGS_ACTIVITY && data != null) {
                String teeSetId = data.getStringExtra("tee_set_id");

                // A newly created tee becomes the selection only when none was chosen and it
                // matches the player's gender. It is then opened in the summary, and if it was
                // just selected, openTeeSummary sets awaitingTeeSummary.
                if (selectedTee == null && teeSetId != null) {
                    CourseContainer course = roundService.getCourseContainer();

                    CourseTeeSet teeSet = getTeeManager()
                            .getTeeSetByUniqueId(course, teeSetId, false);

                    if (teeSet != null && TeeUtils.isGenderMatch(teeSet, player
                            .getGender())) selectedTee = teeSetId;
                }

                openTeeSummary(teeSetId);
            }
        }
    }

    /**
     * Applies the tee choice and ends with RESULT_OK. A null key rebuilds course tees with an
     * empty map; otherwise only this player's index maps to the key.
     */
    public final void saveAndFinish(String teeKey) {
        TeeManagerCommon teeManager = getTeeManager();
        Map<Integer, String> map;
        if (teeKey == null) {
            map = new HashMap<>();
        } else {
            map = Collections.singletonMap(player.getPlayerIndex(), teeKey);
        }
        teeManager.rebuildCourseTees(map);

        // Both flags are false for an empty key. The handicap counts as changed when the override
        // appears or disappears: saved null with an override of 12 now gives true == true. It also
        // counts when both exist and differ, as 10 against 12; 10 against 10 is no change.
        boolean changeTee = !TextUtils.isEmpty(teeKey) && !teeKey.equals(initialTeeKey);
        boolean changeHandicap = !TextUtils.isEmpty(teeKey) && (player.hasCourseHandicapOverride() == (savedHandicap == null)
                || (player.hasCourseHandicapOverride() && savedHandicap != player.getCourseHandicapOverride()));
        // A change is pushed only in an active events round, and only for a contact who is a
        // participant of the saved master event.
        if ((changeTee || changeHandicap) && getRoundManager()
                .hasActiveRound() && getRoundManager().getCurrentRoundService().isEventsRound()) {
            ContactHelperCommon contactHelper = getContactHelper();
            RoundService currentRoundService = getRoundManager().getCurrentRoundService();
            Contact contact = player.getContact();
            EventTournament tournament = contactHelper.getEventDataProvider()
                    .getSavedEvent(currentRoundService.getMasterEventId());
            if (contactHelper.isEventParticipant(currentRoundService, contact, tournament)) {
                EventDataProvider eventDataProvider = (EventDataProvider) contactHelper.getEventDataProvider();
                CourseContainer course = currentRoundService.getCourseContainer();
                EventContact eventContact = EventContact.newInstance();
                eventContact.setUid(player.getContact().getContactEid());
                // The tee sent is the player's current tee in the round course. The handicap index
                // is derived back from the override, using the total par of all holes, only when
                // that tee is found.
                CourseTeeSet teeSet = course.getTeeSetById(player.getTeeId());
                if (teeSet != null) {
                    eventContact.setTee(EventUtils.buildEventTee(course, teeSet));
                }
                if (player.hasCourseHandicapOverride() && teeSet != null) {
                    eventContact.setHandicapIndex(EventUtils.calcHandicapIndexFromPlayingHandicapIndex(player.getContact(),
                            player.getCourseHandicapOverride(), teeSet, player.getTotalPar(HoleRange.ALL)));
                    eventContact.setPlayingHandicap(player.getCourseHandicapOverride());
                }
                eventDataProvider.updateEventContact(eventContact, currentRoundService.getMasterEventId(),
                        currentRoundService.getRoundOwner().getContact().getName(), tournament.getPublicId());
            }
        }
        setResult(RESULT_OK);
        finish();
    }

    public void onHandicapSystemClick(View view) {
        Intent handicapSystem = new Intent(this,
                HandicapSystemSettingsActivity.class);
        startActivity(handicapSystem);
    }

    @Override
    public final void onBackPressed() {
        saveAndFinish(selectedTee);
    }
}
