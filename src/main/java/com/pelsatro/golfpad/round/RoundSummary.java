/*
 * Shows the summary of the current round from RoundManager: course name, duration, distance,
 * scoring method, a score line per player, and a list of action rows for sharing, editing,
 * statistics, date and notes. onCreate binds the round and helpers; onResume rebuilds every view,
 * so edits made in other screens appear on return. The round is finished through one of three
 * paths: the Save button saves and shares through SaveShareHelper, Discard deletes it or drops it,
 * and Back saves edits only for rounds opened from history. Each path clears RoundManager after it
 * has used the round.
 */
package com.pelsatro.golfpad.round;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelsatro.golfpad.BaseActivity;
import com.pelsatro.golfpad.CourseData$Contact;
import com.pelsatro.golfpad.CourseData$PlayerScore;
import com.pelsatro.golfpad.CourseData$Round$ScoringMethod;
import com.pelsatro.golfpad.CourseData$SharingConfig;
import com.pelsatro.golfpad.HoleScores;
import com.pelsatro.golfpad.Logger2;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.ScoreCalculator;
import com.pelsatro.golfpad.ScoreType;
import com.pelsatro.golfpad.SharingConfigBuilder;
import com.pelsatro.golfpad.Units;
import com.pelsatro.golfpad.billing.BillingManager;
import com.pelsatro.golfpad.contacts.ContactManager;
import com.pelsatro.golfpad.contacts.avatar.AvatarLoader;
import com.pelsatro.golfpad.customviews.ActionRow;
import com.pelsatro.golfpad.customviews.PlayerRow;
import com.pelsatro.golfpad.data.Round;
import com.pelsatro.golfpad.data.RoundManager;
import com.pelsatro.golfpad.facebook.FacebookSupport;
import com.pelsatro.golfpad.history.HistoryManager;
import com.pelsatro.golfpad.launcher.EditionStatus;
import com.pelsatro.golfpad.login.LoginHelper;
import com.pelsatro.golfpad.map.round.RoundMapActivity;
import com.pelsatro.golfpad.score.HandicapCalculator;
import com.pelsatro.golfpad.score.ScoringMethodSelection;
import com.pelsatro.golfpad.settings.SettingsHelper;
import com.pelsatro.golfpad.twitter.TwitterSupport;
import com.pelsatro.golfpad.utils.AppUtils;
import com.pelsatro.golfpad.utils.PreferenceWriter;
import com.pelsatro.golfpad.utils.SaveShareHelper;
import com.pelsatro.golfpad.utils.Utils;
import com.pelsatro.golfpad.utils.Utils$CutDistanceFormat;
import com.pelsatro.golfpad.watch.WatchBridge;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.LevelEndEvent;

import java.util.ArrayList;
import java.util.List;

public class RoundSummary extends BaseActivity
{
	static String logTag = "RoundSummary";

  /**
   * Made when the activity is constructed; postMessage queues work on it so messages run on the
   * thread that owns this handler.
   */
  private Handler handler = new Handler();
  
  /**
   * Set in onResume: true only when the stored Facebook preference is on and a Facebook session is
   * open.
   */
  private boolean shareFacebook = false;
  boolean shareTwitter = false;
  /**
   * The round held by RoundManager at creation. Every later method reads it, including after
   * RoundManager.clear has run.
   */
  Round round;
  private FacebookSupport facebookHelper;
  /**
   * Recipients and sender for email sharing, rebuilt by buildActionList on each resume. The Save
   * button reads it.
   */
  private SharingConfigBuilder sharingPlan;
  private TwitterSupport twitterHelper;
  private Units units;
  
  private String contactLabel(CourseData$Contact contact)
  {
		// The contact id "self" is shown as "yourself" in the share subtitle. Any other id is
		// shown by its display name.
		return contact.getContactId().equals("self") ? "yourself" : AppUtils.getDisplayName(this, contact);
  }
  
