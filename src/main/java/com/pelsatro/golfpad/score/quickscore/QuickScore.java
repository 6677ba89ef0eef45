/*
 * Lets the user enter one player's score for one hole (total strokes, putts, penalties) through
 * three selector rows, plus sand and fairway extras, inside a vertically paged scroll view. The
 * player and hole come from the intent, and the current values are loaded from the bound
 * GameRoundService's round container the first time the connection callback fires. Edits only
 * change the fields of this activity and the other selectors' ranges. Nothing reaches the service
 * until the save path rebuilds a stroke list and hands it over. The connection is opened in every
 * onResume and closed in onPause, and every service-dependent method returns early while it is
 * unbound.
 */
package com.pelsatro.golfpad.score.quickscore;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelsatro.golfpad.CourseData;
import com.pelsatro.golfpad.Log;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.RoundContainer;
import com.pelsatro.golfpad.ScoringUtils;
import com.pelsatro.golfpad.contacts.ContactManager;
import com.pelsatro.golfpad.customviews.LockableScrollView;
import com.pelsatro.golfpad.customviews.OnChangeListener;
import com.pelsatro.golfpad.gameround.GameRoundService;
import com.pelsatro.golfpad.gameround.GameRoundServiceConnection;
import com.pelsatro.golfpad.score.ScoreUtils;
import com.pelsatro.golfpad.score.decorators.scores.StrokeCellFiller;
import com.pelsatro.golfpad.utils.PrefUtil;
import com.pelsatro.golfpad.utils.UtilsGolfPad;
import com.pelsatro.golfpad.watch.WatchService;

import java.util.ArrayList;
import java.util.List;

/**
 * The fields below hold a working copy of the hole's values; isScoreChanged and
 * isExtrasScoreChanged compare this copy with the round container to decide whether to prompt or
 * save.
 */
public class QuickScore extends Activity {
    /**
     * Boolean intent extra read in onResume; when true the activity opens scrolled to the extras
     * page instead of the top.
     */
    public static final String SCROLL_TO_EXTRAS = "scroll_to_extras";
    /**
     * Only read when SCROLL_TO_EXTRAS is also true; it pins the view to the extras page and lets
     * WatchService edit the score.
     */
    public static final String LOCK_ON_EXTRAS = "lock_on_extras";
    private static final String LOG_TAG = "QuickScore";

    private LockableScrollView mMainVerticalScroll;
    /**
     * Zero-based index; the header shows it plus one, so index 0 reads "Hole 1".
     */
    private int mHoleIndex = 0;
    /**
     * Stays -1 unless the intent carries "playerIndex"; every service lookup passes this value
     * through unchanged.
     */
    private int mPlayerIndex = -1;

    /**
     * Hole score, putts and penalties are kept consistent by the selector listeners: putts stay
     * below the total, and penalties at most total minus putts.
     */
    private int mHoleScore = 0;
    private int mPutts = 0;
    private int mPenalties = 0;
    private int mPar = 0;
    private boolean mIsSand = false;

    /**
     * Toggled by onFairwayClick; tapping the selected arrow again puts it back to NOT_SET.
     */
    private CourseData.HolePlay.FairwayStatus mFairwayStatus = CourseData.HolePlay.FairwayStatus.NOT_SET;
    private View mExtrasHolder;

