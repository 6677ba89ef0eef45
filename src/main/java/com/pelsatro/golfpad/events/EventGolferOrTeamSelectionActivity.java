/*
 * Lets the user choose which golfers, or which teams, they will keep score for in an event, then
 * starts or updates the live round with that choice. onCreate reads the event id, gets or creates
 * the live round, and opens the event, contacts, competitions and teams listeners plus four score
 * feeds. applyEventData merges incoming lists and, once enough data is present, picks team,
 * best-ball or individual mode from the main competition and fills the shared row list through
 * populateTeams or populateContacts. submitScores either starts the live round or sends the chosen
 * scorekeepers. saveRound and finishWithScoreWarning push the choice into the event round service
 * and tee data, then close the screen.
 */
package com.pelsatro.golfpad.events;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import base.BaseActivity2;

import bindings.ActivityScoringGolferOrTeamSelectionBinding;

import actions.ActionListener;
import actions.ButtonClickListener;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.events.dto.EventCompetition;
import com.pelsatro.golfpad.events.dto.EventContact;
import com.pelsatro.golfpad.events.dto.EventReportedScores;
import com.pelsatro.golfpad.events.dto.EventScores;
import com.pelsatro.golfpad.events.dto.EventTeam;
import com.pelsatro.golfpad.events.dto.EventTournament;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.setup.Log;

import com.pelsatro.golfpad.gameround.LiveRoundService;

import eventdata.ContactSelectListener;
import eventdata.EventDataProvider;
import eventdata.EventFormat;
import eventdata.EventRefreshListener;
import eventdata.ReportedScoresListener;
import eventdata.ScoreDataCallback;
import eventdata.ScoreModeCheckedListener;
import eventdata.ScoresListener;
import eventdata.TeamSelectListener;

import eventflow.EventCompetitionCallback;

import eventui.ContactRow;
import eventui.ContactsCallback;
import eventui.HasButtonMapper;

import helpers.ActivityHelpersKt;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import roundcallbacks.ErrorListener;

import textutil.EventInfoCallback;

import util.TextHelper;

/**
 * Holds the latest event lists and the selection sets that applyEventData builds, and that
 * submitScores and saveRound read later; most of these fields stay null until their data has
 * arrived.
 */
public class EventGolferOrTeamSelectionActivity extends BaseActivity2 {
    private static final String TAG = "EventGolferSelectionActivity";
    /**
     * Request code checked in onActivityResult; only this code together with RESULT_OK leads to
     * submitScores.
     */
    private static final int REQUEST_EVENT_NUDGE = 8;

    public ActivityScoringGolferOrTeamSelectionBinding binding;

    public String eventId;

    public LiveRoundService liveRound;

    public EventTournament tournament;

    public List<EventContact> contacts;
    public List<EventContact> eventContacts;
    public List<EventCompetition> competitions;
    public List<EventReportedScores> reportedScores;
    public List<EventReportedScores> reportedTeamScores;
    public List<EventScores> teamScores;
    public List<EventTeam> teams;
    public List<EventScores> scores;