  private void showActionRows(List<ActionRow> rows)
  {
    // The container is emptied first, so calling this again replaces the rows rather than adding
    // to them.
    LinearLayout list = (LinearLayout)findViewById(R.id.linearLayoutMenuButtons);
    list.removeAllViews();
    
    // loop through and add all rows to the list
    for (ActionRow row : rows)
    {
      Logger2.log(logTag, "addActionRow()");
      LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      // Inflating with no parent means the layout parameters on the row's root element are
      // ignored. The row takes its sizing from the LinearLayout.
      View rowView = inflater.inflate(R.layout.list_item, null);
      ImageView iconImage = (ImageView)rowView.findViewById(R.id.imageIcon);
      TextView summaryTop = (TextView)rowView.findViewById(R.id.textSummaryAction);
      TextView summaryBottom = (TextView)rowView.findViewById(R.id.textSummaryActionBottom);
      Button button = (Button)rowView.findViewById(R.id.buttonListAction);
      ImageView arrowImage = (ImageView)rowView.findViewById(R.id.imageArrow);
      
      iconImage.setImageResource(row.iconRes);
      summaryTop.setText(row.title);

      // use subtitle if there is one, otherwise hide this text view
      if (row.subtitle != null && ! row.subtitle.isEmpty())
      {
        summaryBottom.setVisibility(View.VISIBLE);
        summaryBottom.setText(row.subtitle);
      }
      else
        summaryBottom.setVisibility(View.GONE);
      
      if (row.buttonText != null)
      {
        button.setVisibility(View.VISIBLE);
        button.setText(row.buttonText);
        button.setOnClickListener(row.buttonListener);
      }
      else
        button.setVisibility(View.GONE);
      
      // An arrowRes of -1 leaves the layout's own arrow image in place. The date and notes rows
      // use -1.
      if (row.arrowRes != -1)
        arrowImage.setImageResource(row.arrowRes);
      if (row.clickListener != null)
        rowView.setOnClickListener(new ActionRowClickListener(this, row));

      Logger2.log(logTag, "addActionRow() end");
      list.addView(rowView);
      // separator line below each row
      View gap = new View(this);
      // A one-pixel, full-width view of a fixed grey serves as the divider after each row,
      // including the last.
      gap.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
      gap.setBackgroundColor(Color.parseColor("#B3B2B0"));
      list.addView(gap);
    }
  }

  // opens the round map for the statistics row
  void showStatistics()
  {
    // Sets the hole the map screen should open on, using the hole AppUtils picks for this round,
    // before that screen starts.
    round.setDisplayedHole(AppUtils.getDisplayedHole(round), 3);
    startActivity(new Intent(this, RoundMapActivity.class));
  }
  
