package com.pelsatro.golfpad.tee;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import bindings.ActivityTeeSelectionBinding;
import bindings.PlayerHeaderBinding;
import bindings.SpinnerLabelBinding;
import bindings.SpinnerTextBinding;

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

import contacts.ContactHelper;
import contacts.ContactRepository;

import base.BaseActivity2;
import core.ManagedComponent;

import course.CourseWrapper;
import course.HoleRange2;
import course.PlayerCursor2;

import drawables.DrawableLoader;

import eventdata.EventDataProvider;
import eventdata.EventFormat;
import eventdata.ScoringCheckListener;

import format.StringBuilderText;

import j$.util.function.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import listeners.FeelingListener;

import maps.MapFactory;

import round.CurrentRoundService;

import signals.SignalHandler;

import strings.StringBuilders;

import sync.SyncController;

import teedata.TeeEntry;

import text.TextHelper;

import utils.CourseOrdering;
import utils.ListBinder;

import widgets.BindingListCallbacks;
import widgets.HeaderImageCallback;

public class TeeSelectionActivity extends BaseActivity2 {
    public static final int DEFAULT_FLAG = 0;
    public PlayerCursor2 player;
    public ActivityTeeSelectionBinding binding;
    public CurrentRoundService roundService;

    public String initialTeeKey = null;
    public String selectedTee = null;
    public boolean updatingFromCode = false;
    public boolean editingHandicap = false;

    public Integer savedHandicap;

    // set when the tee summary is opened for the selected tee; the tee it
    // returns then replaces the selection
    public boolean awaitingTeeSummary;
    public HandicapSystem handicapSystem = HandicapSystem.NONE;
    public boolean contactDeleted = false;

    @SignalHandler
    private void onRoundServiceTraitsSignal(CurrentRoundService.Trait traits) {
        if (traits == CurrentRoundService.Trait.PLAYER) {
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
            player = roundService.getPlayer(playerId);
            binding.removeFromRoundButton.setVisibility(player.isRoundOwner() ? View.GONE : View.VISIBLE);
            binding.setTees(new ObservableArrayList<TeeOption>());
            if (savedInstanceState != null)
                selectedTee = savedInstanceState.getString("selected_tee");

        }
    }

    public final class TeeOption {
        public TeeEntry teeEntry;
        public String label;
        public ObservableField<String> description = new ObservableField<>();
        public final ObservableBoolean changeRegistry = new ObservableBoolean();

        public boolean missingRating;

        public TeeOption(TeeEntry teeEntry, ObservableList<TeeOption> teeItems) {
            changeRegistry.addOnPropertyChangedCallback(new TeeCheckedCallback(this, TeeSelectionActivity.this, teeItems));

            this.teeEntry = teeEntry;
            String label = TeeSets.displayName(teeEntry.teeSet);
            if (player.getContact().getGender() == Gender.UNKNOWN)
                label = StringBuilders.start(label, "").append(CourseOrdering.genderLabel(teeEntry.teeSet
                        .getGender())).toString();
            this.label = label;
            missingRating = !teeEntry.teeSet.hasTeeRating();
            updateDescription();
            changeRegistry.set(teeKey().equals(selectedTee));
        }

        public final void updateDescription() {
            ContactRepository contactHelper = getContactHelper();
            CourseTeeSet teeSet = teeEntry.teeSet;
            String text;
            if (teeSet.hasTeeRating() && player.canCalculateHandicap() || player.hasPlayingHandicap()) {
                text = contactHelper.describeTee(player.getCourse(), teeSet) + "\nPlaying handicap\u2122: "
                        + CourseOrdering.formatHandicap(player.calculatePlayingHandicap(teeSet, false), false, true);
            } else {
                StringBuilder builder = new StringBuilder().append(contactHelper.describeTee(player.getCourse(), teeSet))
                        .append("\n");
                text = StringBuilderText.appendAndBuild(builder, "Playing handicap\u2122", "");
            }
            description.set(text);
        }

        public final String teeKey() {
            return CourseWrapper.teeKey(teeEntry.teeSet);
        }
    }