    /**
     * Contact uids whose scores this device keeps in individual and best-ball mode. It is rebuilt
     * on each pass of that branch and is null until that branch first runs.
     */
    public HashSet scorerIds;
    /**
     * Despite its name, this set holds team uids (the selected team and the teams reported by the
     * current contact). It is rebuilt on each team-mode pass and sent as the scorer set when
     * teamMode is on.
     */
    public HashSet<String> teamContactIds = new HashSet();
    /**
     * Teams from findGroupTeams. In team mode the selected team is swapped to index 0, so row
     * indexes follow this reordered list.
     */
    public ArrayList<EventTeam> teamList = new ArrayList<>();
    /**
     * Replaced in onCreate by the provider's known self contact ids. The cast there needs that
     * value to be a HashSet.
     */
    public HashSet selectedContactIds = new HashSet();
    public EventContact currentContact;
    /**
     * Read only by finishWithScoreWarning, where it decides whether the individual-mode toast is
     * shown and whose names it lists.
     */
    public final HashSet contactIds = new HashSet();
    public boolean teamMode;
    public boolean bestBallMode;
    /**
     * Uids of contacts that already have reported scores; recomputed whenever a new eventContacts
     * list arrives.
     */
    public HashSet reportedContactIds = new HashSet();
    public EventTeam selectedTeam;
    /**
     * Team uids read by the team branch of finishWithScoreWarning.
     */
    public final HashSet<String> teamIds = new HashSet<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The event id comes only from the extras (see start). Without extras the activity
        // finishes, and the return stops every subscription below from running with no id.
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            Log.error(TAG, "NULL extras on create. finish activity.");
            finish();
            return;
        }
        eventId = extras.getString("eventId");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_scoring_golfer_or_team_selection);
        selectedContactIds = (HashSet) getEventDataProvider().getKnownSelfContactEids();
        // Turns 10dp into pixels and rounds to the nearest pixel: at density 2.0, 10 * 2.0 + 0.5 =
        // 20.5, which becomes 20; at 1.5 it gives 15.5, which becomes 15. The result is added to
        // the checkbox's existing left padding.
        float scale = getResources().getDisplayMetrics().density;
        View view = binding.scoreModeCheck;
        view.setPadding(view.getPaddingLeft() + ((int) ((10.0f * scale) + 0.5f)), binding.scoreModeCheck.getPaddingTop(), binding.scoreModeCheck.getPaddingRight(), binding.scoreModeCheck.getPaddingBottom());
        binding.primaryButton.setOnClickListener(new ActionListener(this, 5));
        binding.secondaryButton.setOnClickListener(new ButtonClickListener(this, 4));
        // An existing live round is reused. Otherwise a new one is created (set up at once, so it
        // needs no ready callback).
        if (getRoundManager().hasLiveRound()) {
            liveRound = getRoundManager().getLiveRoundService();
        } else {
            liveRound = getRoundManager().createNewRoundService(true);
        }
        // The checkbox starts checked unless the skip-scorekeeping preference is stored as true.
        binding.scoreModeCheck.setChecked(liveRound == null || !getPrefs().getBoolean(ScoreModeCheckedListener.PREF_SKIP_SCOREKEEPING, false));
        binding.scoreModeCheck.setOnCheckedChangeListener(new ScoreModeCheckedListener(this));
        // A round that has already started relabels the primary button to OK.
        if (liveRound.wasStarted()) {
            binding.primaryButton.setText(getString(R.string.ok));
        }
        // The spinner stays up until applyEventData has filled the rows and hides it.
        binding.progress.setVisibility(View.VISIBLE);
        getEventDataProvider().listenEvent(eventId, new EventInfoCallback(this, 2));
        getEventDataProvider().observeContacts(eventId, selectedContactIds, null, new ContactsCallback(this, 4));
        getEventDataProvider().listenCompetitions(eventId, new EventRefreshListener(this, 1));
        getEventDataProvider().listenTeams(eventId, new EventRefreshListener(this, 2));
        EventDataProvider eventDataProvider = getEventDataProvider();
        // There are four subscriptions: reported and recorded scores, each for individual players
        // and for teams. Each one fills a different list that saveRound chooses from.
        // The golfers' reported scores are read where the event round service posts them
        // (reported-scores/<event>/<golfer>).
        String format = String.format("/reported-scores/%s", eventId);
        ReportedScoresListener reportedScoresListener = new ReportedScoresListener(this, 0);
        // The two reported-score feeds pass 0 to ScoreDataCallback, and the two recorded-score
        // feeds pass 1. The listeners' own second argument tells the individual feed from the team
        // feed.
        eventDataProvider.subscribe(format, new ScoreDataCallback(eventDataProvider, reportedScoresListener, 0));
        EventDataProvider eventDataProvider2 = getEventDataProvider();
        String format2 = String.format("/event-scores/%s/scores", eventId);
        ScoresListener scoresListener = new ScoresListener(this, 1);
        eventDataProvider2.subscribe(format2, new ScoreDataCallback(eventDataProvider2, scoresListener, 1));
        EventDataProvider eventDataProvider3 = getEventDataProvider();
        String format3 = String.format("/event-scores/%s/team-scores", eventId);
        ScoresListener scoresListener2 = new ScoresListener(this, 0);
        eventDataProvider3.subscribe(format3, new ScoreDataCallback(eventDataProvider3, scoresListener2, 1));
        EventDataProvider eventDataProvider4 = getEventDataProvider();
        String format4 = String.format("/reported-scores/%s/team-scores", eventId);
        ReportedScoresListener teamReportedScoresListener = new ReportedScoresListener(this, 1);
        eventDataProvider4.subscribe(format4, new ScoreDataCallback(eventDataProvider4, teamReportedScoresListener, 0));
    }

    /**
     * Order matters: the selection is saved into the round before onRoundUpdated is called. The
     * toast is shown after finish and uses the activity only as its context.
     */
    public static void finishWithScoreWarning(EventGolferOrTeamSelectionActivity activity) {
        activity.saveRound();
        activity.liveRound.onRoundUpdated();
        activity.finish();
        // The warning is shown only when there are contact ids (individual mode) or team ids (team
        // mode) to name.
        if (!activity.contactIds.isEmpty() || activity.teamIds.size() > 0) {
            StringBuilder names = new StringBuilder();
            int commaIndex;
            if (!activity.teamMode) {
                Iterator it2 = activity.contactIds.iterator();
                while (it2.hasNext()) {
                    // Individual names come from eventContacts. Ids with no matching contact are
                    // skipped, so no empty entry or stray separator is added.
                    EventContact contact = EventFormat.findContact(activity.eventContacts, (String) it2.next());
                    if (contact != null) {
                        if (names.length() > 0) {
                            names.append(", ");
                        }
                        names.append(EventFormat.getContactName(contact, false));
                    }
                }
            } else {
                for (String teamId : activity.teamIds) {
                    // In team mode, each team's member ids are looked up in the full contacts
                    // list, not eventContacts.
                    Iterator itTeamContactId = EventUtils.findTeamById(activity.teamList, teamId).getContactIdsList().iterator();
                    while (itTeamContactId.hasNext()) {
                        EventContact contact2 = EventFormat.findContact(activity.contacts, (String) itTeamContactId.next());
                        if (contact2 == null) {
                            continue;
                        } else {
                            if (names.length() > 0) {
                                names.append(", ");
                            }
                            names.append(EventFormat.getContactName(contact2, false));
                        }
                    }
                }
            }
            // Replace the last separator with " and ".
            commaIndex = names.lastIndexOf(", ");
            if (commaIndex > -1) {
                StringBuilder sb = new StringBuilder();
                sb.append(' ');
                sb.append(activity.getString(R.string.and));
                sb.append(' ');
                names = names.replace(commaIndex, commaIndex + 2, sb.toString());
            }
            // The StringBuilder is formatted through %s, which uses its toString.
            Toast.makeText(activity, String.format(activity.getString(R.string.someone_else_may_keep_score), names), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onPause() {
        // The live round is a context object here, not a bound service: there is nothing to unbind.
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.debug(TAG, "onActivityResult");
        // A confirmed nudge goes on to submit.
        if (requestCode == REQUEST_EVENT_NUDGE && resultCode == RESULT_OK) {
            submitScores();
        }
    }

    /**
     * Puts the only extra that onCreate reads; a caller that leaves it out gets a null eventId.
     */
    public static void start(Context context, String eventId2) {
        Intent intent = new Intent(context, EventGolferOrTeamSelectionActivity.class);
        intent.putExtra("eventId", eventId2);
        context.startActivity(intent);
    }

    /**
     * Any argument may be null, meaning "keep the list already stored", so each listener can
     * deliver just its own list. Until the competitions, both contact lists and the tournament are
     * all present, a call only stores data.
     */
    public final void applyEventData(List<EventContact> contacts2, List<EventContact> eventContacts2, List<EventCompetition> competitions2, List<EventTeam> teams2) {
        // Updates are ignored while finishing or when there is no live round.
        if (!isFinishing() && getRoundManager().hasLiveRound()) {
            if (eventContacts2 != null) {
                this.eventContacts = eventContacts2;
                // Reported ids are recomputed only when a new eventContacts list arrives.
                this.reportedContactIds = (HashSet) EventFormat.getReportedContactIds(eventContacts2);
            }
            if (competitions2 != null) {
                this.competitions = competitions2;
            }
            if (contacts2 != null) {
                this.contacts = contacts2;
            }
            if (teams2 != null) {
                this.teams = teams2;
            }
            List<EventCompetition> list = this.competitions;
            // Every row reads the tournament's competition, so nothing is drawn before it is in.
            if (list != null && this.eventContacts != null && this.contacts != null && this.tournament != null) {
                EventCompetition competition = EventFormat.getMainFormat(list);
                if (competition != null) {
                    boolean isTeamComp = false;
                    // A format in TEAM_FORMATS turns on team rows, except best_ball. For example,
                    // a best_ball competition goes to the branch below as individual rows with
                    // bestBallMode set, even if TEAM_FORMATS lists it.
                    if (competition.hasScoring() && EventFormat.TEAM_FORMATS.contains(competition.getScoring().getFormat()) && !competition.getScoring().getFormat().equals("best_ball")) {
                        isTeamComp = true;
                    }
                    if (isTeamComp) {
                        teamMode = true;
                        // Team rows also need the teams list. If it has not arrived, the method
                        // returns with the spinner still visible, and a later call with teams
                        // completes the screen.
                        if (this.competitions != null && this.eventContacts != null && this.contacts != null && this.teams != null) {
                            this.teamList = (ArrayList) EventUtils.findGroupTeams(this.teams, this.eventContacts);
                            this.teamContactIds = new HashSet<>();
                            this.currentContact = EventFormat.findMyContact(this.eventContacts, this.selectedContactIds);
                            // Find the first team that contains one of the selected contacts.
                            EventTeam team = null;
                            ArrayList<EventTeam> arrayList = this.teamList;
                            HashSet hashSet = this.selectedContactIds;
                            if (arrayList != null && hashSet != null) {
                                boolean teamFound = false;
                                ArrayList<EventTeam> it2 = arrayList;
                                int size = arrayList.size();
                                // Scans teams in list order and stops at the first team with any
                                // member in selectedContactIds. If no team matches, selectedTeam
                                // becomes null.
                                for (int i = 0; i < size; i++) {
                                    EventTeam component1 = it2.get(i);
                                    List<String> contactIdList = component1.getContactIdsList();
                                    int size2 = contactIdList.size();
                                    int j = 0;
                                    while (true) {
                                        if (j >= size2) {
                                            break;
                                        } else if (hashSet.contains(contactIdList.get(j))) {
                                            teamFound = true;
                                            break;
                                        } else {
                                            j++;
                                        }
                                    }
                                    if (teamFound) {
                                        team = component1;
                                        break;
                                    }
                                }
                            }
                            this.selectedTeam = team;
                            if (this.selectedTeam != null) {
                                int selectedIndex = this.teamList.indexOf(this.selectedTeam);
                                // Moves the selected team to the top by swapping. For example, if
                                // it is found at index 3, the old item at index 0 moves to 3. At
                                // index 0 nothing moves.
                                if (selectedIndex > 0) {
                                    this.teamList.set(selectedIndex, this.teamList.get(0));
                                    this.teamList.set(0, this.selectedTeam);
                                }
                                // The selected team's uid is added only when the current contact
                                // belongs to it, either through its team field or through the
                                // team's member list.
                                if (!(this.currentContact == null || (!this.currentContact.getTeam().equals(this.selectedTeam.getUid())) && !this.selectedTeam.getContactIdsList().contains(this.currentContact.getUid()))) {
                                    this.teamContactIds.add(this.selectedTeam.getUid());
                                }
                            }
                            // Every team whose reportedBy matches the current contact's uid is
                            // also added. The set absorbs a duplicate of the selected team.
                            if (!(this.currentContact == null || TextHelper.isBlank(this.currentContact.getUid()))) {
                                Iterator<EventTeam> it3 = this.teamList.iterator();
                                while (it3.hasNext()) {
                                    EventTeam component12 = it3.next();
                                    if (this.currentContact.getUid().equals(component12.getReportedBy())) {
                                        this.teamContactIds.add(component12.getUid());
                                    }
                                }
                            }
                            // The spinner is hidden only after the rows exist.
                            populateTeams();
                            binding.progress.setVisibility(View.GONE);
                            return;
                        }
                        return;
                    }
                    this.teamMode = false;
                    // Best ball keeps one row per golfer but still loads teams, which saveRound
                    // hands to applyTeams.
                    this.bestBallMode = competition.hasScoring() && "best_ball".equals(competition.getScoring().getFormat());
                    List<EventContact> competitionContacts = this.contacts;
                    List<EventContact> competitionEventContacts = this.eventContacts;
                    List<EventTeam> competitionTeams = this.teams;
                    // Best ball also needs the teams list; without it nothing is drawn yet.
                    if (this.competitions != null && competitionEventContacts != null && competitionContacts != null && (!this.bestBallMode || competitionTeams != null)) {
                        if (this.bestBallMode) {
                            this.teamList = (ArrayList) EventUtils.findGroupTeams(competitionTeams, competitionEventContacts);
                        }
                        this.scorerIds = new HashSet();
                        Iterator<EventContact> it4 = this.eventContacts.iterator();
                        while (it4.hasNext()) {
                            EventContact component13 = it4.next();
                            // A contact counts as one of ours when its reportedBy is one of the
                            // selected self ids.
                            if (this.selectedContactIds.contains(component13.getReportedBy())) {
                                this.scorerIds.add(component13.getUid());
                            }
                            if (this.selectedContactIds.contains(component13.getUid())) {
                                // Before the round starts, a selected contact is set to report for
                                // itself and counted as a scorer. After the start its reportedBy
                                // is left as it is. currentContact ends up as the last selected
                                // contact in list order.
                                if (this.liveRound == null || !this.liveRound.wasStarted()) {
                                    component13.setReportedBy(component13.getUid());
                                    this.scorerIds.add(component13.getUid());
                                }
                                this.currentContact = component13;
                            }
                        }
                        populateContacts();
                        binding.progress.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Reuses the bound row list: row i is replaced when it exists and appended otherwise. Each
     * ContactSelectListener gets the same index i, which ties it to the matching eventContacts
     * entry.
     */
    public final void populateContacts() {
        binding.setEmpty(eventContacts.size() == 0);
        ObservableList<ContactRow> dataItems = binding.mItems;
        if (dataItems == null) {
            dataItems = new ObservableArrayList<>();
            binding.setItems(dataItems);
        }
        for (int i = 0; i < eventContacts.size(); i++) {
            EventContact eventContact = eventContacts.get(i);
            // The tournament is dereferenced here; the guard in applyEventData makes sure it is
            // set before this runs.
            ContactRow contactRow = new ContactRow(getApplicationContext(), eventContact, tournament.getAppCompetition(), contacts, selectedContactIds, scorerIds, reportedContactIds.contains(eventContact.getUid()), new ContactSelectListener(this, i));
            if (dataItems.size() > i) {
                dataItems.set(i, contactRow);
            } else {
                dataItems.add(contactRow);
            }
        }
    }

    /**
     * Same row reuse as populateContacts. Here TeamSelectListener indexes into teamList after the
     * selected team has been swapped to the front.
     */
    public final void populateTeams() {
        binding.setEmpty(teamList.size() == 0);
        ObservableList<ContactRow> dataItems = binding.mItems;
        if (dataItems == null) {
            dataItems = new ObservableArrayList<>();
            binding.setItems(dataItems);
        }
        for (int i = 0; i < teamList.size(); i++) {
            EventTeam eventTeam = teamList.get(i);
            ContactRow viewModel = new ContactRow(getApplicationContext(), eventTeam, contacts, teamContactIds, tournament.getAppCompetition(), selectedContactIds, selectedTeam, new TeamSelectListener(this, i, 0));
            if (dataItems.size() > i) {
                dataItems.set(i, viewModel);
            } else {
                dataItems.add(viewModel);
            }
        }
    }

    public final void submitScores() {
        // The main competition must be known; without it only an error dialog is shown and nothing
        // is sent.
        final EventCompetition competition = EventFormat.getMainFormat(this.competitions);
        if (competition == null) {
            new AlertDialog.Builder(this).setMessage(getString(R.string.unable_to_communicate_with_the_events)).setPositiveButton(getString(R.string.ok), null).show();
        } else if (!liveRound.wasStarted()) {
            binding.progress.setVisibility(View.VISIBLE);
            EventCompetitionCallback liveRoundCallback = new EventCompetitionCallback(this, competition, 2);
            EventRefreshListener startRoundCallback = new EventRefreshListener(this, 0);
            if (teamMode) {
                // Team formats score a single team score per team. Best ball keeps individual
                // scores.
                // (The scramble team mode is what makes this round keep one score per team.)
                liveRound.setTeamMode(Round.TeamMode.TEAM_SCRAMBLE);
            } else if (this.bestBallMode) {
                liveRound.setTeamMode(Round.TeamMode.TEAM_BEST_BALL);
            }
            // The default scoring method is reset (match play falls back to stroke play) before a new
            // live round starts.
            getServiceScoreHelper().resetScoringMethodIfNeeded();
            getLiveSharingController().startLiveRound(liveRoundCallback, startRoundCallback);
        } else {
            binding.progress.setVisibility(View.VISIBLE);
            // Team mode sends the team uid set, and the other modes send scorerIds. currentContact
            // is dereferenced, so a contact must have been found by applyEventData.
            getEventDataProvider().submitScorekeepers(eventId, currentContact.getUid(), liveRound.getOwnerRound().getRoundId(), teamMode ? teamContactIds : scorerIds, teamMode, new HasButtonMapper(this, 1), new ErrorListener(this, 3));
        }
    }

    /**
     * Hands the current choice to the event round service and fills the round's tee data.
     * finishWithScoreWarning calls it before finishing.
     */
    public final void saveRound() {
        int scoreFormatType = EventUtils.evalHandicapAllowance(competitions);
        // Team and best-ball modes both use applyTeams but feed it different data. Best ball
        // passes the individual reported and recorded scores and scorerIds. A team format passes
        // the team score lists and null scorer ids.
        if (teamMode || bestBallMode) {
            ActivityHelpersKt.getEventRoundService(this).applyTeams(contacts, teamContactIds, EventFormat.handicapSystem(tournament.getHandicapSystem()), scoreFormatType, bestBallMode ? reportedScores : reportedTeamScores, bestBallMode ? scores : teamScores, teamList, bestBallMode ? scorerIds : null);
        } else {
            // In individual mode the event contacts and scorerIds go to applyContacts together
            // with the individual score lists.
            ActivityHelpersKt.getEventRoundService(this).applyContacts(eventContacts, scorerIds, EventFormat.handicapSystem(tournament.getHandicapSystem()), scoreFormatType, reportedScores, scores);
        }
        // Tees are filled after the players have been applied, in every mode, from the same
        // tournament, competitions and event contacts.
        getTeeManager().populateEventsTees(liveRound, tournament, competitions, eventContacts);
    }
}
