/*
 * Lets the user choose how the current round is scored: gross or net, a scoring method, and
 * whether golfers play in teams, with a team count and team mode. onCreate builds observable
 * option lists for the data-bound layout from the round held by a RoundService. rebuildOptions
 * regenerates the scoring-method list whenever the teams toggle or team count changes, and
 * onResume marks the handicap and team-mode rows that match the round. Each option keeps a single
 * selection within its list through a callback on its selected flag. Selections are copied into
 * the RoundService only on back press, which then finishes the screen, optionally after a checked
 * round start.
 */
package com.pelsatro.golfpad.score;

import static com.pelsatro.golfpad.proto.Round.ScoringMethod.CHAIRMAN;
import static com.pelsatro.golfpad.proto.Round.ScoringMethod.CUTS_AND_SNIPS;
import static com.pelsatro.golfpad.proto.Round.ScoringMethod.KICKSTARTER;
import static com.pelsatro.golfpad.proto.Round.ScoringMethod.MATCH_PLAY;
import static com.pelsatro.golfpad.proto.Round.ScoringMethod.MODIFIED_STABLEFORD;
import static com.pelsatro.golfpad.proto.Round.ScoringMethod.NINES;
import static com.pelsatro.golfpad.proto.Round.ScoringMethod.SKINS;
import static com.pelsatro.golfpad.proto.Round.ScoringMethod.STABLEFORD;
import static com.pelsatro.golfpad.proto.Round.ScoringMethod.STROKE_PLAY;
import static com.pelsatro.golfpad.proto.Round.TeamMode.TEAM_SCRAMBLE;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.gameround.RoundService;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.setup.Log;

import base.BaseActivity;

import java.util.Arrays;

import layoutbindings.ScoringSettingsBinding;

import courses.CourseOrdering;

public class ScoringSettingsActivity extends BaseActivity
{
    /**
     * Zero means no teams; rebuildOptions also uses this constant as index 0 for the first spinner
     * entry and the first team-mode option.
     */
    public static final int NO_TEAM_COUNT = 0;

    /**
     * Read from the skip_check_extra intent extra; when true, back press finishes without calling
     * startRoundChecked.
     */
    public boolean skipCheck;
    /**
     * Service for the current round, set in onCreate; round settings are read from it and written
     * back to it.
     */
    public RoundService roundService;

    public ScoringSettingsBinding binding;
    /**
     * From the ll_settings extra; when true, methods given it as their live leaderboard conflict
     * are disabled and show the Live Leaderboards notice instead of their subtitle.
     */
    public boolean liveLeaderboard;
    /**
     * Starts as the round's team count and becomes pos + 1 (1 to 4) when the spinner changes;
     * onBackPressed writes it only while teams stay enabled.
     */
    public int teamCount;

    /**
     * Builds the warning shown before teams are turned off, naming teams start to end, with start
     * never below 2. Example: with the round at 3 teams and teamCount 3, start = max(2, 3 + 1 - 3)
     * = 2 and end = 3, giving teams 2-3; with 2 teams, start = end = 2 and the singular wording is
     * used.
     */
    public static String getTeamRemovalWarning(ScoringSettingsActivity activity, int teamCount)
    {
        String text;
        if (activity.roundService.getTeamCount() == 1)
        {
            text = "This will not remove any golfer from the round";
        }
        else
        {
            int start = Math.max(2, activity.roundService.getTeamCount() + 1 - teamCount);
            // A teamCount of 1 or less collapses the range to the single team start.
            int end = teamCount > 1 ? activity.roundService.getTeamCount() : start;
            if (end - start == 0)
            {
                text = "This will remove all golfers in team " + start + " from the round";
            }
            else
            {
                text = "This will remove all golfers in teams " + start + "-" + end + " from the round.";
            }
        }
        return text;
    }

    /**
     * Returns the first selected option, or null when none is; the single-selection callback in
     * OptionItem means normally at most one is set.
     */
    public final OptionItem findSelected(ObservableList<OptionItem> options)
    {
        for (OptionItem option : options)
        {
            if (option.selected.get())
            {
                return option;
            }
        }
        return null;
    }

