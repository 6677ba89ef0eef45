/*
 * Drives the live-round score card screen: it shows the score table, the score bar for the owner's
 * current hole, and the green distances from the latest position, and it hands stroke, hole and
 * undo actions to the round service. onCreate runs only when a live round exists, and it wires the
 * table controller, the toolbar, the drawer and the view bindings. Each onResume rebuilds the
 * card, and for event rounds it subscribes to the event data streams; onPause drops those
 * subscriptions again. Event contacts, teams, competitions and standings sit in public fields, and
 * the event scoring methods read them only when the data they need is present. Bus signals about
 * shots, holes, GPS, permissions and syncs redraw only the parts they affect.
 */
package com.pelsatro.golfpad.score;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pelsatro.golfpad.GlobalCodes;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.clubr12n.ClubRecommendationSettingsActivity;
import com.pelsatro.golfpad.customviews.MultiDirectionSlidingDrawer;
import com.pelsatro.golfpad.events.EventScoringConfirmationActivity;
import com.pelsatro.golfpad.events.EventTrophyMenuActivity;
import com.pelsatro.golfpad.events.dto.EventCompetition;
import com.pelsatro.golfpad.events.dto.EventContact;
import com.pelsatro.golfpad.events.dto.EventReportedScores;
import com.pelsatro.golfpad.events.dto.EventScores;
import com.pelsatro.golfpad.events.dto.EventScoringFormat;
import com.pelsatro.golfpad.events.dto.EventTeam;
import com.pelsatro.golfpad.events.dto.EventTournament;
import com.pelsatro.golfpad.leaderboards.LeaderboardMenuActivity;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.Club;
import com.pelsatro.golfpad.proto.CourseList;
import com.pelsatro.golfpad.proto.GpsEvent;
import com.pelsatro.golfpad.proto.HolePlay;
import com.pelsatro.golfpad.proto.Position;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.proto.Stroke;
import com.pelsatro.golfpad.round.RoundSummaryActivity;
import com.pelsatro.golfpad.score.quickscore.QuickScoreActivity;
import com.pelsatro.golfpad.settings.GolfTagsSettingsActivity;
import com.pelsatro.golfpad.settings.ScoringDisplayActivity;
import com.pelsatro.golfpad.settings.ShotTrackingPrefsActivity;
import com.pelsatro.golfpad.setup.DialogBuilder;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.setup.Prefs2;
import com.pelsatro.golfpad.setup.PropertyManager;
import com.pelsatro.golfpad.setup.Shell;

import base.BaseActivity;

import bindings.BackgroundLocationBinding;
import bindings.BackgroundLocationDisabledBinding;
import bindings.ClubRecommendationBinding;
import bindings.PlayerScoreBinding;
import bindings.ScoreCardBinding;
import bindings.ScorecardMenuBinding;
import bindings.ShowScoreBinding;

import clubpicker.ClubPickerDialog;

import com.pelsatro.golfpad.clubr12n.ClubR12N;
import clubs.EventDataCallback;
import clubs.IdHelper;
import clubs.RecommendationDialogHelper;
import clubs.TeamIds;

import common.MenuActions;
import prefsutil.PrefsReader;


import com.pelsatro.golfpad.utils.DistanceFormat;
import com.pelsatro.golfpad.utils.UtilsShared;
import com.pelsatro.golfpad.utils.PermissionHelper;
import core.PickerHelper;
import storage.PrefsEditor;
import uihelpers.Recycler;

import dialogactions.DismissListener;

import dialogs.BottomDialog;

import com.google.common.eventbus.Subscribe;

import eventfeed.BestBallFilter;
import eventfeed.TeamNames;
import eventfeed.TournamentCallback;

import eventformat.ActionClickListener;
import eventformat.ContactFilter;
import eventdata.EventFormat;
import com.pelsatro.golfpad.events.EventUtils;
import eventformat.ScoreMapper;
import eventformat.TeamFilter;

import helpers.ActivityHelpersKt;


import flags.FlagCancelListener;

import com.pelsatro.golfpad.clubs.ClubUtils;
import formatting.ContactIds;
import formatting.FinishRoundDialogListener;
import formatting.ReportedContactFilter;

import com.pelsatro.golfpad.gameround.RoundService;
import com.pelsatro.golfpad.gameround.GameHelper;
import com.pelsatro.golfpad.gameround.RoundEventResult;
import com.pelsatro.golfpad.gameround.ServiceScoreHelper;
import com.pelsatro.golfpad.gameround.GreenDistancesHolder;
import com.pelsatro.golfpad.gameround.LiveRoundService;
import com.pelsatro.golfpad.gameround.RoundEventSource;
import com.pelsatro.golfpad.gameround.RoundEventType;
import game.ValueFunction;


import androidx.core.text.HtmlCompat;

import java.util.function.Function;
import java.util.stream.Collectors;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import launch.Launcher;

import lies.LieTypes;

import link.LinkListener;

import locationdialog.OpenSettingsAction;

import nfc.TagsController;
import nfc.TagsLongClickListener;

import navigation.ButtonClickListener;
import navigation.HelpClickListener;
import navigation.NavigationClickListener;
import navigation.PreferencesClickListener;
import navigation.StatisticsClickListener;

import players.PlayerTask;

import prefs.PrefsValues;

import properties.PropertyRef;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

import scorecard.ActionMenuBuilder;
import scorecard.ButtonAction;
import scorecard.ButtonListener;
import scorecard.CompetitionsCallback;
import scorecard.ContactsCallback;
import scorecard.FinishRoundListener;
import scorecard.FlagDialogListener;
import scorecard.HoleSortMode;
import scorecard.LieDialogHelper;
import scorecard.MenuItemClickListener;
import scorecard.OpenPermissionListener;
import scorecard.OpenSettingsListener;
import scorecard.ReportMappers;
import scorecard.RowCallback;
import scorecard.RowUpdater;
import scorecard.SaveListener;
import scorecard.ScoreHelperBase;
import scorecard.ScoreLongClickListener;
import scorecard.ScoreTableController;
import scorecard.ScoreTableHelper;
import scorecard.ScorecardAction;
import scorecard.ScoresCallback;
import scorecard.SharingPromptDialog;
import scorecard.StandingsCallback;
import scorecard.TeamScrambleRowCallback;
import scorecard.TeamsCallback;

import com.pelsatro.golfpad.model.FairwayStatus;
import com.pelsatro.golfpad.model.HoleCursor;
import com.pelsatro.golfpad.model.PlayerCursor;
import scoring.ScoreTableEvents;
import scoring.ScoreUtils;

import subscriptions.SubscriptionHandle;

import tasks.TableTask;

import teams.TeamIdsHelper;

import threading.MainThread;

import androidx.core.graphics.drawable.DrawableCompat;

import tips.CheckBoxListener;
import tips.ScorecardTip;

/**
 * Receives link callbacks through LinkListener and watch callbacks through its parent class; both
 * lead into the same refresh methods that the screen's own buttons use.
 */
public class ScoreCardActivity extends com.pelsatro.golfpad.watch.gear.GearClientActivity implements LinkListener {

  public static final int DEFAULT_ZERO = 0;

  private static final String TAG = "SCORECARD";
  /**
   * Request code that startQuickScore passes when it launches Quick Score; onActivityResult
   * matches on it to decide whether event scores need saving.
   */
  private final int REQ_QUICK_SCORE = 36;
  /**
   * Request code that openMapForShot passes when it opens the map for a shot location.
   */
  private final int REQ_MAP_SHOT = 37;

  /**
   * Created in onCreate and tied to the drawer layout; onConfigurationChanged, onPostCreate and
   * the home button forward to it so the toolbar icon follows the drawer state.
   */
  public androidx.appcompat.app.ActionBarDrawerToggle drawerToggle;

  /**
   * Set by refreshScorecard from hole 0 of the course; it controls whether the map appears in the
   * options menu and in the drawer menu, and it is forced to false on uncharted courses.
   */
  public boolean firstHoleHasGreen;

  /**
   * The live round's service, taken in onCreate once a live round is known to exist; nearly every
   * method reads the round, hole cursor and position through it.
   */
  public LiveRoundService roundService;

  public ScoreCardBinding binding;

  /**
   * Holds the data-binding fields for the layout; updateShotTrackingOptions writes three of them
   * and refreshScorecard writes the subtitle.
   */
  public ScoreCardObservables observables;
  /**
   * Holds the background-location explanation dialog most recently shown by
   * checkBackgroundLocation.
   */
  public BottomDialog backgroundLocationDialog;

  /**
   * Subscription handles for event data, registered in onResume and removed and nulled in onPause.
   * The names do not match what they hold: roundListener holds the contacts subscription,
   * standingsListener the competitions one, teamsListener the event one, teeTimesListener the
   * teams one, teamStandingsListener the standings and eventDetailsListener the scores.
   */
  public SubscriptionHandle roundListener;
  public SubscriptionHandle eventDetailsListener;
  public SubscriptionHandle standingsListener;
  public SubscriptionHandle teamStandingsListener;
  public SubscriptionHandle teeTimesListener;

  /**
   * The score bar's club text view when fillScoreBar decides it should show a distance from GPS;
   * updateDistanceViews writes the club and plays-like distance into it, and it is set back to
   * null on a putt or when no location provider is available.
   */
  public TextView clubLabel = null;

  /**
   * Event data for reported rounds; each field stays null until it is assigned, and the scoring
   * updates below do nothing while any of the values they need is null.
   */
  public EventTournament event;
  public List<EventCompetition> competitions;
  public List<EventContact> contacts;
  public List<EventTeam> teams;
  public ArrayList standings;
  public List<EventScores> scores;
  public List<EventReportedScores> reportedScores;

  public SubscriptionHandle teamsListener;
  /**
   * True when updateScoringState finds the event's main competition unsupported for this round; it
   * shows the badge on the events action, blocks saveEventScoresIfReady, and skips the
   * confirmation screen on finish.
   */
  public boolean scoringDisabled = false;
  /**
   * These flags record that a menu was requested before standings arrived and a progress indicator
   * was shown; the next call that finds standings dismisses the indicator and clears the flag.
   */
  public boolean leaderboardMenuPending = false;
  public boolean trophyMenuPending = false;
  /**
   * Makes syncEventData request scores at most once for each instance of the activity.
   */
  public boolean eventSyncRequested = false;
  /**
   * The link status menu item, set in onCreateOptionsMenu; updateLinkIcon does nothing while it is
   * still null.
   */
  public MenuItem linkMenuItem;
  public boolean extendedScorecardPending = false;
  /**
   * Set when an event score save had to be skipped because contacts, or teams for a team round,
   * were not loaded yet.
   */
  public boolean pendingSave = false;

