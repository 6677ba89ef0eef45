/*
 * Lets the player pick gross or net scoring, a scoring method, and the tournament and
 * handicap-exclusion flags for the current round, writing each choice straight onto the Round held
 * by RoundManager. onResume rebuilds both option lists from the round's state every time the
 * screen shows. onPause saves the method and net flag to default shared preferences, where the
 * static getScoringMethod and isNetScoringEnabled read them back; both force stroke play and gross
 * for non-premium users. Leaving with back runs checkNetScoringAvailable first unless the
 * launching intent set skip_check_extra.
 */
package com.pelsatro.golfpad.score;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pelsatro.golfpad.BaseActivity;
import com.pelsatro.golfpad.CourseData$PlayerScore;
import com.pelsatro.golfpad.CourseData$Round$ScoringMethod;
import com.pelsatro.golfpad.CourseInfo;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.billing.BillingManager;
import com.pelsatro.golfpad.round.Round;
import com.pelsatro.golfpad.round.RoundManager;
import com.pelsatro.golfpad.utils.Utils;

public class ScoringMethodSelection extends BaseActivity {

  /**
   * scoringGroup holds the method rows and netGrossGroup the gross/net rows; both are looked up in
   * onCreate and refilled in onResume.
   */
  ViewGroup scoringGroup, netGrossGroup;
  Round round;
  boolean premiumUnlocked;


  /**
   * Stores the method by its enum name so getScoringMethod can turn it back with valueOf; apply
   * writes in the background without blocking the caller.
   */
  private static void saveScoringPreferences(Context context, final CourseData$Round$ScoringMethod scoringMethod, boolean netEnabled) {
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    prefs.edit()
        .putBoolean("pref_net_scoring", netEnabled)
        .putString("pref_scoring_method", scoringMethod.name())
        .apply();
  }

  /**
   * Same as saveScoringPreferences with the net flag forced off.
   */
  static void saveGrossScoringPreferences(Context context, CourseData$Round$ScoringMethod scoringMethod) {
    saveScoringPreferences(context, scoringMethod, false);
  }

  /**
   * Checks whether net scoring can be used for the current round: every player needs a tee
   * and a configured handicap. If net scoring is off or everything is set up, positiveAction runs.
   * Otherwise a dialog offers to fix the setup (negativeAction) or to switch to gross scoring.
   */
  public static void checkNetScoringAvailable(final Context context, final Runnable positiveAction, final Runnable negativeAction) {

    final Round round = RoundManager.getCurrentRound();
    if (!round.isNetScoring()) { // net scoring not in use, nothing to check
      positiveAction.run();
      return;
    }

    // Both flags start true and are ANDed with each player's state, so one player with a tee id
    // not above zero, or without a handicap index, leaves the flag false.
    boolean teeOk = true, handicapOk = true;
    // iterate through each player and check if tee or handicap is not configured
    for (int i = -1; i < round.getPlayerCount(); ++i) {
      CourseData$PlayerScore score = round.getPlayerScore(i);
      teeOk = teeOk && (score.teeId_ > 0);
      handicapOk = handicapOk && score.contact_.hasHandicapIndex();
    }
    String message, buttonText, titleText="Unable to use net scoring";

    // A missing tee is reported before a missing handicap, so when both fail only the tee message
    // shows and the handicap problem appears on the next check.
    if (!teeOk) {
      message = "Tee is not selected for one or more players.";
      buttonText = "Select tee";
    } else if (!handicapOk) {
      message = "Handicap is not configured for one or more players.";
      buttonText = "Set handicap";
    } else {
      // all ok lets use net scoring
      positiveAction.run();
      return;
    }

    // The fix-it button is wired to negativeAction, while the "Use gross scoring" button is handed
    // the round and positiveAction.
    new AlertDialog.Builder(context)
        .setTitle(titleText)
        .setMessage(message)
        .setPositiveButton(buttonText, new PositiveRunListener(negativeAction))
        .setNegativeButton("Use gross scoring", new NegativeGrossListener(context, round, positiveAction))
        .show();
  }