    public final void refreshPlayerHeader() {
        PlayerHeaderBinding header = binding.playerHeader;
        header.setName(getContactHelper().getDisplayName(player.getContact(), false));
        String handicapLabel = getString(R.string.handicap_index) + ": ";
        ContactOrBuilder contact = player.getContact();
        header.setHandicapText(handicapLabel
                + (contact.hasHandicapIndex() && !(contact.getHandicapIndex() < -10.0F)
                        ? CourseOrdering.formatHandicap(contact.getHandicapIndex(), true, true) : ""));
        getAvatarHelper().new AvatarRequest(player.getContact()).into(new HeaderImageCallback(header, 1));
        header.setOnEditClick(new FeelingListener(this, 20));
    }

    public final void loadTeeList() {
        ObservableList<TeeOption> teeItems = binding.teeItems;

        teeItems.clear();

        if (roundService.getCourse().hasNoTees()) {
            binding.teeSection.setVisibility(View.GONE);
            return;
        }

        // auto select the player's own tee when no tee is selected yet
        String selectedTee = this.selectedTee;
        if (selectedTee == null && player.getTeeId() > 0) {
            CourseTeeSet teeSet = player.getTeeSet();
            Gender gender = player.getContact().getGender();
            if (teeSet != null && TeeSets.isAllowed(teeSet, gender)) {
                selectedTee = CourseWrapper.teeKey(teeSet);
            }
        }
        this.selectedTee = selectedTee;

        initialTeeKey = selectedTee;
        savedHandicap = player.hasPlayingHandicap() ? Integer.valueOf(player.getPlayingHandicap()) : null;

        for (TeeEntry teeEntry : getTeeManager()
                .getTeeEntries(player.getCourse(), player
                        .getTeeGender(), true))
            teeItems.add(new TeeOption(teeEntry, teeItems));
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("selected_tee", selectedTee);
    }

    public void onAddTeeClick(View view) {
        Intent addIntent = new Intent(this, EditTeeSettingsActivity.class);
        addIntent.putExtra("extra_courses", getCourseManager().toCourseList(roundService.getCourse(), true).toByteArray());
        startActivityForResult(addIntent, 5);
    }

    public void onRemoveFromRoundClick(View view) {
        if (getRoundManager().hasActiveRound() && getRoundManager()
                .getCurrentRoundService().isEventRound())
            getContactHelper().removeFromEvent(getRoundManager()
                    .getCurrentRoundService(), player.getContact());

        roundService.removePlayer(player.id);

        saveAndFinish(null);
    }

    public final void openTeeSummary(String teeKey) {
        Intent summary = new Intent(this, TeeSummaryActivity.class);

        summary.putExtra("course_list", getCourseManager().toCourseList(roundService.getCourse(), true).toByteArray());
        summary.putExtra("", teeKey);

        if (teeKey.equals(selectedTee)) awaitingTeeSummary = true;

        startActivityForResult(summary, 9);
    }

    public final void refreshTeeDisplay() {
        ContactHelper contactHelper = getContactHelper();
        String description = CourseOrdering.formatHandicap(player.calculatePlayingHandicap(
                ((ManagedComponent) contactHelper).getTeeManager().findTeeSet(player.getCourse(), selectedTee, false),
                false), false, true);

        binding.playingHandicapText.setText(description);

        if (!editingHandicap) {
            updatingFromCode = true;
            binding.handicapInput.setText("".equals(description) ? "" : description);
            updatingFromCode = false;
        }

        binding.teeSelectedGroup.setVisibility(selectedTee != null ? View.VISIBLE : View.GONE);
        binding.noTeeHint.setVisibility(selectedTee == null ? View.VISIBLE : View.GONE);

        Drawable drawable = DrawableLoader.load(this, R.drawable.ic_settings_black);
        binding.handicapSystemButton.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        binding.handicapSystemButton.setText(CourseOrdering.handicapSystemLabel(handicapSystem, false));
    }

