/*
 * Runs the in-round scorecard screen for the player at index -1 and any added players. It covers
 * hole navigation, quick stroke and putt entry, the last-two-shots bar, GPS distances to the
 * green, club recommendations and a slide-out menu. onCreate builds the layout, the drawer, a
 * StrokeController and a ScoreTable that shares it, then sends a prompt request. onResume
 * registers the activity as a listener on the GpsTracker in `round`, rebuilds player rows, units
 * and menus, and onPause unregisters it. Location, score and hole callbacks then flow into
 * updateDistances, buildQuickScoreBar2 and refreshHole, which share `units` and
 * `shotToUserDistanceView`.
 */
package com.pelsatro.golfpad.score;

import android.Manifest;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelsatro.golfpad.ApiUrls;
import com.pelsatro.golfpad.AuthProvider;
import com.pelsatro.golfpad.CourseData$Club$ClubType;
import com.pelsatro.golfpad.CourseData$Position;
import com.pelsatro.golfpad.CourseData$RequestContext;
import com.pelsatro.golfpad.CourseData$Round$ScoringMethod;
import com.pelsatro.golfpad.CourseData$Stroke;
import com.pelsatro.golfpad.CourseData$Stroke$StrokeType;
import com.pelsatro.golfpad.CourseData$UserPromptReply;
import com.pelsatro.golfpad.CourseData$UserPromptRequest;
import com.pelsatro.golfpad.HoleScores;
import com.pelsatro.golfpad.Logger2;
import com.pelsatro.golfpad.NetworkClient;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.ScoreCalculator;
import com.pelsatro.golfpad.ScoreType;
import com.pelsatro.golfpad.Units;
import com.pelsatro.golfpad.UserPromptRequestBuilder;
import com.pelsatro.golfpad.UsageReportTask;
import com.pelsatro.golfpad.appcomponents.DistanceCalculator;
import com.pelsatro.golfpad.appcomponents.DistanceInfo;
import com.pelsatro.golfpad.appcomponents.GpsTracker;
import com.pelsatro.golfpad.appcomponents.Round;
import com.pelsatro.golfpad.appcomponents.RoundManager;
import com.pelsatro.golfpad.appcomponents.RoundObserver;
import com.pelsatro.golfpad.appcomponents.ScoreCardListener;
import com.pelsatro.golfpad.clubrecommendation.ClubRecommendationGraph;
import com.pelsatro.golfpad.clubrecommendation.CloseClickListener;
import com.pelsatro.golfpad.clubrecommendation.ImproveClickListener;
import com.pelsatro.golfpad.clubrecommendation.SettingsClickListener;
import com.pelsatro.golfpad.clubrecommendation.services.RecommendedClub;
import com.pelsatro.golfpad.contacts.ContactManager;
import com.pelsatro.golfpad.course.store.CourseStore;
import com.pelsatro.golfpad.launcher.EditionStatus;
import com.pelsatro.golfpad.location.GpsFix;
import com.pelsatro.golfpad.location.ProviderType;
import com.pelsatro.golfpad.map.LayupMath;
import com.pelsatro.golfpad.map.round.RoundMapActivity;
import com.pelsatro.golfpad.nfc.NfcActivity;
import com.pelsatro.golfpad.nfc.NfcSession;
import com.pelsatro.golfpad.round.RoundSummary;
import com.pelsatro.golfpad.score.dialogs.PromptReplyHandler;
import com.pelsatro.golfpad.score.dialogs.PromptState;
import com.pelsatro.golfpad.score.dialogs.ShotAddedDialog;
import com.pelsatro.golfpad.score.formatting.status.ScoreStatusFormatter;
import com.pelsatro.golfpad.score.quickscore.QuickScoreActivity;
import com.pelsatro.golfpad.utils.AppUtils;
import com.pelsatro.golfpad.utils.GeoUtils;
import com.pelsatro.golfpad.utils.Utils;
import com.pelsatro.golfpad.utils.Utils$CutDistanceFormat;
import com.pelsatro.golfpad.watch.WatchBridge;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives RoundObserver and ScoreCardListener callbacks only between onResume, which adds it to
 * `round` under both interfaces, and onPause, which removes both registrations.
 */
public class ScoreCard extends NfcActivity implements RoundObserver, ScoreCardListener {

    private static final String SCORECARD_TAG = "SCORECARD";

    /**
     * Both drawer fields are consumed by onKeyDown and onBackPressed to open or close the slide
     * menu list held by this layout.
     */
    DrawerLayout drawerLayout;
    ListView slideMenuList;
    /**
     * Created in onCreate, set as the drawer listener there, and used again in
     * onConfigurationChanged, onPostCreate and onOptionsItemSelected.
     */
    private android.support.v7.app.e drawerToggle;
    /**
     * YARDS is only the starting value; onResume replaces it with the stored units setting before
     * any distance is formatted there.
     */
    private Units units = Units.YARDS;

    /**
     * Shared with ScoreTable, which receives it in its constructor; it also carries unitsLabel and
     * shotDistanceText between buildQuickScoreBar2 and onPlusShotButtonClick.
     */
    StrokeController strokeController;
    private ScoreTable scoreTable;

    /**
     * Computed in onResume and read by onCreateOptionsMenu, so the map action follows the course
     * loaded at the last resume.
     */
    private boolean mapAvailable;
    /**
     * Target for the live user-to-last-shot distance. buildQuickScoreBar2 sets it when a location
     * provider is enabled and clears it when the last stroke is a putt; updateDistances writes to
     * it only while it is non-null.
     */
    private TextView shotToUserDistanceView = null;

