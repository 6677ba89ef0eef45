/*
 * Shows an event's trophy menu as a narrow top-right overlay with the event name, link and share
 * buttons, the user's scoring state, posted and pending score counts and a standings table.
 * onCreate reads the event, teams, contacts and initial standings from the intent, finishing if
 * extras or the event are missing, then fills the header and builds the first table. It also
 * subscribes to live standings and contacts, or to team standings and teams in scramble mode.
 * buildStandings compares each new list with previousStandings and rebinds rows only when
 * something changed, grouping by flight when the competition has between two and seven flights.
 * onStop removes both subscriptions.
 */
package com.pelsatro.golfpad.events;

import actions.EventCallback;
import listeners.ShowTagsClickListener;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;

import base.BaseActivity;

import bindings.TrophyMenuBinding;


import actions.ActionListener;
import clicks.ButtonClickListener;
import clicks.NavigationClickListener;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.events.dto.EventCompetition;
import com.pelsatro.golfpad.events.dto.EventContact;
import com.pelsatro.golfpad.events.dto.EventScoringState;
import com.pelsatro.golfpad.events.dto.EventTeam;
import com.pelsatro.golfpad.events.dto.EventTournament;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.setup.Constants;
import com.pelsatro.golfpad.setup.Log;

import com.pelsatro.golfpad.model.HoleRange;


import helpers.ActivityHelpersKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import com.pelsatro.golfpad.gameround.LiveRoundService;

import eventformat.ContactFilter;
import eventdata.EventFormat;
import scoring.EventRow;

import util.TextHelper;

import remote.ListenerRegistration;

/**
 * Event trophy menu
 * <p>Events feature
 */
public class EventTrophyMenuActivity extends BaseActivity {

    /**
     * Default for the "teamsCount" and "golfers" extras when they are absent.
     */
    public static final int DEFAULT_VALUE = 0;