    /**
     * Replaces the scoring-method list to fit the teams toggle, team count, live leaderboard flag
     * and premium status, then reselects the round's current method. Team rounds get five methods,
     * individual rounds nine.
     */
    public final void rebuildOptions()
    {
        ObservableArrayList<OptionItem> mScoringMethodOptionChoices = new ObservableArrayList<>();
        boolean isPremium = isPremium();
        if (binding.teamsEnabled.get())
        {
            // In the six-argument constructor the flags after the subtitle are hasDetails, the
            // live leaderboard conflict and the premium lock; team stroke play is disabled only by
            // a live leaderboard and stays open without premium.
            mScoringMethodOptionChoices.add(new ScoringMethodOption(STROKE_PLAY, getString(R.string.stroke_play_subtitle), false, liveLeaderboard, false, mScoringMethodOptionChoices));
            mScoringMethodOptionChoices.add(new ScoringMethodOption(STABLEFORD, getString(R.string.stableford_subtitle), false, false, !isPremium, mScoringMethodOptionChoices));
            mScoringMethodOptionChoices.add(new ScoringMethodOption(MODIFIED_STABLEFORD, getString(R.string.modified_stableford_subtitle), true, false, !isPremium, mScoringMethodOptionChoices));
            // The five-argument form folds the team-count rule into the lock: team match play
            // needs exactly 2 teams and team skins at least 2.
            mScoringMethodOptionChoices.add(new ScoringMethodOption(MATCH_PLAY, getString(R.string.match_play_subtitle_teams), liveLeaderboard, !isPremium || teamCount != 2, mScoringMethodOptionChoices));
            mScoringMethodOptionChoices.add(new ScoringMethodOption(SKINS, getString(R.string.skins_subtitle_teams), liveLeaderboard, !isPremium || teamCount < 2, mScoringMethodOptionChoices));

            // With no team count yet, the first spinner entry and the first team-mode option (best
            // ball, as built in onCreate) are selected so the team settings start from a value.
            if (teamCount == NO_TEAM_COUNT)
            {
                binding.teamCountSpinner.setSelection(NO_TEAM_COUNT);
                binding.teamModeOptions.get(NO_TEAM_COUNT).selected.set(true);
            }
        }
        else
        {
            // Stroke play is never disabled in individual rounds: both flags are false and it is
            // exempt from the uncharted check in the constructor.
            mScoringMethodOptionChoices.add(new ScoringMethodOption(STROKE_PLAY, getString(R.string.stroke_play_subtitle), false, false, false, mScoringMethodOptionChoices));
            mScoringMethodOptionChoices.add(new ScoringMethodOption(STABLEFORD, getString(R.string.stableford_subtitle), false, false, !isPremium, mScoringMethodOptionChoices));
            mScoringMethodOptionChoices.add(new ScoringMethodOption(MODIFIED_STABLEFORD, getString(R.string.modified_stableford_subtitle), true, false, !isPremium, mScoringMethodOptionChoices));
            mScoringMethodOptionChoices.add(new ScoringMethodOption(MATCH_PLAY, getString(R.string.match_play_subtitle), false, liveLeaderboard, !isPremium, mScoringMethodOptionChoices));
            mScoringMethodOptionChoices.add(new ScoringMethodOption(CUTS_AND_SNIPS, getString(R.string.cuts_and_snips_subtitle), true, liveLeaderboard, !isPremium, mScoringMethodOptionChoices));
            mScoringMethodOptionChoices.add(new ScoringMethodOption(SKINS, getString(R.string.skins_subtitle), false, false, !isPremium, mScoringMethodOptionChoices));
            mScoringMethodOptionChoices.add(new ScoringMethodOption(NINES, getString(R.string.nines_subtitle), false, liveLeaderboard, !isPremium, mScoringMethodOptionChoices));
            mScoringMethodOptionChoices.add(new ScoringMethodOption(CHAIRMAN, getString(R.string.chairman_subtitle), false, liveLeaderboard, !isPremium, mScoringMethodOptionChoices));
            mScoringMethodOptionChoices.add(new ScoringMethodOption(KICKSTARTER, getString(R.string.kickstarter_subtitle), true, liveLeaderboard, !isPremium, mScoringMethodOptionChoices));
        }

        // The new list replaces the old one in the binding, so the previous selection is dropped
        // and is restored by the loop below.
        binding.setScoringMethodOptions(mScoringMethodOptionChoices);
        // Only the row for the round's current method is selected; if that method is absent from
        // this list, e.g. NINES once teams are on, nothing is selected and onBackPressed returns
        // early until the user picks one.
        for (OptionItem option : binding.scoringMethodOptions)
        {
            Round.ScoringMethod method = ((ScoringMethodOption) option).method;
            if (method != roundService.getScoringMethod()) continue;

            if (binding.teamsEnabled.get())
            {
                // team rounds fall back to the first method when the current one needs other team counts
                if (method == MATCH_PLAY && teamCount != 2)
                {
                    // Index 0 is stroke play in the team list, e.g. a round on match play with 3
                    // teams shows stroke play selected.
                    binding.scoringMethodOptions.get(0).selected.set(true);
                }
                else if (method == SKINS && teamCount < 2)
                {
                    binding.scoringMethodOptions.get(0).selected.set(true);
                }
                else
                {
                    option.selected.set(true);
                }
            }
            else
            {
                option.selected.set(true);
            }
            break;
        }
    }