  /**
   * Inflates one option row into the given group and appends a one-pixel divider, so each call
   * adds two children. The tag set on the radio is what updateScoringOptions searches for later.
   * Clicks go to the whole row holder rather than the radio alone, and the help button gets its
   * own listener.
   */
  private void addOptionRow(ViewGroup scoringGroup, String text, String description,
                            OnClickListener onClickListener,
                            OnClickListener onHelpListener,
                            boolean enabled, boolean checked, Object tag) {

    View v = getLayoutInflater().inflate(R.layout.scoring_radio, scoringGroup, false);
    RadioButton radio = (RadioButton) v.findViewById(R.id.radio);
    radio.setText(text);
    radio.setChecked(checked);
    radio.setTag(tag);
    ((TextView) v.findViewById(R.id.radioText)).setText(description);
    v.findViewById(R.id.helpButton).setOnClickListener(onHelpListener);
    v.findViewById(R.id.radioHolder).setOnClickListener(onClickListener);

    scoringGroup.addView(v);
    // Disabling only the radio leaves the row holder clickable, so the row's click listener still
    // runs for a disabled option.
    radio.setEnabled(enabled);

    // Add row with gray color used to separate list items
    View view = new View(this);
    view.setLayoutParams(
        new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
    view.setBackgroundColor(getResources().getColor(R.color.list_divider_color));
    scoringGroup.addView(view);
  }

  /**
   * Tells the user that the named method, with the given net flag, needs the premium upgrade,
   * offering Learn More or Cancel.
   */
  void showPremiumRequiredDialog(CourseData$Round$ScoringMethod scoringMethod, boolean netEnabled) {
    new AlertDialog.Builder(this)
        .setMessage(Utils.getScoringMethodName(scoringMethod, netEnabled, round.isTournament(), true)
            + " requires Premium upgrade.")
        .setCancelable(true)
        .setPositiveButton("Learn More", new PremiumLearnMoreListener(this, this))
        .setNegativeButton("Cancel", new PremiumCancelListener(this))
        .show();
  }


  /**
   * Adds one method row. The title comes from Utils with the round's current net and tournament
   * flags, and the radio is checked when this is the round's method. A non-null disabledMessage
   * disables the radio and is also handed to the click listener. The tag is scoringMethod.value,
   * the key updateScoringOptions looks up.
   */
  private void addScoringOption(String text, CourseData$Round$ScoringMethod scoringMethod, String disabledMessage) {
    String name = Utils.getScoringMethodName(scoringMethod, round.isNetScoring(), round.isTournament(), false);
    addOptionRow(scoringGroup, name, text,
        new ScoringOptionClickListener(this, scoringMethod, disabledMessage),
        new ScoringOptionCheckListener(this, scoringMethod),
        disabledMessage == null, scoringMethod == round.getScoringMethod(), scoringMethod.value);
  }


  /**
   * Non-premium users always get false, whatever was saved.
   */
  public static boolean isNetScoringEnabled(Context context) {
    if (!BillingManager.getInstance(context).isPremium())
      return false;
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    return prefs.getBoolean("pref_net_scoring", false);
  }

  /**
   * Non-premium users always get STROKE_PLAY; premium users get the saved name, falling back to
   * STROKE_PLAY when that name matches no constant.
   */
  public static CourseData$Round$ScoringMethod getScoringMethod(Context context) {
    CourseData$Round$ScoringMethod sm;
    if (!BillingManager.getInstance(context).isPremium()) {
      // No premium, so standard scoring by default.
      sm = CourseData$Round$ScoringMethod.STROKE_PLAY; 
    } else {
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
      String scoringMethod = prefs.getString("pref_scoring_method", "");
      try {
        // Stored value may not match any scoring method.
        sm = CourseData$Round$ScoringMethod.valueOf(scoringMethod); 
      } catch (java.lang.IllegalArgumentException e) {
        sm = CourseData$Round$ScoringMethod.STROKE_PLAY;
      }
    }
    return sm;
  }

  /**
   * Refreshes the checked state and titles of the existing method rows without rebuilding them.
   * Each enum value is found by its tag, so this relies on onResume having added a row for every
   * value; findViewWithTag gives null for a value without a row.
   */
  void updateScoringOptions() {
    for (CourseData$Round$ScoringMethod scoringMethod : CourseData$Round$ScoringMethod.values()) {
      RadioButton radio = (RadioButton) scoringGroup.findViewWithTag(scoringMethod.value);
      radio.setChecked(scoringMethod == round.getScoringMethod());
      radio.setText(Utils.getScoringMethodName(scoringMethod, round.isNetScoring(), round.isTournament(), false));
    }
  }


  /**
   * Read from the launching intent in onCreate; when true, back closes the screen without the net
   * scoring check.
   */
  private boolean skipCheck;
  /**
   * Checks net scoring before leaving, unless the check is skipped
   */
  @Override
  public void onBackPressed() {
    if (!skipCheck) {
      // BackPressedAction is the positive action, which runs when the check passes; FinishAction
      // sits behind the dialog's fix-it button.
      checkNetScoringAvailable(ScoringMethodSelection.this, new BackPressedAction(this),
          new FinishAction(this));
    } else {
      this.finish();
    }
  }


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_scoring_method_selection);
    scoringGroup = (ViewGroup) findViewById(R.id.scoring);
    netGrossGroup = (ViewGroup) findViewById(R.id.netGross);
    round = RoundManager.getCurrentRound();
    // when set, leaving the screen skips the net scoring check
    skipCheck = getIntent().getBooleanExtra("skip_check_extra", false);
  }


  /**
   * Handles clicks on the check box and on the row around it. A click on the box itself has
   * already toggled it, so only the row case toggles by hand before the state is copied to the
   * round.
   */
  public void onExcludeFromHandicapCalcClick(View v) {
    CheckBox checkBox;
    if (v instanceof  CheckBox) {
      checkBox = (CheckBox) v;
    } else {
      checkBox = (CheckBox) v.findViewById(R.id.checkBoxExcludeFromHandicapCalc);
      checkBox.setChecked(!checkBox.isChecked());
    }
    round.setExcludedFromHandicap(checkBox.isChecked());
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Saving on every pause keeps the preferences in step with the round, so getScoringMethod and
    // isNetScoringEnabled return the last choice made here.
    saveScoringPreferences(this, round.getScoringMethod(), round.isNetScoring());
  }

  @Override
  protected void onResume() {
    super.onResume();

    // Both lists are cleared and rebuilt on each resume, so round changes made elsewhere appear.
    // The Gross and Net rows are tagged false and true, and exactly one of them is checked, chosen
    // by round.isNetScoring().
    boolean netEnabled = round.isNetScoring();
    View v = findViewById(R.id.netGrossHolder);
    v.setVisibility(View.VISIBLE);
    netGrossGroup.removeAllViews();
    addOptionRow(netGrossGroup, "Gross", "No handicap adjustments",
        new NetGrossClickListener(this, false, null),
        new ScoringOptionCheckListener(this, false),
        true, !netEnabled, false);

    // Net is disabled on an uncharted course; the message still reaches the click listener,
    // because the row holder stays clickable.
    String disabled = CourseInfo.isUncharted(round.getCourse().id) ? "Not available while playing uncharted course" : null;
    addOptionRow(netGrossGroup, "Net", "Adjust scores based on player handicaps ",
        new NetGrossClickListener(this, true, disabled),
        new ScoringOptionCheckListener(this, true),
        disabled == null, netEnabled, true);

    ((CheckBox) findViewById(R.id.checkBoxTournament)).setChecked(round.isTournament());
    ((CheckBox) findViewById(R.id.checkBoxExcludeFromHandicapCalc)).setChecked(round.isExcludedFromHandicap());

    scoringGroup.removeAllViews();

    // Stroke play is always enabled, while Stableford, modified Stableford and match play share
    // the uncharted-course restriction.
    disabled = CourseInfo.isUncharted(round.getCourse().id) ? "Not available while playing uncharted course" : null;
    addScoringOption("Standard scoring", CourseData$Round$ScoringMethod.STROKE_PLAY, null);
    addScoringOption("Points based on score and par", CourseData$Round$ScoringMethod.STABLEFORD, disabled);
    addScoringOption("Play aggressively to win", CourseData$Round$ScoringMethod.MODIFIED_STABLEFORD, disabled);
    // Match play keeps the uncharted message if there is one. Otherwise it is enabled only when
    // getPlayerCount() returns 1; for example, a charted course with a count of 2 gives the
    // two-player message and a disabled radio.
    disabled = (disabled == null)
        ? ((round.getPlayerCount() == 1) ? null : "Available only for 2 player games")
        : disabled;
    addScoringOption("2 players hole competition", CourseData$Round$ScoringMethod.MATCH_PLAY, disabled);
    // Updated on each resume, so it reflects premium status as of the last time the screen came to
    // the front.
    premiumUnlocked = BillingManager.getInstance(getApplicationContext()).isPremium();
  }



  public void onTournamentClick(View v) {
    CheckBox checkBox;
    if (v instanceof CheckBox) {
      checkBox = (CheckBox) v;
    } else {
      checkBox = (CheckBox) v.findViewById(R.id.checkBoxTournament);
      checkBox.setChecked(!checkBox.isChecked());
    }
    round.setTournament(checkBox.isChecked());
  }
}