    /**
     * Taken from RoundManager.getTracker() in onCreate; several methods also read
     * RoundManager.getRound() directly for undo and hole score.
     */
    GpsTracker round;

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.info(SCORECARD_TAG, "onDestroy() isFinishing=" + isFinishing());
    }

    @Override
    public void onConfigurationChanged( Configuration newConfig){
        super.onConfigurationChanged(newConfig);
        android.support.v7.app.e drawerToggle = this.drawerToggle;
        if (!drawerToggle.d) {
            drawerToggle.b = drawerToggle.d();
        }
        drawerToggle.c();
    }

    /**
     * Holes are indexed 0 to 17. For example, on index 17 with dx = +1 the target is 18, so the
     * method returns without changing anything; haptic feedback still fires because it comes
     * before the bounds check.
     */
    private void moveHole(View view, int dx) {
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

        final int currentHole = round.getCurrentHole();

        if (currentHole + dx >= 18 || currentHole + dx < 0) {
            return;
        }

        // The hole being left is reset in the table before the selection changes, since afterwards
        // getCurrentHole would return the new index.
        scoreTable.resetHole(currentHole);

        // After the selection changes, refreshHole redraws the controls, the table, the distances
        // and the quick score bar for the new hole.
        round.selectHole(currentHole + dx, 0);
        refreshHole();
    }

    /**
     * Inflates one score row and tags it with the player index, so the row for index -1 and each
     * numbered player can be told apart later. On displays whose default height is at least 800
     * pixels, the row height is set to 45dp.
     */
    private void addPlayerRow(ViewGroup scores, int screenHeight, int i) {
        LayoutInflater li = getLayoutInflater();

        View vi = li.inflate(R.layout.player_score_row, scores, false);
        vi.setTag(i);

        scores.addView(vi);

        if (screenHeight >= 800) {
            LayoutParams lp = vi.getLayoutParams();
            lp.height = AppUtils.dpToPx(this, 45);
        }

        TextView textPlayerName = (TextView) vi.findViewById(R.id.TextViewPlayerName);

        // The stored player name is looked up in the contact manager for a display name before
        // formatting; the raw name is what the click listener receives.
        final String playerName = AppUtils.getPlayerName(round.getScores(), i);
        ContactManager contactManager = ContactManager.getInstance(this.getApplicationContext());
        textPlayerName.setText(AppUtils.formatPlayerName(this.getApplicationContext(),
                contactManager.getDisplayName(playerName, true)));

        // The underline is added on top of the existing paint flags so that other flags are kept,
        // marking the name as tappable.
        textPlayerName.setPaintFlags(textPlayerName.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        textPlayerName.setOnClickListener(new PlayerNameListener(this, playerName));

        // The table is told about the player only after the row view has been added to the holder.
        scoreTable.addPlayer(i);
    }

    /**
     * A null button does nothing. A stroke with a club of known type shows that club at 14dp; a
     * null stroke, one without a club, or one whose club type is UNKNOWN shows the two-line "set
     * club" prompt at 10dp.
     */
    private static void setClubButtonText(CourseData$Stroke stroke, Button button) {
        if (button != null) {
            if (stroke != null && stroke.hasClub() && stroke.club_.type_ != CourseData$Club$ClubType.UNKNOWN) {
                button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                button.setText(Utils.getClubText(stroke.club_));
            } else {
                button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                button.setText("set\nclub");
            }
        }
    }

    /**
     * Picks one of three states. If GPS is unavailable, the distances bar is hidden and a
     * permission or settings message is shown. If there is no fix or the accuracy is above 101, a
     * waiting message with the GPS icon is shown. Otherwise the distances bar is shown and the
     * message is removed.
     */
    private void updateGpsMessage(GpsFix gpsState, boolean gpsAvailable) {
        TextView gpsMessage = (TextView) findViewById(R.id.gpsErrorMessage);
        // Clears any icon left from an earlier waiting state, since only the waiting branch adds
        // one back.
        gpsMessage.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        if (!gpsAvailable) {
            findViewById(R.id.distancesBar).setVisibility(View.INVISIBLE);
            gpsMessage.setVisibility(View.VISIBLE);
            // A missing fine-location permission takes precedence over a disabled provider, and
            // each message gets a listener for the matching settings screen.
            if (!AppUtils.hasPermission((Context) this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                gpsMessage.setText(R.string.location_no_permissions);
                gpsMessage.setOnClickListener(new PermissionSettingsListener(this));
            } else {
                gpsMessage.setText(R.string.location_disabled);
                gpsMessage.setOnClickListener(new LocationSettingsListener(this));
            }
        } else {
            // The threshold is strict. For example, an accuracy of 101 counts as ready while 102
            // keeps the waiting message.
            if (gpsState == null || gpsState.accuracy > 101) {
                findViewById(R.id.distancesBar).setVisibility(View.INVISIBLE);
                gpsMessage.setVisibility(View.VISIBLE);
                gpsMessage.setText(R.string.location_wait);
                gpsMessage.setCompoundDrawablesWithIntrinsicBounds(R.drawable.gps_icon, 0, 0, 0);
                gpsMessage.setCompoundDrawablePadding(10);
                // Removes any settings listener left from an earlier unavailable state, so tapping
                // the waiting message does nothing.
                gpsMessage.setOnClickListener(null);
            } else {
                findViewById(R.id.distancesBar).setVisibility(View.VISIBLE);
                gpsMessage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Keeps the first two children of the scores holder and replaces every row after them. For
     * example, with 3 added players it adds 4 rows: the one for index -1 first, then indices 0 to
     * 2.
     */
    private void rebuildPlayerRows() {
        ViewGroup scores = (ViewGroup) findViewById(R.id.scoresHolder);
        // This is the raw pixel height, compared against 800 in addPlayerRow.
        int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        scores.removeViews(2, scores.getChildCount() - 2);
        addPlayerRow(scores, screenHeight, -1); // Current player
        for (int i = 0; i < round.getPlayerCount(); ++i) {
            addPlayerRow(scores, screenHeight, i);
        }
    }

    /**
     * Uses the same 0 to 17 range as moveHole: previous is off on index 0 and next is off on index
     * 17.
     */
    private void updateHoleButtons() {
        findViewById(R.id.buttonPrev).setEnabled(round.getCurrentHole() > 0);
        findViewById(R.id.buttonNext).setEnabled(round.getCurrentHole() + 1 < 18);
    }

    /**
     * Refreshes the stroke controls and table first, then writes the hole score from
     * RoundManager.getRound() and the putt count from the tracker's scores for player -1, and ends
     * by redrawing distances and the quick score bar.
     */
    private void refreshHole() {
        final int currentHole = round.getCurrentHole();
        strokeController.refresh(false);
        scoreTable.refresh(true);
        updateHoleButtons();
        TextView textViewHoleScore = (TextView) findViewById(R.id.textViewHoleScore);
        Round round_1 = RoundManager.getRound();
        textViewHoleScore.setText("" + round_1.getHoleScore(round_1.getCurrentHole()));
        TextView putts = (TextView) findViewById(R.id.textViewHolePutts);
        putts.setText("" + ScoreCalculator.getPutts(round.getScores(), -1, currentHole));
        scoreTable.updateScores();
        scoreTable.updateTotals();
        updateDistances();
        buildQuickScoreBar2();
    }

    /**
     * Rebuilds the quick-entry bar for the current hole. It sets the plus-shot button state, fills
     * the last-two-strokes panel with club buttons, and shows the user-to-last-shot distance and
     * the distance between the last two shots. Which parts appear depends on advanced mode, the
     * recorded score, the putts and the stroke types.
     */
    private void buildQuickScoreBar2() {
        final int currentHole = round.getCurrentHole();
        findViewById(R.id.score_bar).setVisibility(View.VISIBLE);
        Logger2.debug(SCORECARD_TAG, "buildQuickScoreBar() ");

        View gpsShotsPanel = findViewById(R.id.gpsShotsScore);
        ImageButton imageButtonPlusShotAdv = (ImageButton) findViewById(R.id.imageButtonPlusShotAdv);
        boolean advancedMode = AppUtils.isAdvancedMode(round);

        View scoringLayout = findViewById(R.id.scoring);
        ImageView imageViewTopIcon = (ImageView) findViewById(R.id.imageViewTopIcon);
        // Fills the scoring layout for player -1 on the current hole before the button states
        // below are chosen.
        ScoreUtils.fillScore(round, -1, round.getCurrentHole(), scoringLayout, false);

        final int score = ScoreCalculator.getScore(round.getScores(), -1, currentHole);
        final int putts = ScoreCalculator.getPutts(round.getScores(), -1, currentHole);
        // In simple mode, once a score exists, the plus-shot button turns grey and disabled as
        // soon as any putt is recorded. With a score of 4 and 0 putts it stays enabled, and the
        // GPS shots panel is hidden either way.
        if (!advancedMode && score != 0) {
            if (ScoreCalculator.getPutts(round.getScores(), -1, currentHole) > 0) {
                imageButtonPlusShotAdv.setImageResource(R.drawable.gps_shot_plus_gray);
                imageButtonPlusShotAdv.setEnabled(false);
            } else {
                imageButtonPlusShotAdv.setEnabled(true);
                imageButtonPlusShotAdv.setImageResource(R.drawable.gps_shot_plus);
            }
            gpsShotsPanel.setVisibility(View.GONE);

            imageViewTopIcon.setImageResource(R.drawable.arrow_down_icon);
        } else {
            imageButtonPlusShotAdv.setEnabled(true);
            imageButtonPlusShotAdv.setImageResource(R.drawable.gps_shot_plus);
            imageViewTopIcon.setImageResource(R.drawable.horizontal_lines_icon);
            if (advancedMode) {
                gpsShotsPanel.setVisibility(View.VISIBLE);
            }
        }

        List<CourseData$Stroke> strokes = round.getStrokes(currentHole);

        Button buttonSetClub = (Button) findViewById(R.id.ButtonSetClub);
        Button buttonLastStroke = (Button) findViewById(R.id.buttonLastStroke);
        Button buttonStrokeBeforeLast = (Button) findViewById(R.id.buttonStrokeBeforeLast);
        TextView textViewShotDistance = (TextView) findViewById(R.id.textViewShotDistance);
        TextView textViewShotToUserDistance = (TextView) findViewById(R.id.textViewShotToUserDistance);
        TextView textViewShotDistanceUnits = (TextView) findViewById(R.id.textViewShotDistanceUnits);
        TextView textViewShotToUserDistanceUnits = (TextView) findViewById(R.id.textViewShotToUserDistanceUnits);

        // With any provider enabled, this view becomes the target of later live updates and starts
        // at the "----" placeholder; without one, both the value and its units are hidden.
        if (round.isProviderEnabled(ProviderType.PROVIDER_ANY)) {
            shotToUserDistanceView = textViewShotToUserDistance;
            textViewShotToUserDistance.setText("----");
            textViewShotToUserDistance.setVisibility(View.VISIBLE);
        } else {
            textViewShotToUserDistanceUnits.setVisibility(View.INVISIBLE);
            textViewShotToUserDistance.setVisibility(View.GONE);
        }

        buttonLastStroke.setBackgroundResource(R.drawable.gps_shot_button_circle);

        CourseData$Stroke lastStroke;
        CourseData$Stroke strokeBeforeLast;

        // Index 1 holds the last stroke and index 0 the one before it, and either may be null.
        // indexOf then yields -1 for a null or absent stroke.
        List<CourseData$Stroke> strokes_1 = StrokeController.getLastStrokes(currentHole);
        lastStroke = strokes_1.get(1);
        strokeBeforeLast = strokes_1.get(0);
        final int lastStrokeIndex = strokes.indexOf(lastStroke);
        final int strokeBeforeLastIndex = strokes.indexOf(strokeBeforeLast);

        if (lastStroke != null) {
            if (!lastStroke.type_.equals(CourseData$Stroke$StrokeType.PUTT)) {
                buttonSetClub.setVisibility(View.VISIBLE);
                // The set-club listener gets the stroke index within this hole, so it edits the
                // matching stroke in round.getStrokes.
                buttonSetClub.setOnClickListener(new SetClubListener(this, lastStrokeIndex, currentHole));
                setClubButtonText(lastStroke, buttonSetClub);

                buttonLastStroke.setVisibility(View.VISIBLE);
                buttonLastStroke.setOnClickListener(new LastStrokeListener(this, lastStrokeIndex));

                // The distance is measured from the tracker's last location; a null result leaves
                // the placeholder text and hides the units.
                Double userToShotDistance = DistanceCalculator.getDistanceFromLastShot(round, round.getLastLocation());
                if (userToShotDistance != null) {
                    String distanceStr = Utils.formatDistance(userToShotDistance, units,
                            Utils$CutDistanceFormat.THREE_DIGITS, false);
                    // Stored on the controller so that onPlusShotButtonClick can put the same text
                    // in its confirmation dialog title.
                    strokeController.shotDistanceText = distanceStr;

                    textViewShotToUserDistance.setVisibility(View.VISIBLE);
                    textViewShotToUserDistance.setText(distanceStr);
                    textViewShotToUserDistanceUnits.setText(strokeController.unitsLabel);
                    textViewShotToUserDistanceUnits.setVisibility(View.VISIBLE);
                } else {
                    textViewShotToUserDistanceUnits.setVisibility(View.INVISIBLE);
                }
            } else {
                textViewShotToUserDistance.setVisibility(View.VISIBLE);
                // Clearing the live-update target stops updateDistances from overwriting the putt
                // text. For example, putts = 2 shows "+2 putts" and putts = 1 shows "+1 putt".
                shotToUserDistanceView = null;
                textViewShotToUserDistanceUnits.setVisibility(View.INVISIBLE);
                String shotUserText = (putts == 1) ? "+1 putt" : ("+" + putts + " putts");
                textViewShotToUserDistance.setText(shotUserText);
                buttonLastStroke.setVisibility(View.GONE);
                buttonSetClub.setVisibility(View.GONE);
            }

            // The arrow and the earlier stroke button appear only when a stroke before the last
            // exists.
            if (strokeBeforeLast != null) {
                findViewById(R.id.imageViewShotsArrow).setVisibility(View.VISIBLE);

                buttonStrokeBeforeLast.setVisibility(View.VISIBLE);
                setClubButtonText(strokeBeforeLast, buttonStrokeBeforeLast);
                buttonStrokeBeforeLast.setOnClickListener(
                        new StrokeBeforeLastListener(this, strokeBeforeLast, strokeBeforeLastIndex, currentHole));
            } else {
                buttonStrokeBeforeLast.setVisibility(View.GONE);
            }

            // The shot distance is shown only when two strokes exist and the edition is not
            // limited.
            if (strokeBeforeLast != null && !EditionStatus.isLimited(this)) {
                textViewShotDistance.setVisibility(View.VISIBLE);
                textViewShotDistanceUnits.setText(strokeController.unitsLabel);
                textViewShotDistanceUnits.setVisibility(View.VISIBLE);
                CourseData$Position endPos;
                // A putt recorded without a GPS state has no position, so the middle of the
                // current hole's green is used as the end point instead.
                if (lastStroke.type_.equals(CourseData$Stroke$StrokeType.PUTT) && !lastStroke.hasGpsState()) {
                    endPos = round.getCourse().getHole(currentHole).green_.middle_;
                } else {
                    endPos = lastStroke.gpsState_.pos_;
                }
                // This reads the earlier stroke's GPS position without checking hasGpsState,
                // unlike the last stroke above.
                double distance = GeoUtils.distance(strokeBeforeLast.gpsState_.pos_, endPos);
                textViewShotDistance.setText(Utils.formatDistance(distance, units,
                        Utils$CutDistanceFormat.THREE_DIGITS, false));
            } else {
                textViewShotDistance.setVisibility(View.GONE);
                textViewShotDistanceUnits.setVisibility(View.GONE);
                findViewById(R.id.imageViewShotsArrow).setVisibility(View.INVISIBLE);
            }
        } else {
            // With no last stroke the panel is hidden, even if advanced mode made it visible
            // earlier in this method.
            gpsShotsPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Writes 9 par cells per row, plus a total in cell 9. For example, at i = 0 hole index 0's par
     * goes to front cell 0 and hole index 9's par goes to back cell 0; the OUT and IN par totals
     * then fill cell 9 of each row.
     */
    private void updateParsRow() {
        HoleScores scores = round.getScores();
        View first9 = findViewById(R.id.tableRowParsFront);
        View back9 = findViewById(R.id.tableRowParsBack);
        for (int i = 0; i < 9; ++i) {
            String par = "" + scores.getPar(-1, i);
            ScoreTable.getCell(first9, i).setText(par);
            par = "" + scores.getPar(-1, i + 9);
            ScoreTable.getCell(back9, i).setText(par);
        }

        int outPar = ScoreCalculator.getParTotal(scores, ScoreType.OUT);
        int inPar = ScoreCalculator.getParTotal(scores, ScoreType.IN);
        ScoreTable.getCell(first9, 9).setText(String.valueOf(outPar));
        ScoreTable.getCell(back9, 9).setText(String.valueOf(inPar));
    }

    /**
     * Recomputes the GPS message, the club recommendation, the front, center and back green
     * distances, and the live user-to-last-shot distance. It returns early while an NFC session is
     * active or the course is uncharted. Values that cannot be computed stay at "----".
     */
    private void updateDistances() {
        if (NfcSession.getInstance().isActive()) {
            return;
        }

        String frontDist = "----";
        String centerDist = "----";
        String backDist = "----";
        String shotToUserDist = "----";

        if (round.isUncharted()) {
            return;
        }

        // With every provider off, the live target is also cleared, so it stays empty until
        // buildQuickScoreBar2 sets it again.
        if (!round.isProviderEnabled(ProviderType.PROVIDER_ANY)) {
            updateGpsMessage(null, false);
            shotToUserDistanceView = null;
        } else {
            GpsFix gpsState = round.getLastLocation();
            updateGpsMessage(gpsState, true);

            RecommendedClub recommendedClub;
            // A recommendation needs a fix position; without a fix the recommendation holder is
            // hidden.
            if (gpsState != null) {
                recommendedClub = round.getRecommendedClub(gpsState.position);
            } else {
                recommendedClub = null;
            }

            if (recommendedClub != null) {
                findViewById(R.id.clubRecommendationsHolder).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.recommendationType)).setText(
                        recommendedClub.getRecommendationType());
                ((TextView) findViewById(R.id.recommendedClub)).setText(
                        Utils.getClubLabel(recommendedClub.club));
            } else {
                findViewById(R.id.clubRecommendationsHolder).setVisibility(View.INVISIBLE);
            }

            if (gpsState != null) {
                DistanceInfo distanceInfo = DistanceCalculator.getGreenDistances(round, gpsState);
                Double userToShotDistance = DistanceCalculator.getDistanceFromLastShot(round, gpsState);
                if (distanceInfo != null) {
                    // Green distances use the four-digit cut format, while the shot distance below
                    // uses three digits, matching buildQuickScoreBar2.
                    frontDist = Utils.formatDistance(distanceInfo.front, units, Utils$CutDistanceFormat.FOUR_DIGITS, false);
                    centerDist = Utils.formatDistance(distanceInfo.center, units, Utils$CutDistanceFormat.FOUR_DIGITS, false);
                    backDist = Utils.formatDistance(distanceInfo.back, units, Utils$CutDistanceFormat.FOUR_DIGITS, false);
                }
                if (userToShotDistance != null) {
                    shotToUserDist = Utils.formatDistance(userToShotDistance, units,
                            Utils$CutDistanceFormat.THREE_DIGITS, false);
                }
            }

            ((TextView) findViewById(R.id.textViewFrontDist)).setText(frontDist);
            ((TextView) findViewById(R.id.textViewCenterDist)).setText(centerDist);
            ((TextView) findViewById(R.id.textViewBackDist)).setText(backDist);

            if (shotToUserDistanceView != null) {
                shotToUserDistanceView.setText(shotToUserDist);
                // The units label is revealed only for a real value, never for the placeholder.
                if (!shotToUserDist.equals("----")) {
                    findViewById(R.id.textViewShotToUserDistanceUnits).setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public final void onScoreError(int errorCode, int additionalCodeInfo) {
        String message;
        switch (errorCode) {
            case 1:
                message = "Max score";
                break;
            case 2:
                message = "No gps";
                break;
            default:
                message = "Error";
                break;
        }
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onHolesChanged(int holeIndex) {
        if (holeIndex != 0) {
            for (int i = 0, N = 18; i < N; ++i) {
                scoreTable.resetHole(i);
            }
            refreshHole();
        }
    }

    @Override
    public final void onLocationUpdate(GpsFix gpsState) {
        updateDistances();
    }

    @Override
    public final void onGpsAvailabilityChanged(boolean available) {
        updateDistances();
    }

    /**
     * Only the first hole's map data decides whether the whole course counts as having a map.
     */
    private boolean mapAvailable() {
        return !round.isUncharted() && round.getCourse().getHole(0).hasMapData();
    }

    @Override
    public final void onScoresUpdated(int requestCode, int resultCode) {
        scoreTable.refresh(false);
        buildQuickScoreBar2();
        if (resultCode == 1) {
            WatchBridge.updateWatch(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(getIntent().getAction())) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                AppUtils.openUri(this, uri.buildUpon().scheme("https").build());
            }
            finish();
            return;
        }

        round = RoundManager.getTracker();

        setContentView(R.layout.activity_score_card);

        // The front rows start at hole index 0 and total as "OUT"; the back rows start at index 9
        // and total as "IN".
        ScoreTableRows.setup(this, R.id.tableRowHolesFront, R.id.tableRowParsFront, R.id.tableRowStrokesFront, 0, "OUT");
        ScoreTableRows.setup(this, R.id.tableRowHolesBack, R.id.tableRowParsBack, R.id.tableRowStrokesBack, 9, "IN");

        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        }

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        slideMenuList = (ListView) findViewById(R.id.list_slidermenu);
        drawerToggle = new android.support.v7.app.e(this, drawerLayout);

        drawerLayout.setDrawerListener(drawerToggle);

        // The StrokeController must exist before the ScoreTable, which takes it as a constructor
        // argument.
        strokeController = new StrokeController(this);
        scoreTable = new ScoreTable(this, strokeController);

        // Ask the server whether a user prompt should be shown, based on the last prompt state
        PromptState promptState = new PromptState(this);
        // Preference defaults are 0, false and an empty string when no prompt has been stored yet.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(promptState.context);
        long lastPromptMs = prefs.getLong("lastPromtMs", 0L);
        boolean lastPromptAccepted = prefs.getBoolean("lastPromptAccepted", false);
        String lastPromptType = prefs.getString("lastPromptType", "");
        // The request context and last prompt type are written straight into the builder along
        // with bitField bits 1 and 4; the time and acceptance flag go through setters.
        UserPromptRequestBuilder requestBuilder = CourseData$UserPromptRequest.newBuilder();
        CourseData$RequestContext requestContext = AuthProvider.getInstance(promptState.context).getRequestContext();
        // A missing request context throws NullPointerException here and aborts onCreate after the
        // layout is already set.
        if (requestContext == null) {
            throw new NullPointerException();
        }
        requestBuilder.requestContext = requestContext;
        requestBuilder.bitField |= 1;
        if (lastPromptType == null) {
            throw new NullPointerException();
        }
        requestBuilder.bitField |= 4;
        requestBuilder.lastPromptType = lastPromptType;
        CourseData$UserPromptRequest request = requestBuilder.setLastPromptMs(lastPromptMs)
                .setLastPromptAccepted(lastPromptAccepted).build();
        // The reply is parsed into a UserPromptReply builder and handed to PromptReplyHandler,
        // which holds the same PromptState.
        new NetworkClient(ApiUrls.forEndpoint("prompt"))
                .send(request, CourseData$UserPromptReply.newBuilder(), new PromptReplyHandler(promptState));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.scorecard_menu, menu);
        menu.findItem(R.id.action_map).setVisible(mapAvailable);
        return true;
    }

    public void onScoreMethodClick(View view) {
        startActivity(new Intent(this, ScoringMethodSelection.class));
    }

    public void onScoreTableClick(View view) {
        // The tag is a 1-based hole number string, so "7" selects index 6; a tag that is not an
        // integer throws NumberFormatException.
        String tag = (String) view.getTag();
        Logger2.debug(SCORECARD_TAG, "tag=" + tag);
        int currentHole = Integer.parseInt(tag) - 1;
        final int hole = round.getCurrentHole();
        // As in moveHole, the old hole is reset before the selection changes.
        scoreTable.resetHole(hole);
        round.selectHole(currentHole, 0);
        refreshHole();
    }

    public void onUndoClick(View view) {
        // Undo applies only to player -1 on the current hole, and the controls are refreshed only
        // when an undo actually happened.
        StrokeController controller = strokeController;
        Round currentRound = RoundManager.getRound();
        if (currentRound.canUndo(-1, currentRound.getCurrentHole())) {
            currentRound.undo(-1, currentRound.getCurrentHole(), 0);
            controller.refresh(true);
        }
    }

    public void onPlusShotAdvancedButtonClick(View view) {
        // With a location, a tracked regular stroke is added and the shot-added dialog is shown.
        // Without one, the user is asked whether to place the shot on the map instead.
        if (round.hasLocation()) {
            strokeController.addStroke(CourseData$Stroke$StrokeType.REGULAR, true);
            ShotAddedDialog.show(this);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setTitle("Shot tracker")
                    .setMessage("No GPS location available. Do you want to pick position on map?")
                    .setCancelable(true)
                    .setPositiveButton("Use map", new UseMapListener(this, view))
                    .setNegativeButton("Cancel", new CancelMapListener(this));
            builder.show();
        }
    }

    public void onScoreClick(View view) {
        Intent intent = new Intent(this, QuickScoreActivity.class);
        // Both quick score entry points open QuickScoreActivity for player -1; the extras variant
        // also asks it to scroll to the extras section.
        intent.putExtra("playerIndex", -1);
        startActivity(intent);
    }

    public void onExtrasClick(View view) {
        Intent intent = new Intent(this, QuickScoreActivity.class);
        intent.putExtra("playerIndex", -1);
        intent.putExtra("scroll_to_extras", true);
        startActivity(intent);
    }

    public void onPenaltyButtonClick(View view) {
        // Penalty strokes are added with the false flag, the same as putts and untracked regular
        // strokes.
        strokeController.addStroke(CourseData$Stroke$StrokeType.PENALTY, false);
    }

    public void onPrevButtonClick(View view) {
        moveHole(view, -1);
    }

    public void onNextButtonClick(View view) {
        moveHole(view, +1);
    }

    /**
     * Adds a regular stroke. It first asks for confirmation of the shot positions only on a
     * charted course when the hole already has a score and the last stroke has a GPS state and is
     * not a putt. In every other case the stroke is added right away.
     */
    public void onPlusShotButtonClick(View view) {
        StrokeController controller = strokeController;
        GpsTracker tracker = RoundManager.getTracker();
        int hole = tracker.getCurrentHole();
        int score = ScoreCalculator.getScore(tracker.getScores(), -1, hole);
        List<CourseData$Stroke> lastStrokes = StrokeController.getLastStrokes(hole);
        // The size check guards the get(1) calls; the null check covers a missing last stroke.
        boolean lastShotTracked = lastStrokes.size() >= 2 && lastStrokes.get(1) != null
                && lastStrokes.get(1).hasGpsState()
                && !lastStrokes.get(1).type_.equals(CourseData$Stroke$StrokeType.PUTT);
        if (!tracker.isUncharted() && score > 0 && lastShotTracked) {
            // Confirm the shot positions before adding the stroke
            AlertDialog.Builder builder = new AlertDialog.Builder(controller.context);
            View dialogView = controller.inflater.inflate(R.layout.custom_dialog_alert_shots, null);
            builder.setView(dialogView);
            String title = "Shot Tracker";
            CourseData$Stroke lastStroke = StrokeController.getLastStroke(hole);
            // The title starts as "Shot Tracker". A stored distance such as "150" becomes "150"
            // plus the units label. A club is then appended after " - ", or replaces the default
            // title when no distance text exists.
            if (controller.shotDistanceText != null && !controller.shotDistanceText.equals("")) {
                title = controller.shotDistanceText + controller.unitsLabel;
            }
            if (lastStroke != null && lastStroke.hasClub()) {
                if (!title.equals("Shot Tracker")) {
                    title = title + " - " + Utils.getClubTypeName(lastStroke.club_.type_);
                } else {
                    title = Utils.getClubTypeName(lastStroke.club_.type_);
                }
            }
            builder.setTitle(title);
            builder.setNegativeButton("Cancel", new CancelShotListener(controller));
            builder.setPositiveButton("OK", new ConfirmShotListener(controller, dialogView, tracker, lastStroke));
            TextView hintView = (TextView) dialogView.findViewById(R.id.textView1);
            // The hint text is 42 characters long, ending in two spaces, so the span from 41 to 42
            // puts the shot button image on the final space.
            SpannableStringBuilder hint = new SpannableStringBuilder("You can always edit positions by tapping  ");
            Bitmap bitmap = BitmapFactory.decodeResource(controller.context.getResources(),
                    R.drawable.gps_shot_button_circle);
            hint.setSpan(new ImageSpan(controller.context, bitmap), 41, 42, 18);
            hintView.setText(hint, TextView.BufferType.SPANNABLE);
            builder.show();
        } else {
            // No confirmation is needed, so the stroke is added untracked.
            controller.addStroke(CourseData$Stroke$StrokeType.REGULAR, false);
        }
    }

    public void onPuttButtonClick(View view) {
        strokeController.addStroke(CourseData$Stroke$StrokeType.PUTT, false);
    }

    public void onGpsSettingsClick(View view) {
        // If no activity handles the location settings intent, the tap does nothing.
        try {
            startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        } catch (ActivityNotFoundException e) {
        }
    }

    public void onRoundPlayersClick(View view) {
        Intent intent = new Intent(this, ScoreEntryActivity.class);
        startActivity(intent);
    }

    public void onFinishRoundButtonClick(View view) {
        Intent intent = new Intent(this, RoundSummary.class);
        // The pace of play from the stroke controller is passed to the summary screen as a long
        // extra, and likewise to statistics below under the "self" key.
        intent.putExtra("paceOfPlay", strokeController.getPaceOfPlay());
        startActivity(intent);
    }

    public void onExtendedScoreCardClick(View view) {
        startActivity(new Intent(this, ExtendedScoreCard.class));
    }

    public void onMoreStatsClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putLong("paceOfPlay", strokeController.getPaceOfPlay());
        AppUtils.showStatistics(this, bundle, "self");
    }

    public void onMapButtonClick(View view) {
        // Opens the round map through LayupMath with -1 as the request code argument.
        LayupMath.startForResult(this, new Intent(this, RoundMapActivity.class), -1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks the watch link as active and in the foreground before the rest of the resume work.
        WatchBridge.setActive(true);
        WatchBridge.setForeground(true);
        StrokeController strokes = strokeController;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(strokes.context);
        // The editing flag is reloaded from preferences on every resume, so changes made on other
        // screens take effect here.
        strokes.editingCurrentHole = prefs.getBoolean("is_editing_current_hole", false);

        DisplayMetrics metrics = this.getResources().getDisplayMetrics();
        // The height is converted to dp. For example, 1280 pixels at density 2.0 is 640dp, so ads
        // load; 1000 pixels at 2.0 is 500dp, which shrinks the bottom bar to 45dp and hides the ad
        // views.
        float dpHeight = metrics.heightPixels / metrics.density;
        if (dpHeight <= 530) {
            findViewById(R.id.bottomActionBar).getLayoutParams().height = AppUtils.dpToPx(this, 45);
            findViewById(R.id.adView).setVisibility(View.GONE);
            findViewById(R.id.removeAddsMessage).setVisibility(View.GONE);
        } else {
            AppUtils.loadAds(this);
        }

        // Usage report is throttled by a stored timestamp
        AuthProvider authProvider = AuthProvider.getInstance(getApplicationContext());
        // The report is sent only when the stored timestamp has aged past the limit or a forced
        // report is set; the timestamp is saved before the task starts, so the next resume within
        // the limit skips it.
        if (!AppUtils.isTimeElapsed(authProvider.settings, "last_time_usage_report", 86400L)
                && !AppUtils.shouldForceReport(authProvider.settings)) {
            Logger2.debug("UsageTracker", "Skipping reportActivityResume for " + "ScoreCard");
        } else {
            Logger2.debug("UsageTracker", "Starting reportActivityResume for " + "ScoreCard");
            AppUtils.saveTimestamp(authProvider.settings, "last_time_usage_report");
            new UsageReportTask(authProvider, (byte) 0)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    new String[]{authProvider.reportUrl + "&a=Resume&activity=ScoreCard"});
        }

        ScoreTable drawerTable = this.scoreTable;
        // Re-expands the score table drawer if it was left expanded and forces a new layout; the
        // handler click listener is attached again on every resume.
        if (drawerTable.drawer.expanded) {
            drawerTable.drawer.expand();
            drawerTable.drawer.invalidate();
            drawerTable.drawer.requestLayout();
        }
        drawerTable.drawer.setOnHandlerClickListener(new HandlerClickListener(drawerTable));


        // Apply the round's scoring method to the score table
        ScoreTable table = this.scoreTable;
        // The scoring method and net-score flag are copied into the table, the hole rows are
        // rebound and the status formatter is rebuilt, so a method chosen on another screen shows
        // on return.
        CourseData$Round$ScoringMethod currentHoleScoringMethod = table.round.getScoringMethod();
        boolean currentHoleUseNetScore = table.round.usesNetScore();
        table.scoringMethod = currentHoleScoringMethod;
        table.useNetScore = currentHoleUseNetScore;
        table.holeRows.bind(table.round.getScores(), table.scoringMethod);
        table.statusFormatter = ScoreStatusFormatter.create(table.scoringMethod, table.round.getScores(), false, false);

        // Listeners are added here and removed in onPause, so round callbacks reach this screen
        // only while it is resumed.
        round.addListener((ScoreCardListener) this);
        round.addListener((RoundObserver) this);
        WatchBridge.connect(this);

        View viewRoundPlayersButton = findViewById(R.id.imageButtonRoundPlayers);
        // The round players button appears only when the round has added players.
        if (round.getPlayerCount() == 0) {
            viewRoundPlayersButton.setVisibility(View.GONE);
        } else {
            viewRoundPlayersButton.setVisibility(View.VISIBLE);
        }

        rebuildPlayerRows();

        // Units are read after the player rows but before any distance or label below is
        // formatted.
        units = AppUtils.getUnits(getApplicationContext());

        strokes.unitsLabel = Utils.getUnitsLabel(units);
        ActionBar actionBar = getActionBar();
        // A charted course shows the distance bar, the par rows and the course name; an uncharted
        // one hides them, sets mapAvailable to false and uses the plain row background.
        if (!round.isUncharted()) {
            findViewById(R.id.divider04).setVisibility(View.VISIBLE);
            findViewById(R.id.imageButtonPlusShotAdv).setVisibility(View.VISIBLE);
            mapAvailable = mapAvailable();
            SpannableString content = new SpannableString(strokes.unitsLabel);
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            updateParsRow();

            findViewById(R.id.distanceBarContainer).setVisibility(View.VISIBLE);
            findViewById(R.id.tableRowHolesFront).setBackgroundResource(R.drawable.vbar1holes);
            findViewById(R.id.tableRowHolesBack).setBackgroundResource(R.drawable.vbar1holes);
            findViewById(R.id.tableRowParsFront).setVisibility(View.VISIBLE);
            findViewById(R.id.tableRowParsBack).setVisibility(View.VISIBLE);
            if (actionBar != null) {
                actionBar.setTitle(round.getCourse().toString());
            }
        } else {
            if (actionBar != null) {
                actionBar.setTitle("Uncharted Course");
            }
            mapAvailable = false;
            findViewById(R.id.distanceBarContainer).setVisibility(View.GONE);
            findViewById(R.id.tableRowParsFront).setVisibility(View.GONE);
            findViewById(R.id.tableRowParsBack).setVisibility(View.GONE);
            findViewById(R.id.tableRowHolesFront).setBackgroundResource(R.drawable.vbar1);
            findViewById(R.id.tableRowHolesBack).setBackgroundResource(R.drawable.vbar1);
        }
        invalidateOptionsMenu();

        // The table, the quick score bar and the hole buttons are set up only after units, the
        // scoring method and the player rows are in place.
        scoreTable.initialize();
        buildQuickScoreBar2();
        updateHoleButtons();

        ArrayList<SlideMenuItem> menuItems = new ArrayList<SlideMenuItem>();
        // The Map item needs a charted course with map data, and "Course Incorrect?" needs a
        // charted course; every other item is always listed.
        if (!round.isUncharted() && mapAvailable) {
            menuItems.add(new MapMenuItem(this, "Map"));
        }
        menuItems.add(new StatisticsMenuItem(this, "Statistics"));
        menuItems.add(new FullScorecardMenuItem(this, "Full Scorecard"));
        menuItems.add(new NotesMenuItem(this, "Notes"));
        menuItems.add(new RoundSettingsMenuItem(this, "Round Settings"));
        if (!round.isUncharted()) {
            menuItems.add(new CourseIncorrectMenuItem(this, "Course Incorrect?"));
        }
        menuItems.add(new FinishRoundMenuItem(this, "Finish Round"));
        menuItems.add(new SettingsMenuItem(this, "Golf Pad Settings"));
        menuItems.add(new HelpMenuItem(this, "Help"));

        SlideMenuAdapter adapter = new SlideMenuAdapter(this, menuItems);
        slideMenuList.setAdapter(adapter);
        slideMenuList.setOnItemClickListener(new SlideMenuClickListener(this, adapter));

        // Runs after buildQuickScoreBar2, which has just set or cleared the live shot-distance
        // target.
        updateDistances();
        updateDistances();
        WatchBridge.updateWatch(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        drawerToggle.c();
    }

    @Override
    public void  onPause() {
        super.onPause();
        Logger2.debug(SCORECARD_TAG, "onPause(), isFinishing=" + isFinishing());
        // Removes both registrations made in onResume.
        round.removeListener((ScoreCardListener) this);
        round.removeListener((RoundObserver) this);
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger2.info(SCORECARD_TAG, "onStop()");
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item) {
        boolean handled = false;
        boolean result = true;
        android.support.v7.app.e drawerToggle = this.drawerToggle;
        if ((item != null) && (item.getItemId() == android.R.id.home)
                && drawerToggle.c) {
            View drawer = drawerToggle.a.a(Gravity.START);
            if (drawer != null) {
                handled = DrawerLayout.h(drawer);
            }
            if (handled) {
                DrawerLayout layout = drawerToggle.a;
                View startDrawer = layout.a(Gravity.START);
                if (startDrawer == null) {
                    throw new IllegalArgumentException("No drawer view found with gravity "
                            + DrawerLayout.b(Gravity.START));
                }
                layout.f(startDrawer);
            } else {
                drawerToggle.a.a();
            }
            handled = true;
        }

        if (!handled) {
            switch (item.getItemId()) {
                case R.id.action_map:
                    onMapButtonClick(null);
                    break;
                default:
                    result = super.onOptionsItemSelected(item);
                    break;
            }
        }

        return result;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware menu key is always consumed, toggling the slide menu list through
        // drawerLayout.e or drawerLayout.f depending on DrawerLayout.g. Every other key goes to
        // the superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                if (!DrawerLayout.g(slideMenuList)) {
                    drawerLayout.e(slideMenuList);
                } else {
                    drawerLayout.f(slideMenuList);
                }
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onBackPressed() {
        Logger2.debug(SCORECARD_TAG, "onBackPressed()");
        ScoreTable table = this.scoreTable;
        boolean handled = false;
        if (table.drawer.expanded) {
            table.drawer.collapse();
            handled = true;
        }
        if (!handled) {
            if (DrawerLayout.g(slideMenuList)) {
                drawerLayout.f(slideMenuList);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        this);
                builder.setTitle("Finish Round")
                        .setMessage("Are you sure you want to finish this round?")
                        .setCancelable(true)
                        .setPositiveButton("Finish Round", new FinishRoundListener(this))
                        .setNegativeButton("Keep Playing", new KeepPlayingListener(this));
                builder.show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // After the request with code 1 returns, distances are recomputed so the GPS message
        // reflects the new permission state.
        if (requestCode == 1) {
            updateDistances();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger2.debug(SCORECARD_TAG, "onActivityResult");
        // Code 11 updates the course store and reloads the course whatever the result. With
        // RESULT_OK, code 8 shows the shot-added dialog and every other code goes to WatchBridge;
        // other non-OK results are ignored.
        if (requestCode == 11) {
            CourseStore.update(this);
            round.reloadCourse();
        } else if (resultCode == RESULT_OK) {
            if (requestCode == 8) {
                Logger2.debug(SCORECARD_TAG, "just added stroke from map");
                ShotAddedDialog.show(this);
            } else {
                WatchBridge.onActivityResult(requestCode, resultCode);
            }
        }
    }

    /**
     * Builds and shows the club recommendation dialog for the tracker's current position; when
     * there is no recommendation, nothing is shown.
     */
    public void showRecommendationDialog(View view) {
        RecommendedClub recommendedClub = round.getRecommendedClub(round.getCurrentPosition());
        Units units = this.units;
        if (recommendedClub != null) {
            LayoutInflater layoutInflater = getLayoutInflater();
            View dialogView;
            dialogView = layoutInflater.inflate(R.layout.club_recommendation_dialog, null);


            ((TextView) dialogView.findViewById(R.id.distance)).setText(
                    Utils.formatDistance(recommendedClub.distance, units, Utils$CutDistanceFormat.THREE_DIGITS, true));

            if (recommendedClub.elevationChange != null) {
                TextView elevationChangeView =
                        (TextView) dialogView.findViewById(R.id.elevationChangeValue);
                TextView newDistanceView = (TextView) dialogView.findViewById(R.id.adjustedDistance);
                // A negative elevation change gets the down arrow and zero or above gets the up
                // arrow; the magnitude is shown without its sign.
                if (recommendedClub.elevationChange < 0.0f) {
                    elevationChangeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.arrow_down_sm, 0, 0, 0);
                } else {
                    elevationChangeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.arrow_up_sm, 0, 0, 0);
                }
                elevationChangeView.setText(Utils.formatHeight(
                        Math.abs(recommendedClub.elevationChange), units, Utils$CutDistanceFormat.THREE_DIGITS));
                newDistanceView.setText(Utils.formatDistance(recommendedClub.adjustedDistance, units,
                        Utils$CutDistanceFormat.THREE_DIGITS, true));
            } else {
                dialogView.findViewById(R.id.elevationChangeHolder).setVisibility(View.GONE);
                dialogView.findViewById(R.id.adjDistanceHolder).setVisibility(View.GONE);
            }

            ((TextView)dialogView.findViewById(R.id.recommendation)).setText(recommendedClub.getRecommendationType() +
                    " " + Utils.getClubLabel(recommendedClub.club));

            boolean showInfo = true;
            ClubRecommendationGraph graph =
                    (ClubRecommendationGraph)dialogView.findViewById(R.id.clubRecommendationGraph);
            graph.shorterClubLabel = recommendedClub.getShorterClubType() == null
                    ? null : Utils.getClubLabel(recommendedClub.getShorterClubType());
            graph.longerClubLabel = recommendedClub.getLongerClubType() == null
                    ? null : Utils.getClubLabel(recommendedClub.getLongerClubType());
            // Graph values are rounded half up by adding 0.5 before the int cast. For example,
            // 147.6 becomes 148.1 and then 148. A missing shorter or longer club gives 0.
            graph.shorterClubDistance = (int)(Utils.convertDistance(recommendedClub.shorterClub == null
                    ? 0 : recommendedClub.shorterClub.distance, units) + 0.5);
            graph.longerClubDistance = (int)(Utils.convertDistance(recommendedClub.longerClub == null
                    ? 0 : recommendedClub.longerClub.distance, units) + 0.5);
            graph.targetDistance = (int)(Utils.convertDistance(recommendedClub.adjustedDistance, units) + 0.5);
            graph.invalidate();

            // Info stays visible when weather is present unless altitude, temperature and pressure
            // are all missing. Missing pressure alone hides it only if neither altitude nor
            // temperature was shown; with no weather it is always hidden.
            if (recommendedClub.weather != null) {
                // Show info
                dialogView.findViewById(R.id.infoHolder).setVisibility(View.VISIBLE);
                boolean hasInfo;
                if (recommendedClub.altitude != null) {
                    ((TextView)dialogView.findViewById(R.id.altitudeInfo)).setText(
                            "Altitude: " + Utils.formatHeight(recommendedClub.altitude.floatValue(), units,
                                    Utils$CutDistanceFormat.FOUR_DIGITS));
                    hasInfo = true;
                } else {
                    dialogView.findViewById(R.id.altitudeInfo).setVisibility(View.GONE);
                    hasInfo = false;
                }

                if (recommendedClub.weather.hasTemperature()) {
                    ((TextView)dialogView.findViewById(R.id.temperatureInfo)).setText(
                            "Temperature: " +
                                    Utils.formatTemperature(recommendedClub.weather.temperature_, units));
                    hasInfo = true;
                } else {
                    dialogView.findViewById(R.id.temperatureInfo).setVisibility(View.GONE);
                }

                if (recommendedClub.weather.hasPressure()) {
                    ((TextView)dialogView.findViewById(R.id.pressureInfo)).setText(
                            "Pressure: " + Utils.formatPressure(recommendedClub.weather.pressure_));
                } else {
                    dialogView.findViewById(R.id.pressureInfo).setVisibility(View.GONE);
                    showInfo = hasInfo;
                }
            } else {
                showInfo = false;
            }

            if (!showInfo) {
                dialogView.findViewById(R.id.infoHolder).setVisibility(View.GONE);
            }

            AlertDialog dialog = new AlertDialog
                    .Builder(this)
                    .setTitle("Club recommendation")
                    .setView(dialogView)
                    .setPositiveButton("Settings", new SettingsClickListener(this))
                    .setNegativeButton("Close", new CloseClickListener())
                    .show();

            // The improve link is wired after show() so its listener receives the dialog instance
            // that is on screen.
            dialogView.findViewById(R.id.improveRecommendations).setOnClickListener(
                    new ImproveClickListener(dialog, this));
        }
    }
}
