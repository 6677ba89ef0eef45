/*
 * Keeps the scorecard screen in step with the round held by GameRoundService. Two table rows of
 * nine cells show per-hole strokes with OUT and IN totals, and a sliding drawer shows each
 * player's current and total strokes and the pace. onRoundUpdated must run before any display
 * method, because it sets the scoring method and creates mCellFiller, which every fill call uses.
 * Methods that need the service get it through the shared connection and return with a warning
 * when it is not connected. Per-player drawer views are refreshed only while the drawer is opened
 * or opening, and a click on its handle refreshes them.
 */
package com.pelsatro.golfpad.score;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelsatro.golfpad.CourseData;
import com.pelsatro.golfpad.HolesRange;
import com.pelsatro.golfpad.Log;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.RoundContainer;
import com.pelsatro.golfpad.ScoringUtils;
import com.pelsatro.golfpad.Utils;
import com.pelsatro.golfpad.customviews.MultiDirectionSlidingDrawer;
import com.pelsatro.golfpad.gameround.GameRoundService;
import com.pelsatro.golfpad.gameround.GameRoundServiceConnection;
import com.pelsatro.golfpad.score.decorators.HandicapDecorator;
import com.pelsatro.golfpad.score.decorators.scores.ScoreCellFiller;
import com.pelsatro.golfpad.score.decorators.scores.ScoreFillersFactory;

import org.holoeverywhere.app.Activity;

public class ShowScoreUtils {

    private static final String LOG_TAG = "ShowScoreUtils";
    /**
     * Ten cell ids per row. Indexes 0–8 are the nine holes of that half, and index 9 is the half's
     * sum cell (OUT on the front row, IN on the back row). HandicapDecorator uses the same ids.
     */
    public static final int[] CELL_IDS = new int[]{R.id.cell1, R.id.cell2, R.id.cell3, R.id.cell4, R.id.cell5, R.id.cell6, R.id.cell7, R.id.cell8, R.id.cell9, R.id.cellSum};
    private final GameRoundServiceConnection mConnection;
    private final ShotUtils mScoreUtils;
    private HandicapDecorator mHandicapDecorator;
    private final ViewGroup mFrontStrokes;
    private final ViewGroup mBackStrokes;
    private MultiDirectionSlidingDrawer mSlider;
    private final TextView mScore;
    private final TextView mOutValue;
    private final TextView mInValue;

    private final TextView mShotsValue;

    private final TextView mPuttsValue;
    private final TextView mSliderLabel;
    private final TextView mTrackingNoTime;
    private final TextView mTrackingNoTitle;
    private final View mSliderContent;
    private final TextView mScoringMethodTitle;
    private CourseData.Round.ScoringMethod mScoringMethod;
    private final Drawable mSelectedCellDrawable;
    private final Drawable mSelectedCellDrawableTop;
    private ScoreCellFiller mCellFiller;
    private boolean mIsNet;

    /**
     * Every view is looked up once here, so the activity's layout must already be set when this
     * runs.
     */
    public ShowScoreUtils(Activity activity, GameRoundServiceConnection connection, ShotUtils scoreUtils) {
        mConnection = connection;
        mScoreUtils = scoreUtils;
        mHandicapDecorator = new HandicapDecorator(activity);
        mFrontStrokes = (ViewGroup) activity.findViewById(R.id.tableRowStrokesFront);
        mBackStrokes = (ViewGroup) activity.findViewById(R.id.tableRowStrokesBack);
        mSlider = (MultiDirectionSlidingDrawer) activity.findViewById(R.id.TotalSlider);
        mScore = (TextView) activity.findViewById(R.id.textTotal);
        // Index 9 is the sum cell, so these two views hold the front-nine and back-nine totals.
        mOutValue = getValueView(mFrontStrokes,9);
        mInValue = getValueView(mBackStrokes, 9);
        mShotsValue = (TextView) activity.findViewById(R.id.textViewHoleScore);
        mPuttsValue = (TextView) activity.findViewById(R.id.textViewHolePutts);
        mSliderLabel = (TextView) activity.findViewById(R.id.textViewSliderLabel);
        mTrackingNoTime = (TextView) activity.findViewById(R.id.TextViewTrackingToTimeValue);
        mTrackingNoTitle = (TextView) activity.findViewById(R.id.TextViewTrackingToTitle);
        mSliderContent = activity.findViewById(R.id.content);
        mScoringMethodTitle = (TextView) activity.findViewById(R.id.textViewScoringMethod);
        mSelectedCellDrawable = activity.getResources().getDrawable(R.drawable.selected_cell_back);
        mSelectedCellDrawableTop = activity.getResources().getDrawable(R.drawable.selected_cell_arrow);
    }

