/*
 * Hosts the score entry screen for a round held by the game round service. onCreate adds a
 * PlayersScoresFragment when none was restored and sets up a connection whose callback, once
 * bound, hands the connection to the fragment, draws the header and bars and refreshes every
 * score; for a round not being edited from history it also subscribes to game-state changes and
 * connects the watch service. onResume binds each time and onPause unsubscribes and unbinds, so
 * the callback redraws the screen on every return. Click handlers read the player row from view
 * tags to move between holes, undo, or open QuickScore, ShotsList and ExtendedScoreCard.
 */
package com.pelsatro.golfpad.score;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.HapticFeedbackConstants;
import android.view.View;

import com.pelsatro.golfpad.Log;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.gameround.GameRoundInterface;
import com.pelsatro.golfpad.gameround.GameRoundService;
import com.pelsatro.golfpad.gameround.GameRoundServiceConnection;
import com.pelsatro.golfpad.score.quickscore.QuickScore;
import com.pelsatro.golfpad.utils.PrefUtil;
import com.pelsatro.golfpad.utils.UtilsGolfPad;
import com.pelsatro.golfpad.watch.WatchService;

import org.holoeverywhere.ThemeManager;
import org.holoeverywhere.app.Activity;
import org.holoeverywhere.widget.TextView;
import org.holoeverywhere.widget.Toast;

public class ScoreEntry extends Activity implements GameRoundInterface.GameStateUpdateListener {
    static final String LOG_TAG = "ScoreEntry";
    private PlayersScoresFragment myFragment;
    private GameRoundServiceConnection mConnection;
    /**
     * Set when ExtendedScoreCard returns an edited round, so back reports a historical round as
     * changed even if the service does not flag it.
     */
    private boolean mScoringMethodChangedForHistorical=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // NoneTheme for no ActionBar
        ThemeManager.removeTheme(this);
        // The theme is replaced before super.onCreate so it is in effect before the window decor
        // is built.
        setTheme(ThemeManager.NO_ACTION_BAR | ThemeManager.LIGHT, false);
        super.onCreate(savedInstanceState);
        FragmentManager fm = getSupportFragmentManager();
        // Add the fragment on initial activity setup
        myFragment = (PlayersScoresFragment) fm.findFragmentById(R.id.LinearLayoutFiller);
        if (myFragment == null) {
            FragmentTransaction transaction = fm.beginTransaction();
            myFragment = new PlayersScoresFragment();
            transaction.add(R.id.LinearLayoutFiller, myFragment);
            transaction.commit();
        }

        // Kept for the Toast inside the anonymous listener, where this refers to the listener.
        final ScoreEntry entry = this;
        mConnection = new GameRoundServiceConnection(this, new GameRoundServiceConnection.OnServiceConnectedListener() {

            @Override
            public void onServiceConnected() {
                Log.d(LOG_TAG, "onServiceConnected");
                try {
                    // The fragment needs the connection before initUI and refreshAllScores read
                    // it.
                    myFragment.setConnection(mConnection);
                    ScoreEntry.this.initUI();
                    myFragment.refreshAllScores();
                    GameRoundService gameRoundService = mConnection.getServiceIfConnected();
                    // Historical edits get no game-state listener or watch link; only a live round
                    // receives pushed updates.
                    if (gameRoundService != null && !gameRoundService.isEditingHistorical()) {
                        gameRoundService.addGameStateUpdateListener(ScoreEntry.this);
                        WatchService.connect(ScoreEntry.this, gameRoundService);
                    }

                } catch (Exception e) {
                    Toast.makeText(entry, "Can't open round to edit..", Toast.LENGTH_LONG).show();
                    Log.e(LOG_TAG, "", e);
                    ScoreEntry.this.finish();
                }
            }
        });

        // The pixel format is set before setContentView builds the view tree.
        getWindow().getAttributes().format = PixelFormat.RGBA_8888;
        setContentView(R.layout.activity_score_entry);
        UtilsGolfPad.showAdsIfNecessary(this);