    @Override
    public final void onPause() {
        super.onPause();
        SyncController sync = getSyncController();
        sync.interval = 100L;
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (contactDeleted) finish();
        else {
            SyncController sync = getSyncController();
            sync.interval = TimeUnit.SECONDS.toMillis(5L);

            handicapSystem = roundService.getHandicapSystem();

            refreshTeeDisplay();
            loadTeeList();
            refreshPlayerHeader();

            final AdapterView<?> allowance = binding.allowanceSpinner;
            List<String> values = new ArrayList<>();
            int position = 0, percentage = Math.round(player.getHandicapAllowance() * 100.0F);

            for (int i = 2; i <= 20; i++) {
                int value = 5 * i;
                values.add(value + "%");
                if (value == percentage) position = values.size() - 1;
                if (value == 90) {
                    values.add(93 + "%");
                    if (percentage == Math.round(93f)) position = values.size() - 1;
                }
            }

            getRecycler().bindSpinner(allowance, values, new BindingListCallbacks() {
                @Override
                public final void bindDropdownView(ViewDataBinding vdb,
                                                   final int index, Object value) {
                    ((SpinnerTextBinding) vdb).text.setText((String) value);
                }

                @Override
                public final void bindSelectedView(ViewDataBinding vdb,
                                                   final int index, Object value) {
                    ((SpinnerLabelBinding) vdb).text.setText((String) value);
                }

                @Override
                public final void bindHeader(ViewDataBinding vdb,
                                             int index, Object value) {
                }

                @Override
                public final void onItemSelected(int position, Object value,
                                                 View view) {
                    final String selected = (String) value;
                    androidx.recyclerview.widget.d_2.j("selected=", selected, "TeeSelection");

                    ContactRepository ch = getContactHelper();

                    float f = Float.parseFloat(selected.substring(0,
                            selected.length() - 1)) / 100.0F;
                    Log.debug("ContactHelper", "new allowance value=" + f);
                    if (player.getHandicapAllowance() != f) {
                        ch.saveContact(ch.getContact(player.getContact().getContactId())
                                .toBuilder().setHandicapAllowance(f).build(),
                                true,
                                false);
                    }

                    refreshTeeDisplay();
                    refreshTeeItems();
                }

                @Override
                public final boolean isEnabled(int position) {
                    return androidx.recyclerview.widget.d_2.b(this, position);
                }

                @Override
                public final String getHeaderText() {
                    return null;
                }

                @Override
                public final boolean areAllItemsEnabled() {
                    return TextHelper.isNullOrEmpty(null);
                }

                @Override
                public final int toAdapterPosition(int position) {
                    return position + (!TextHelper.isNullOrEmpty(null) ? 1 : 0);
                }

                @Override
                public final boolean isHeaderHidden() {
                    return TextHelper.isNullOrEmpty(null);
                }

                @Override
                public final void onHolderRecycled(ListBinder.Holder holder) {
                    androidx.recyclerview.widget.d_2.d(this, holder);
                }

                @Override
                public final int getItemType(Object value) {
                    return 0;
                }

                @Override
                public final void onHolderBound(ListBinder.Holder holder, int position, Object value) {
                    androidx.recyclerview.widget.d_2.c(this, holder, position, value);
                }

                @Override
                public final Object mapItem(int position, Function function) {
                    return androidx.recyclerview.widget.d_2.a(this, position, function);
                }

                public final int[] getLayouts() {
                    return new int[]{R.layout.simple_spinner_dropdown_item1,
                            R.layout.simple_spinner_item};
                }

                @Override
                public final int getLayoutId(int position) {
                    return getLayouts()[position];
                }

                @Override
                public final void onNothingSelected() {
                }

                @Override
                public final void onCleared() {
                }

                @Override
                public final void onDropdownCreated(ViewDataBinding binding) {
                }

                @Override
                public final void onSelectedCreated(ViewDataBinding binding) {
                }
            });
            allowance.setSelection(position);

            binding.autoHandicapCheck.setOnCheckedChangeListener(new ScoringCheckListener(this, 2));

            setHandicapInputEnabled(!player.hasPlayingHandicap());
            binding.autoHandicapCheck.setChecked(!player.hasPlayingHandicap());
            binding.manualHandicapCheck.setChecked(player.hasPlayingHandicap());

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
                    if (!binding.autoHandicapCheck.isChecked() && !updatingFromCode) {
                        editingHandicap = true;
                        ContactHelper ch = getContactHelper();
                        String text = s.toString();
                        int playerId = player.id;
                        int handicapIndex = -111;
                        try {
                            handicapIndex = (int) CourseOrdering.parseHandicap(Integer.parseInt(text.replace('+', '-')));
                        } catch (NumberFormatException e) {
                            // unparsable input keeps -111
                        }
                        ((ManagedComponent) ch).getRoundManager().getCurrentRoundService()
                                .setHandicapIndex(handicapIndex, playerId);
                        editingHandicap = false;
                        // new handicap index could change displayed tees
                        refreshTeeItems();
                    }
                }
            });
        }
    }

    public final void setHandicapInputEnabled(boolean show) {
        if (show) {
            binding.allowanceSpinner.setEnabled(!roundService.isEventRound());
            binding.handicapInput.setVisibility(View.GONE);
            int color;
            if (roundService.isEventRound())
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
            if (requestCode == 1) {
                Log.debug("TeeSelection", "onActivityResult came from edit contact");
                // the edited contact may have been deleted - then finish
                // TeeSelection activity
                if (data != null && data.getBooleanExtra("delete", false)) {
                    contactDeleted = true;
                    finish();
                } else {
                    if (selectedTee != null) {
                        CourseWrapper course = roundService.getCourse();
                        CourseTeeSet teeSet = getTeeManager().findTeeSet(course,
                                selectedTee, false);
                        if (teeSet == null || !TeeSets.isAllowed(teeSet, player
                                .getTeeGender())) {
                            selectedTee = getTeeManager().defaultTeeKey(roundService,
                                    player.id, true);
                        }
                    } else
                        selectedTee = getTeeManager().defaultTeeKey(roundService, player.id, true);

                    loadTeeList();
                    refreshPlayerHeader();
                }
            } else if (requestCode == 9) {
                String returnedKey = data.getStringExtra("");
                if (awaitingTeeSummary) {
                    selectedTee = returnedKey;
                    awaitingTeeSummary = false;
                }
                loadTeeList();
            } else if (requestCode == 5 && data != null) {
                String killfarken = data.getStringExtra("");

                if (selectedTee == null && killfarken != null) {
                    CourseWrapper course = roundService.getCourse();

                    CourseTeeSet teeSet = getTeeManager()
                            .findTeeSet(course, killfarken, false);

                    if (teeSet != null && TeeSets.isAllowed(teeSet, player
                            .getTeeGender())) selectedTee = killfarken;
                }

                openTeeSummary(killfarken);
            }
        }
    }

    public final void saveAndFinish(String teeKey) {
        TeeManager teeManager = getTeeManager();
        Map map;
        if (teeKey == null) {
            map = new HashMap<>();
        } else {
            Integer playerId = player.id;
            TextHelper.checkEntry(playerId, teeKey);
            map = MapFactory.create(1, new Object[]{playerId, teeKey}, null);
        }
        teeManager.setSelectedTees(map);

        boolean changeTee = !TextHelper.isNullOrEmpty(teeKey) && !teeKey.equals(initialTeeKey);
        boolean changeHandicap = !TextHelper.isNullOrEmpty(teeKey) && (player.hasPlayingHandicap() == (savedHandicap == null)
                || (player.hasPlayingHandicap() && savedHandicap != player.getPlayingHandicap()));
        if ((changeTee || changeHandicap) && getRoundManager()
                .hasActiveRound() && getRoundManager().getCurrentRoundService().isEventRound()) {
            ContactHelper contactHelper = getContactHelper();
            CurrentRoundService currentRoundService = getRoundManager().getCurrentRoundService();
            Contact contact = player.getContact();
            EventTournament tournament = contactHelper.getEventDataProvider()
                    .getTournament(currentRoundService.getEventId());
            if (contactHelper.isEventParticipant(currentRoundService, contact, tournament)) {
                EventDataProvider eventDataProvider = contactHelper.getEventDataProvider();
                CourseWrapper course = currentRoundService.getCourse();
                EventContact eventContact = EventContact.newInstance();
                eventContact.setUid(player.getContact().getContactEid());
                CourseTeeSet teeSet = course.getTeeSet(player.getTeeId());
                if (teeSet != null) {
                    eventContact.setTee(EventFormat.teeDescription(course, teeSet));
                }
                if (player.hasPlayingHandicap() && teeSet != null) {
                    eventContact.setHandicapIndex(EventFormat.handicapIndexFor(player.getContact(),
                            player.getPlayingHandicap(), teeSet, player.getHoles(HoleRange2.ALL)));
                    eventContact.setPlayingHandicap(player.getPlayingHandicap());
                }
                eventDataProvider.updateEventContact(eventContact, currentRoundService.getEventId(),
                        currentRoundService.getOwner().getContact().getName(), tournament.getPublicId());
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