    /**
     * Looks up the cell container by its id, then the value TextView inside it.
     */
    public TextView getValueView(View row, int cellIndex) {
        return (TextView)row.findViewById(CELL_IDS[cellIndex]).findViewById(R.id.value);
    }

    /**
     * Closes a drawer left open without animation, then installs the handle listener that
     * refreshes the player scores and the pace.
     */
    public void onResume() {
        if(mSlider.isOpened()) {
            mSlider.close();
        }
        mSlider.setOnHandlerClickListener(new MultiDirectionSlidingDrawer.OnHandlerClickListener() {
            @Override
            public void onClick() {
                updateAllPlayersScores();
                updateTrackingToTime();
            }
        });
    }

    /**
     * Redraws every hole cell with decoration and marks the current hole as selected, then redraws
     * the current hole and the totals.
     */
    public void updateScorecard(GameRoundService service) {
        Log.d(LOG_TAG, "updateScorecard()");
        int holesCount = service.getHoleCount();
        int currHole = service.getCurrentHoleIndex();
        for(int i = 0; i < holesCount; i++) {
            setHoleScore(i, service.getStrokeCount(i), true, i == currHole);
        }
        showCurrentScoreAndTotals(true);
    }

    public void showCurrentScoreAndTotals(boolean showDecoration) {
        GameRoundService boundService = mConnection.getServiceIfConnected();
        if(boundService == null) {
            Log.w(LOG_TAG, "Service not running, ignoring showCurrentScoreAndTotals");
            return;
        }

        int holeNumber = boundService.getCurrentHoleIndex();
        int strokeCount = boundService.getStrokeCount(holeNumber);

        mSliderLabel.setText(Utils.getScoringMethodName(mScoringMethod) + ": ");
        // The filler is given -1 instead of a hole index unless the current hole is being edited;
        // updatePlayerScore applies the same rule.
        int currentHoleIndex = mScoreUtils.isEditingCurrentHole() ? boundService.getCurrentHoleIndex() : -1;
        // Player index -1 is the player the table rows show. setHoleScore uses it too, and
        // updateAllPlayersScores includes it by starting its loop at -1.
        mCellFiller.fillTotalCell(mScore, -1, HolesRange.ALL, currentHoleIndex);
        mCellFiller.fillTotalCell(mOutValue, -1, HolesRange.OUT, currentHoleIndex);
        mCellFiller.fillTotalCell(mInValue, -1, HolesRange.IN, currentHoleIndex);
        setHoleScore(holeNumber, strokeCount, showDecoration, true);
        mShotsValue.setText("" + strokeCount);
        mPuttsValue.setText("" + boundService.getPuttsForHole(holeNumber));

        updateAllPlayersScores();
        updateTrackingToTime();
    }

    public void updateAllPlayersScores() {
        GameRoundService boundService = mConnection.getServiceIfConnected();
        if(boundService == null) {
            Log.w(LOG_TAG, "Service not running, ignoring updateAllPlayersScores");
            return;
        }
        // Starting at -1 updates getPlayersCount() + 1 players, so the drawer content needs a view
        // tagged with each index from -1 up to count - 1.
        for(int i = -1; i < boundService.getPlayersCount(); i++) {
            updatePlayerScore(boundService, i);
        }

    }

    public void updatePlayerScore(GameRoundService service, int playerIndex) {
        // Nothing is touched while the drawer is closed, so calls made at that time cost no view
        // lookups.
        if(mSlider.isOpened() || mSlider.isOpening()) {
            int currentHole = service.getCurrentHoleIndex();
            // The int is boxed to Integer and matched with equals, so the drawer views must be
            // tagged with Integer values, not strings.
            View playerScore = mSliderContent.findViewWithTag(playerIndex);
            mScoringMethodTitle.setText(Html.fromHtml("Scoring method: <u>" + Utils.getScoringMethodName(mScoringMethod, mIsNet, true)+ "</u>"));
            TextView currentScore = (TextView) playerScore.findViewById(R.id.TextViewCurrentScore);
            TextView textViewTotalScore = (TextView) playerScore.findViewById(R.id.TextViewTotalScore);
            TextView trackingTo = (TextView) playerScore.findViewById(R.id.TextViewTrackingTo);
            RoundContainer rc = service.getRoundContainer();
            int strokeCount = ScoringUtils.getStrokeCount(rc, playerIndex, currentHole);
            int totalScore = ScoringUtils.getTotalStrokes(rc, playerIndex, HolesRange.ALL);
            currentScore.setText("" + strokeCount);
            textViewTotalScore.setText("" + totalScore);
            int i = mScoreUtils.isEditingCurrentHole() ? currentHole: -1;
            mCellFiller.fillTrackTo(mTrackingNoTitle, trackingTo, playerIndex, i);

        }
    }