  /**
   * For event rounds with a loaded course, recomputes the event tees before the card is rebuilt so
   * that the rows show the right tees; when there is no event or no builder, the card is still
   * refreshed.
   */
  public static void onCourseLoaded(ScoreCardActivity activity, CourseList.Builder builder) {
    if (activity.event != null && builder != null) {
      activity.getTeeManager().populateEventsTees(activity.roundService, activity.event, activity.competitions, activity.contacts);
    }
    activity.refreshScorecard();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Intent intent = getIntent();
    String action = intent.getAction();

    // A tag scan starts this activity only to forward the tag's URI; whatever scheme the tag
    // carried is replaced with https while the host and path are kept, and the activity closes
    // without building the card.
    if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action)) {
      Log.d(TAG, "will open tag in browser");
      Uri data =  getIntent().getData();
      if (data != null) {
        Uri uri = data.buildUpon().scheme("https").build();
        openUri(uri.toString());
      }
      finish();
      return;
    }

    // Every later step reads the live round's service, so without a live round the screen closes
    // before anything is inflated.
    if (!getRoundManager().hasLiveRound()) {
      Log.w(TAG, "No live round, finishing");
      finish();
      return;
    }

    roundService = getRoundManager().getLiveRoundService();

    // Inflate basic activity layout
    binding = (ScoreCardBinding) ViewDataBinding.inflateInternal(getLayoutInflater(), R.layout.activity_score_card, null, false,
        null);
    setContentView(binding.getRoot());
    // The observables are assigned in the same statement that binds them, so
    // updateShotTrackingOptions and refreshScorecard can write them safely later.
    binding.setObservables(observables = new ScoreCardObservables());

    binding.distancePanel.setActivity(this);

    // Score table
    ScoreHelperBase showScoreHelper = getShowScoreHelper();
    ShowScoreBinding showScoreBinding = binding.showScore;
    ScorecardAction tableAction = new ScorecardAction(this, 0);
    // The table controller is shared through the context helper; it gets this screen's binding and
    // row-click action and subscribes to hole and score events before the first table fill is
    // posted to the main thread.
    ScoreTableController controller = ScoreTableController.getInstance(showScoreHelper.getContextHelper());
    boolean attachedToScoreCard = ActivityHelpersKt.activityOf(controller) instanceof ScoreCardActivity;
    controller.binding = showScoreBinding;
    controller.listener = tableAction;
    controller.subscribe(ScoreTableEvents.HOLE);
    controller.subscribe(ScoreTableEvents.SCORE);
    MainThread.run(new TableTask(controller, RowUpdater.INSTANCE, HoleSortMode.Row.INDEX, 6));
    // Hands the score table helper the views it updates later (slider, totals, front and back nine
    // blockers, per-hole texts and tracking labels), all looked up in the activity that owns the
    // helper.
    androidx.appcompat.app.AppCompatActivity activity = ActivityHelpersKt.activityOf(showScoreHelper);
    showScoreHelper.sliderLabel = (TextView) activity.findViewById(R.id.textViewSliderLabel);
    showScoreHelper.totalText = (TextView) activity.findViewById(R.id.textTotal);
    showScoreHelper.frontBlocker = activity.findViewById(R.id.scoreCardFrontBlocker);
    showScoreHelper.backBlocker = activity.findViewById(R.id.scoreCardBackBlocker);
    showScoreHelper.blockerDrawable = ContextCompat.getDrawable(activity, R.color.trans_white);
    showScoreHelper.selectedArrow = ContextCompat.getDrawable(activity, R.drawable.selected_arrow);
    showScoreHelper.holeScoreText = (TextView) activity.findViewById(R.id.textViewHoleScore);
    showScoreHelper.holePuttsText = (TextView) activity.findViewById(R.id.textViewHolePutts);
    showScoreHelper.holePenaltiesText = (TextView) activity.findViewById(R.id.textViewHolePenalties);
    showScoreHelper.totalSlider = (MultiDirectionSlidingDrawer) activity.findViewById(R.id.totalSlider);
    showScoreHelper.content = activity.findViewById(R.id.content);
    showScoreHelper.scoringMethodText = (TextView) activity.findViewById(R.id.textViewScoringMethod);
    showScoreHelper.trackingToValue = (TextView) activity.findViewById(R.id.TextViewTrackingToTimeValue);
    showScoreHelper.trackingToTitle = (TextView) activity.findViewById(R.id.TextViewTrackingToTitle);

    // Toolbar
    setSupportActionBar(binding.toolbar);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    // Sliding menu/drawer
    drawerToggle = new androidx.appcompat.app.ActionBarDrawerToggle(this, binding.drawerLayout, R.string.drawer_open, R.string.drawer_close);
    // Registering the toggle as the drawer listener keeps the toolbar icon in step with opening
    // and closing the drawer.
    binding.drawerLayout.setDrawerListener(drawerToggle);

    // 'More' button
    binding.moreButton.setOnClickListener(new ButtonAction(this, 0));

    // Sharing prompt, only within the first minute of the round
    RoundService service = roundService;
    // Example: a round started 45,000 ms ago is within the 60,000 ms threshold, so the prompt can
    // show; at 61,000 ms startedLongAgo is true and the prompt is skipped.
    long threshold = TimeUnit.MINUTES.toMillis(1);
    boolean startedLongAgo = System.currentTimeMillis() - service.getRoundStartTime() > threshold;
    if (!startedLongAgo) {
      if (!((PrefsEditor) getPrefs().getStore()).getBoolean("never_show_sharing_prompt", Boolean.FALSE)
          && (getHistoryManager().getCompletedRoundsCount("")[1] > 0)) {
        if (getNfcHelper().isNfcAvailable() && !getContextHelper().getDeviceLocationProvider().shouldShowBackgroundLocationRationale()) {
          new SharingPromptDialog(this).show();
        }
      }
    }

    // On API 33 and above, notification permission is requested only after the main scorecard menu
    // has been used, and only when it has not already been granted.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      if (((PrefsEditor) getPrefs().getStore()).getBoolean("main_scorecard_menu_was_used", Boolean.FALSE)) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
          Log.d(TAG, "no post notification permissions granted, will ask");
          String[] perms = {Manifest.permission.POST_NOTIFICATIONS};
          requestPermissions(perms, 1);
        } else {
          Log.d(TAG, "post notification permissions granted!");
        }
      }
    }
  }

  @Override
  public final void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // The toggle must see configuration changes so its icon is measured again after rotation.
    drawerToggle.onConfigurationChanged(newConfig);
  }

  @Override
  public final void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    // Syncing after restore makes the toggle icon match a drawer that was reopened by state
    // restoration.
    drawerToggle.syncState();
  }

  @Override
  public final void onPause() {
    super.onPause();

    Log.d(TAG, "onPause(), isFinishing=" + isFinishing());

    // Unregisters from the link controller and redraws the link icon so a paused screen no longer
    // gets link callbacks.
    getLinkController().unregister(this);
    updateLinkIcon();

    // Each handle is removed and nulled so the next onResume can register fresh subscriptions and
    // none of them fire into a paused screen.
    if (teamsListener != null) {
      teamsListener.remove();
      teamsListener = null;
    }

    if (standingsListener != null) {
      standingsListener.remove();
      standingsListener = null;
    }

    if (roundListener != null) {
      roundListener.remove();
      roundListener = null;
    }

    if (teamStandingsListener != null) {
      teamStandingsListener.remove();
      teamStandingsListener = null;
    }

    if (eventDetailsListener != null) {
      eventDetailsListener.remove();
      eventDetailsListener = null;
    }

    if (teeTimesListener != null) {
      teeTimesListener.remove();
      teeTimesListener = null;
    }

  }

  @Override
  public final void onResume() {
    super.onResume();
    Log.d(TAG, "onResume()");
    // The Gear watch's messages come to the round's scorecard while it is shown.
    com.samsung.android.sdk.accessory.SAAgentV2.requestAgent(this, com.pelsatro.golfpad.watch.gear.GearService.class.getName(),
        new com.samsung.android.sdk.accessory.SAAgentV2.RequestAgentCallback() {
          @Override
          public void onAgentAvailable(com.samsung.android.sdk.accessory.SAAgentV2 agent) {
            ((com.pelsatro.golfpad.watch.gear.GearService) agent).setClient(ScoreCardActivity.this);
          }

          @Override
          public void onError(int errorCode, String message) {
            Log.e(TAG, message);
          }
        });
    ((PrefsEditor) getPrefs().getSaveArchiveMixinDelegate()).putBoolean("CAME_FROM_ROUND_SUMMARY", false);
    // Height is checked in dp and in raw pixels. Example: 720 px at density 2 is 360 dp, which is
    // at most 530, so the compact branch hides the banner; 1600 px at density 2 is 800 dp, which
    // fails the first test but passes the second (1600 ≤ 1920), so the bar shrinks and the
    // distance texts and green image are resized; 2400 px at density 2.5 matches neither branch
    // and keeps the layout defaults.
    DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
    int height = displaymetrics.heightPixels;

    float screen_height_dp = height / displaymetrics.density;

    float target_screen_height = 530;
    float target_full_hd_height = 800;
    float target_two_k_screen_height = 640;
    float target_four_k_height = 1920;

    if ((screen_height_dp <= target_screen_height) || (height <= target_full_hd_height)) {
      // Small screens: compact bottom bar and no banner
      View bottomBar = findViewById(R.id.bottomActionBar);
      ViewGroup.LayoutParams actionBarLp = bottomBar.getLayoutParams();
      actionBarLp.height = dpToPx(45);
      findViewById(R.id.bannerView).setVisibility(View.GONE);

    } else {
      if ((screen_height_dp <= target_two_k_screen_height) || (height <= target_four_k_height)) {

        ViewGroup.LayoutParams actionBarLp = findViewById(R.id.bottomActionBar).getLayoutParams();
        actionBarLp.height = dpToPx(45);

        DisplayMetrics metrics = getResources().getDisplayMetrics();

        TextView frontCenterDist = (TextView)findViewById(R.id.textViewCenterDist);
        TextView frontPlaysLikeDist = (TextView)findViewById(R.id.textViewPlaysLikeDist);

        frontCenterDist.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 45);
        frontPlaysLikeDist.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35);

        ImageView greenSchemeView = findViewById(R.id.imageViewGreenScheme);
        ViewGroup.LayoutParams lp = greenSchemeView.getLayoutParams();
        lp.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, metrics);
        greenSchemeView.setLayoutParams(lp);

        findViewById(R.id.bannerView).setVisibility(View.GONE);

      }
    }

    // The card is rebuilt on every resume because scores may have changed in Quick Score, the map
    // or summary screens while this one was hidden.
    refreshScorecard();

    // Update GPS distance reading
    updateDistanceViews();

    // The tip object is stored in the score helper before the tips manager shows it, so the helper
    // can reach the tip while it is on screen.
    ScorecardTip dlg = new ScorecardTip(this, false);
    getShowScoreHelper().tip = (dlg);
    getIntroTipsManager().show(dlg, false);
    getLinkController().register(this);
    updateShotTrackingOptions();
    // New events and leaderboards both subscribe under the master event id; any other round leaves
    // the id null and subscribes to nothing.
    String tournamentId = null;
    if (roundService.isPartOfNewEvent()) {
      tournamentId = roundService.getMasterEventId();
    } else if (roundService.isPartOfLeaderboard()) {
      tournamentId = roundService.getMasterEventId();
    }
    // Team rounds are scramble or best ball; the flag picks which callbacks and which team-level
    // streams are used.
    boolean isScramble = roundService.getRoundContainer().getTeamMode() == Round.TeamMode.TEAM_SCRAMBLE;
    boolean isTeamRound = isScramble || roundService.getRoundContainer().getTeamMode() == Round.TeamMode.TEAM_BEST_BALL;
    if (tournamentId != null && !tournamentId.isEmpty()) {
      teamsListener = (SubscriptionHandle) getEventDataProvider().listenEvent(tournamentId,
          new TournamentCallback(this, 14));
      roundListener = (SubscriptionHandle) getEventDataProvider().listenContacts(tournamentId,
          new ContactsCallback(this, isTeamRound, 0));
      standingsListener = (SubscriptionHandle) getEventDataProvider().listenCompetitions(tournamentId,
          new CompetitionsCallback(this, isTeamRound, 0));
      // Team data is subscribed only for team rounds; individual rounds never get a teams
      // subscription.
      if (isTeamRound) {
        teeTimesListener = (SubscriptionHandle) getEventDataProvider().listenTeams(tournamentId,
            new TeamsCallback(this, 0));
      }
      // A scramble listens to team standings and team scores; other modes use the individual
      // streams, each with a callback told which case applies.
      StandingsCallback standingsCallback = new StandingsCallback(this, isScramble);
      teamStandingsListener = (SubscriptionHandle) (isScramble ?
              this.getEventDataProvider().listenTeamStandings(tournamentId, standingsCallback)
              : this.getEventDataProvider().listenStandings(tournamentId, standingsCallback));
      ScoresCallback scoresCallback = new ScoresCallback(this, isScramble);
      eventDetailsListener = (SubscriptionHandle) (isScramble ?
              this.getEventDataProvider().listenTeamScores(tournamentId, scoresCallback)
              : this.getEventDataProvider().listenScores(tournamentId, scoresCallback));
    }
  }

  @Override
  public final boolean onKeyDown(int keyCode, KeyEvent event) {
    switch (keyCode) {
      case KeyEvent.KEYCODE_MENU:
        toggleDrawer();
        return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  public final void toggleDrawer() {
    if (binding.drawerLayout.isDrawerOpen(binding.drawerList)) {
      binding.drawerLayout.closeDrawer(binding.drawerList);
    } else {
      binding.drawerLayout.openDrawer(binding.drawerList);
    }
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    Log.d(TAG, "onActivityResult");

    // When the confirmation screen returns OK, the finish flow is run again; once scores are
    // posted, hasScoresChanges should no longer send it back to confirmation.
    if (requestCode == GlobalCodes.POST_SCORES_BEFORE_FINISH_ACTIVITY) {
      if (resultCode == RESULT_OK) {
        onFinishRoundButtonClick(null);
      }
    }

    if (resultCode != RESULT_OK) {
      return;
    }

    // Quick Score results matter here only for reported rounds, since only those have event scores
    // to confirm.
    if (requestCode == REQ_QUICK_SCORE && roundService.isReportedRound()) {
      // Skip saving when Quick Score left the same hole without changes
      Prefs2 prefs = getPrefs();
      // Saves when the hole changed while Quick Score was open, compared with the hole
      // startQuickScore stored, or when the owner's current hole play has unsaved changes.
      boolean shouldSave =
          PrefsValues.getInt(prefs, "current_hole_at_quick_score_open", 0).intValue() != roundService.getCurrentHole()
              || ActivityHelpersKt.getEventRoundService(this).hasHolePlayChanges(
              roundService.getRoundOwnerCurrentHoleCursor(), false);

      if (shouldSave) {
        // Contacts must be loaded, and teams as well in scramble or best ball; otherwise the save
        // is marked as pending rather than sent with missing data.
        if (contacts != null
            && (roundService.getRoundContainer().getTeamMode() != Round.TeamMode.TEAM_SCRAMBLE
                && roundService.getRoundContainer().getTeamMode() != Round.TeamMode.TEAM_BEST_BALL
                || teams != null)) {
          ActivityHelpersKt.getEventRoundService(this).handleScoreConfirmation(contacts, teams);
        } else {
          pendingSave = true;
        }
      }

    }
  }

  /**
   * Returns true when at least one contact passes the contact filter built on the provider's
   * reporter ids; with no contacts loaded the set is empty and the result is false.
   */
  public final boolean hasReportedContactsPending() {
    Set<String> reportedBy = getEventDataProvider().getReporterIds();
    Set<String> pending =
        contacts != null ? contacts.stream()
                        .filter(new ContactFilter(reportedBy, 1))
                        .map(ContactIds.MAPPER)
                        .collect(Collectors.toSet())
            : new HashSet<String>();
    return pending.size() > 0;
  }

  @Override
  public final boolean onCreateOptionsMenu(Menu menu) {
    Log.d(TAG, "onCreateOptionsMenu()");
    getMenuInflater().inflate(R.menu.scorecard_menu, menu);
    // Map needs a green on the first hole, the events action needs a reported round, and tags need
    // NFC and a charted course.
    menu.findItem(R.id.action_map).setVisible(firstHoleHasGreen);
    menu.findItem(R.id.action_events).setVisible(roundService.isReportedRound());
    menu.findItem(R.id.action_tags).setVisible(getNfcHelper().isNfcAvailable()
        && !roundService.isPlayingUncharted());
    MenuItem nfcLinkItem = menu.findItem(R.id.action_tags);
    // The shared tags controller keeps the menu item so it can redraw its icon and visibility on
    // its own later.
    TagsController tags = TagsController.getInstance(getContextHelper());
    tags.menuItem = nfcLinkItem;
    if (tags.getNfcHelper().isNfcAvailable() && !tags.getRoundManager().getCurrentRoundService().isPlayingUncharted()) {
      nfcLinkItem.setVisible(true);
      nfcLinkItem.setActionView(R.layout.tags_button);
      View actionView = nfcLinkItem.getActionView();
      if (actionView != null) {
        BaseActivity tagsActivity = tags.activity;
        // The controller's activity must be set before its listeners are attached; if it is not,
        // the Kotlin intrinsic throws an uninitialized-property exception.
        if (tagsActivity == null) {
          Intrinsics.throwUninitializedPropertyAccessException("activity");
          throw null;
        }
        actionView.setOnLongClickListener(new TagsLongClickListener(tagsActivity, tags));
        BaseActivity clickActivity = tags.activity;
        if (clickActivity == null) {
          Intrinsics.throwUninitializedPropertyAccessException("activity");
          throw null;
        }
        actionView.setOnClickListener(new ActionClickListener(tags, clickActivity, 7));
      }
      tags.refreshIcon();
      tags.refreshVisibility();
    } else {
      nfcLinkItem.setVisible(false);
    }
    // Stored so updateLinkIcon can change the icon later; it is shown only when linking is
    // enabled.
    linkMenuItem = menu.findItem(R.id.link_status);
    linkMenuItem.setVisible(getNfcHelper().isLinkEnabled());

    updateLinkIcon();

    return true;
  }

  @Override
  public final boolean onPrepareOptionsMenu(Menu menu) {
    Log.d(TAG, "onPrepareOptionsMenu()");

    MenuItem item = menu.findItem(R.id.action_events);
    item.setActionView(R.layout.events_button);
    View actionView = item.getActionView();
    View label = actionView.findViewById(R.id.textViewBadgeEvents);
    // Rebuilt on each prepare so the badge follows scoringDisabled; the action view is inflated
    // again each time, so its click and long-click listeners are attached again too.
    label.setVisibility(scoringDisabled ? View.VISIBLE : View.INVISIBLE);

    item.getActionView().setOnClickListener(new FinishRoundListener(this, 0));
    item.getActionView().setOnLongClickListener(new ScoreLongClickListener(this));
    return true;
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    // The home button is handed to the drawer toggle, which opens or closes the drawer.
    if (item != null && item.getItemId() == android.R.id.home) {
      drawerToggle.onOptionsItemSelected(item);
      return true;
    }

    switch (item.getItemId()) {
      case R.id.action_map:
        onMapButtonClick(null);
        return true;
      case R.id.action_events:
        onEventsButtonClick(null);
        return true;
      case R.id.link_status:
        startActivity(new Intent(this, GolfTagsSettingsActivity.class));
        return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public final void onBackPressed() {
    Log.d(TAG, "onBackPressed()");
    MultiDirectionSlidingDrawer totalSlider = getShowScoreHelper().totalSlider;
    if (totalSlider.expanded) {
      totalSlider.close();
      return;
    }
    if (getIntroTipsManager().isShowing()) {
      getIntroTipsManager().dismiss();
    } else if (binding.drawerLayout.isDrawerOpen(binding.drawerList)) {
      binding.drawerLayout.closeDrawer(binding.drawerList);
    } else {
      DialogBuilder dialog = new DialogBuilder(getShell());
      dialog.title("Finish round");
      dialog.descriptionText = "Are you sure you want to finish this round?";
      dialog.setPositiveButton("Finish Round", new FinishRoundDialogListener(this, 4));
      dialog.setNegativeButton("Keep Playing").show();
    }
  }

  /**
   * Dismisses the picker only when a fragment with the picker tag exists and is still added, so
   * calling it with no picker open is harmless.
   */
  public final void dismissClubPicker() {
    Fragment f = this.getSupportFragmentManager().findFragmentByTag("club_picker_dialog_tag");
    if (f != null && f.isAdded()) {
      ((ClubPickerDialog) f).dismiss();
    }
  }


  /**
   * Redraws the parts tied to the current hole without rebuilding the player rows.
   */
  public final void refreshHoleViews() {
    updateShotTrackingOptions();
    updateDistanceViews();
    fillScoreBar();
  }

  /**
   * Bind data to score card table rows
   */
  public final void refreshScorecard() {

    // The round players button is hidden when the round has no players.
    View club = findViewById(R.id.imageButtonRoundPlayers);
    if (roundService.getRoundContainer().getPlayerCount() == 0) {
      club.setVisibility(View.GONE);
    } else {
      club.setVisibility(View.VISIBLE);
    }

    ViewGroup scoreTable = (ViewGroup)findViewById(R.id.scoresHolder);
    int deviceHeight = getWindowManager().getDefaultDisplay().getHeight();
    // Keeps the first two children of the scores holder and removes every player or team row, so
    // rows are never duplicated on repeated refreshes.
    scoreTable.removeViews(2, scoreTable.getChildCount() - 2);
    RoundContainer round = roundService.getRoundContainer();
    // A scramble shows one row per team; every other mode shows one row per player.
    if (round.getTeamMode() == Round.TeamMode.TEAM_SCRAMBLE) {
      round.forEachTeam(new TeamScrambleRowCallback(this, scoreTable, deviceHeight));
    } else {
      round.forEachPlayer(new RowCallback(this, scoreTable, deviceHeight));
    }

    // An uncharted course has no hole data, so distances and par rows are hidden and the map stays
    // off.
    if (roundService.isPlayingUncharted()) {
      observables.subtitle.set("Uncharted Course");
      firstHoleHasGreen = false;

      binding.distancePanel.getRoot().setVisibility(View.GONE);
      findViewById(R.id.tableRowParsFront).setVisibility(View.GONE);
      findViewById(R.id.tableRowParsBack).setVisibility(View.GONE);

    } else {

      // Reading hole 0 assumes a charted course has at least one hole.
      firstHoleHasGreen = roundService.getCourseContainer()
          .getHole(0)
          .hasGreen();

      SpannableString ss = new SpannableString(UtilsShared.getDistanceUnits(getUnits()));
      ss.setSpan(new UnderlineSpan(), 0, ss.length(), 0);

      // Fills the par row for the active player.
      ScoreTableHelper helper = getShowScoreHelper();
      PlayerCursor active = helper.getActivePlayer();
      helper.updateRow(HoleSortMode.Row.PAR, new PlayerTask(active, 8));

      binding.distancePanel.getRoot().setVisibility(View.VISIBLE);
      findViewById(R.id.tableRowParsFront).setVisibility(View.VISIBLE);
      findViewById(R.id.tableRowParsBack).setVisibility(View.VISIBLE);
      observables.subtitle.set(roundService.getCourseContainer().toString());

    }

    // Update menu
    invalidateOptionsMenu();

    // Update score table and score bar
    getShowScoreHelper().refresh();
    // The order matters: the table and score bar come first, the drawer menu reads
    // firstHoleHasGreen, and the event sync runs last.
    fillScoreBar();

    // Update drawer menu
    showMoreMenu();

    // Update distances
    updateDistanceViews();

    // Request event data
    syncEventData();
  }

  /**
   * Inflates a row tagged with the player index and adds it to the holder; on displays at least
   * 800 px high the row height is set to 55 dp.
   */
  public final void addPlayerRow(PlayerCursor player, ViewGroup group, int deviceHeight) {
    View row = getLayoutInflater().inflate(R.layout.player_score_row, group, false);
    row.setTag(Integer.valueOf(player.getPlayerIndex()));
    group.addView(row);
    if (deviceHeight >= 800) {
      row.getLayoutParams().height = dpToPx(55);
    }
    TextView nameView = (TextView) row.findViewById(R.id.TextViewPlayerName);
    // The first name set below has no width yet, so after the first layout the name is computed
    // again with the measured width and text size for team names.
    nameView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public final void onGlobalLayout() {
        // The listener removes itself at once, so the name is measured only once for each row.
        nameView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Skips the update when the player index is no longer below the round's player count by
        // the time layout happens.
        if (player.getRoundContainer().getPlayerCount() > player.getPlayerIndex()) {
          int width = nameView.getWidth();
          int textSize = (int) nameView.getTextSize();
          String name = player.getTeamMode() == Round.TeamMode.TEAM_SCRAMBLE
              ? ScoreCardActivity.this.getContactHelper().teamName(player.getTeamCursor(), true, width, textSize)
              : ScoreCardActivity.this.getContactHelper().getContactDisplayName(player.getContact(), !player.isInOwnerRound());
          nameView.setText(name);
        }
      }
    });
    // Sets a first name at once, using width and size 0 for team names, so the row is not empty
    // before layout.
    nameView.setText(player.getTeamMode() == Round.TeamMode.TEAM_SCRAMBLE
        ? getContactHelper().teamName(player.getTeamCursor(), false, 0, 0)
        : getContactHelper().getContactDisplayName(player.getContact(), !player.isInOwnerRound()));
    // Only players in the owner's round can be edited; their names are underlined and clickable,
    // while the others are drawn dark grey with no click handler.
    if (player.isInOwnerRound()) {
      // Underline editable names
      nameView.setPaintFlags(nameView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
      nameView.setOnClickListener(new ButtonClickListener(this, player, 5));
    } else {
      nameView.setTextColor(Color.DKGRAY);
    }
    // Binds the hole cells of this player in the score table helper.
    getShowScoreHelper().bindPlayer(player);
  }

  /**
   * New events open the trophy menu and leaderboards open the leaderboard menu; any other round
   * just shows a toast.
   */
  public void onEventsButtonClick(View view) {
    if (roundService.isPartOfNewEvent()) {
      openEventsTrophyMenu(view);
    } else if (roundService.isPartOfLeaderboard()) {
      openLeaderboardsMenu(view);
    } else {
      Toast.makeText(this, "Not event's round.", Toast.LENGTH_LONG).show();
    }
  }

  public void openLeaderboardsMenu(View view) {

    // Standings must be present to open the menu; without them a progress indicator is shown and
    // the pending flag is set, so a later call can dismiss it.
    if (standings != null) {

      if (leaderboardMenuPending) {

        dismissProgress();

        leaderboardMenuPending = false;
      }

      Intent intent = new Intent(this, LeaderboardMenuActivity.class);
      intent.putExtra("leaderboard", event);
      intent.putExtra("contacts", (Serializable) contacts);
      intent.putExtra("standings", standings);
      intent.putExtra("disabled", scoringDisabled);
      startActivity(intent);

    } else {

      showProgress();

      leaderboardMenuPending = true;

    }

  }

  public void openEventsTrophyMenu(View view) {

    if (standings != null) {

      if (trophyMenuPending) {
        dismissProgress();
        trophyMenuPending = false;
      }

      Intent eventsIntent = new Intent(this, EventTrophyMenuActivity.class);
      eventsIntent.putExtra("event", event);
      eventsIntent.putExtra("contacts", (Serializable) contacts);
      eventsIntent.putExtra("standings", standings);
      eventsIntent.putExtra("disabled", scoringDisabled);
      Set<String> reportedIds = getEventDataProvider().getReporterIds();
      // Scramble counts teams whose reporter id is in the reporter set. Example: three teams with
      // two reported by this device give a teamsCount of 2.
      if (roundService.getRoundContainer().getTeamMode() == Round.TeamMode.TEAM_SCRAMBLE) {
        int reportedTeams = 0;
        if (teams != null) {
          for (EventTeam team : teams) {
            if (reportedIds.contains(team.getReportedBy())) {
              reportedTeams++;
            }
          }
        }
        eventsIntent.putExtra("teamsCount", reportedTeams);
        eventsIntent.putExtra("teams", (Serializable) teams);
      } else if (roundService.getRoundContainer().getTeamMode() == Round.TeamMode.TEAM_BEST_BALL) {
        int reportedTeams = 0;
        if (teams != null && contacts != null) {
          // A team counts once any of its members has reported
          for (EventTeam team : teams) {
            for (String contactId : team.getContactIdsList()) {
              EventContact contact = EventFormat.findContact(contacts, contactId);
              if (contact != null && reportedIds.contains(contact.getReportedBy())) {
                reportedTeams++;
                break;
              }
            }
          }
        }
        eventsIntent.putExtra("teamsCount", reportedTeams);
        eventsIntent.putExtra("teams", (Serializable) teams);
      }

      // Golfer counts go along for every mode except scramble, where each team is the scoring
      // unit.
      if (roundService.getRoundContainer().getTeamMode() != Round.TeamMode.TEAM_SCRAMBLE) {
        int reportedGolfers = 0;
        if (contacts != null) {
          for (EventContact contact : contacts) {
            if (reportedIds.contains(contact.getReportedBy())) {
              reportedGolfers++;
            }
          }
        }
        eventsIntent.putExtra("golfers", reportedGolfers);
      }

      startActivity(eventsIntent);
      // Clearing contacts and competitions makes updateEventScoring, updateTeamScoring and
      // updateScoringState skip until both lists are assigned again.
      contacts = null;
      competitions = null;

    } else {

      showProgress();

      trophyMenuPending = true;

    }

  }


  public void onExtendedScoreCardClick(View view) {

    // Only reported rounds wait for standings; for other rounds the extended card opens at once,
    // with null standings.
    if ((standings == null)
        && roundService.isReportedRound()) {
      showProgress();
      extendedScorecardPending = true;

    } else {

      if (extendedScorecardPending) {
        dismissProgress();
        extendedScorecardPending = false;
      }

      showMoreMenu();
      Intent intent = new Intent(this, ExtendedScorecardActivity.class);
      intent.putExtra("standings", (Serializable) standings);
      startActivity(intent);

    }
  }

  /**
   * Opens the map screen through the shell.
   */
  public void onMapButtonClick(View view) {
    getShell().mapScreen().start();
  }

  public void onFlagStubClick(View view) {
    Prefs2 prefs = getPrefs();
    // The flag dialog shows only while its preference is true; otherwise the flag is added
    // directly.
    if (PrefsReader.getBoolean(prefs, prefs, "show_add_flag_dialog", Boolean.TRUE)) {
      View checkBoxView = getLayoutInflater().inflate(R.layout.custom_dialog_alert_add_flag, null);
      Prefs2 statePrefs = getPrefs();
      boolean isStateChanged =
          PrefsReader.getBoolean(statePrefs, statePrefs, "show_add_flag_dialog_state_changed", Boolean.FALSE);
      CheckBox cb = (CheckBox)checkBoxView.findViewById(R.id.addFlagDialogCb);
      // After the user has changed the checkbox state once, it starts unchecked.
      if (isStateChanged) {
        cb.setChecked(false);
      }

      cb.setOnClickListener(new CheckBoxListener(this, cb, 4));

      androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
      builder.setView(checkBoxView);
      builder.setTitle("Flag position");
      builder.setPositiveButton("Mark flag", new FlagDialogListener(this, cb));
      builder.setNegativeButton("Cancel", new FlagCancelListener(this, cb, 1));
      builder.show();

    } else {
      onAddFlagClicked(null);
    }
  }

  /**
   * Redraws the score bar for the owner's current hole: score extras, lie tracking and the
   * last-shot club and distance text.
   */
  public final void fillScoreBar() {
    findViewById(R.id.score_bar).setVisibility(View.VISIBLE);

    PlayerScoreBinding scoreBar = binding.scoreBar;
    View origin = scoreBar.lieTypeHolder;

    View scoreBarLayout = scoreBar.content;
    ImageView topIcon = (ImageView)findViewById(R.id.imageViewTopIcon);

    HoleCursor current = roundService.getRoundOwnerCurrentHoleCursor();

    // Undo is offered only when the round service reports that the current player and hole have
    // something to undo.
    boolean canUndo = roundService.isUndoAvailable(current.getPlayerIndex(), current.getIndex());
    Log.d("ScoreUtils", "fillScore playerIndex=" + current.getPlayerIndex() + " hole=" + current.getIndex());

    View girView = (TextView)scoreBarLayout.findViewById(R.id.textViewGir);
    scoreBarLayout.findViewById(R.id.textViewUndo).setVisibility(canUndo ? View.VISIBLE : View.INVISIBLE);

    LinearLayout extrasHolder = (LinearLayout)scoreBarLayout.findViewById(R.id.extrasHolder);
    // Extras show once the hole has a score or the ball was picked up; an empty hole shows the
    // scoring message instead.
    if (current.getScore() > 0 || current.isBallPickedUp()) {
      scoreBarLayout.findViewById(R.id.StrokePuttsPenaltiesHolder).setVisibility(View.VISIBLE);
      scoreBarLayout.findViewById(R.id.ScoringMessageHolder).setVisibility(View.GONE);
      extrasHolder.setVisibility(View.VISIBLE);

      TextView fairwayLabel = (TextView)scoreBarLayout.findViewById(R.id.textViewFairWay);
      int par = current.getPar();
      // Fairway status applies only to holes with par above 3, so on par 3 holes the label is
      // hidden but keeps its space.
      if (par > 3) {
        fairwayLabel.setVisibility(View.VISIBLE);
        Context context = scoreBarLayout.getContext();
        FairwayStatus fairwayState = current.getFairwayStatus();
        // A fairway icon resource of 0 means no icon, so the label gets no top drawable.
        int iconAsset = LieDialogHelper.fairwayIcon(fairwayState, R.drawable.ic_fairway_hit);

        Drawable iconDrawable = null;
        if (iconAsset != 0) {
          iconDrawable = ContextCompat.getDrawable(context, iconAsset);
          // Mutating before tinting or changing alpha keeps the change from reaching other users
          // of the same drawable.
          iconDrawable.mutate();
          DrawableCompat.setTint(iconDrawable, Color.WHITE);
          // Alpha 25 out of 255 dims the icon to show a state that is not set; the same value is
          // used for sand and GIR below.
          if (fairwayState.getHitType() == HolePlay.FairwayHitType.NONE) {
            iconDrawable.setAlpha(25);
          }

          // An auto-detected fairway result stacks the auto badge over the fairway icon in a layer
          // drawable.
          if (fairwayState.getIsAutoDetected() && fairwayState.getHitType() != HolePlay.FairwayHitType.NONE) {
            Drawable iconAutoDrawable = ContextCompat.getDrawable(context, R.drawable.ic_fairway_auto);
            iconAutoDrawable.mutate();
            DrawableCompat.setTint(iconAutoDrawable, Color.WHITE);
            iconDrawable = new LayerDrawable(new Drawable[]{iconDrawable, iconAutoDrawable});
          }
        }
        fairwayLabel.setCompoundDrawablesWithIntrinsicBounds(null, iconDrawable, null, null);
      } else {
        fairwayLabel.setVisibility(View.INVISIBLE);
      }

      // Sand is always drawn, dimmed when the hole has no sand shot.
      TextView sandLabel = (TextView)scoreBarLayout.findViewById(R.id.textViewSand);
      Drawable sand = ContextCompat.getDrawable(scoreBarLayout.getContext(), R.drawable.ic_sand_white);
      sand.mutate();
      if (!current.getSand()) {
        sand.setAlpha(25);
      }
      sandLabel.setCompoundDrawablesWithIntrinsicBounds(null, sand, null, null);

      TextView girLabel = (TextView)scoreBarLayout.findViewById(R.id.textViewGir);
      // A picked-up ball has no green in regulation to show.
      if (current.isBallPickedUp()) {
        girLabel.setVisibility(View.INVISIBLE);
      } else {
        girLabel.setVisibility(View.VISIBLE);
        Drawable gir = ContextCompat.getDrawable(scoreBarLayout.getContext(), R.drawable.ic_circle_with_check_symbol);
        gir.mutate();
        if (!current.getGir()) {
          gir.setAlpha(25);
        }
        girLabel.setCompoundDrawablesWithIntrinsicBounds(null, gir, null, null);
      }
    } else {
      scoreBarLayout.findViewById(R.id.StrokePuttsPenaltiesHolder).setVisibility(View.GONE);
      scoreBarLayout.findViewById(R.id.ScoringMessageHolder).setVisibility(View.VISIBLE);
      extrasHolder.setVisibility(View.INVISIBLE);
      girView.setVisibility(View.INVISIBLE);
    }

    Log.d("ScoreUtils", "fillScore playerIndex=" + current.getPlayerIndex()
        + " hole=" + current.getIndex()
        + " holeScore=" + current.getScore());
    int putts = current.getPutts();

    RoundService service = roundService;
    // Lie-tracked holes swap the top icon and show the lie holder unless the ball was picked up.
    if (ScoreUtils.isLieTracked(service.getRoundOwnerCurrentHoleCursor())) {
      topIcon.setImageResource(R.drawable.horizontal_lines_icon);
      origin.setVisibility(current.isBallPickedUp() ? View.GONE : View.VISIBLE);
    } else {
      origin.setVisibility(View.GONE);
      topIcon.setImageResource(R.drawable.arrow_down_icon);
    }
    List<Stroke> shots = current.getStrokeList();
    TextView distanceLabel = binding.scoreBar.distanceText;
    TextView clubTypeLabel = binding.scoreBar.clubText;

    // A non-null origin means the shot distance comes from the stroke itself; the club label is
    // taken for live distances only when location works, a position exists and there is no origin.
    Position clubRangeAbsoluteOrigin = ScoreUtils.getOrigin(current);

    if (getLocationManager().isProviderAvailable()
        && roundService.getPosition() != null
        && clubRangeAbsoluteOrigin == null) {
      clubLabel = clubTypeLabel;
    }

    // The game helper's last-strokes list holds the last tee shot at index 0 and the last shot at
    // index 1; either may be null.
    ArrayList playerShots = (ArrayList) getGameHelper().getLastStrokes();
    Stroke lastShot = (Stroke) playerShots.get(1);
    Stroke lastTeeShot = (Stroke) playerShots.get(0);
    int lastTeeShotIndex = shots.indexOf(lastTeeShot);
    // In rules compliance mode the distance parts of the labels are left empty and only club names
    // can show.
    boolean simplifiedMode = roundService.getRoundContainer().isRulesComplianceEnabled();

    if (lastShot != null) {
      if (!lastShot.getType().equals(Stroke.StrokeType.PUTT)) {
        // For non-putts the club label shows the distance from the last shot, prefixed with the
        // club name when the club type is known.
        String clubName = getGameHelper().getDistanceFromLastShot(DistanceFormat.THREE_DIGITS, true);
        if (clubName != null) {
          if (simplifiedMode) clubName = "";
          if (!lastShot.getClub().getType().equals(Club.ClubType.UNKNOWN)) {
            clubName = ClubUtils.getTypeName(lastShot.getClub(), false) + " " + clubName;
          }

          clubTypeLabel.setText(clubName);
        }

      } else {

        // Putts always show the club holder and release clubLabel, so updateDistanceViews stops
        // writing distances over the putt text.
        binding.scoreBar.clubHolder.setVisibility(View.VISIBLE);

        clubLabel = null;

        // Putts tracked with GPS say "putt"; otherwise the plural resource counts the hole's
        // putts. Example: 2 putts picks the plural form with 2.
        clubTypeLabel.setText(lastShot.hasGpsState()
            ? getString(R.string.putt)
            : getResources().getQuantityString(R.plurals.putts, putts, putts));

      }

      // A shot with an origin and GPS state shows its own stored distance in the distance label
      // and hides the club holder.
      if (clubRangeAbsoluteOrigin != null && lastShot.hasGpsState()) {
        binding.scoreBar.clubHolder.setVisibility(View.GONE);
        int posIndex = shots.indexOf(lastShot);
        String distance =
            current.getStrokeDistance(posIndex, getUnits());
        if (distance != null) {
          CharSequence distStr = distance;
          if (!lastShot.getClub().getType().equals(Club.ClubType.UNKNOWN)) {
            distStr = ClubUtils.getTypeName(lastShot.getClub(), false) + " " + distance;
          }
          distanceLabel.setText(distStr);
        }

      } else if (lastTeeShot != null) {
        // Otherwise the last tee shot's distance is shown, prefixed with the club name when known;
        // an empty result hides the distance holder.
        String distance;
        if (simplifiedMode) {
          distance = "";
        } else {
          distance = current.getStrokeDistance(lastTeeShotIndex, getUnits());
        }

        if (!lastTeeShot.getClub().getType().equals(Club.ClubType.UNKNOWN)) {
          distance = ClubUtils.getTypeName(lastTeeShot.getClub(), false) + " " + (distance != null ? distance : "");
        }

        if (distance != null && !distance.isEmpty()) {
          binding.scoreBar.distanceHolder.setVisibility(View.VISIBLE);
          distanceLabel.setText(distance);
        } else {
          binding.scoreBar.distanceHolder.setVisibility(View.GONE);
        }

      } else {
        binding.scoreBar.distanceHolder.setVisibility(View.GONE);
      }
    } else {
      // With no last shot the lie holder is hidden, and the club and distance labels keep their
      // earlier content.
      origin.setVisibility(View.GONE);
    }
  }

  /**
   * A message of the Gear watch, one JSON object as the phone sends it: "hole" sets the owner's
   * score of that hole (number, strokes and putts), "shot" tracks a shot as the plus button does.
   */
  @Override
  public void onWatchMessage(byte[] data) {
    try {
      org.json.JSONObject message = new org.json.JSONObject(new String(data, java.nio.charset.StandardCharsets.UTF_8));
      if ("hole".equals(message.optString("type"))) {
        // Putts are read first and strokes minus putts are passed as the non-putt strokes.
        // Example: {"type":"hole","hole":5,"strokes":6,"putts":2} sets hole index 4 and records 4
        // strokes and 2 putts. A message with no putts changes nothing; one missing only strokes
        // has already moved the hole when the exception is thrown.
        int putts = message.getInt("putts");
        getGameHelper().setHoleIndex(message.getInt("hole") - 1);
        getGameHelper().puttOut(message.getInt("strokes") - putts, putts, 0);
      } else if ("shot".equals(message.optString("type"))) {
        getGameHelper().trackShot(Stroke.StrokeType.REGULAR);
      }
      refreshScorecard();
    } catch (org.json.JSONException e) {
      Log.e(TAG, "watch message " + e.getMessage());
    }
  }

  /** A watch that connects gets the round's hole. */
  @Override
  public void onConnect() {
    // A connecting watch gets a full sync of its session; nothing happens if the helper has no
    // session yet.
    com.pelsatro.golfpad.watch.WatchSession session = getWatchManager().getHelper(com.pelsatro.golfpad.watch.WatchManagerCommon.WatchType.GEAR).getSession();
    if (session != null) {
      session.forceSync();
    }
  }

  /**
   * Tracks a regular shot through the game helper.
   */
  public void onPlusShotButtonClick(View view) {
    getGameHelper().trackShot(Stroke.StrokeType.REGULAR);
  }

  /**
   * Quick Score opens at the top here and scrolled to the extras from onExtrasClick; both go
   * through startQuickScore so event data is attached.
   */
  public void onScoreClick(View view) {
    Intent intent = new Intent(this, QuickScoreActivity.class);
    intent.putExtra("scroll_to_extras", false);
    startQuickScore(intent);
  }

  public void onExtrasClick(View view) {
    Intent intent = new Intent(this, QuickScoreActivity.class);
    intent.putExtra("scroll_to_extras", true);
    startQuickScore(intent);
  }

  public void onRoundPlayersClick(View view) {
    startQuickScore(new Intent(this, QuickScoreActivity.class));
  }

  public final void moveToHole(int delta) {
    HoleCursor current = roundService.getRoundOwnerCurrentHoleCursor();

    // Event scores are saved before the hole changes. Hole changes made here carry
    // RoundEventSource.APP, and onRoundServiceHoleSignal ignores those, so this method must refresh the
    // hole views itself.
    saveEventScoresIfReady();

    roundService.setCurrentHoleIndex(current.getIndex() + delta, RoundEventSource.APP);

    refreshHoleViews();
  }

  /**
   * Tapping the current hole again opens the lie dialog when the hole has a score or the round has
   * a start time; any other tap saves event scores and changes hole.
   */
  public final void selectHole(View view, int hole) {
    HoleCursor current = roundService.getRoundOwnerCurrentHoleCursor();
    int currentHole = current.getIndex();
    // The lie dialog opens only when the hole's lie choices offer something to pick.
    if (hole == currentHole && (current.getScore() > 0 || roundService.getRoundStartTime() > 0)) {
      Log.d(TAG, "onScoreTableClick() same hole clicked! curr=" + currentHole);
      LieTypes.Choice choice = LieTypes.choiceOf(current);
      if (choice.hasChoices()) {
        LieDialogHelper.showLieDialog(this, view, choice);
      }
    } else {
      saveEventScoresIfReady();
      roundService.setCurrentHoleIndex(hole, RoundEventSource.APP);
      refreshHoleViews();
    }
  }

  /**
   * Tags end in two digits. Example: a tag ending in "07" selects hole 7; a tag whose last two
   * characters are not digits is ignored quietly.
   */
  public void onScoreTableClick(View view) {
    String tag = (String) view.getTag();
    Log.d(TAG, "tag=" + tag);
    try {
      // Tags end with the two-digit hole number
      selectHole(view, Integer.parseInt(tag.substring(tag.length() - 2)));
    } catch (NumberFormatException e) {}
  }

  public void onNextButtonClick(View view) {
    moveToHole(1);
  }

  public void onPrevButtonClick(View view) {
    moveToHole(-1);
  }

  /**
   * Undo works on the current round service with -1 as the player index, and only when that
   * service reports undo as available.
   */
  public void onUndoClick(View view) {
    RoundService currentRoundService = getServiceScoreHelper().getRoundManager().getCurrentRoundService();
    int currentHole = currentRoundService.getCurrentHole();
    if (currentRoundService.isUndoAvailable(-1, currentHole)) {
      currentRoundService.undo(-1, currentHole, RoundEventSource.APP);
    }
  }

  /**
   * Non-event rounds go straight to the summary. Event rounds with unsent changes, while scoring
   * is enabled, first open confirmation in finish mode; its OK result comes back through
   * onActivityResult, which calls this method again.
   */
  public void onFinishRoundButtonClick(View view) {
    if (!roundService.isReportedRound()) {
      Intent quickPickIntent = new Intent(this, RoundSummaryActivity.class);
      startActivity(quickPickIntent);

    } else if (ActivityHelpersKt.getEventRoundService(this).hasScoresChanges(true, false) && !scoringDisabled) {

      Intent quickPickIntent = new Intent(this, EventScoringConfirmationActivity.class);
      quickPickIntent.putExtra("contacts", (Serializable) contacts);
      if (roundService.getRoundContainer().getTeamMode() == Round.TeamMode.TEAM_SCRAMBLE) {
        quickPickIntent.putExtra("teams", (Serializable) teams);
      }
      quickPickIntent.putExtra("finishMode", true);
      startActivityForResult(quickPickIntent, GlobalCodes.POST_SCORES_BEFORE_FINISH_ACTIVITY);

    } else {
      Intent quickPickIntent = new Intent(this, RoundSummaryActivity.class);
      startActivity(quickPickIntent);
    }
  }

  /**
   * With location, a regular stroke is recorded from the context menu and the club picker opens
   * only on success; without location an alert is shown that can open the map to place the shot.
   */
  public void onPlusShotAdvancedButtonClick(View view) {
    GameHelper gameHelper = getGameHelper();

    Runnable req = () -> openMapForShot(false);

    RoundEventResult result;
    if (gameHelper.getLiveRoundService().isLocationAvailable()) {
      result = gameHelper.getServiceScoreHelper()
          .addStroke(Stroke.StrokeType.REGULAR, true, RoundEventSource.APP_CONTEXT_MENU);
    } else {
      gameHelper.showSuperShotAlertDialog(req);
      result = RoundEventResult.NO_GPS;
    }

    if (result == RoundEventResult.SUCCESS) {
      openClubPicker(false);
    }
  }

  public void onMoreButtonClick(View view) {
    HoleCursor current = roundService.getRoundOwnerCurrentHoleCursor();

    // The menu closes over the owner's current hole cursor taken when the menu was built, so the
    // visibility rules use the hole as it was at that moment.
    androidx.appcompat.widget.PopupMenu popup = getRecycler()
        .popupMenu(R.menu.score_card_popup, view, new Recycler.PopupCallback() {
          @Override
          public final void onItemSelected(Object object) {
            int itemId = ((MenuItem) object).getItemId();
            if (itemId == R.id.pickUpItem) {
              GameHelper gameHelper = ScoreCardActivity.this.getGameHelper();
              // When pick-ups are not allowed, the scoring display settings open instead; the
              // table is refreshed in both cases.
              if (gameHelper.getLiveRoundService().isBallPickupAllowed()) {
                gameHelper.getLiveRoundService().setPickupBall(-1, true);
              } else {
                // Pick-ups are allowed in the scoring display settings.
                ScoreCardActivity.this.openScoringOptionsActivity(null);
              }
              ScoreCardActivity.this.getShowScoreHelper().refresh();
            } else if (itemId == R.id.teeItem) {
              // A tee shot is added before the picker opens, so openClubPicker(true) finds a
              // stroke at index 0.
              ScoreCardActivity.this.getGameHelper().getLiveRoundService().addTeeShot();
              ScoreCardActivity.this.openClubPicker(true);
            } else if (itemId == R.id.penaltyItem) {
              ScoreCardActivity.this.getGameHelper().trackShot(Stroke.StrokeType.PENALTY);
            } else if (itemId == R.id.penaltyAdvItem) {
              // Repeat the last non-penalty shot, with a penalty stroke first unless the hole already ends in one
              RoundService service = ScoreCardActivity.this.getServiceScoreHelper().getRoundManager()
                  .getCurrentRoundService();
              // The round service replays the stroke: no penalty is added when the hole already
              // ends in one, and a hole empty or with only penalties gets nothing (the menu item
              // is hidden then by the score != penaltyCount check in prepareItem).
              service.addPenaltyAndStroke(service.getCurrentHole(), RoundEventSource.APP_CONTEXT_MENU);
            } else if (itemId == R.id.flagItem) {
              ScoreCardActivity.this.onAddFlagClicked(null);
            } else if (itemId == R.id.resumeItem || itemId == R.id.stopItem) {
              // Flips the shot-tracking flag stored on the current hole play and saves it, then
              // recomputes shotTrackingActive.
              GameHelper gameHelper = ScoreCardActivity.this.getGameHelper();
              RoundService service = gameHelper.getLiveRoundService();
              boolean toggle = !gameHelper.getLiveRoundService().getRoundOwnerCurrentHoleCursor().isShotTrackingEnabled();
              HolePlay.Builder currentPlay = service.makeHolePlay(-1, service.getCurrentHole());
              currentPlay.setShotTrackingEnabled(toggle);
              service.saveHolePlay(currentPlay, -1, service.getCurrentHole());
              ScoreCardActivity.this.updateShotTrackingOptions();
            } else if (itemId == R.id.settingsItem) {
              ScoreCardActivity.this.getShell().intentFor(ShotTrackingPrefsActivity.class).start();
            }
          }

          @Override
          public final String prepareItem(Object object) {
            MenuItem item = (MenuItem) object;
            int itemId = item.getItemId();
            if (itemId == R.id.teeItem) {
              item.setVisible(current.getScore() != 0 && !ScoreCardActivity.this.roundService.isPlayingUncharted());
            } else if (itemId == R.id.pickUpItem) {
              item.setVisible(ScoreCardActivity.this.roundService.isBallPickupAllowed()
                  && !current.isBallPickedUp());
            } else if (itemId == R.id.flagItem) {
              item.setVisible(!ScoreCardActivity.this.roundService.isPlayingUncharted());
            } else if (itemId == R.id.penaltyAdvItem) {
              // Shown only when the hole has strokes other than penalties. Example: score 3 with 1
              // penalty shows it; score 2 with 2 penalties hides it.
              item.setVisible(current.getScore() != 0
                  && current.getScore() != current.getPenalties());
            } else if (itemId == R.id.settingsItem) {
              item.setVisible(!ScoreCardActivity.this.roundService.isPlayingUncharted());
              // The settings item reads "ENABLE SHOT TRACKING" while shot tracking is off in the
              // preferences.
              return ScoreCardActivity.this.getPrefs().isShotTrackingEnabled() ? "SETTINGS" : "ENABLE SHOT TRACKING";
            } else if (itemId == R.id.stopItem) {
              // Stop shows while tracking is on for the hole and active on screen; resume shows
              // while the hole has it off but the preferences allow it.
              item.setVisible(current.isShotTrackingEnabled()
                  && ScoreCardActivity.this.observables.shotTrackingActive.get().booleanValue()
                  && !ScoreCardActivity.this.roundService.isPlayingUncharted());
            } else if (itemId == R.id.resumeItem) {
              item.setVisible(!current.isShotTrackingEnabled()
                  && ScoreCardActivity.this.getPrefs().isShotTrackingEnabled()
                  && !ScoreCardActivity.this.roundService.isPlayingUncharted());
            }
            return null;
          }
        });

    popup.setForceShowIcon(true);
    popup.show();
  }

  /**
   * For reported rounds, the current hole is saved to preferences so onActivityResult can tell if
   * Quick Score moved to another hole, and event contacts and scramble teams go along as extras.
   */
  public final void startQuickScore(Intent intent) {
    if (roundService.isReportedRound()) {
      Prefs2 prefs = getPrefs();
      ((PrefsEditor) prefs.getSaveArchiveMixinDelegate()).putInt("current_hole_at_quick_score_open",
          roundService.getCurrentHole());
      intent.putExtra("contacts", (Serializable) contacts);
      if (roundService.getRoundContainer().getTeamMode() == Round.TeamMode.TEAM_SCRAMBLE) {
        intent.putExtra("teams", (Serializable) teams);
      }
    }
    Launcher.Impl.startForResult(this, intent, REQ_QUICK_SCORE, null);
  }

  /**
   * Event rounds take their scoring settings from the organizer, so only non-event rounds can open
   * the scoring settings screen.
   */
  public void onScoreMethodClick(View view) {
    if (roundService.isReportedRound()) {
      Toast
          .makeText(this, getResources().getString( R.string.contact_organizer_to_edit_event_settings),
              Toast.LENGTH_LONG)
          .show();
    } else {
      startActivity(new Intent(this, ScoringSettingsActivity.class));
    }
  }

  public void onPremiumButtonClick(View view) {
    showUpgrade();
  }

  /**
   * With shot tracking active a putt uses GPS when it can: with no provider or on an uncharted
   * course it is tracked plainly, with a location it is built with position required, and
   * otherwise an alert can open the map for a super putt.
   */
  public void onPuttButtonClick(View view) {
    boolean canTrack = observables.shotTrackingActive.get();
    if (canTrack) {
      GameHelper gameHelper = getGameHelper();
      Runnable req = () -> openMapForShot(true);
      if (!getLocationManager().isProviderAvailable()
          || gameHelper.getLiveRoundService().isPlayingUncharted()) {
        gameHelper.trackShot(Stroke.StrokeType.PUTT);
      } else if (gameHelper.getLiveRoundService().isLocationAvailable()) {
        ServiceScoreHelper scoreHelper = gameHelper.getServiceScoreHelper();
        scoreHelper.addStrokeToCurrentHole(scoreHelper.buildStroke(Stroke.StrokeType.PUTT, true,
                Prefs2.PuttTracking.ALL, RoundEventSource.APP), RoundEventSource.APP_CONTEXT_MENU,
            ServiceScoreHelper.MODE_REQUIRE_POSITION);
      } else {
        gameHelper.showSuperShotAlertDialog(req);
      }
    } else {
      getGameHelper().trackShot(Stroke.StrokeType.PUTT);
    }
  }

  /**
   * Passes the round's tracking time in milliseconds to the statistics screen under paceOfPlay.
   */
  public void onMoreStatsClick(View view) {
    Bundle bundle = new Bundle();
    bundle.putLong("paceOfPlay", roundService.getTrackingToTimeMs());
    getShell().openStatistics(bundle);
  }

  /**
   * Opens the map in shot-location mode, with a flag telling it whether the shot is a super putt,
   * and waits for a result under REQ_MAP_SHOT.
   */
  public final void openMapForShot(boolean superPut) {
    getShell().mapScreen()
        .putExtra("map_add_super_put", superPut)
        .putExtra("mapState", "SHOT_LOCATION_VIEW").startForResult(REQ_MAP_SHOT);
  }

  /**
   * Standing on the green marks the flag at the current position; elsewhere the map opens so the
   * flag can be placed by hand.
   */
  public void onAddFlagClicked(View view) {
    GameHelper gameHelper = getGameHelper();
    HoleCursor scoreState = gameHelper.getHoleCursor();
    if (scoreState.isOnGreen(gameHelper.getPosition())) {
      getGameHelper().setFlagPos();
    } else {
      getShell().mapScreen()
          .putExtra("mapState", "FLAG_LOCATION_VIEW").start();
    }
  }

  public void onPlaysLikeButtonClick(View view) {
    startActivity(new Intent(this, ClubRecommendationSettingsActivity.class));
  }

  /**
   * Inflates the recommendation dialog through the shared helper and stores its binding before the
   * update fills it.
   */
  public void showRecommendationDialog(View view) {
    RecommendationDialogHelper helper = RecommendationDialogHelper.getInstance(getContextHelper());
    Shell shell = helper.getShell();
    DialogBuilder builder = new DialogBuilder(shell);
    builder.layoutId = R.layout.club_recommendation_dialog;
    helper.binding = (ClubRecommendationBinding) helper.show(builder);
    helper.update();
  }

  /**
   * Rebuilds the drawer items each time so the map entry follows the course and firstHoleHasGreen.
   */
  public final void showMoreMenu() {
    ArrayList items = new ArrayList();
    ActionMenuBuilder builder = new ActionMenuBuilder(this, items);
    if (!roundService.isPlayingUncharted() && firstHoleHasGreen) {
      builder.add(R.drawable.ic_map_black, "Map", new NavigationClickListener(this, 22));
    }
    builder.add(R.drawable.ic_bar_black, "Statistics", new StatisticsClickListener(this, 14));
    builder.add(R.drawable.ic_table_black, "Full Scorecard", new MenuItemClickListener(this, 1));
    builder.add(R.drawable.ic_notes_black, "Notes", new ScorecardAction(this, 1));
    builder.add(R.drawable.ic_share_black, "Share live round link", new ButtonAction(this, 1));
    builder.add(R.drawable.ic_settings_applications_black, "Round Settings", new OpenSettingsListener(this, 2));
    builder.add(R.drawable.ic_menu_item_accessory, getString(R.string.menu_item_add_an_accessory), new OpenPermissionListener(this, 2));
    // Finish Round carries a divider, which bindItem draws below it to set the last group apart.
    Recycler.Item finishRoundItem = (Recycler.Item) builder.add(R.drawable.ic_done_black, "Finish Round", new FinishRoundListener(this, 2));
    finishRoundItem.divider = true;
    builder.add(R.drawable.ic_settings_black, "Preferences", new PreferencesClickListener(this, 17));
    builder.add(R.drawable.ic_mode_edit_black, "Report a Problem", new FinishRoundListener(this, 1));
    ((Recycler.Item) builder.add(R.drawable.ic_help_outline_black, "Help", ButtonListener.INSTANCE))
        .helpListener = new HelpClickListener(this, 17);
    // The adapter binds each item's title and icon; clicks go through MenuActions with the item
    // and its view.
    Recycler.Adapter adapter = new Recycler.Adapter() {
      @Override
      public final void onBindHolder(Recycler.Holder holder, int pos, Object object) {
        bindItem(holder.binding, object);
      }

      public final void bindItem(ViewDataBinding menu, Object item) {
        ScorecardMenuBinding view = (ScorecardMenuBinding)menu;
        Recycler.Item menuItem = (Recycler.Item)item;
        view.title.setText(menuItem.title);
        // Only the preferences item, found by its icon, gets a badge, and only while remote config
        // reports unseen preferences.
        view.badge.setVisibility(menuItem.icon != R.drawable.ic_settings_black
            || !ScoreCardActivity.this.getRemoteConfig().hasUnseenPreferences() ? View.GONE : View.VISIBLE);
        if (menuItem.icon != 0) {
          view.icon.setImageResource(menuItem.icon);
        }
        if (menuItem.divider) {
          view.divider.setVisibility(View.VISIBLE);
        }
      }

      @Override
      public final boolean areAllItemsEnabled() {
        return true;
      }

      @Override
      public final int getItemKey(int n) {
        return n;
      }

      @Override
      public final void onBind(ViewDataBinding menu, int pos, Object object) {
        this.bindItem(menu, object);
      }

      @Override
      public final void onRecycled(Recycler.Holder holder) {
        ViewDataBinding menu = holder.binding;
      }

      @Override
      public final int getViewType(Object object) {
        return 0;
      }

      @Override
      public final Object mapPosition(int pos, Function function) {
        Integer position = pos;
        return ((ValueFunction) function).apply(position);
      }

      @Override
      public final boolean isEnabled(int pos) {
        return true;
      }

      @Override
      public final void onAttached(ViewDataBinding viewDataBinding) {
      }

      @Override
      public final void onDetached(ViewDataBinding viewDataBinding) {
      }

      @Override
      public final void onItemClick(int n, Object object, View view) {
        MenuActions.run(object, view);
      }

      @Override
      public final int getLayoutId(int i) {
        return R.layout.list_scorecard_menu;
      }
    };

    // Binds the list to the drawer, replacing whatever the drawer showed before.
    getRecycler().bindList(binding.drawerList, items, adapter);
  }

  /**
   * Needs the event, contacts and competitions; it applies the reported contacts with the event's
   * handicap system and the competitions' allowance, then redoes tees and totals.
   */
  public final void updateEventScoring() {
    if (event != null
        && contacts != null
        && competitions != null) {
      int holes = EventUtils.evalHandicapAllowance(competitions);
      Set<String> reportedBy = getEventDataProvider().getReporterIds();
      // Keeps the ids of contacts that pass the reported-contact filter for the provider's
      // reporter ids.
      Set<String> reported =
          contacts.stream()
              .filter(new ReportedContactFilter(reportedBy, 5))
              .map(ReportMappers.CONTACT_ID)
              .collect(Collectors.toSet());
      ActivityHelpersKt.getEventRoundService(this).applyContacts(contacts, reported,
          EventFormat.handicapSystem(event.getHandicapSystem()), holes, null, null);
      getTeeManager().populateEventsTees(roundService, event, competitions, contacts);
      getShowScoreHelper().refreshTotals();
    }
  }

  /**
   * Like updateEventScoring, but for team rounds, and it also needs teams to be loaded.
   */
  public final void updateTeamScoring() {
    if (event != null
        && contacts != null
        && teams != null
        && competitions != null) {
      int intHoles = EventUtils.evalHandicapAllowance(competitions);
      Set<String> reportedBy = getEventDataProvider().getReporterIds();
      // Scramble keeps the ids of teams that pass the team filter; other modes pass an empty set.
      Set<String> reported =
          roundService.getRoundContainer().getTeamMode() == Round.TeamMode.TEAM_SCRAMBLE
              ? teams.stream()
                  .filter(new TeamFilter(reportedBy, 1))
                  .map(TeamIds.MAPPER)
                  .collect(Collectors.toSet())
              : new HashSet<String>();
      // Best ball collects the team ids of contacts that pass the best-ball filter; every other
      // mode passes null.
      Set<String> scoredTeamIds =
          roundService.getRoundContainer().getTeamMode() == Round.TeamMode.TEAM_BEST_BALL
              ? contacts.stream()
                    .filter(new BestBallFilter(reportedBy, 3))
                    .map(ScoreMapper.TEAM_ID)
                    .collect(Collectors.toSet())
              : null;
      // A scramble with teams in the round but no team in the reported set is logged with the team
      // names, the reported ids and the round's team ids, and applyTeams is skipped.
      if (roundService.getRoundContainer().getTeamMode() == Round.TeamMode.TEAM_SCRAMBLE
          && roundService.getRoundContainer().getTeamCount() > 0
          && reported.size() == 0) {
        Log.w(TAG,
            String.format(Locale.ENGLISH, "teamIds %s, selectedTeamIds: %s, currentTeamEIds: %s",
                teams.stream()
                    .map(TeamNames.MAPPER)
                    .collect(Collectors.joining(", ")),
                reported.stream()
                    .collect(Collectors.joining(", ")),
                (TeamIdsHelper.toList(roundService.getCurrentRoundTeamEIds())).stream()
                    .map(IdHelper.MAPPER)
                    .collect(Collectors.joining(", "))));
      } else {
        ActivityHelpersKt.getEventRoundService(this).applyTeams(contacts, reported,
            EventFormat.handicapSystem(event.getHandicapSystem()), intHoles, reportedScores, scores, teams,
            scoredTeamIds);
      }
      getTeeManager().populateEventsTees(roundService, event, competitions, contacts);
      getShowScoreHelper().refreshTotals();
    }
  }

  public void onScoreBlockerClick(View view) {
    Toast.makeText(this, "This event is set up for 9 holes only", Toast.LENGTH_LONG).show();
  }

  /**
   * Shows distances only when the provider is enabled and a position exists; otherwise the status
   * text either waits for a fix or explains the missing permission or disabled location, with a
   * click that opens the fitting settings.
   */
  public final void updateLocationView(Position curPos, boolean locationProviderEnabled) {
    TextView textView = binding.distancePanel.locationStatus;
    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

    // With the provider on but no fix yet, the waiting message shows with a location-off icon and
    // no click action.
    if (locationProviderEnabled) {
      if (curPos == null) {
        binding.distancePanel.locationRestrictedBar.setVisibility(View.GONE);
        binding.distancePanel.distances.setVisibility(View.INVISIBLE);
        textView.setVisibility(View.VISIBLE);
        String status = getLocationManager().getWaitingMsg();
        textView.setText(status);
        textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_location_off, 0, 0);
        textView.setCompoundDrawablePadding(10);
        textView.setOnClickListener(null);
      } else {
        checkBackgroundLocation();
        binding.distancePanel.distances.setVisibility(View.VISIBLE);
        textView.setVisibility(View.GONE);
      }
    } else {
      binding.distancePanel.locationRestrictedBar.setVisibility(View.GONE);
      binding.distancePanel.distances.setVisibility(View.INVISIBLE);
      textView.setVisibility(View.VISIBLE);
      // No permission opens the settings listener; permission granted but location off uses the
      // permission listener instead.
      if (!getContextHelper().getDeviceLocationProvider().checkSelfPermission()) {
        textView.setText(R.string.location_no_permissions);
        textView.setOnClickListener(new OpenSettingsListener(this, 0));
      } else {
        textView.setText(R.string.location_disabled);
        textView.setOnClickListener(new OpenPermissionListener(this, 0));
      }
    }
  }

  /**
   * Background location exists only on API 29 and above; below that the method returns without
   * changes.
   */
  public final void checkBackgroundLocation() {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
      return;
    }

    boolean approved = getContextHelper().getDeviceLocationProvider().checkBackgroundPermission();
    Log.e(TAG, "backgroundLocationApproved=" + approved);
    // Without background permission the restricted bar is shown, and the explanation dialog opens
    // only when the provider says a rationale should be shown.
    if (!approved) {
      showLocationRestricted();

      if (!getContextHelper().getDeviceLocationProvider().shouldShowBackgroundLocationRationale()) {
        return;
      }

      LayoutInflater inflater = getLayoutInflater();
      BackgroundLocationBinding dlgBinding = (BackgroundLocationBinding) ViewDataBinding.inflateInternal(inflater,
          R.layout.background_location_explanation_dialog, null, false, null);
      backgroundLocationDialog = new BottomDialog(this, 0);
      backgroundLocationDialog.setContentView(dlgBinding.getRoot());
      backgroundLocationDialog.show();
      dlgBinding.allowButton.setOnClickListener(new OpenSettingsListener(this, 1));
      dlgBinding.laterButton.setOnClickListener(new OpenPermissionListener(this, 1));
      // The prompt time is stamped after the dialog shows, so the provider can take it into
      // account the next time it is asked.
      getContextHelper().getDeviceLocationProvider().stampBgLocationLastPrompt();
    } else {
      // Granted background access hides the restricted bar and removes its click handler.
      binding.distancePanel.setShowLocationRestricted(false);
      binding.distancePanel.locationRestrictedBar.setOnClickListener(null);
    }
  }

  /**
   * Each of the three step texts is parsed as HTML, and the whole span is wrapped in a round
   * bullet with a 20 px gap and a 5 px radius in black.
   */
  public final void showLocationDisabledDialog() {
    LayoutInflater inflater = getLayoutInflater();
    BackgroundLocationDisabledBinding dlgBinding = (BackgroundLocationDisabledBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.background_location_disabled_dialog, null, false, null);
    List<TextView> list = Arrays.asList(
            dlgBinding.firstStep,
            dlgBinding.secondStep,
            dlgBinding.thirdStep
    );

    int color = ContextCompat.getColor(this, R.color.black);
    //make bullets rounded
    for (TextView messageView : list) {
      Spanned formatted = HtmlCompat.fromHtml(messageView.getText().toString(), HtmlCompat.FROM_HTML_MODE_LEGACY);
      SpannableString spannable = new SpannableString(formatted);
      spannable.setSpan(
              new BulletSpan(20, color, 5),
              0,
              spannable.length(),
              Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
      );
      messageView.setText(spannable);
    }

    BottomDialog dialog = new BottomDialog(this, 0);
    dialog.setContentView(dlgBinding.getRoot());
    dialog.show();
    dlgBinding.dismissButton.setOnClickListener(new DismissListener(this, dialog, 2));
    dlgBinding.settingsButton.setOnClickListener(new OpenSettingsAction(this, dialog, dlgBinding, 3));
  }

  /**
   * The preference defaults to true, so the restricted bar shows until something writes false to
   * it.
   */
  public final void showLocationRestricted() {
    Prefs2 prefs = getPrefs();
    boolean shouldPrompt = ((PrefsEditor) prefs.getStore())
        .getBoolean("BACKGROUND_LOCATION_SHOULD_PROMPT", Boolean.TRUE);
    if (shouldPrompt) {
      binding.distancePanel.setShowLocationRestricted(true);
      binding.distancePanel.locationRestrictedBar.setOnClickListener(new MenuItemClickListener(this, 0));
      binding.distancePanel.locationRestrictedMessage.setText(
          HtmlCompat.fromHtml(
              getString(R.string.location_restricted_message), HtmlCompat.FROM_HTML_MODE_LEGACY));
    } else {
      binding.distancePanel.setShowLocationRestricted(false);
      binding.distancePanel.locationRestrictedBar.setOnClickListener(null);
    }
  }

  @Subscribe
  private void onLiveRoundServiceGpsEvent(GpsEvent event) {
    updateDistanceViews();
  }

  @Override
  public final void onLinkDataChanged() {}

  /**
   * A link status change only changes the menu icon.
   */
  @Override
  public final void onLinkStatusChanged() {
    updateLinkIcon();
  }

  @Subscribe
  private void onRoundServiceShotSignal(RoundService.ShotSignal signal) {
    // Any shot that does not come from RoundEventType.OTHER closes an open club picker before the
    // score bar is redrawn.
    if (signal.type != RoundEventType.OTHER) {
      dismissClubPicker();
    }
    updateShotTrackingOptions();
    fillScoreBar();
  }

  /**
   * Needs the event, contacts and competitions; when any of them is null it returns with
   * scoringDisabled unchanged.
   */
  public final void updateScoringState() {
    if (event != null
        && contacts != null
        && competitions != null) {
      EventCompetition mainCompetition = event.getAppCompetition();
      if (!event.getDeleted()
          && competitions.size() != 0
          && mainCompetition != null) {
        Round.ScoringMethod method = roundService.getRoundContainer().getScoringMethod();
        Round.TeamMode teamMode = roundService.getRoundContainer().getTeamMode();
        boolean supported;
        EventScoringFormat format = mainCompetition.getScoring();
        String formatName;
        if (format != null
            && (formatName = format.getFormat()) != null) {
          // Supported cases are: a single format with a single scoring method and no teams; best
          // ball format with best ball teams; or a team format other than best ball in a scramble.
          // Example: format "best_ball" in a scramble round is not supported.
          supported =
              (EventFormat.SINGLE_FORMATS.contains(formatName)
                  && EventFormat.SINGLE_METHODS.contains(method)
                  && teamMode == Round.TeamMode.NO_TEAMS)
                  || (teamMode == Round.TeamMode.TEAM_BEST_BALL
                      && formatName.equals("best_ball"))
              || (!formatName.equals("best_ball")
                  && teamMode == Round.TeamMode.TEAM_SCRAMBLE
                  && EventFormat.TEAM_FORMATS.contains(formatName));
        } else {
          supported = false;
        }
        if (supported) {
          scoringDisabled = false;
          ActivityHelpersKt.getEventRoundService(this).applyCompetitionSettings(mainCompetition);
          getTeeManager().populateEventsTees(roundService, event, competitions, contacts);
          return;
        }
      }
      // Reached for a deleted event, no competitions, no app competition or an unsupported format,
      // so scoring is disabled.
      scoringDisabled = true;
    }
  }

  @Subscribe
  private void onRoundServiceHoleSignal(RoundService.HoleSignal signal) {
    dismissClubPicker();
    if (signal.source != RoundEventSource.APP)
    {
      refreshHoleViews();
    }
  }

  /**
   * Event scores are sent only while scoring is enabled, and only when contacts, plus teams in
   * scramble or best ball, are loaded; otherwise pendingSave records it.
   */
  public final void saveEventScoresIfReady() {
    if (!scoringDisabled) {
      if (contacts != null
          && (roundService.getRoundContainer().getTeamMode() != Round.TeamMode.TEAM_SCRAMBLE
          && roundService.getRoundContainer().getTeamMode() != Round.TeamMode.TEAM_BEST_BALL
          || teams != null)) {
        ActivityHelpersKt.getEventRoundService(this).handleScoreConfirmation(contacts, teams);
      } else {
        pendingSave = true;
      }
    }
  }

  /**
   * The picker opens only when its preference allows, for a shot that exists and has GPS state.
   */
  public final void openClubPicker(boolean teeShot) {
    Prefs2 prefs = getPrefs();
    boolean showPicker = PrefsReader.getBoolean(prefs, prefs, "show_club_selection_dialog", Boolean.TRUE);
    if (!showPicker) {
      return;
    }

    RoundService currentRoundService = getRoundManager().getCurrentRoundService();
    HoleCursor currentState = currentRoundService.getRoundOwnerCurrentHoleCursor();
    int hole = currentRoundService.getCurrentHole();
    int shotIndex;
    if (teeShot) {
      shotIndex = 0;
    } else {
      // Example: a score of 3 targets stroke index 2; a score of 0 gives -1, and the picker does
      // not open.
      shotIndex = currentState.getScore() - 1;
    }
    if (shotIndex >= 0 && currentState.getStrokeList().get(shotIndex).hasGpsState()) {
      ClubPickerDialog picker = new ClubPickerDialog();
      // The hole, shot index, source and tee flag are set on the dialog before it is shown under
      // the tag dismissClubPicker looks for.
      PickerHelper holeDelegate = picker.holeDelegate;
      PropertyRef<Object>[] properties = ClubPickerDialog.PROPERTIES;
      holeDelegate.setValue(picker, properties[1], hole);
      ClubPickerDialog.setShotIndex(picker, shotIndex);
      ClubPickerDialog.setSource(picker, ClubPickerDialog.Source.MAIN_SCORECARD);
      picker.teeShotDelegate.setValue(picker, properties[2], teeShot);
      FragmentManager manager = getSupportFragmentManager();
      picker.show(manager, "club_picker_dialog_tag");
    }
  }

  /**
   * Shot tracking is active only when it is on in the preferences and on the current hole and the
   * course is charted; GPS availability and the all-stats setting go to the observables as well.
   */
  public final void updateShotTrackingOptions() {
    observables.shotTrackingActive.set(
        getPrefs().isShotTrackingEnabled()
            && roundService.getRoundOwnerCurrentHoleCursor()
              .isShotTrackingEnabled()
        && !roundService.isPlayingUncharted());
    observables.gpsAvailable.set(getLocationManager().isProviderAvailable());
    Prefs2.TrackingConf trackingConf =
        getPrefs().getTrackingConf();
    observables.showAllStats.set(trackingConf == Prefs2.TrackingConf.ALL);
  }

  public void openScoringOptionsActivity(View view) {
      startActivity(new Intent(ScoreCardActivity.this, ScoringDisplayActivity.class));
  }

  public final void updateLinkIcon() {
    if (linkMenuItem == null) {
      return;
    }
    // Any controller state other than 10 shows the no-connection icon; otherwise the icon shows
    // whether the round has a location.
    if (getLinkController().state != 10) {
      linkMenuItem.setIcon(R.drawable.ic_link_no_connection_black);
      return;
    }
    if (roundService.isLocationAvailable()) {
      linkMenuItem.setIcon(R.drawable.ic_link_gps_black);
    } else {
      linkMenuItem.setIcon(R.drawable.ic_link_no_gps_black);
    }
  }

  /**
   * Skips work on a finishing or destroyed activity, because GPS events can arrive after the
   * screen is gone.
   */
  public final void updateDistanceViews() {
    if (isFinishing() || isDestroyed()) {
      return;
    }

    updateLinkIcon();

    if (roundService.isPlayingUncharted()) {
      // Course unidentified, don't show distances
      return;
    }

    // Without a provider the status area explains why, and clubLabel is cleared so stale distances
    // are not written.
    if (!getLocationManager().isProviderAvailable()) {
      updateLocationView(null, false);
      clubLabel = null;
      return;
    }

    // A null position is handled inside updateLocationView and by the placeholder distances below.
    Position locPosition = roundService.getPosition();
    updateLocationView(locPosition, true);

    // Green view swaps the recommendation panel for the alternate one; otherwise premium users get
    // the content and others the teaser.
    if (getPrefs().isGreenViewEnabled()) {
      binding.distancePanel.recommendationPanel.setVisibility(View.GONE);
      binding.distancePanel.alternatePanel.setVisibility(View.VISIBLE);
    } else {
      binding.distancePanel.recommendationPanel.setVisibility(View.VISIBLE);
      binding.distancePanel.alternatePanel.setVisibility(View.GONE);
      if (isPremium()) {
        binding.distancePanel.premiumContent.setVisibility(View.VISIBLE);
        binding.distancePanel.premiumTeaser.setVisibility(View.INVISIBLE);
      } else {
        binding.distancePanel.premiumContent.setVisibility(View.INVISIBLE);
        binding.distancePanel.premiumTeaser.setVisibility(View.VISIBLE);
      }
    }

    // Takes the recommendation for the current position; the club and strength texts are emptied
    // when it has no club.
    ClubR12N bestClub = roundService.getClubR12N(locPosition);

    Club club = bestClub.getClub();
    if (club != null) {
      binding.distancePanel.clubTypeText.setText(bestClub.getStrengthName().toUpperCase());
      binding.distancePanel.clubText.setText(ClubUtils.getTypeName(bestClub.getClub(), false));
    } else {
      binding.distancePanel.clubTypeText.setText("");
      binding.distancePanel.clubText.setText("");
    }

    // Distances below the cutoff are rounded to three digits in the user's units.
    if (bestClub.getDistance() < ClubR12N.DISTANCE_CUTOFF) {
      String displayValue
          = UtilsShared.getRoundedDistance(bestClub.getDistance(), getUnits(), DistanceFormat.THREE_DIGITS, false);
      binding.distancePanel.recommendedDistanceText.setText(displayValue);
    } else {
      // "No distance"
      binding.distancePanel.recommendedDistanceText.setText(String.valueOf(9999));
    }

    // Every distance starts as the placeholder and is replaced only when a position and green
    // distances exist.
    String noDistance = getString(R.string.distance_placeholder);
    String centerDistanceString = noDistance;
    String backDistanceString = noDistance;
    String frontDistanceString = noDistance;
    String distancePlaysLike = noDistance;
    if (locPosition != null) {
      // Populate center, front, and back distances
      GreenDistancesHolder distSet;
      if ((distSet = getGameHelper().getGreenDistancesHolder()) != null) {
        centerDistanceString = distSet.getMiddle(DistanceFormat.THREE_DIGITS);
        backDistanceString = distSet.getBack(DistanceFormat.THREE_DIGITS);
        frontDistanceString = distSet.getFront(DistanceFormat.THREE_DIGITS);
      }

      String clubDistEstimate = getGameHelper().getDistanceFromLastShot(DistanceFormat.THREE_DIGITS, true);
      if (clubDistEstimate != null) {
        // Rules compliance mode blanks the plays-like text, as it does in the score bar.
        distancePlaysLike = roundService.getRoundContainer().isRulesComplianceEnabled() ? "" : clubDistEstimate;
      }

      // Plays-like shows only when the game helper has an elevation delta.
      binding.distancePanel.setShowPlaysLike(getGameHelper().getElevationDelta() != null);
    } else {
      binding.distancePanel.setShowPlaysLike(false);
      // With no position the club holder is hidden unless it currently shows a putt.
      if (!binding.scoreBar.clubText.getText().toString().toLowerCase().contains("putt")) {
        binding.scoreBar.clubHolder.setVisibility(View.GONE);
      }
    }

    binding.distancePanel.centerDistanceText.setText(centerDistanceString);
    binding.distancePanel.backDistanceText.setText(backDistanceString);

    // Suggestions need a green on the current hole.
    boolean hasSuggestions = getGameHelper().getHoleCursor().getGreen() != null;

    binding.distancePanel.setHasSuggestions(hasSuggestions);

    binding.distancePanel.frontDistanceText.setText(frontDistanceString);

    // Writes the club name and plays-like distance into the score bar label picked by
    // fillScoreBar, and hides its holder when nothing is left to show.
    if (clubLabel != null) {
      String distance = distancePlaysLike;
      Stroke lastShot = (Stroke) ((ArrayList) getGameHelper().getLastStrokes()).get(1);
      if (lastShot != null && !lastShot.getClub().getType().equals(Club.ClubType.UNKNOWN)) {
        distance = ClubUtils.getTypeName(lastShot.getClub(), false) + " " + distance;
      }

      if (distance != null && !distance.isEmpty()) {
        binding.scoreBar.clubHolder.setVisibility(View.VISIBLE);
        clubLabel.setText(distance);
      } else {
        binding.scoreBar.clubHolder.setVisibility(View.GONE);
      }
    }

  }

  @Subscribe
  private void onRoundServiceGameSignal(RoundService.GameSignal signal) {

    // Only score sources outside the app (watch, tags, link, events) notify the user.
    if (!signal.source.isExternal()) {
      return;
    }

    getUserNotificationController().showToast(signal.type, signal.result);

  }

  /**
   * A sync signal means a waiting event request finished, so any progress indicator is closed.
   */
  @Subscribe
  private void onPropertyManagerSignal(PropertyManager.PropSignal signal) {
    if(signal.isSync()) {
      dismissProgress();
    }
  }

  /**
   * Requests event scores once for reported rounds, filtered to the round's golfer ids, or team
   * ids in a scramble, and sends null when that set is empty.
   */
  public final void syncEventData() {

    if (roundService.isReportedRound()
        && !eventSyncRequested) {

      // The flag is set before the request, so refreshes that arrive while it runs do not send a
      // second one.
      eventSyncRequested = true;

      // The event ids of the round's golfers, or of its teams in a scramble.
      Set<String> tournamentTees = roundService.getRoundContainer().getTeamMode() == Round.TeamMode.TEAM_SCRAMBLE
          ? roundService.getCurrentRoundTeamEIds() : roundService.getCurrentRoundEIds();
      String userId = roundService.getRoundOwner().getContactId();
      getEventDataProvider().syncScores(roundService.getMasterEventId(), userId, tournamentTees.isEmpty() ?
              null : tournamentTees,
              new SaveListener(this, 0),
              new EventDataCallback(this, 15));
    }

  }

  /**
   * A foreground location result checks background access; a background result, on API 29 and up,
   * hides the restricted bar if any was granted and otherwise shows it.
   */
  @Subscribe
  private void onPermissionHelperSignal(PermissionHelper.PermSignal signal) {
    if (signal.matchesAny(PermissionHelper.Permissions.FN_LOCATION)) {
      checkBackgroundLocation();
    }

    if (signal.matchesAny(PermissionHelper.Permissions.BG_LOCATION)
        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      if (signal.onGrantedAny(PermissionHelper.Permissions.BG_LOCATION)) {
        binding.distancePanel.setShowLocationRestricted(false);
        binding.distancePanel.locationRestrictedBar.setOnClickListener(null);
        return;
      }
      showLocationRestricted();
    }
  }

  /**
   * Observable fields bound to the layout in onCreate; changing them updates the bound views.
   */
  public final class ScoreCardObservables {
    public androidx.databinding.ObservableField<String> subtitle = new androidx.databinding.ObservableField<>();
    public androidx.databinding.ObservableField<Boolean> shotTrackingActive = new androidx.databinding.ObservableField<>();
    public androidx.databinding.ObservableField<Boolean> gpsAvailable = new androidx.databinding.ObservableField<>();
    public androidx.databinding.ObservableField<Boolean> showAllStats = new androidx.databinding.ObservableField<>();
  }
}