  final void buildActionList()
  {
    // One recipient per player is looked up in ContactManager. AppUtils then turns these into the
    // sharing plan, given whether the round came from history.
    SharingConfigBuilder builder = CourseData$SharingConfig.newBuilder();
    for (int i = 0; i < round.getPlayerCount(); i++)
    {
      builder.addRecipient(ContactManager.getInstance(this).lookup(round.getPlayerScore(i).contact_));
    }
    
    sharingPlan = AppUtils.createSharingPlan(this, builder.build(), round.isFromHistory());
    
    List<ActionRow> rows = new ArrayList<ActionRow>();
    
    CourseData$SharingConfig plan = sharingPlan.build();
    Logger2.log(logTag, "getSharingMessage()");
    String subtitle = "";
    if (plan.hasSender()) Logger2.log(logTag, "getSharingMessage() sender=" + plan.sender_.getEmail());
    // Subtitle example: with recipients yourself and Ann, it reads "Email yourself and Ann". With
    // four recipients, the count > 2 branch replaces it with "Email yourself and 3 more people".
    // Facebook and Twitter are then appended, with a comma if text already exists.
    int count = plan.getRecipientCount();
    if (count != 0)
      subtitle = "Email " + contactLabel(plan.getRecipient(0));
    if (count == 2)
      subtitle += " and " + contactLabel(plan.getRecipient(1));
    if (count > 2)
      subtitle = "Email " + contactLabel(plan.getRecipient(0)) + " and " + (count - 1) + " more people";
    if (shareFacebook)
      if (subtitle.length() > 0)
        subtitle += ", post to Facebook";
      else
        subtitle += "Post to Facebook";
    if (shareTwitter)
      if (subtitle.length() > 0)
        subtitle += ", post to Twitter";
      else
        subtitle += "Post to Twitter";
    // With no recipients and neither network on, the row asks the user to pick recipients.
    if (subtitle.length() == 0)
      subtitle = "Select recipients";
    
    Logger2.log(logTag, "getSharingMessage()==================================");
    Logger2.log(logTag, "getSharingMessage() result=" + subtitle);
    ActionRow rowShare = new ActionRow(R.drawable.share_icon, "Share", subtitle, R.drawable.right_arrow);
    rowShare.clickListener = new ShareClickListener(this);
    rows.add(rowShare);

    // only for rounds opened from history
    if (round.isFromHistory())
    {
      // Only history rounds get an edit row. The Save and Discard buttons are hidden for them,
      // leaving Back, which calls saveToHistory, as the way out.
      ActionRow rowEdit = new ActionRow(R.drawable.icon_edit_property, "View & Edit", null, R.drawable.right_arrow);
      rowEdit.clickListener = new EditClickListener(this);
      rows.add(rowEdit);
      
      // a round from history is not saved or discarded from this screen
      findViewById(R.id.buttonBottomBarDiscard).setVisibility(View.GONE);
      findViewById(R.id.buttonBottomBarSave).setVisibility(View.GONE);
    }
    
    ActionRow rowStats = new ActionRow(R.drawable.statistics, "Statistics", null, R.drawable.right_arrow); 
    rowStats.clickListener = new StatisticsClickListener(this);
    rows.add(rowStats);
    
    ActionRow rowDate = new ActionRow(R.drawable.date_icon, "Round date", null, -1);
    rowDate.buttonText = "Edit...";
    // The controller gets the date row and the full list, so a date change can update the subtitle
    // and redraw the rows.
    DateRowController controller = new DateRowController(this, rowDate, rows);
    long lastModified = round.getStartTime();
    // The subtitle joins the formatted date and time of the round's start time with a space.
    rowDate.subtitle = AppUtils.formatDate(lastModified, getApplicationContext()) + ' '  + AppUtils.formatTime(lastModified);
    rowDate.buttonListener = new DateEditListener(this, controller);
    rows.add(rowDate);
    
    String note = round.getNotes();
    // Notes may be null or empty. showActionRows then hides the subtitle line.
    ActionRow rowNote = new ActionRow(R.drawable.notepad_icon, "Notes", note, -1);
    rowNote.buttonText = "Edit...";
    rowNote.buttonListener = new NotesEditListener(this);
    rows.add(rowNote);
    
    showActionRows(rows);
  }

  private void showPlayers()
  {
    LinearLayout playersTable = (LinearLayout)findViewById(R.id.linearLayoutPlayers);
    playersTable.removeAllViews();
    
    HoleScores holeScores = round.getHoleScores();
    // The loop visits index -1 as well as each player index, so it adds getPlayerCount() + 1 rows.
    // Each index goes to getPlayerScore and the score calculators unchanged.
    for (int i = -1; i < round.getPlayerCount(); i++)
    {
      CourseData$PlayerScore score = round.getPlayerScore(i);
      // The score column starts as the full-round stroke total. Stableford methods add points, as
      // in "36 / 34pts". Match play replaces the column entirely with the formatted match status.
      String shots = String.valueOf(ScoreCalculator.getTotal(holeScores, i, ScoreType.FULL_ROUND));
      // for stableford, show points as well
      CourseData$Round$ScoringMethod scoreMethod = round.getScoringMethod();
      if (scoreMethod.equals(CourseData$Round$ScoringMethod.STABLEFORD) || scoreMethod.equals(CourseData$Round$ScoringMethod.MODIFIED_STABLEFORD))
        shots = shots + " / " + ScoreCalculator.getPoints(scoreMethod, holeScores, i, ScoreType.FULL_ROUND) + "pts";
      else if (scoreMethod.equals(CourseData$Round$ScoringMethod.MATCH_PLAY))
        shots = Utils.formatMatchPlayStatus(ScoreCalculator.getMatchPlayStatus(holeScores, i, ScoreType.FULL_ROUND));
      Drawable avatar = AvatarLoader.getInstance(this).getAvatar(score.contact_, true);
      String itemText = AppUtils.getDisplayName(this, score.contact_);
      // The row model only carries the avatar, name and score text into the views below. The
      // contact row's tees field is reused to show the score, in larger black text with right
      // padding.
      PlayerRow contact = new PlayerRow(avatar, itemText, null, shots, null, false);

      Logger2.log(logTag, "initRoundPlayers() email=" + score.contact_.getEmail());
      LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      View rowView = inflater.inflate(R.layout.contacts_list_item, null);
      TextView textViewName = (TextView)rowView.findViewById(R.id.textViewContactName);
      TextView textViewTees = (TextView)rowView.findViewById(R.id.textViewTees);
      TextView textViewHandicap = (TextView)rowView.findViewById(R.id.textViewCourseHandicap);
      ImageView imageAvatar = (ImageView)rowView.findViewById(R.id.imageAvatar);
      
      imageAvatar.setImageDrawable(contact.avatar);
      rowView.findViewById(R.id.imageViewRightArrow).setVisibility(View.GONE);
      rowView.findViewById(R.id.textViewEmail).setVisibility(View.GONE);
      textViewName.setText(contact.name);
      textViewTees.setPadding(0, 0, AppUtils.dpToPx(this, 10), 0);
      textViewTees.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
      textViewTees.setTextColor(Color.BLACK);
      textViewTees.setText(contact.detail);
      textViewHandicap.setVisibility(View.GONE);

      playersTable.addView(rowView);
            
      View gap = new View(this);
      gap.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
      gap.setBackgroundColor(Color.parseColor("#B3B2B0"));
      playersTable.addView(gap);
    }
  }
  