    public void updateTrackingToTime() {
        if(mSlider.isOpened() || mSlider.isOpening()) {
            mTrackingNoTime.setText("Pace: " + mScoreUtils.getTrackingToTime());            
        }
    }

    /**
     * The row is picked by index: 0–8 use the front row and 9–17 the back row. The index mod 9
     * then picks the cell, so hole index 12 maps to the back row, cell index 3 (R.id.cell4).
     */
    private void setHoleScore(int holeIndex, int strokeCount, boolean showDecoration, boolean isSelected) {
        ViewGroup row = null;
        if(holeIndex < 9) {
            row = mFrontStrokes;
        } else if(holeIndex < 18) {
            row = mBackStrokes;
        }
        View parent = row.findViewById(CELL_IDS[holeIndex % 9]);
        View topArrow = parent.findViewById(R.id.selectedArrow);

        TextView holeStrokes = (TextView) parent.findViewById(R.id.value);
        // The cell filler is told the cell is highlighted only when it is selected and the current
        // hole is being edited.
        mCellFiller.fillScoreCell(holeStrokes, -1, holeIndex, strokeCount, showDecoration, isSelected && mScoreUtils.isEditingCurrentHole());
        
        // Unselected cells get a null background and arrow, so redrawing a hole as unselected
        // clears an earlier highlight.
        topArrow.setBackgroundDrawable(isSelected? mSelectedCellDrawableTop : null);

        parent.setBackgroundDrawable(isSelected? mSelectedCellDrawable : null);
    }

    private void updateHoleScore(int holeIndex, boolean showDecoration, boolean isSelected) {
        GameRoundService boundService = mConnection.getServiceIfConnected();
        if(boundService == null) {
            Log.w(LOG_TAG, "Service not running, ignoring updateHoleScore");
            return;
        }
        // Redraws a single hole from the service's stored stroke count.
        int strokeCount = boundService.getStrokeCount(holeIndex);
        setHoleScore(holeIndex, strokeCount, showDecoration, isSelected);
    }

    public void onRoundUpdated() {
        // Reads the round's scoring method and net flag from the service and applies them, which
        // also redraws the handicap dots.
        GameRoundService boundService = mConnection.connectToService(false);
        if(boundService == null) {
            Log.w(LOG_TAG, "Service not running, ignoring onRoundUpdated");
            return;
        }
        setScoringMethod(boundService.getScoringMethod(), boundService.getNet());
    }

    /**
     * Each call redraws the handicap dots and replaces mCellFiller with a new filler for the
     * method and the current round container.
     */
    private void setScoringMethod(CourseData.Round.ScoringMethod scoringMethod, boolean net) {
        GameRoundService boundService = mConnection.connectToService(false);
        if(boundService == null) {
            Log.w(LOG_TAG, "Service not running, ignoring setScoringMethod");
            return;
        }
        mScoringMethod = scoringMethod;
        mIsNet = net;
        mHandicapDecorator.setHandicapsToTable(boundService, mScoringMethod);
        mCellFiller = ScoreFillersFactory.getCellFiller(mScoringMethod, boundService.getRoundContainer(), false, false);
    }

    /**
     * Redraws the hole being left, with decoration and without the selection highlight.
     */
    public void onHoleDeSelected(int hole) {
        updateHoleScore(hole, true, false);
    }

    public void onHoleSelected() {
        showCurrentScoreAndTotals(true);
    }

    /**
     * Returns true when the back press was used to close an open drawer, and false when the caller
     * should handle it.
     */
    public boolean onBackPressed() {
        if(mSlider.isOpened()) {
            mSlider.animateClose();
            return true;
        } else {
            return false;
        }
    }
}