        Log.d(LOG_TAG, "end of OnCreate() ");
    }

    /**
     * Flags for a full, scorched-earth refresh of the player scores, current
     * hole, etc.
     */
    @SuppressLint("CutPasteId")
    private void initUI() {
        GameRoundService gameRound = mConnection.getServiceIfConnected();
        if (gameRound == null) {
            Log.w(LOG_TAG, "Service not running, ignoring doFullRefresh");
            return;
        }

        String courseName = gameRound.getCourseContainer().toString();
        TextView courseNameText = (TextView) findViewById(R.id.textViewCourseName);
        courseNameText.setText(courseName);

        myFragment.initUI();
        // The hole header is drawn after the fragment bars are rebuilt.
        handleHoleSelectionChange();
    }

    public void onQuickScoreClick(View v) {
        GameRoundService gameRound = mConnection.connectToService(false);
        if (gameRound == null) {
            Log.w(LOG_TAG, "Service not running, ignoring onQuickScoreClick");
            return;
        }

        Log.d(LOG_TAG, "onQuickScoreClick tag=" + v.getTag());
        Intent intent;
        // The tag is the row set by the fragment: -1 for the owner, otherwise the player index.
        int row = (Integer) v.getTag();
        // the own row opens the shot list when GPS shots were recorded
        if (row == -1 && UtilsGolfPad.hasGPSShots(gameRound)) {
            intent = new Intent(this, ShotsList.class);
            intent.putExtra("currentHoleIndex", gameRound.getCurrentHoleIndex());
            startActivity(intent);
        } else {
            intent = new Intent(this, QuickScore.class);
            intent.putExtra("playerIndex", row);
            intent.putExtra("currentHoleIndex", gameRound.getCurrentHoleIndex());
            startActivity(intent);
        }
    }

    private void handleHoleSelectionChange() {
        GameRoundService gameRound = mConnection.getServiceIfConnected();
        if (gameRound == null) {
            Log.w(LOG_TAG, "Service not running, ignoring handleHoleSelectionChange");
            return;
        }

        int currentHole = gameRound.getCurrentHoleIndex();
        // The header is 1-based: index 0 shows "Hole 1", with the par line left out when playing
        // uncharted.
        int par = gameRound.getRoundContainer().getHolePar(currentHole);
        TextView holePar = (TextView) this.findViewById(R.id.textViewHolePar);
        if (gameRound.isPlayingUncharted()) {
            holePar.setText("Hole " + (currentHole + 1));
        } else {
            holePar.setText("Hole " + (currentHole + 1) + "\n Par " + par);
        }
    }

    private void changeHole(View v, int diff) {
        GameRoundService gameRound = mConnection.connectToService(false);
        if (gameRound == null) {
            Log.w(LOG_TAG, "Service not running, ignoring onNextButtonClick");
            return;
        }
        // v may be null, in which case the move happens without haptic feedback.
        if (v != null) {
            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }
        int currentHole = gameRound.getCurrentHoleIndex();
        // Out-of-range moves are ignored; with 18 holes, index 17 plus 1 gives 18, which is not
        // below 18, and index 0 minus 1 is below 0.
        if (currentHole + diff < gameRound.getHoleCount() && currentHole + diff >= 0) {
            gameRound.setCurrentHoleIndex(currentHole + diff);
            handleHoleSelectionChange();
            myFragment.refreshAllScores();
        }
    }


    public void onNextButtonClick(View v) {
        changeHole(v, 1);
    }

    public void onPrevButtonClick(View v) {
        changeHole(v, -1);
    }

    public void onUndoClick(View v) {
        GameRoundService gameRound = mConnection.getServiceIfConnected();
        if (gameRound == null) {
            Log.d(LOG_TAG, "Service is null ignoring onUndoClick");
            return;
        }

        int row = (Integer) v.getTag();
        Log.d(LOG_TAG, "onUndoClick() tag=" + row);
        int hole = gameRound.getCurrentHoleIndex();
        // The row is redrawn only when an undo actually happened for that player and hole.
        if (gameRound.isUndoAvailable(row, hole)) {
            gameRound.undo(row, hole);
            myFragment.refreshPlayerScoring(row, hole);
        }

    }

    public void onExtrasClick(View view) {
        GameRoundService gameRound = mConnection.getServiceIfConnected();
        if (gameRound == null) {
            Log.d(LOG_TAG, "Service is null ignoring onExtrasClick()");
            return;
        }

        int row = (Integer) view.getTag();
        Intent intent = new Intent(this, QuickScore.class);
        intent.putExtra("playerIndex", row);
        intent.putExtra("currentHoleIndex", gameRound.getCurrentHoleIndex());
        intent.putExtra("scroll_to_extras", true);

        // When GPS shots exist, QuickScore is also told to lock on the extras section.
        if (UtilsGolfPad.hasGPSShots(gameRound)) {
            intent.putExtra("lock_on_extras", true);
        }
        startActivity(intent);
    }


    @Override
    public void onResume() {
        Log.d(LOG_TAG, "onResume()");
        super.onResume();
        WatchService.setCanEditScore(true);
        WatchService.setCanSwitchHoles(true);
        Intent intent = new Intent(this, GameRoundService.class);
        // Launch extras go to the service only when no instance is running yet; a running service
        // gets a bare intent.
        if (GameRoundService.getRunningInstance() == null && getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        mConnection.connectToService(true, intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(LOG_TAG, "onPause(), isFinishing=" + isFinishing() + ", GameRoundService=" + mConnection.getServiceIfConnected());
        GameRoundService gameRound = mConnection.getServiceIfConnected();
        if (gameRound != null) {
            // The listener is removed before unbinding, while the service reference can still be
            // read.
            gameRound.removeGameStateUpdateListener(this);
        }
        mConnection.disconnectFromService();
    }

    @Override
    public void onGameStateChanged() {
        Log.d(LOG_TAG, "onGameStateChanged()");
        handleHoleSelectionChange();
        myFragment.refreshAllScores();
    }

    @Override
    public void onBackPressed() {
        // The hardware back key takes the same path as the on-screen back button, with no view.
        onButtonBackClick(null);
    }

    public void onButtonBackClick(View v) {
        GameRoundService gameRound = mConnection.connectToService(false);
        // For a live round only finish runs here; the service is neither stopped nor given a
        // result.
        if (gameRound != null && gameRound.isEditingHistorical()) {
            Log.d(LOG_TAG, "onButtonBackClick() it's historical round...");
            if (gameRound.isRoundPossiblyChanged() || mScoringMethodChangedForHistorical) {
                Log.d(LOG_TAG, "onButtonBackClick() historical round was changed...");
                // if round was modified send it to parent activity
                Intent intent = getIntent();
                // The launching intent is reused as the result, carrying the rebuilt round back to
                // the caller.
                UtilsGolfPad.putRoundToExtras(gameRound.buildRound(false), intent);
                setResult(RESULT_OK, intent);
            }
            GameRoundServiceConnection.stopService(this);
            // The historical-edit preference is cleared after the service is stopped.
            PrefUtil.putBoolean(getApplicationContext(), "isEditingHistorical", false);
        }
        finish();
    }

    public void onExtendedScoreCardClick(View v) {
        Log.d(LOG_TAG, "onExtendedScoreCardClick()");
        GameRoundService gameRound = mConnection.connectToService(false);
        if (gameRound == null) {
            Log.w(LOG_TAG, "Service not running, ignoring  onExtendedScoreCardClick");
            return;
        }

        Intent intent = new Intent(this, ExtendedScoreCard.class);
        UtilsGolfPad.putRoundToExtras(gameRound.buildRound(false), intent);
        // Request code 10 is the one onActivityResult checks for.
        startActivityForResult(intent, 10);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(LOG_TAG, "onActivityResult");
        if (requestCode == 10) {
            Log.d(LOG_TAG, "came from method selection or ext sc");
            if (resultCode == RESULT_OK) {
                Log.d(LOG_TAG, "just edited scoring method");
                // With RESULT_OK the returned intent is expected to carry the edited round in its
                // extras.
                Bundle mExtras = data.getExtras();
                GameRoundService gameRound = mConnection.connectToService(false);
                if (gameRound == null) {
                    Log.w(LOG_TAG, "Service not running, ignoring update Scoring Method");
                    return;
                }

                // The edited round replaces the service's round, and the flag makes a later back
                // press return it.
                gameRound.updateRound(UtilsGolfPad.getRoundFromExtras(mExtras));
                mScoringMethodChangedForHistorical = true;
            }
        }
    }

}
