/*
 * Hole-by-hole score entry screen for the round held by RoundManager, with a ViewPager showing one
 * page per hole. The round's current hole drives the pager: Prev and Next move it within indices 0
 * to 17, page selection writes it back, and any drag snaps the pager back to it. The activity adds
 * itself as a round listener in onResume and removes itself in onPause. It attaches WatchBridge
 * only for rounds that are not historical. Its buttons open the quick score and extended score
 * card screens, passing the player index stored in the clicked view's tag.
 */
package com.pelsatro.golfpad.score;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.de;
import android.view.View;
import android.widget.TextView;

import com.pelsatro.golfpad.Logger2;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.launcher.EditionStatus;
import com.pelsatro.golfpad.nfc.NfcActivity;
import com.pelsatro.golfpad.round.Round;
import com.pelsatro.golfpad.round.RoundManager;
import com.pelsatro.golfpad.round.ScoreCardListener;
import com.pelsatro.golfpad.score.quickscore.QuickScoreActivity;
import com.pelsatro.golfpad.utils.AppUtils;
import com.pelsatro.golfpad.watch.WatchBridge;

public class ScoreEntryActivity extends NfcActivity implements de, ScoreCardListener {

    private ViewPager pager;
    private Round round;

    private void updateHoleLabel() {
        // Holes are zero-based here, so index 0 is labelled "Hole 1"; when par is hidden, the par
        // line is left out.
        int holeNumber = round.getCurrentHole();
        int par = round.getHoleScores().getPar(-1, holeNumber);
        TextView txtHolePar = (TextView) findViewById(R.id.textViewHolePar);

        if (round.isParHidden()) {
            txtHolePar.setText("Hole " + (holeNumber + 1));
        } else {
            txtHolePar.setText("Hole " + (holeNumber + 1) + "\n Par " + par);
        }
    }

    private void moveHole(int direction) {
        // direction is +1 or -1 from the button handlers; the target must stay in 0..17, so Next
        // on index 17 or Prev on index 0 does nothing.
        int targetHole = pager.getCurrentItem() + direction;

        if (targetHole < 18 && targetHole >= 0) {
            // The round and the pager are both moved so they agree, and the label is refreshed
            // last because it reads the round's current hole.
            round.setCurrentHole(targetHole, 0);
            pager.setCurrentItem(targetHole);
            updateHoleLabel();
        }
    }

    // Fired by ViewPager when a page is selected
    @Override
    public final void a(int position) {
        Logger2.log("ScoreEntry", "onPageSelected() position=" + position);
        // Keeps the round's current hole in step with the page that was selected.
        round.setCurrentHole(position, 0);
        updateHoleLabel();
    }

    /**
     * These pager and round callbacks need no action on this screen.
     */
    @Override
    public final void a(int arg0, float arg1) {}

    @Override
    public final void a(int arg0, int arg1) {}

    @Override
    public final void onPlayerChanged(int playerIndex) {}

    @Override
    public final void onScoreChanged(int holeNumber, int playerIndex) {}

    // Fired by ViewPager when the scroll state changes
    @Override
    public final void c(int arg0) {
        // Any drag or settling state at once sets the pager back to the round's current hole, so
        // holes change through moveHole rather than by swiping.
        if (arg0 != ViewPager.SCROLL_STATE_IDLE) {
            pager.setCurrentItem(round.getCurrentHole());
            updateHoleLabel();
        }
    }

    /** Called when the activity is finished for result */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        WatchBridge.onActivityResult(requestCode, resultCode);
    }

    /**
     * Opens the home screen when leaving a historical round without a second round.
     */
    @Override
    public void onBackPressed() {
        // For a historical round with no second round, the home screen is started with CLEAR_TOP;
        // the result is still set and the default back handling still runs.
        if (round.isHistorical() && !RoundManager.hasSecondRound()) {
            Intent intent = new Intent(this, EditionStatus.getHomeActivityClass(this));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

        // Every back press reports RESULT_OK to the caller, together with the original intent.
        setResult(Activity.RESULT_OK, getIntent());

        super.onBackPressed();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_entry);

        AppUtils.setupWindow(this);


        round = RoundManager.getCurrentRound();

        pager = (ViewPager) findViewById(R.id.pager);
        // Registers this activity for the pager's page callbacks, which a(int) and c(int) handle.
        pager.a(this);

        Logger2.log("ScoreEntry", "onCreate() hasSecond=" + RoundManager.hasSecondRound());
        Logger2.log("ScoreEntry", "onCreate() isHistorical=" + round.isHistorical());
    }

    public void onExtendedScoreCardClick(View v) {
        Intent intent = new Intent(this, ExtendedScoreCard.class);
        startActivity(intent);
    }

    public void onExtrasClick(View v) {
        // The clicked view's tag must hold an Integer player index, or the cast throws.
        int playerIndex = (Integer) v.getTag();
        Intent intent = new Intent(this, QuickScoreActivity.class);
        intent.putExtra("playerIndex", playerIndex);
        intent.putExtra("scroll_to_extras", true);
        startActivity(intent);
    }

    /** Called when the user clicks the Next button. ScoreCard. */
    public void onNextButtonClick(View view) {
        moveHole(1);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with addListener in onResume, so the round does not call back into this activity
        // while it is paused.
        round.removeListener(this);
    }

    /** Called when the user clicks the Prev button. */
    public void onPrevButtonClick(View view) {
        moveHole(-1);
    }

    /** Called when the user clicks the QuickScore button. */
    public void onQuickScoreClick(View view) {
        int playerIndex = (Integer) view.getTag();
        Intent intent = new Intent(this, QuickScoreActivity.class);
        intent.putExtra("playerIndex", playerIndex);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();


        WatchBridge.setActive(true);
        WatchBridge.setScoring(true);

        // Only for rounds that are not historical.
        if (!round.isHistorical()) {
            WatchBridge.attach(this);
        }

        round.addListener(this);

        // The adapter is created on the first resume and then reused.
        if (pager.getAdapter() == null) {
            pager.setAdapter(new ScorePagerAdapter(this, getFragmentManager()));
        }

        // Each resume moves the pager back to the hole stored in the round.
        pager.setCurrentItem(round.getCurrentHole());

        // Set current course name 
        String courseName = round.getCourse().toString();
        ((TextView)findViewById(R.id.textViewCourseName)).setText(courseName);
        updateHoleLabel();
    }

    /** Called when the user clicks the Undo button. */
    public void onUndoClick(View v) {
        int playerIndex = (Integer) v.getTag();
        int holeNumber = round.getCurrentHole();

        // Undo applies only to the current hole, and only when the round allows it for that
        // player.
        if (round.canUndo(playerIndex, holeNumber)) {
            round.undo(playerIndex, holeNumber, 0);
        }
    }
}