    /**
     * Copies the chosen settings into the round and closes the screen. A back press does nothing
     * while either the handicap or the scoring method has no selection.
     */
    @Override
    public final void onBackPressed()
    {
        HandicapOption selectedViewModel = (HandicapOption) findSelected(binding.handicapOptions);
        ScoringMethodOption selectedScoringMethod = (ScoringMethodOption) findSelected(binding.scoringMethodOptions);
        if (selectedViewModel == null || selectedScoringMethod == null)
        {
            return;
        }

        RoundService rs = roundService;
        boolean isTournament = binding.tournament;
        // The tournament flag is written only when it differs from the round.
        if (rs.getRound().getIsTournament() != isTournament)
        {
            rs.setIsTournament(isTournament);
        }

        // Shared score is written first so the scramble branch below can force it to true.
        rs.setSharedScore(binding.sharedScore);
        rs.setScoringMethod(selectedScoringMethod.method, selectedViewModel.net);

        TeamModeOption selectedTeamModeOption = (TeamModeOption) findSelected(binding.teamModeOptions);
        // Teams apply only while the toggle is on and a team mode is selected; otherwise the round
        // is set to NO_TEAMS with a count of 0.
        if (binding.teamsEnabled.get() && selectedTeamModeOption != null)
        {
            rs.setTeamMode(selectedTeamModeOption.teamMode);
            if (selectedTeamModeOption.teamMode == Round.TeamMode.TEAM_SCRAMBLE)
            {
                rs.setSharedScore(true);
                rs.setScrambleEnabled(true);
            }

            rs.setTeamsCount(teamCount);
        }
        else
        {
            rs.setTeamMode(Round.TeamMode.NO_TEAMS);
            rs.setTeamsCount(NO_TEAM_COUNT);
        }

        // Without skipCheck the result and finish wait for the startRoundChecked callback; with it
        // the screen closes at once.
        if (!skipCheck)
        {
            getServiceScoreHelper().startRoundChecked(false, success -> {
                setResult(Activity.RESULT_OK);
                finish();
            });
        }
        else
        {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * Reads the intent flags and finishes when there is no current round. It then sets the
     * handicap, teams, team-mode and team-count bindings before the first rebuildOptions, which
     * reads teamsEnabled and teamModeOptions.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_scoring_settings);

        boolean isPremium = isPremium();
        skipCheck = getIntent().getBooleanExtra("skip_check_extra", false);
        liveLeaderboard = getIntent().getBooleanExtra("ll_settings", false);

        // roundService stays null on this path; an activity finished inside onCreate goes to
        // onDestroy without onResume or onPause, which read it.
        if (!getRoundManager().hasCurrentRound())
        {
            Log.d("ScoringSettingsActivity", "onCreate() no current round found, finishing()");
            finish();
            return;
        }

        roundService = getRoundManager().getCurrentRoundService();

        ObservableArrayList<OptionItem> mHandicapOptionChoices = new ObservableArrayList<>();
        // Gross passes true for isPremium so it is always enabled; Net is enabled only with
        // premium on a charted course.
        mHandicapOptionChoices.add(new HandicapOption(false, "Gross", "No handicap adjustments", true, mHandicapOptionChoices));
        mHandicapOptionChoices.add(new HandicapOption(true, "Net", "Adjust scores based on player handicaps", isPremium, mHandicapOptionChoices));
        binding.setHandicapOptions(mHandicapOptionChoices);

        final ObservableBoolean tournamentEnabled = new ObservableBoolean();
        // The teams toggle starts on when the round already has a team mode.
        tournamentEnabled.set(roundService.getTeamMode() != Round.TeamMode.NO_TEAMS);

        tournamentEnabled.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback()
        {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId)
            {
                // switching teams off with several teams asks before golfers get removed
                if (roundService.getTeamCount() > 1
                                && roundService.getTeamMode() != Round.TeamMode.NO_TEAMS
                                && !binding.teamsEnabled.get())
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ScoringSettingsActivity.this);
                    builder.setTitle("Teams");
                    builder.setMessage(getTeamRemovalWarning(ScoringSettingsActivity.this, roundService.getTeamCount()));

                    // Confirming keeps teams off and rebuilds the list for individual play.
                    builder.setPositiveButton("CONFIRM", (dialogInterface, id) -> {
                        rebuildOptions();
                    });

                    builder.setNegativeButton("CANCEL", (dialogInterface, id) -> {
                        // Cancelling turns the toggle back on, which fires this callback again;
                        // with teams on it takes the else branch and rebuilds the team list.
                        tournamentEnabled.set(true);
                    });

                    // Dismissing the dialog without a button is handled like CANCEL.
                    builder.setOnCancelListener(dialogInterface -> tournamentEnabled.set(true));
                    builder.show();
                }
                else
                {
                    rebuildOptions();
                }
            }
        });

        // The callback above reads binding.teamsEnabled, which is this same object from here on.
        binding.setTeamsEnabled(tournamentEnabled);

        ObservableArrayList<OptionItem> mTeamModeOptionChoices = new ObservableArrayList<>();
        final ObservableBoolean scrambleChecked = new ObservableBoolean();
        // Mirrors whether the scramble row is selected, starting from the round's team mode, and
        // is exposed to the layout as scrambleSelected.
        scrambleChecked.set(roundService.getTeamMode() == Round.TeamMode.TEAM_SCRAMBLE);

        binding.setScrambleSelected(scrambleChecked);
        // Best ball must stay first, since rebuildOptions selects index 0 when there is no team
        // count.
        mTeamModeOptionChoices.add(new TeamModeOption(Round.TeamMode.TEAM_BEST_BALL, "Best ball", "Use the best individual score on each hole as the team's score", mTeamModeOptionChoices));
        TeamModeOption scramble = new TeamModeOption(TEAM_SCRAMBLE, "Scramble or similar", "Keep one score for the entire team", mTeamModeOptionChoices);

        // Keeps scrambleChecked in step with the scramble row as selection moves between team
        // modes.
        scramble.selected.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback()
        {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId)
            {
                scrambleChecked.set(scramble.selected.get());
            }
        });

        mTeamModeOptionChoices.add(scramble);
        binding.setTeamModeOptions(mTeamModeOptionChoices);

        binding.setLiveLeaderboard(new ObservableBoolean(liveLeaderboard));

        Spinner spinner = binding.teamCountSpinner;
        teamCount = roundService.getTeamCount();
        // Spinner positions 0 to 3 map to 1 to 4 teams; picking "3 teams" sets teamCount to 3 and
        // rebuilds the list so team match play and skins re-check their counts.
        getRecycler().setupSpinner(spinner, Arrays.asList("1 team", "2 teams", "3 teams", "4 teams"), (pos, v) -> {
            teamCount = pos + 1;
            rebuildOptions();
        });

        // A round with teams shows its count, e.g. 2 teams selects position 1; a count of 0 leaves
        // the spinner at its default.
        if (teamCount > NO_TEAM_COUNT)
        {
            spinner.setSelection(teamCount - 1);
        }

        // Builds the first scoring-method list and selects the round's current method.
        rebuildOptions();
    }

    /**
     * Saves the method and net flag held by the round service, so choices on screen that
     * onBackPressed has not yet written are not saved.
     */
    @Override
    public final void onPause()
    {
        super.onPause();
        getServiceScoreHelper().saveScoringMethod(roundService.getScoringMethod(), roundService.getScoringNet());
    }

    /**
     * Marks the handicap and team-mode rows matching the round and refreshes the shared-score and
     * handicap-exclusion flags; selecting a row clears the others in its list through the
     * OptionItem callback.
     */
    @Override
    public final void onResume()
    {
        super.onResume();
        for (OptionItem option : binding.handicapOptions)
        {
            if (((HandicapOption) option).net == roundService.getScoringNet()) option.selected.set(true);
        }

        for (OptionItem option : binding.teamModeOptions)
        {
            if (((TeamModeOption) option).teamMode == roundService.getTeamMode()) option.selected.set(true);
        }

        binding.setSharedScore(roundService.isSharedScore());
        binding.setExcludedFromHandicapCalc(roundService.getRound().getIsExcludedFromHandicapCalc());
    }

    /**
     * Base for one selectable row with title, description, enabled state and an observable
     * selected flag; within the list passed to the constructor at most one row stays selected.
     * Subclasses set the text and enabled state and decide what onSelected opens.
     */
    public abstract class OptionItem
    {
        public String title;
        public String description;
        public boolean hasDetails;
        public final ObservableBoolean selected = new ObservableBoolean();
        public boolean enabled;

        public OptionItem(String title, boolean hasDetails, ObservableArrayList<OptionItem> options)
        {
            this.title = title;
            this.hasDetails = hasDetails;

            // selecting one option clears the others in the same list
            selected.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback()
            {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId)
                {
                    // Only a change to true acts, so the callbacks fired by clearing the others
                    // stop here. The list is read when the callback runs, so rows added after this
                    // one are covered too.
                    if (!selected.get()) return;
                    for (OptionItem option : options)
                    {
                        if (option != OptionItem.this) option.selected.set(false);
                    }
                }
            });
        }

        public abstract void onSelected();
    }

    public final class HandicapOption extends OptionItem
    {
        /**
         * True for Net, false for Gross; onResume matches it against the round's scoring net and
         * onBackPressed passes it to setScoringMethod.
         */
        public boolean net;

        public HandicapOption(boolean net, String title, String description, boolean isPremium, ObservableArrayList<OptionItem> options)
        {
            super(title, false, options);

            this.net = net;

            // Only the Net row is blocked on an uncharted course.
            boolean isSelectedAndUncharted = net && roundService.isPlayingUncharted();

            // The uncharted notice takes precedence over the premium notice.
            if (isSelectedAndUncharted)
            {
                description = "Not available while playing uncharted course";
            }
            else if (!isPremium)
            {
                description = "Requires Golf Pad Premium";
            }

            this.description = description;
            enabled = isPremium && !isSelectedAndUncharted;
        }

        @Override
        public void onSelected()
        {
            Intent intent = new Intent(ScoringSettingsActivity.this, ScoringDescription.class);
            intent.putExtra("scoring_net", net);
            startActivity(intent);
        }
    }

    public final class ScoringMethodOption extends OptionItem
    {
        public Round.ScoringMethod method;

        /**
         * The uncharted notice wins over the live leaderboard notice, which wins over the premium
         * notice; the row is enabled only when none of the three apply.
         */
        public ScoringMethodOption(Round.ScoringMethod method, String description, boolean hasDetails, boolean noLiveLeaderboard, boolean isPremium, ObservableArrayList<OptionItem> options)
        {
            super(CourseOrdering.scoringMethodTitle(method), hasDetails, options);

            this.method = method;

            // Every method except stroke play is blocked on an uncharted course.
            boolean isSelectedAndUncharted = method != Round.ScoringMethod.STROKE_PLAY && roundService.isPlayingUncharted();

            if (isSelectedAndUncharted)
            {
                description = "Not available while playing uncharted course";
            }
            else if (noLiveLeaderboard)
            {
                description = "Not compatible with Live Leaderboards";
            }
            else if (isPremium)
            {
                description = "Requires Golf Pad Premium";
            }

            this.description = description;
            enabled = !noLiveLeaderboard && !isPremium && !isSelectedAndUncharted;
        }

        /**
         * Used for team match play and skins, whose lock flag also carries the team-count rule; a
         * row locked by it keeps its subtitle, as no premium notice is set here.
         */
        public ScoringMethodOption(Round.ScoringMethod method, String description, boolean noLiveLeaderboard, boolean isPremium, ObservableArrayList<OptionItem> options)
        {
            super(CourseOrdering.scoringMethodTitle(method), false, options);
            this.method = method;

            boolean isSelectedAndUncharted = method != STROKE_PLAY && roundService.isPlayingUncharted();

            if (isSelectedAndUncharted)
            {
                description = "Not available while playing uncharted course";
            }
            else if (noLiveLeaderboard)
            {
                description = "Not compatible with Live Leaderboards";
            }

            this.description = description;
            enabled = !noLiveLeaderboard && !isPremium && !isSelectedAndUncharted;
        }

        /**
         * Methods with details open their own settings screen; all others open ScoringDescription
         * with the method's enum number. In rebuildOptions hasDetails is true only for the three
         * methods handled here, so every row built there gets an intent.
         */
        @Override
        public void onSelected()
        {
            Intent intent = null;
            if (hasDetails)
            {
                if (method == MODIFIED_STABLEFORD)
                {
                    intent = new Intent(ScoringSettingsActivity.this, ModifiedStablefordActivity.class);
                }
                else if (method == CUTS_AND_SNIPS)
                {
                    intent = new Intent(ScoringSettingsActivity.this, CutsAndSnipsActivity.class);
                }
                else if (method == KICKSTARTER)
                {
                    intent = new Intent(ScoringSettingsActivity.this, KickStarterActivity.class);
                }
            }
            else
            {
                intent = new Intent(ScoringSettingsActivity.this, ScoringDescription.class);
                if (method != null)
                {
                    intent.putExtra("scoring_method", method.getNumber());
                }
            }

            startActivity(intent);
        }
    }

    /**
     * Team-mode rows are always enabled and have no premium or uncharted checks.
     */
    public final class TeamModeOption extends OptionItem
    {
        public Round.TeamMode teamMode;

        public TeamModeOption(Round.TeamMode teamMode, String title, String description, ObservableArrayList<OptionItem> options)
        {
            super(title, false, options);
            this.description = description;
            this.enabled = true;
            this.teamMode = teamMode;
        }

        /**
         * Opens ScoringDescription with the team mode's enum number when one is set.
         */
        @Override
        public void onSelected()
        {
            Intent intent = new Intent(ScoringSettingsActivity.this, ScoringDescription.class);
            if (teamMode != null)
            {
                intent.putExtra("scoring_team_mode", teamMode.getNumber());
            }
            startActivity(intent);
        }
    }
}
