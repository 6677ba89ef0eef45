/*
 * Drives the round settings screen: it keeps the event and leaderboard cards, the team card and
 * the intro tips in step with the current round and any event linked to it. onResume first records
 * whether the round or the launching intent refers to an event. If the intent has extras, it
 * replays them through onNewIntent, which can start live sharing; otherwise it may offer a
 * one-time dialog of today's events. It then rebuilds the settings guards, refreshes the cards,
 * schedules the tips after layout and loads the course if needed. refreshLeaderboard either uses a
 * cached event or clears the cards and asks the event provider asynchronously, and
 * updateLeaderboardCard picks the card state from the round type.
 */
package com.pelsatro.golfpad.round.settings;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.contacts.ContactListActivity;
import com.pelsatro.golfpad.events.dto.EventTournament;
import com.pelsatro.golfpad.launcher.MainActivity;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.setup.ShellCommon;
import com.pelsatro.golfpad.setup.DialogBuilder;

import com.google.common.eventbus.Subscribe;

import callbacks.EventDataCallback;
import callbacks.RoundStatusCallback;
import clicks.ScanClickListener;

import com.pelsatro.golfpad.gameround.LiveRoundService;
import com.pelsatro.golfpad.gameround.RoundService;

import contacts.TitleMapper;
import shared.ClickListener;
import shared.DismissListener;

import util.TextHelper;

import java.util.Collections;
import java.util.List;

import settingsui.RoundBaseActivity;
import settingsui.SharingErrorListener;
import settingsui.ToggleLeaderboardListener;

import sharing.SharingStarter;

import introtips.SettingsGuard;
import introtips.IntroTipsManager;
import introtips.TipsClickListener;

import team.TeamCallback;

import databinding.EventRow;
import databinding.EventsDialogView;

import common.Helpers;

import viewutil.TipsViewHelper;

import eventdata.EventFormat;
import events.LeaderboardClickListener;
import events.JoinClickListener;
import events.DiscardClickListener;
import events.EventRowBinder;
import events.EventsDialogController;

public class RoundSettingsActivity extends RoundBaseActivity {

    /**
     * Set before the events dialog is built, so the dialog is offered at most once per activity
     * instance; it also feeds the settings guard's event condition.
     */
    public boolean historyDialogShown = false;
    /**
     * Replaced in onNewIntent; onResume reads its extras on every resume.
     */
    public Intent launchIntent;
    public SettingsGuard settingsGuard;
    /**
     * Recomputed in each onResume and read by loadCourseIfNeeded, which skips course loading when
     * it is true.
     */
    public boolean hasLeaderboardExtra = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        launchIntent = getIntent();