  final void discardRound()
  {
    Logger2.log(logTag, "removeRound()");
    // A history round is deleted by its history id and this screen just closes. A live round was
    // never saved, so the app goes back to the launcher without the saved flag.
    if (round.isFromHistory())
    {
      HistoryManager.getInstance(getApplicationContext()).deleteRound(round.getRoundInfo().getHistoryId());
      finish();
    }
    else
    {
      Logger2.log(logTag, "Finishing round without saving it to history.");
      returnToLauncher(false);
    }
    
    // This still runs after finish(), since finish only schedules the close. Callers must not need
    // the round from RoundManager after discarding.
    RoundManager.clear(this);
  }

  final void openRoundPage()
  {
    // The round page address is a fixed base followed by the round's web id.
    String url = "http://www.scorecard-share.example/round/" + round.getRoundInfo().getWebId();
    AppUtils.openUrl(this, url);
  }
  
  public final void postMessage(String message)
  {
    // Queues a PostMessageRunnable on the handler rather than running it now. This activity is
    // passed in both its activity and context roles.
    this.handler.post(new PostMessageRunnable(this, this, message));
  }
  
  final void saveToHistory()
  {
    // Only history rounds are saved here. The copy is marked edited before HistoryManager stores
    // it, and RoundManager is cleared afterwards.
    if (! round.isFromHistory())
      return;

    HistoryManager.getInstance(getApplicationContext()).saveRound(round.getRoundData().toBuilder().markEdited().build(), null);
    RoundManager.clear(this);
  }
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);

    Logger2.log(RoundSummary.logTag, "onActivityResult requestCode=" + requestCode + " resultCode=" + resultCode);

    // Every result goes to the Facebook helper first, whatever the request code, so its login flow
    // can finish.
    this.facebookHelper.onActivityResult(requestCode, resultCode, data);

    // Only an OK result with request code 3 starts sharing, and only when the result sets
    // "share_round". All other results stop after the Facebook helper.
    if (resultCode == RESULT_OK && requestCode == 3)
    {
      Logger2.log(RoundSummary.logTag, "just came from sharing");
      boolean sharing = data.getBooleanExtra("share_round", false);
      if (sharing)
      {
        Logger2.log(RoundSummary.logTag, "sharing round...");
        CourseData$SharingConfig shareConfig = (CourseData$SharingConfig) AppUtils.readProto("historical_shareconfig", data.getExtras(), CourseData$SharingConfig.newBuilder());
        // With no config in the extras, an empty one is used. With no recipients, sendEmails is
        // false, and the Facebook and Twitter extras alone decide what is posted.
        if (shareConfig == null)
          shareConfig = CourseData$SharingConfig.newBuilder().build();
        boolean sendEmails = shareConfig.getRecipientCount() > 0;
        boolean historicalFacebook = data.getBooleanExtra("historical_share_fb", false);
        boolean historicalTwitter = data.getBooleanExtra("historical_share_tw", false);
        new SaveShareHelper(this, new Handler(), round.getRoundData(), round.isFromHistory(), facebookHelper, twitterHelper, units).saveAndShare(sendEmails, historicalFacebook, historicalTwitter, shareConfig);
      }
    }
  }

  @Override
  public void onBackPressed()
  {
    Logger2.log(logTag, "onBackPressed()");
    // The pending share contact is dropped before leaving, the same as in returnToLauncher.
    PreferenceWriter.remove(this, "contact_to_share_with");
    saveToHistory();
    finish();
  }
  
  public void onButtonDiscardClick(View button)
  {
    // The button stays unclickable so a second tap can't open another dialog or discard twice.
    // onResume makes it clickable again.
    if (button != null)
      button.setClickable(false);
    
    // no need to confirm if user has not played actual game on this round
    if (ScoreCalculator.getTotal(round.getHoleScores(), -1, ScoreType.FULL_ROUND) != 0)
      new AlertDialog.Builder(this).setMessage("Press Delete to permanently delete this round.").setCancelable(true).setPositiveButton("Delete", new DeleteDialogListener(this)).setNegativeButton("Cancel", new CancelDialogListener(this)).setTitle("Delete round").show();
    else
    {
      SettingsHelper.resetRoundSettings(this);
      discardRound();
    }
  }
  
  public void onButtonSaveClick(View button)
  {
    Logger2.log(logTag, "onButtonSaveClick");
    // The button is disabled at once to block a second save. Unlike the discard path, a null view
    // here would throw.
    button.setClickable(false);
    Logger2.log(logTag, "saveRound()");
    // Saving and sharing run before RoundManager.clear, because they take the round data and
    // sharing plan read here. Emails are sent only when the plan has recipients.
    new SaveShareHelper(this, new Handler(), round.getRoundData(), round.isFromHistory(), facebookHelper, twitterHelper, units).saveAndShare(sharingPlan.getRecipientCount() > 0, shareFacebook, shareTwitter, sharingPlan.build());
    Answers.getInstance().logLevelEnd(
        new LevelEndEvent().putLevelName("Course").putScore(ScoreCalculator.getTotal(round.getHoleScores(), -1, ScoreType.FULL_ROUND)).putSuccess(Utils.isCompleted(round.getRoundInfo().getStatus())).putCustomAttribute("Finished holes", HandicapCalculator.countFinishedHoles(round.getHoleScores(), -1, ScoreType.FULL_ROUND)));
    RoundManager.clear(this);
    returnToLauncher(true);
    
    // This runs after returnToLauncher has called finish(), so round settings are reset while the
    // activity is already closing.
    SettingsHelper.resetRoundSettings(this);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_round_summary);
    
    this.facebookHelper = new FacebookSupport(this);
    this.twitterHelper = new TwitterSupport(this);
    // Units come from the "listUnits" preference, with yards as the default. Units.valueOf throws
    // if the stored text matches no constant.
    this.units = Units.valueOf(PreferenceManager.getDefaultSharedPreferences(this).getString("listUnits", "YARDS"));
    this.round = RoundManager.getCurrentRound();
    
    if (round.isFromHistory())
    {
      // On a history round's first run, Facebook and Twitter sharing are switched off. The flag is
      // then removed from this activity's intent, so the reset happens once for that intent.
      if (this.getIntent().getBooleanExtra("firstRun", false))
      {
        PreferenceWriter.putBoolean(this, "shareViaFacebook", false);
        PreferenceWriter.putBoolean(this, "shareViaTwitter", false);
        getIntent().removeExtra("firstRun");
      }
    }
  }
  
  @Override
  public void onResume()
  {
    super.onResume();
  
    // Watch updates are turned off while the summary is shown.
    WatchBridge.setEnabled(false);

    // The buttons disabled by earlier taps become usable again each time the screen returns.
    findViewById(R.id.imageButtonBack).setClickable(true);
    findViewById(R.id.buttonBottomBarSave).setClickable(true);
    findViewById(R.id.buttonBottomBarDiscard).setClickable(true);
    
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
    boolean facebookPreference = preferences.getBoolean("shareViaFacebook", false);
    if (facebookPreference)
    {
			// A Facebook preference without an open session is written back as off, so the
			// preference and the flag agree.
			if (FacebookSupport.isSessionOpen())
				shareFacebook = true;
			else
			{
				PreferenceWriter.putBoolean(this, "shareViaFacebook", false);
				shareFacebook = false;
			}
    }
    else
      shareFacebook = false;
    
    boolean twitterPreference = preferences.getBoolean("shareViaTwitter", false);
    if (twitterPreference)
    	this.twitterHelper.checkAuthorization(new TwitterCallback(this));
    else
      shareTwitter = false;
    
    // round duration
    long now = System.currentTimeMillis();

    // distance
    String distanceString = Utils.formatDistance(round.getDistance(), units, Utils$CutDistanceFormat.ALL_DIGITS, true);
    // An empty formatted distance is shown as N/A.
    if (distanceString.length() == 0)
      distanceString = "N/A";
    TextView textViewCourseName = (TextView)findViewById(R.id.textViewCourseName);
    TextView textViewRoundDuration = (TextView)findViewById(R.id.textViewRoundDuration);
    TextView textViewDistance = (TextView)findViewById(R.id.textViewDistance);
    
    String courseName = "Uncharted Course";
    if (! round.isUncharted())
      courseName = round.getCourse().toString();
    textViewCourseName.setMaxLines(1);
    textViewCourseName.setText(courseName);
    
    // A history round uses its recorded end time, while a live round runs until now. For example,
    // 5,400,000 ms gives 90 minutes, shown as "1:30"; 7 hours or more is shown as N/A.
    long duration = round.isFromHistory() ? round.getEndTime() - round.getStartTime() : now - round.getStartTime();
    String durationS = "N/A";
    if (duration < 25200000) // can't be played longer than 7 hours...
    {
      duration = (duration / 60000) ; // minutes
      durationS = String.format("%d:%02d", duration / 60, duration % 60);
    }
    textViewRoundDuration.setText("Duration: " + durationS);
    textViewDistance.setText("Distance: " + distanceString);

    showPlayers();

    TextView textViewScoringMethod = (TextView)findViewById(R.id.textViewScoringMethod);
    textViewScoringMethod.setText(Utils.formatScoringMethod(round.getScoringMethod(), round.getScoringParameter(), round.getScoringFlags(), true));
    // The scoring method text is underlined, and tapping it goes through onScoreMethodClick to the
    // method picker.
    textViewScoringMethod.setPaintFlags(textViewScoringMethod.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    
    buildActionList();
    
    TextView textSaveToBackup = (TextView)findViewById(R.id.textViewHistoryBackupMessage);
    // The backup message has three states: premium and logged in (with a check icon), premium but
    // logged out, and not premium. Each state gets its own click listener.
    if (BillingManager.getInstance(getApplicationContext()).isPremium())
    {
      if (LoginHelper.isLoggedIn(getApplicationContext()))
      {
        textSaveToBackup.setText(R.string.backup_on_premium_message);
        textSaveToBackup.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ok, 0, 0, 0);
      }
      else
        textSaveToBackup.setText(R.string.backup_off_premium_message);
      
      textSaveToBackup.setOnClickListener(new BackupOnClickListener(this));
    }
    else
    {
      textSaveToBackup.setText(R.string.backup_nonpremium_message);
      textSaveToBackup.setOnClickListener(new BackupOffClickListener(this));
    }
  }
  
  public void onScoreMethodClick(View v)
  {
		startActivity(new Intent(this, ScoringMethodSelection.class));
  }
  
	private void returnToLauncher(boolean saveRound)
  {
    PreferenceWriter.remove(this, "contact_to_share_with");

    Intent i = new Intent(getApplicationContext(), EditionStatus.getLauncherClass(this));
    // With these flags, an existing launcher instance is brought forward and the activities above
    // it are closed. Otherwise the launcher starts in a new task.
    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
    // The launcher learns about a just-saved round only when saving was requested and the round
    // status counts as completed.
    if (saveRound && Utils.isCompleted(round.getRoundInfo().getStatus()))
      i.putExtra("justSavedCompletedRound", true);
    startActivity(i);
    finish();
  }
  
}