    private GameRoundServiceConnection mConnection;
    /**
     * Height of one scroll "page", used as the snapping unit: three row heights plus any filler
     * added to fill the screen. It stays 0 until the putts row has been laid out.
     */
    private int mScrollersHeight = 0;
    /**
     * Visible height of the scroll view, measured once after its first layout.
     */
    private int mScrollableBodyHeight = 0;
    /**
     * When true the par label is hidden and the fairway selector is shown whatever the par is.
     */
    private boolean mIsUncharted = true;
    /**
     * Set at the end of initUI so reconnections on later resumes do not reload stored values over
     * unsaved edits.
     */
    private boolean mIsUiInitialized = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_quick_score);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Missing extras fall back to player -1 and the first hole.
            mPlayerIndex = extras.getInt("playerIndex", -1);
            mHoleIndex = extras.getInt("currentHoleIndex", 0);
        }

        mMainVerticalScroll = (LockableScrollView) findViewById(R.id.scrollView1);

        Log.d(LOG_TAG, "onCreate() mPlayerIndex=" + mPlayerIndex);
        // The callback can fire on each onResume, because the connection is re-made there; only
        // the first one builds the UI, but every one re-attaches WatchService to the service.
        mConnection = new GameRoundServiceConnection(this, new GameRoundServiceConnection.OnServiceConnectedListener() {
            @Override
            public void onServiceConnected() {
                Log.d(LOG_TAG, "onServiceConnected");
                if (!mIsUiInitialized) {
                    initUI();
                }
                WatchService.connect(QuickScore.this, mConnection.getServiceIfConnected());
            }
        });
        // Inflates the same row layout for total score, putts and penalties
        initRows();

        final LockableScrollView scrollView = mMainVerticalScroll;
        ViewTreeObserver vtoSrollView = scrollView.getViewTreeObserver();
        // Runs after layout and removes itself, so the height is captured only once.
        vtoSrollView.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                mScrollableBodyHeight = scrollView.getHeight();
                ViewTreeObserver obs = scrollView.getViewTreeObserver();
                obs.removeGlobalOnLayoutListener(this);
            }

        });

        final LinearLayout putts = (LinearLayout) findViewById(R.id.Putts);
        ViewTreeObserver vtoPutts = putts.getViewTreeObserver();
        vtoPutts.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                // Example: rows 200 px tall give 600; with a 900 px scroll view the filler becomes
                // 900 - 600 - 50 = 250 and the page height 850. If the scroll view height has not
                // been captured yet (still 0), no filler is added.
                mScrollersHeight = putts.getHeight() * 3;
                if (mScrollableBodyHeight > mScrollersHeight) {
                    // Scroll height should be not less than scrollable content.
                    View filler = findViewById(R.id.scrollPageFiller);
                    filler.getLayoutParams().height = mScrollableBodyHeight - mScrollersHeight - 50;
                    // A gap under 50 px gives a zero or negative filler height, which is not added
                    // to the page height.
                    if (filler.getLayoutParams().height > 0) {
                        mScrollersHeight += filler.getLayoutParams().height;
                    }
                }
                // Hands the measured page height to LockableScrollView, the same value used for
                // snapping and for scrollToBottom.
                mMainVerticalScroll.setSafeScrollPos(mScrollersHeight);

                ViewTreeObserver obs = putts.getViewTreeObserver();
                obs.removeGlobalOnLayoutListener(this);
            }
        });
    }

    /**
     * Adds the three rows at positions 0 to 2 of the body, giving each a fixed id so
     * QuickScoreSelector and the layout listener can find them; names and ids must stay in the
     * same order. Only the total row keeps its points label.
     */
    private void initRows() {
        ViewGroup body = (ViewGroup) findViewById(R.id.body);
        String[] names = {"Total score", "Putts", "Penalties"};
        int[] ids = {R.id.Total, R.id.Putts, R.id.Penalties};
        for (int i = 0; i < names.length; i++) {
            View row = getLayoutInflater().inflate(R.layout.quick_score_row,null);
            row.setId(ids[i]);
            TextView textView = ((TextView) row.findViewById(R.id.textViewTotal));
            textView.setText(names[i]);
            if (i > 0) {
                // Dark background for putts and penalties
                row.findViewById(R.id.leftGradient).setBackgroundResource(R.drawable.dark_selector_gradient_left);
                row.findViewById(R.id.rightGradient).setBackgroundResource(R.drawable.dark_selector_gradient_right);
                row.findViewById(R.id.center).setBackgroundResource(R.drawable.putts_selector_bg);
                row.findViewById(R.id.textViewPoints).setVisibility(View.GONE);
            }
            body.addView(row, i);
        }
    }

    /**
     * Loads the hole from the round container, or proposes defaults when no strokes are stored.
     * Example: par 4 with a hole handicap value of 1 gives 5 strokes and min(2, 4) = 2 putts;
     * unknown par (0) gives 4 strokes and 2 putts. The score fields must be set before fillScore,
     * which sizes the selectors from them.
     */
    private void initUI() {
        GameRoundService boundService = mConnection.getServiceIfConnected();
        if (boundService == null) {
            Log.w(LOG_TAG, "Service not running, ignoring initUI()");
            return;
        }
        mExtrasHolder = findViewById(R.id.ExtrasHolder);
        mIsUncharted = boundService.isPlayingUncharted();

        Log.d(LOG_TAG, "initUI() mPlayerIndex=" + mPlayerIndex);
        setPlayerName(mPlayerIndex);

        RoundContainer rc = boundService.getRoundContainer();
        mHoleScore = ScoringUtils.getStrokeCount(rc, mPlayerIndex, mHoleIndex);
        mPar = rc.getPlayerHolePar(mPlayerIndex, mHoleIndex);
        // Putts and penalties are only read back when strokes exist; otherwise both are proposed
        // fresh.
        if (mHoleScore > 0) {
            mPutts = ScoringUtils.getPutts(rc, mPlayerIndex, mHoleIndex);
            mPenalties = ScoringUtils.getPenalties(rc, mPlayerIndex, mHoleIndex);
        } else {
            mHoleScore = (mPar == 0) ? 4 : mPar + rc.getPlayerHoleHandicap(mPlayerIndex, mHoleIndex);
            // Keeps at least one non-putt stroke: a proposed score of 1 gives 0 putts.
            mPutts = Math.min(2, mHoleScore - 1);
            mPenalties = 0;
        }

        TextView holeText = (TextView) findViewById(R.id.textViewHole);
        TextView parText = (TextView) findViewById(R.id.textViewPar);
        holeText.setText("Hole " + (mHoleIndex + 1));
        if (!mIsUncharted) {
            parText.setVisibility(View.VISIBLE);
            parText.setText("Par " + mPar);
        } else {
            parText.setVisibility(View.INVISIBLE);
        }

        fillScore();

        ImageView sandbox = (ImageView) findViewById(R.id.imageViewSandBox);
        mIsSand = ScoringUtils.getSand(rc, mPlayerIndex, mHoleIndex);
        if (mIsSand) {
            sandbox.setImageResource(R.drawable.sand_box_checked);
        } else {
            sandbox.setImageResource(R.drawable.sand_box_unchecked);
        }

        // The fairway selector is shown for par 4 and above, or on uncharted play; on a par 3 it
        // stays hidden and mFairwayStatus keeps NOT_SET.
        if ((mPar > 3) || mIsUncharted) {
            mFairwayStatus = ScoringUtils.getFairway(rc, mPlayerIndex, mHoleIndex);
            findViewById(R.id.fairwayHolder).setVisibility(View.VISIBLE);
            refreshFairwaySelection(mFairwayStatus.getNumber());
        } else {
            findViewById(R.id.fairwayHolder).setVisibility(View.INVISIBLE);
        }

        // Points and extras are refreshed after fillScore, so they reflect the loaded or proposed
        // score.
        updatePoints();
        ScoreUtils.fillExtras(mExtrasHolder, rc, mPlayerIndex, mHoleIndex);
        mIsUiInitialized = true;
    }

    /**
     * Reads the contact linked to the player in the round and shows its display name; the lookup
     * uses mPlayerIndex, and playerIndex only appears in the log.
     */
    private void setPlayerName(int playerIndex) {
        GameRoundService boundService = mConnection.getServiceIfConnected();
        if (boundService == null) {
            Log.w(LOG_TAG, "Service not running, ignoring setPlayerName");
            return;
        }
        ContactManager contactManager = ContactManager.getInstance(getApplicationContext());

        Log.d(LOG_TAG, "setPlayerName() playerIndex=" + playerIndex);
        CourseData.Contact contact = contactManager.readContact(UtilsGolfPad.getContactIdByPlayerId(
                boundService.getRoundContainer(), mPlayerIndex));

        TextView playerName = (TextView) findViewById(R.id.textViewPlayerName);
        playerName.setText(UtilsGolfPad.getContactDisplayName(getApplicationContext(), contact));
    }

    /**
     * The arrow views carry tags "1" to "5", parsed as the fairway number. Example: with 3
     * selected, tapping "3" clears it to NOT_SET with no arrow highlighted; tapping "2" selects 2.
     * The change stays local until saved, and the extras summary is refreshed with the current GIR
     * status.
     */
    public void onFairwayClick(View view) {
        GameRoundService boundService = mConnection.getServiceIfConnected();
        if (boundService == null) {
            Log.w(LOG_TAG, "Service not running, ignoring onFairwayClick");
            return;
        }

        int value = Integer.parseInt(view.getTag().toString());
        if (mFairwayStatus.getNumber() == value) {
            mFairwayStatus = CourseData.HolePlay.FairwayStatus.NOT_SET;
            refreshFairwaySelection(0);
        } else {
            mFairwayStatus = CourseData.HolePlay.FairwayStatus.valueOf(value);
            refreshFairwaySelection(value);
        }

        ScoreUtils.updateScoreExtras(mExtrasHolder, mPar, mFairwayStatus, mIsSand,
                ScoreUtils.getGirStatus(mHoleScore, mPar, mPutts), mIsUncharted);
    }

    /**
     * Every tag from "1" to "5" must exist under fairwayHolder. Only the arrow matching
     * selectedIndex is highlighted, so 0 clears them all.
     */
    private void refreshFairwaySelection(int selectedIndex) {
        View fairway = findViewById(R.id.fairwayHolder);
        for (int i = 1; i <= 5; i++) {
            View fairwayItem = (View) fairway.findViewWithTag(String.valueOf(i));
            if (i == selectedIndex) {
                fairwayItem.setBackgroundResource(R.drawable.extras_arrow_selected_bg);
            } else {
                fairwayItem.setBackgroundResource(R.drawable.extras_arrow_trans_bg);
            }
        }
    }

    /**
     * Flips the local sand flag and its icon, then refreshes the extras summary; the round is not
     * written until save.
     */
    public void onSandBoxClick(View view) {
        Log.d(LOG_TAG, "onSandBoxClick()0 ");

        GameRoundService boundService = mConnection.getServiceIfConnected();
        if (boundService == null) {
            Log.w(LOG_TAG, "Service not running, ignoring onSandBoxClick()");
            return;
        }

        mIsSand = !mIsSand;

        if (mIsSand) {
            ((ImageView) findViewById(R.id.imageViewSandBox)).setImageResource(R.drawable.sand_box_checked);
        } else {
            ((ImageView) findViewById(R.id.imageViewSandBox)).setImageResource(R.drawable.sand_box_unchecked);
        }

        ScoreUtils.updateScoreExtras(mExtrasHolder, mPar, mFairwayStatus, mIsSand,
                ScoreUtils.getGirStatus(mHoleScore, mPar, mPutts), mIsUncharted);
    }

    /**
     * Does nothing when neither the score nor the extras differ from the stored round. A changed
     * score is stored as a fresh stroke list, while extras-only changes pass null strokes along
     * with the sand and fairway values.
     */
    private void saveScoreToService() {
        GameRoundService boundService = mConnection.getServiceIfConnected();
        if (boundService == null) {
            Log.w(LOG_TAG, "Service not running, ignoring saveScoreToService()");
            return;
        }
        boolean isScoreChanged = isScoreChanged();
        if (!(isScoreChanged || isExtrasScoreChanged())) {
            return;
        }
        int totalScore = mHoleScore;
        int putts = mPutts;
        int penalties = mPenalties;

        if (isScoreChanged) {
            List<CourseData.Stroke> strokes = new ArrayList<CourseData.Stroke>();

            // Penalties come first, then putts, then regular strokes, all marked as scorecard
            // strokes. Example: 5 strokes, 2 putts and 1 penalty give PENALTY, PUTT, PUTT,
            // REGULAR, REGULAR. A total of 0 gives an empty list.
            while (totalScore != 0) {
                CourseData.Stroke.Builder stroke = CourseData.Stroke.newBuilder()
                        .setSource(CourseData.Stroke.StrokeSource.SCORECARD);
                if (penalties > 0) {
                    stroke.setType(CourseData.Stroke.StrokeType.PENALTY);
                    penalties--;
                } else if (putts > 0) {
                    stroke.setType(CourseData.Stroke.StrokeType.PUTT);
                    putts--;
                } else {
                    stroke.setType(CourseData.Stroke.StrokeType.REGULAR);
                }
                totalScore--;
                strokes.add(stroke.build());
            }
            boundService.setQuickScore(mPlayerIndex, mHoleIndex, strokes, mIsSand, mFairwayStatus);
        } else {
            boundService.setQuickScore(mPlayerIndex, mHoleIndex, null, mIsSand, mFairwayStatus);
        }
    }

    /**
     * Builds the three selectors. The total offers 20 cells, putts as many as the current total,
     * and penalties the total minus putts. The change listeners then keep those ranges and
     * selections in step with each other.
     */
    private void fillScore() {
        GameRoundService boundService = mConnection.getServiceIfConnected();

        // Reads the round container without a null check; it relies on initUI, its only caller,
        // having already checked the service.
        final StrokeCellFiller strokeFiller = new StrokeCellFiller(boundService.getRoundContainer(), 1, true);
        final QuickScoreSelector quickScoreSelectorTotal = new QuickScoreSelector(new QuickScoreCellFiller() {
            @Override
            public void fillCell(TextView cell, int value) {
                // Total cells are drawn by StrokeCellFiller for this player and hole, so each
                // value is shown the way the scorecard shows that stroke count.
                strokeFiller.fillScoreCell(cell, mPlayerIndex, mHoleIndex, value, true, false);
            }
        }, this, R.id.Total, 20);
        quickScoreSelectorTotal.setSelectedIndex(mHoleScore, false);

        final QuickScoreSelector quickScoreSelectorPutt = new QuickScoreSelector(new QuickScoreCellFiller() {
            @Override
            public void fillCell(TextView cell, int value) {
                cell.setText("" + value);
                cell.setTextColor(Color.WHITE);
            }
        }, this, R.id.Putts, quickScoreSelectorTotal.getSelectedIndex());
        quickScoreSelectorPutt.setSelectedIndex(mPutts, false);
        final QuickScoreSelector quickScoreSelectorPenalties = new QuickScoreSelector(new QuickScoreCellFiller() {
            @Override
            public void fillCell(TextView cell, int value) {
                cell.setText("" + value);
                if (value == 0) {
                    cell.setTextColor(Color.WHITE);
                } else {
                    // Any non-zero penalty count is shown in red, zero in white.
                    cell.setTextColor(Color.parseColor("#F43232"));
                }

            }
        }, this, R.id.Penalties, quickScoreSelectorTotal.getSelectedIndex()
                - quickScoreSelectorPutt.getSelectedIndex());
        quickScoreSelectorPenalties.setSelectedIndex(mPenalties, false);

        quickScoreSelectorTotal.setOnChangeListener(new OnChangeListener() {
            @Override
            public void onChange(QuickScoreSelector selector) {
                // A new total resizes putts first, then penalties to the total minus the possibly
                // clamped putts, then refreshes points.
                mHoleScore = selector.getSelectedIndex();
                updatePutts(quickScoreSelectorPutt, quickScoreSelectorPenalties, mHoleScore);
                updatePenalties(quickScoreSelectorPenalties, mHoleScore - mPutts);
                updatePoints();
            }
        });

        quickScoreSelectorPutt.setOnChangeListener(new OnChangeListener() {
            @Override
            public void onChange(QuickScoreSelector selector) {
                // Putts change the GIR status, so extras are refreshed, and penalties are resized
                // to the strokes left.
                mPutts = quickScoreSelectorPutt.getSelectedIndex();
                ScoreUtils.updateScoreExtras(mExtrasHolder, mPar, mFairwayStatus, mIsSand,
                        ScoreUtils.getGirStatus(mHoleScore, mPar, mPutts), mIsUncharted);
                updatePenalties(quickScoreSelectorPenalties, mHoleScore - mPutts);
            }
        });

        quickScoreSelectorPenalties.setOnChangeListener(new OnChangeListener() {
            @Override
            public void onChange(QuickScoreSelector selector) {
                // Penalties affect no other row, so only the field is updated.
                mPenalties = selector.getSelectedIndex();
            }
        });
    }

    /**
     * Redraws putts with itemsCount cells and clamps the selection when it no longer fits.
     * Example: 3 putts with a new total of 3 becomes min(2, 2) = 2; a total of 1 gives 0, and a
     * total of 0 gives -1, which is raised to 0. The updatePenalties call here uses the full
     * total; the caller then narrows it to the total minus putts.
     */
    private void updatePutts(final QuickScoreSelector putts, final QuickScoreSelector penalties, int itemsCount) {
        putts.redrawUI(itemsCount);

        if (mPutts >= itemsCount) {
            int selectedPutt = Math.min(2, itemsCount - 1);
            if (selectedPutt < 0) {
                selectedPutt = 0;
            }
            putts.setSelectedIndex(selectedPutt, true);
            mPutts = selectedPutt;
        }
        ScoreUtils.updateScoreExtras(mExtrasHolder, mPar, mFairwayStatus, mIsSand,
                ScoreUtils.getGirStatus(mHoleScore, mPar, mPutts), mIsUncharted);
        updatePenalties(penalties, itemsCount);
    }

    private void updatePenalties(final QuickScoreSelector penalties, int itemsCount) {
        penalties.redrawUI(itemsCount);
        // Penalties above the new range reset to 0 instead of being clamped. Example: total 4 and
        // 2 putts leave 2; a previous 3 penalties becomes 0.
        if (mPenalties > itemsCount) {
            penalties.setSelectedIndex(0, true);
            mPenalties = 0;
        }
    }

    /**
     * Points are only shown for Stableford and modified Stableford. They use the unsaved
     * mHoleScore, so the label follows the selector before anything is stored.
     */
    private void updatePoints() {
        GameRoundService boundService = mConnection.getServiceIfConnected();
        if (boundService == null) {
            Log.w(LOG_TAG, "Service not running, ignoring updatePoints ");
            return;
        }
        CourseData.Round.ScoringMethod scoringMethod = boundService.getScoringMethod();
        final TextView textViewPoints = (TextView) findViewById(R.id.textViewPoints);
        if (!(scoringMethod.equals(CourseData.Round.ScoringMethod.STABLEFORD) || scoringMethod
                .equals(CourseData.Round.ScoringMethod.MODIFIED_STABLEFORD))) {
            textViewPoints.setVisibility(View.GONE);
        } else {
            textViewPoints.setVisibility(View.VISIBLE);
            RoundContainer rc = boundService.getRoundContainer();
            int points = (int) ScoringUtils.getPoints(scoringMethod, rc, mPlayerIndex, mHoleIndex, mHoleScore);
            textViewPoints.setText("Points: " + points);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(LOG_TAG, "onResume()");
        // The service is connected on every resume and disconnected in onPause. initUI runs from
        // the first connection callback, and it loads the values from the stored round.
        mConnection.connectToService(true);

        // The intent extras decide where the view starts and whether the watch may edit the score;
        // without SCROLL_TO_EXTRAS watch editing is switched off.
        final Bundle extras = getIntent().getExtras();
        showIntroOnFirstRun();
        boolean forceReturnToExtras = false;
        if (extras != null && extras.getBoolean(SCROLL_TO_EXTRAS, false)) {
            // Scroll to extras and lock screen on it
            if (extras.getBoolean(LOCK_ON_EXTRAS, false)) {
                WatchService.setCanEditScore(true);
                forceReturnToExtras = true;
                mMainVerticalScroll.setScrollableBetweenPages(false);
                // Display.getHeight gives raw pixels; on displays 800 px or taller, scrolling is
                // switched off entirely while locked.
                final Display display = getWindowManager().getDefaultDisplay();
                if (display.getHeight() >= 800) {
                    this.mMainVerticalScroll.setScrollingEnabled(false);
                }
            } else {
                mMainVerticalScroll.setScrollableBetweenPages(true);
                WatchService.setCanEditScore(false);
            }
            scrollToBottom(false);
        } else {
            WatchService.setCanEditScore(false);
        }
        final LockableScrollView scrollView = mMainVerticalScroll;
        final boolean forceReturn = forceReturnToExtras;
        // A move that goes above the extras page while locked is pulled back to it. Lifting the
        // finger snaps the view to a page boundary after 200 ms. Returning false lets the scroll
        // view still handle every event.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (forceReturn && mScrollersHeight > scrollView.getScrollY()) {
                        scrollView.smoothScrollTo(0, mScrollersHeight);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    scrollView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            int scrollPos = scrollView.getScrollY();
                            // Example: page 850, body 900 (so safeScroll 0), position 1300: rest
                            // 450 is over half a page and quotient is 1, so it snaps to 1700. At
                            // 1000, rest 150 snaps back to 850. Quotient is capped at 2, so the
                            // lowest target is two pages.
                            int rest = scrollPos % mScrollersHeight;
                            int quotient = scrollPos / mScrollersHeight;
                            int safeScroll = 0;
                            // When the body is shorter than a page, such as a page of 600 and a
                            // body of 500, rests below 600 - 500 + 50 = 150 are left where they
                            // stop.
                            if (mScrollableBodyHeight < mScrollersHeight) {
                                safeScroll = mScrollersHeight - mScrollableBodyHeight + 50;
                            }
                            if (rest >= safeScroll) {
                                Log.d(LOG_TAG, "onTouch() scrollPos=" + scrollPos + " rest=" + rest + " quotient="
                                        + quotient);
                                if (rest > mScrollersHeight / 2 && quotient < 2) {
                                    scrollPos = quotient * mScrollersHeight + mScrollersHeight;
                                } else {
                                    if (quotient > 2) {
                                        quotient = 2;
                                    }
                                    scrollPos = quotient * mScrollersHeight;
                                }
                                scrollView.smoothScrollTo(0, scrollPos);
                            }
                        }
                    }, 200L);
                }
                return false;
            }
        });
    }

    /**
     * Both branches post the scroll rather than running it at once: animated after 100 ms, instant
     * after 10 ms.
     */
    public void scrollToTop(boolean showAnimation) {
        if (showAnimation) {
            mMainVerticalScroll.postDelayed(new Runnable() {

                @Override
                public void run() {
                    mMainVerticalScroll.smoothScrollTo(0, 0);
                }
            }, 100L);
        } else {
            mMainVerticalScroll.postDelayed(new Runnable() {

                @Override
                public void run() {
                    mMainVerticalScroll.scrollTo(0, 0);
                }
            }, 10L);
        }
    }

    /**
     * Scrolls to the extras page, one page height down, with the same delays as scrollToTop.
     */
    public void scrollToBottom(boolean showAnimation) {
        if (showAnimation) {
            mMainVerticalScroll.postDelayed(new Runnable() {

                @Override
                public void run() {
                    mMainVerticalScroll.smoothScrollTo(0, mScrollersHeight);
                }
            }, 100L);
        } else {
            mMainVerticalScroll.postDelayed(new Runnable() {

                @Override
                public void run() {
                    mMainVerticalScroll.scrollTo(0, mScrollersHeight);
                }
            }, 10L);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with connectToService in onResume, so the service is only bound while the activity
        // is in the foreground.
        mConnection.disconnectFromService();
    }

    /**
     * An unbound service counts as changed, so callers err toward saving or prompting.
     */
    private boolean isExtrasScoreChanged() {
        GameRoundService boundService = mConnection.getServiceIfConnected();
        if (boundService == null) {
            Log.w(LOG_TAG, "Service not running, something goes wrong, returning true...");
            return true;
        }

        RoundContainer rc = boundService.getRoundContainer();

        if (ScoringUtils.getSand(rc, mPlayerIndex, mHoleIndex) == mIsSand
                && ScoringUtils.getFairway(rc, mPlayerIndex, mHoleIndex).equals(mFairwayStatus)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Compares stroke count, putts and penalties with the stored round; any difference, or an
     * unbound service, returns true.
     */
    private boolean isScoreChanged() {
        GameRoundService boundService = mConnection.getServiceIfConnected();
        if (boundService == null) {
            Log.w(LOG_TAG, "Service not running, something goes wrong, returning true...");
            return true;
        }

        RoundContainer rc = boundService.getRoundContainer();

        if ((mHoleScore == ScoringUtils.getStrokeCount(rc, mPlayerIndex, mHoleIndex))
                && (mPutts == ScoringUtils.getPutts(rc, mPlayerIndex, mHoleIndex))
                && (mPenalties == ScoringUtils.getPenalties(rc, mPlayerIndex, mHoleIndex))) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * With no service bound, back is ignored and the activity stays open. Unchanged data finishes
     * at once; otherwise the dialog saves and finishes, or discards and finishes. Cancelling the
     * dialog leaves the activity open.
     */
    @Override
    public void onBackPressed() {
        Log.d(LOG_TAG, "onBackPressed()");
        GameRoundService boundService = mConnection.getServiceIfConnected();
        if (boundService == null) {
            Log.w(LOG_TAG, "Service not running, ignoring saveScoreToSerivce()");
            return;
        }
        if (!(isScoreChanged() || isExtrasScoreChanged())) {
            finish();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Save score?").setCancelable(true)
                    .setPositiveButton("Save", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            onSaveClick(null);
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    }).setNegativeButton("Discard", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            onButtonDiscardClick(null);
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    public void onButtonDiscardClick(@SuppressWarnings("unused") View view) {
        finish();
    }

    public void onSaveClick(@SuppressWarnings("unused") View view) {
        saveScoreToService();
        finish();
    }

    /**
     * Posts after 100 ms, and scrollToBottom adds its own 100 ms, so the smooth scroll starts
     * about 200 ms after the tap.
     */
    public void onExtrasClick(@SuppressWarnings("unused") View view) {
        final ScrollView sw = (ScrollView) findViewById(R.id.scrollView1);
        sw.postDelayed(new Runnable() {

            @Override
            public void run() {
                scrollToBottom(true);
            }
        }, 100L);
    }

    /**
     * Reads the flag with a default of true and writes false through PrefUtil as soon as the
     * dialog is shown, so the intro appears only once however it is dismissed. It is called on
     * every onResume.
     */
    private void showIntroOnFirstRun() {
        boolean isFirstRun =
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean(
                        "is_first_quickscore_usage", true);
        if (isFirstRun) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Welcome to Quick Score")
                    .setMessage("Quick Score allows you to enter total score, putts and penalties with just a couple of taps")
                    .setCancelable(true)
                    .setNegativeButton("Got it", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();

            PrefUtil.putBoolean(this, "is_first_quickscore_usage", false);
        }

    }
}