    public TrophyMenuBinding binding;
    public String eventUrl;
    public String shareUrl;
    public EventCompetition competition;
    public LiveRoundService roundService;
    public List<EventContact> contacts;
    public List<EventTeam> teams;
    public ListenerRegistration contactsListener;
    public ListenerRegistration standingsListener;
    public boolean scrambleMode;
    /**
     * The list last bound to the table; null until the first build, which therefore always binds.
     */
    public List<EventScoringState> previousStandings;
    /**
     * Uids of the user's own contact or team; these rows are marked disabled and are kept in the
     * table even past the row limit.
     */
    public Set<String> excludedUids;
    public int teamCount;
    /**
     * Used only to build the golfers/teams count label.
     */
    public int golferCount;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // make window background transparent
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            Log.warn("EventTrophyMenuActivity", "NULL extras on create. finish activity.");
            finish();
            return;
        }

        teamCount = extras.getInt("teamsCount", DEFAULT_VALUE);
        golferCount = extras.getInt("golfers", DEFAULT_VALUE);
        EventTournament mEvent = (EventTournament) getIntent().getSerializableExtra("event");
        teams = (List<EventTeam>) getIntent().getSerializableExtra("teams");
        contacts = (List<EventContact>) getIntent().getSerializableExtra("contacts");
        List<EventScoringState> standings = (List<EventScoringState>) getIntent().getSerializableExtra("standings");
        // The layout is inflated before the event check, so the binding exists even when the
        // activity finishes right after.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_trophy_menu);

        if (mEvent == null) {
            Log.warn("EventTrophyMenuActivity", "NULL mEvent on create. finish activity.");
            finish();
            return;
        }

        competition = mEvent.getAppCompetition();
        String currentEid = mEvent.getUid();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int deviceWidth = displayMetrics.widthPixels;
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Anchors the window at the top end corner, the right side in left-to-right layouts.
        params.gravity = Gravity.TOP | Gravity.END;
        // limit menu width to 360dp
        params.width = Math.min(deviceWidth, (int) (360 * displayMetrics.density));
        // Example: a 1080 px wide screen at density 2.0 gives min(1080, 720) = 720 px.
        getWindow().setAttributes(params);

        // get current round service
        if (getRoundManager().hasCurrentLiveRound() && !getRoundManager().isRoundFinished()) {
            // Either branch stores the current service whenever a live round exists, finished or
            // not; otherwise roundService stays null.
            roundService = (LiveRoundService) getRoundManager().getCurrentRoundService();
        } else if (getRoundManager().hasCurrentLiveRound()){
            roundService = (LiveRoundService) getRoundManager().getCurrentRoundService();
        }

        // initialise event public URL and a link for sharing
        eventUrl = String.format(Constants.EVENT_URL_FORMAT, mEvent.getPublicId());
        shareUrl = String.format(Constants.SHARE_URL_FORMAT, mEvent.getPublicId());

        binding.eventNameText.setText(mEvent.getName());
        // Each button is shown only when its formatted URL is not blank.
        binding.eventLinkButton.setVisibility(TextHelper.isBlank(eventUrl) ? View.GONE : View.VISIBLE);
        binding.shareButton.setVisibility(TextHelper.isBlank(shareUrl) ? View.GONE : View.VISIBLE);

        // Must be set before the disabled message and the subscriptions below, which choose team
        // or individual feeds from it.
        scrambleMode = roundService != null && roundService.getTeamMode() == Round.TeamMode.TEAM_SCRAMBLE;
        // Used only to decide whether the "disabled" extra applies, which needs a round with a
        // non-blank id.
        String sharedRoundUid = roundService != null ? roundService.getOwnerRound().getRoundId() : null;
        if (roundService == null || (extras.getBoolean("disabled") && !TextHelper.isBlank(sharedRoundUid))) {
            binding.setDisabled(true);
            if (!scrambleMode) {
                // Outside scramble mode the message says the user was removed when contacts is
                // null or no contact passes a ContactFilter built from the reporter ids; otherwise
                // it says the event configuration changed. Scramble mode shows no message.
                Set<String> peerUids = getEventDataProvider().getReporterIds();
                boolean userDropped = contacts == null
                        || contacts.stream().noneMatch(new ContactFilter(peerUids, 0));
                binding.setDisabledMessage(getString(userDropped ?
                        R.string.you_have_been_removed_from_this_event :
                        R.string.event_configuration_has_changed));
            }
        } else {
            // scoring state for a current round
            boolean scoringON = roundService.isReportedRound();
            // Supplies the posted and unposted counts used for the pending flag and both count
            // lines below.
            EventRoundServiceCommon.ScoresState scoreCounts = ActivityHelpersKt.getEventRoundService(this).evalScoresState();
            Log.warn("EventTrophyMenuActivity", String.format("isScoringON: %s, ownerEId: %s", scoringON, roundService.getRoundOwner().getContactEid()));
            binding.setLoading(false);
            binding.setDisabled(false);
            binding.setScoringOn(scoringON);
            binding.setHasPending(scoreCounts.unpostedCount > 0);

            String golfersCount;
            Round.TeamMode teamMode = roundService.getTeamMode();
            // The label depends on team mode: scramble counts teams, best ball gives "(N players
            // from M teams)", any other mode counts players.
            if (teamMode == Round.TeamMode.TEAM_SCRAMBLE) {
                golfersCount = getResources().getQuantityString(R.plurals.n_teams_braced, teamCount, teamCount);
            } else if (teamMode == Round.TeamMode.TEAM_BEST_BALL) {
                String gcLabel = getResources().getQuantityString(R.plurals.n_players, golferCount, golferCount);
                String tmLabel = getResources().getQuantityString(R.plurals.n_teams, teamCount, teamCount);
                golfersCount = String.format("(%s from %s)", gcLabel, tmLabel);
            } else {
                golfersCount = getResources().getQuantityString(R.plurals.n_players_braced, golferCount, golferCount);
            }
            binding.setGolfersCount(golfersCount);
            binding.actionButton.setOnClickListener(new ButtonClickListener(this, 7));

            // The second argument is a plural suffix, "s" unless the count is 1; e.g. 0 or 3
            // posted get "s", 1 gets "". The pending line applies the same rule written the other
            // way round.
            String posted = String.format(Locale.getDefault(), getString(R.string.scores_posted_for), scoreCounts.postedCount, scoreCounts.postedCount != 1 ? "s" : "");
            binding.postedScoresText.setText(posted);
            String pending = String.format(Locale.getDefault(), getString(R.string.scores_pending_for), scoreCounts.unpostedCount, scoreCounts.unpostedCount == 1 ? "" : "s");
            binding.pendingScoresText.setText(pending);

            binding.navigationButton.setOnClickListener(new NavigationClickListener(this, 9));
        }

        // builds standings table
        excludedUids = getEventHelper().getOwnUids(roundService, contacts, teams);
        // excludedUids must be filled first, since buildStandings reads it to mark and keep the
        // user's rows.
        buildStandings(standings);

        binding.eventLinkButton.setOnClickListener(new ActionListener(this, 7));
        binding.shareButton.setOnClickListener(new ShowTagsClickListener(this, 4));

        // show legend - score, net or pts
        if (roundService.getScoringMethod() == Round.ScoringMethod.STROKE_PLAY) {
            // Stroke play shows "net" or "score" depending on net scoring, the two Stableford
            // methods show "pts" and every other method shows "score".
            binding.setScoreLabel(roundService.getScoringNet() ? getString(R.string.net) : getString(R.string.score));
        } else if (roundService.getScoringMethod() == Round.ScoringMethod.STABLEFORD ||
                    roundService.getScoringMethod() == Round.ScoringMethod.MODIFIED_STABLEFORD) {
            binding.setScoreLabel(getString(R.string.pts));
        } else { // show simple score
            binding.setScoreLabel(getString(R.string.score));
        }

        // subscribe to standings
        standingsListener = scrambleMode ?
                getEventDataProvider().listenTeamStandings(currentEid, new EventCallback(this, 6)) :
                getEventDataProvider().listenStandings(currentEid, new EventCallback(this, 6));

        // subscribe on cloud group members
        contactsListener = scrambleMode ?
                getEventDataProvider().listenTeams(currentEid, new EventCallback(this, 5)) :
                getEventDataProvider().listenContacts(currentEid, new EventCallback(this, 5));
    }

    /**
     * Refreshes the user's uids and re-subscribes to updates of the current event round
     */
    public final void subscribeToEvent() {
        // Only event rounds re-subscribe; the user's uids are recomputed from the current contacts
        // and teams before the new standings feed is opened.
        if (roundService.isEventRound()) {
            excludedUids = getEventHelper().getOwnUids(roundService, contacts, teams);
            // The old standings listener is removed before the new one is stored, so only one
            // standings subscription stays open; this feed is keyed by the master event id.
            if (standingsListener != null) {
                standingsListener.remove();
            }
            standingsListener = scrambleMode ?
                    getEventDataProvider().listenTeamStandings(roundService.getMasterEventId(), new EventCallback(this, 6)) :
                    getEventDataProvider().listenStandings(roundService.getMasterEventId(), new EventCallback(this, 6));
        }
    }

    /**
     * Populates standings in trophy menu
     *
     * @param standings - latest state of scores reported till this moment
     */
    public final void buildStandings(List<EventScoringState> standings) {
        // Standings that lost entries since the last build always need a refresh.
        boolean needCook = previousStandings != null && standings.size() < previousStandings.size();
        // Rows are rebuilt from scratch on each call but bound only when needCook ends up true.
        ObservableArrayList<EventRow> rows = new ObservableArrayList<>();

        // An empty list produces a single blank row instead of a table.
        if (standings.size() > 0) {
            // True for Stableford and modified Stableford; each row receives it together with the
            // round's hole count.
            boolean netMode = roundService.getScoringMethod().equals(Round.ScoringMethod.STABLEFORD) ||
                    roundService.getScoringMethod().equals(Round.ScoringMethod.MODIFIED_STABLEFORD);
            HoleRange range = roundService.getHoleRange();
            int holesCount = range.getLength();
            int flightsCount = competition != null ? competition.getFlights() : 0;
            int entitiesPerFlight;
            // Rows shown per flight: 2 flights give 3, 3 give 2, 4 give 1 and 5–7 give 0, so only
            // the user's rows and separators appear; any other count, including 0 or 1, gives -1
            // and a single ungrouped list.
            switch (flightsCount) {
                case 2:
                    entitiesPerFlight = 3;
                    break;
                case 3:
                    entitiesPerFlight = 2;
                    break;
                case 4:
                    entitiesPerFlight = 1;
                    break;
                case 5:
                    entitiesPerFlight = 0;
                    break;
                case 6:
                    entitiesPerFlight = 0;
                    break;
                case 7:
                    entitiesPerFlight = 0;
                    break;
                default:
                    entitiesPerFlight = -1;
                    break;
            }

            boolean multiFlight = flightsCount > 1 && entitiesPerFlight > -1;
            Map<Integer, List<FlightEntry>> flightEntries = new HashMap<>();

            for (int i = 0; i < standings.size(); i++) {
                EventScoringState scoringState = standings.get(i);
                // An entry counts as changed when there was an earlier list and either this index
                // is new or EventFormat.isSameState reports a different state at the same index.
                boolean becameLeader = previousStandings != null
                        && (previousStandings.size() <= i
                        || !EventFormat.isSameState(scoringState, previousStandings
                        .get(i)));
                // Equivalent to needCook = previousStandings == null || needCook || becameLeader;
                // once true it stays true for the rest of the loop. Example: three identical
                // entries after a three-entry build leave it false and nothing is rebound.
                if (previousStandings != null && !needCook && !becameLeader) {
                    needCook = false;
                } else {
                    needCook = true;
                }

                String contactEid = scoringState.getContactInfo().getUid();
                // A row is disabled when it belongs to the user's own contact or team.
                boolean disabled = excludedUids.contains(contactEid);
                EventRow row = new EventRow(scoringState, holesCount, netMode, disabled, becameLeader, this);
                if (multiFlight) {
                    // Entries keep their standings order within each flight; flight numbers
                    // outside 1..flightsCount are collected but never shown by the loop below.
                    int flightNumber = scoringState.getFlight();
                    // check that entry for this flight already exists or create a new one
                    List<FlightEntry> flightRows = flightEntries.getOrDefault(flightNumber, new ArrayList<>());
                    flightRows.add(new FlightEntry(scoringState, row));
                    // and save back updated or new list to the flights map
                    flightEntries.put(flightNumber, flightRows);
                } else {
                    // show top 10 entries plus the user's own rows
                    addRows(rows, 10, standings, i, row, excludedUids);
                }
            }

            if (multiFlight) {
                // Flights are emitted in order 1..flightsCount; a flight with no entries gets no
                // header.
                for (int i = 1; i <= flightsCount; i++) {
                    List<FlightEntry> flightEntryRows = flightEntries.get(i);
                    if (flightEntryRows != null && flightEntryRows.size() > 0) {
                        // filter and update only rows for current flight
                        List<EventScoringState> scoringStates = flightEntryRows.stream()
                                .map(flightEntry -> flightEntry.state)
                                .collect(Collectors.toList());

                        EventRow flightRow = null;
                        String flightNaming = this.competition.getFlightsNaming();
                        if ("literal".equals(flightNaming)) {
                            // Flight 1 gets FLIGHT_LETTER_BASE itself and each later flight the
                            // next character; with any naming other than "literal" the header uses
                            // the number, e.g. "Flight 2".
                            char flight = (char) (EventFormat.FLIGHT_LETTER_BASE + i - 1);
                            flightRow = new EventRow(String.format(Locale.US, "Flight %s", flight));
                        } else {
                            flightRow = new EventRow(String.format(Locale.US, "Flight %d", i));
                        }

                        // The flight header goes in before that flight's entries.
                        rows.add(flightRow);

                        // add standings for current flight
                        for (int j = 0; j < flightEntryRows.size(); j++) {
                            // Indexes and the limit are counted within the flight, so each flight
                            // shows its own top entities plus the user's rows.
                            addRows(rows, entitiesPerFlight, scoringStates, j, flightEntryRows.get(j).row, excludedUids);
                        }
                    }
                }
            }
        } else {
            rows.add(new EventRow());
        }

        // When nothing changed, both the bound rows and previousStandings keep their earlier
        // values.
        if (needCook) {
            previousStandings = standings;
            binding.setRows(rows);
        }
    }

    /**
     * Pairs a standings entry with the row built for it, so a flight's states can be passed to
     * addRows alongside its rows.
     */
    public static final class FlightEntry {

        public final EventScoringState state;
        public final EventRow row;

        public FlightEntry(EventScoringState state, EventRow row) {
            this.state = state;
            this.row = row;
        }
    }

    /**
     * Adds a standings row when it is within the limit or belongs to the user,
     * and an empty separator row right after the limit
     */
    public final void addRows(ObservableArrayList<EventRow> rows,
            int entitiesPerFlight,
            List<EventScoringState> standings,
            int standingIndex,
            EventRow row,
            Set<String> excludedContactsId) {

        int standingsSize = standings.size();

        // Example with limit 10 and 15 entries where the user is at index 13: indices 0–9 are
        // added, index 10 becomes a blank separator when neither it nor index 11 is the user's,
        // 11, 12 and 14 are dropped, and 13 is added. If the user is at 11, row 10 is added
        // instead of the separator. With exactly 11 entries, index 10 is the last one and is
        // added.
        if (standingIndex < entitiesPerFlight) {
            // add entry within the limit
            rows.add(row);
        } else if (standingIndex == entitiesPerFlight
                && standingIndex < (standingsSize - 1)
                && !excludedContactsId.contains(standings.get(standingIndex)
                .getContactInfo()
                .getUid())
                && !excludedContactsId.contains(standings.get(standingIndex + 1)
                .getContactInfo()
                .getUid())) {

            // add some space before the last user
            rows.add(new EventRow());
        } else if (excludedContactsId.contains(standings.get(standingIndex)
                .getContactInfo()
                .getUid())
                || standingIndex == entitiesPerFlight
                && standingIndex < (standingsSize - 1)
                && excludedContactsId.contains(standings.get(standingIndex + 1)
                .getContactInfo()
                .getUid())
                || (standingIndex == entitiesPerFlight
                && standingIndex == (standingsSize - 1))) {

            // show user or it's team at last lines
            rows.add(row);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        Log.d("EventTrophyMenuActivity", "onStop()");
        // Each listener is removed and cleared so no standings or contact updates arrive while the
        // activity is stopped.
        if (standingsListener != null) {
            standingsListener.remove();
            standingsListener = null;
        }
        if (contactsListener != null) {
            contactsListener.remove();
            contactsListener = null;
        }
    }
}