        binding.roundCard.setCardEnabled(true);
        getShell().reportShortcutUsage("start_new_round");
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.launchIntent = intent;
        // Only a non-blank leaderboard id triggers sharing; an intent without one leaves the
        // screen unchanged.
        if (intent.getExtras() != null && !TextHelper.isBlank(launchIntent.getExtras().getString("extra_leaderboard_id"))) {
            String eventId = launchIntent.getExtras().getString("extra_leaderboard_id");
            // Removing the extra matters because onResume replays any intent with extras through
            // this method; without it, sharing would start again on every resume.
            launchIntent.removeExtra("extra_leaderboard_id");
            EventTournament eventTournament = getEventDataProvider().getEvent(eventId);
            // The cast happens only when the round manager reports a live round; otherwise the
            // service is null and sharing is skipped.
            LiveRoundService liveRoundService = getRoundManager().hasCurrentLiveRound() ? (LiveRoundService) roundService : null;
            if (eventTournament != null && liveRoundService != null) {
                binding.sharingCard.setVisibility(View.VISIBLE);
                getLiveSharingController().obtainRoundToken(new SharingStarter(this, eventTournament, liveRoundService, 1), new SharingErrorListener(this, 0));
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        RoundService currentRoundService = roundService;
        // Computed before onNewIntent removes the extra, so the first resume still counts it. On
        // later resumes the flag stays true only if the round itself has an event link.
        hasLeaderboardExtra = (currentRoundService != null && currentRoundService.hasEventLink()) || (launchIntent.getExtras() != null && !TextHelper.isBlank(launchIntent.getExtras().getString("extra_leaderboard_id")));

        // Any extras at all, even once the leaderboard id has been removed, route here, so the
        // events dialog is offered only for intents without extras.
        if (launchIntent.getExtras() != null) {
            onNewIntent(launchIntent);
        } else {
            LiveRoundService liveRoundService = getRoundManager().hasCurrentLiveRound() ? (LiveRoundService) roundService : null;
            // The dialog is offered only for an unfinished live round that has no event link yet.
            if (liveRoundService != null && !liveRoundService.isCompleted() && !historyDialogShown && !liveRoundService.hasEventLink()) {
                List<EventTournament> allEvents = getEventDataProvider().getAllEvents();
                historyDialogShown = true;      // this flag helps us not show Events more than once
                // The flag is already set even if the activity is finishing or no event is today,
                // so the check is not repeated on later resumes.
                if (!isFinishing()) {
                    List<EventTournament> eventsForToday = EventFormat.filterToday(getHistoryManager(), allEvents);
                    // Example: three events, one of them today, give a one-entry list; the dialog
                    // opens and shows that event directly.
                    if (eventsForToday.size() > 0) {
                        EventsDialogController controller = EventsDialogController.getInstance(getContextHelper());
                        // Sorted before binding, so the rows follow EventFormat.EVENT_ORDER.
                        Collections.sort(eventsForToday, EventFormat.EVENT_ORDER);
                        DialogBuilder builder = new DialogBuilder(controller.getShell());
                        builder.layoutId = R.layout.dialog_events_today;
                        builder.themeId = R.style.CustomDialog;
                        controller.dialogView = (EventsDialogView) controller.showDialog(builder);
                        controller.dialogView.setEventCount(eventsForToday.size());
                        if (eventsForToday.size() == 1) {
                            controller.dialogView.setEvent(eventsForToday.get(0));
                        }
                        // A one-element array gives EventRowBinder a shared, mutable slot for the
                        // selected row, initially empty.
                        EventRow[] selectedRow = {null};
                        controller.dialogView.setOnJoinClickListener(new ScanClickListener(controller, 7));
                        controller.dialogView.setOnCloseClickListener(new ClickListener(controller, 7));
                        controller.getRecycler().bindList(controller.dialogView.eventList, eventsForToday, new EventRowBinder(controller, eventsForToday, selectedRow));
                        controller.onDismissListener = new DismissListener(this, 16);
                    }
                }
            }
        }

        // Rebuilt on every resume. The course, scoring and add-golfer handlers write through its
        // prefs, so they depend on onResume having run.
        settingsGuard = new SettingsGuard(this, false, hasLeaderboardExtra || historyDialogShown || roundService.hasEventLink());

        refreshLeaderboard();

        IntroTipsManager introTipsManager = getIntroTipsManager();

        // A separate guard for the help icon, passing true and only the leaderboard-extra flag.
        SettingsGuard exitGuard = new SettingsGuard(this, true, hasLeaderboardExtra);
        TipsViewHelper.getTipsView(introTipsManager).findViewById(R.id.imageViewHelpIcon)
                .setOnClickListener(new TipsClickListener(introTipsManager, exitGuard, true));

        // Show the intro tips once the layout is done.
        binding.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                // The listener removes itself, so the tips show once per resume rather than on
                // every layout pass; each resume adds a fresh listener.
                binding.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                getIntroTipsManager().show(settingsGuard, false);
            }
        });

        // Runs last because it reads hasLeaderboardExtra, which was set above.
        loadCourseIfNeeded();
    }

    @Override
    public final void onPause() {
        super.onPause();
        dismissPendingDialog();
    }

    /**
     * Updates the event and leaderboard cards for the given event (<code>null</code> if there is none).
     *
     * @param eventTournament the event of the round, or <code>null</code>
     */
    public final void updateLeaderboardCard(EventTournament eventTournament) {
        // Any pending dialog is dismissed before the cards change.
        dismissPendingDialog();
        // In an events round the leaderboard card is enabled. The event card is disabled and
        // labelled with the joined event's name only when the event is known.
        if (roundService.isEventsRound()) {
            binding.leaderboardCard.setCardEnabled(true);
            if (eventTournament != null) {
                binding.eventCard.setCardEnabled(false);
                binding.eventCard.setLabel(getString(R.string.events_round));
                binding.eventCard.setText(Html.fromHtml("Joined <b>" + eventTournament.getName() + "</b>"));
            } else {
                binding.eventCard.setCardEnabled(true);
            }

            // Set in both branches, so the listener may receive a null event.
            binding.eventCard.setOnCardClickListener(new JoinClickListener(this, eventTournament, 2));

        } else {
            binding.eventCard.setCardEnabled(true);
            // In a live round the leaderboard card is disabled and shows either the joined event's
            // name or an unavailable message.
            if (roundService.isLiveRound()) {
                Spanned leaderboardTitle;
                if (eventTournament != null) {
                    leaderboardTitle = Html.fromHtml(String.format(getString(R.string.joined_leaderboard_temp), eventTournament.getName()));
                } else {
                    leaderboardTitle = new SpannableString(getString(R.string.ll_data_is_unavailable));
                }

                binding.leaderboardCard.setCardEnabled(false);
                binding.leaderboardCard.setText(leaderboardTitle);
                binding.leaderboardCard.setOnCardClickListener(new LeaderboardClickListener(this, eventTournament, 2));
            } else {
                // Example: a charted course with no course selected gives true, which hides the
                // card and turns the icon black. An uncharted course gives false: the card stays
                // visible and the icon is gray.
                boolean shouldShow = !getRoundManager().getCurrentRoundService().isUncharted() && !isCourseSelected();
                // Enabled when there is no active round or the current course is charted.
                binding.leaderboardCard.setCardEnabled(!getRoundManager().hasActiveRound() || !getRoundManager().getCurrentRoundService().isUncharted());
                // The text depends on both a selected course and a loaded course; otherwise the
                // card reports that it is waiting for a course.
                if (isCourseSelected() && hasCourse) {
                    if (getRoundManager().getCurrentRoundService().isUncharted()) {
                        binding.leaderboardCard.setText(getString(R.string.not_available_on_uncharted_courses));
                    } else {
                        binding.leaderboardCard.setText(getString(R.string.create_or_join_a_live_leaderboard));
                    }
                } else {
                    binding.leaderboardCard.setText(getString(R.string.waiting_for_the_course_to_be_selected));
                }

                binding.leaderboardCard.setVisible(!shouldShow);
                binding.leaderboardCard.icon.setColorFilter(getResources().getColor(shouldShow ? R.color.black : R.color.gray));
                binding.leaderboardCard.setOnCardClickListener(new ToggleLeaderboardListener(this, shouldShow));
            }
        }
    }

    /**
     * Updates views related to event or leaderboard. If the event is already loaded, this method
     * will take care of that. Otherwise, it will load the event asynchronously and update once
     * loaded.
     */
    public final void refreshLeaderboard() {
        if (roundService.hasEventLink()) {
            binding.leaderboardCard.setCardEnabled(!roundService.isLiveRound());
            binding.eventCard.setCardEnabled(!roundService.isEventsRound());

            EventTournament eventTournament = getEventDataProvider().getEvent(roundService.getLeaderboardId());
            // The event is not cached, so the cards are cleared and filled in later by
            // EventDataCallback. An events round fetches the leaderboard; other rounds listen for
            // the event.
            if (eventTournament == null) {
                clearLeaderboard();

                if (roundService.isEventsRound()) {
                    getEventDataProvider().getLeaderboard(roundService.getLeaderboardId(), new EventDataCallback(this, 10));
                } else {
                    getEventDataProvider().listenEvent(roundService.getLeaderboardId(), new EventDataCallback(this, 14));
                }
            } else {
                updateLeaderboardCard(eventTournament);
            }
        } else {
            // A round without an event link still goes through updateLeaderboardCard, using its
            // non-event branches.
            updateLeaderboardCard(null);
        }
    }

    @Override
    public final void updateTeamView() {
        // Both bound lists are cleared first, so repeated refreshViews calls rebuild them instead
        // of appending duplicates.
        List teamGolfers = binding.teamPlayers;
        teamGolfers.clear();

        List roundTeamRows = binding.teamLabels;
        roundTeamRows.clear();

        RoundContainer container = roundService.getRoundContainer();
        // Without teams, the team card shows except in events rounds and each player is added.
        // With teams, the card is hidden and one row is built per team.
        if (container.getTeamMode() == Round.TeamMode.NO_TEAMS) {
            binding.teamCard.setVisibility(roundService.isEventsRound() ? View.GONE : View.VISIBLE);

            container.forEachPlayer(new RoundStatusCallback(this, teamGolfers, 2));
        } else {
            binding.teamCard.setVisibility(View.GONE);
            container.forEachTeam(new TeamCallback(this, container, roundTeamRows, 5));
        }
    }

    @Override
    public final boolean confirmDiscard() {
        // In a live round the method only shows a confirmation dialog and returns false. The base
        // discard is not called here; the dialog's Discard button handles that.
        if (roundService.isLiveRound()) {
            DialogBuilder builder = new DialogBuilder(getShell());
            builder.descriptionText = "Are you sure you want to discard this round?";
            builder.setNegativeButton("Cancel");
            builder.setPositiveButton("Discard", new DiscardClickListener(this, 12))
                    .show();
            return false;
        }

        super.confirmDiscard();
        return true;
    }

    @Override
    public final void onCourseSettingsChosen(boolean isScoring) {
        // prevent changing settings during live leaderboard rounds
        if (roundService.isLiveRound()) {
            Toast.makeText(this, Html.fromHtml(getString(R.string.course_scoring_cant_be_changed_during_ll_round)), Toast.LENGTH_LONG).show();
            return;
        }

        // Events rounds are blocked the same way as live rounds, with their own message.
        if (roundService.isEventsRound()) {
            Toast.makeText(this, Html.fromHtml(getString(R.string.course_scoring_cant_be_changed_during_events_round)), Toast.LENGTH_LONG).show();
            return;
        }

        // The course tip flag is cleared before delegating; in onScoringSettingsChosen the scoring
        // flag is cleared after.
        Helpers.putBoolean(settingsGuard.getPrefs(), "round_settings_course_tip", false);
        super.onCourseSettingsChosen(isScoring);
    }

    @Override
    public final void onScoringSettingsChosen() {
        if (roundService.isLiveRound()) {
            Toast.makeText(this, Html.fromHtml(getString(R.string.course_scoring_cant_be_changed_during_ll_round)), Toast.LENGTH_LONG).show();
            return;
        }

        if (roundService.isEventsRound()) {
            Toast.makeText(this, Html.fromHtml(getString(R.string.course_scoring_cant_be_changed_during_events_round)), Toast.LENGTH_LONG).show();
            return;
        }

        super.onScoringSettingsChosen();
        Helpers.putBoolean(settingsGuard.getPrefs(), "round_settings_scoring_tip", false);
    }

    @Subscribe
    private void onShellSignal(ShellCommon.AppSignal shellSignal) {
        // Team and leaderboard views are refreshed through the signal's onForeground callback.
        shellSignal.onForeground(() -> refreshViews());
    }

    @Override
    public final void refreshViews() {
        updateTeamView();
        refreshLeaderboard();
    }

    public final void loadCourseIfNeeded() {
        if (hasCourse) {
            return;
        }

        // The course is not fetched in two cases, and onCourseLoaded is called directly instead.
        // The first is when location is not ready but the device location provider is available.
        // The second is when an event context exists, through the extra or a showing events
        // dialog.
        if (!getLocationManager().isLocationReady() && getDeviceLocationProvider().isAvailable()) {
            onCourseLoaded();
        } else if (hasLeaderboardExtra || getDialogManager().isShowing(EventsDialogController.class)) {
            onCourseLoaded();
        } else {
            // Otherwise the course loader fetches the course asynchronously and reports through
            // the shared course callback.
            getCourseLoader().loadCourse(true, createCourseCallback(this));
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK) {
            return;
        }

        // Request codes 20 and 1 share one path that refreshes the tee of a live round; other
        // codes and non-OK results are ignored.
        switch (requestCode) {
            case 20:
            case 1:
                RoundService liveRoundService = getRoundManager().hasCurrentLiveRound() ? getRoundManager().getLiveRoundService() : null;
                if (liveRoundService != null && liveRoundService.isLiveRound()) {
                    getTeeManager().updateTee(liveRoundService, false);
                }
                break;
        }
    }

    public void onAddGolferClick(View view) {
        if (!canAddGolfer()) {
            return;
        }

        // The tip flag is cleared even when the player limit below stops the action.
        Helpers.putBoolean(settingsGuard.getPrefs(), "round_settings_add_golfer_tip", false);

        Log.info("RoundSettingsActivity", "onAddGolferClick()");
        
        if (isPremium()) {
            // Premium accounts are blocked at exactly 7 players and free accounts at exactly 3;
            // for example, a free account with 2 players goes on to the contact list.
            if (roundService.getPlayerCount() == 7) {
                Toast.makeText(this, "Sorry, maximum number of players is 8", Toast.LENGTH_LONG).show();
                return;
            }
        } else if (roundService.getPlayerCount() == 3) {
            DialogBuilder builder = new DialogBuilder(getShell());
            builder.descriptionText = "This version only supports scoring for 4 golfers. Please upgrade to Premium to keep score for up to 8.";
            builder.setCancelable(true);
            builder.setPositiveAction("Upgrade", new TitleMapper(this, 4))
                    .setNegativeButton("Cancel")
                    .show();
            return;
        }

        getShell().intentFor(ContactListActivity.class)
                .start();
    }

    @Override
    public final void onFlowFinished(boolean cancelled) {
        super.onFlowFinished(cancelled);

        // Only a completed flow replaces this screen with MainActivity; a cancelled one leaves it
        // open.
        if (!cancelled) {
            Log.info("RoundSettingsActivity", "Starting main activity");

            getShell().intentFor(MainActivity.class)
                    .startForReplace();
        }
    }

    @Override
    public final void onBackPressed() {
        IntroTipsManager introTipsManager = getIntroTipsManager();
        // Back first closes visible intro tips and only leaves the screen when none are showing.
        if (introTipsManager.isShowing()) {
            introTipsManager.dismiss();
            return;
        }

        super.onBackPressed();
    }

    /**
     * Calls RoundBaseActivity.confirmDiscard directly, bypassing this class's override and its
     * live-round confirmation dialog.
     */
    public static void discardRound(RoundSettingsActivity activity) {
        activity.superConfirmDiscard();
    }

    private boolean superConfirmDiscard() {
        return super.confirmDiscard();
    }
}
