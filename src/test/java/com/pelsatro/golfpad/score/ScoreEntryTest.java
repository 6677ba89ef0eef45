/*
 * Drives QuickScoreActivityReDo against a live round built by
 * ScoringSettingsScreensTest.startRound, clicks a player's plus button and checks both the strokes
 * the page shows and the strokes stored in the round's player cursors. Each test prepares the
 * round before building the activity, then idles the main looper so the pager's hole pages exist
 * before it reads views from pageFragments. The round is reached through the shared round manager,
 * so clearRound runs after every test to keep one test's round out of the next.
 */
package com.pelsatro.golfpad.score;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.gameround.LiveRoundService;
import com.pelsatro.golfpad.gameround.RoundEventSource;
import com.pelsatro.golfpad.model.CourseContainer;
import com.pelsatro.golfpad.score.quickscore.QuickScoreActivityReDo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The score entry screens brought in without an opener in the main program, started as their
 * intents: strokes entered on them are in the round. The app is the manifest's ApplicationGolfPad.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoreEntryTest {

    @After
    public void clearRound() {
        // The round manager comes from a helper tied to the application, so a round left here
        // would still be current in the next test.
        ScoringSettingsScreensTest.helper().getRoundManager().clearCurrentRound();
    }

    static String text(QuickScoreActivityReDo screen, int id) {
        // Throws ClassCastException if the view is not a TextView and NullPointerException if the
        // id is not on the screen.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void quickscoreRedoPagesTheHolesAndEntersTheStrokesOfTheHoleShown() {
        LiveRoundService round = ScoringSettingsScreensTest.startRound();
        round.setCurrentHoleIndex(1, RoundEventSource.APP); // hole 2, a par 3
        // The hole is moved before the activity is built, so the screen opens on index 1 rather
        // than paging there.
        QuickScoreActivityReDo screen = Robolectric.buildActivity(QuickScoreActivityReDo.class,
                new Intent().putExtra("scroll_to_extras", true)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(18, ((TabLayout) screen.findViewById(R.id.indicator)).getTabCount());
        assertEquals("Hole 2   Par 3", text(screen, R.id.holeAndPar));

        // Page 1 belongs to hole index 1, and child 1 of its rows is player B, as the next
        // assertion checks.
        ViewGroup rows = screen.pageFragments.get(1).getView().findViewById(R.id.holePageRows);
        View b = rows.getChildAt(1);
        assertEquals("B", ((TextView) b.findViewById(R.id.holePagePlayerName)).getText().toString());
        b.findViewById(R.id.holePageStrokesPlus).performClick(); // an unscored hole takes its par first
        b.findViewById(R.id.holePageStrokesPlus).performClick();
        // The first click sets the unscored hole to its par of 3 and the second adds one, so 3 + 1
        // = 4.
        assertEquals("4", ((TextView) b.findViewById(R.id.holePageStrokes)).getText().toString());
        // B is player cursor 0, while the owner is reached through getRoundOwner and stays at 0
        // strokes.
        assertEquals(4, round.getPlayerCursor(0).getHoleCursor(1).getStrokes());
        assertEquals(0, round.getRoundOwner().getHoleCursor(1).getStrokes());

        screen.findViewById(R.id.nextButton).performClick(); // the round moves with the pager
        assertEquals(2, round.getCurrentHoleIndex());
        assertEquals("Hole 3   Par 4", text(screen, R.id.holeAndPar));
    }

    @Test
    public void quickscoreRedoEntersAStrokeOnAHoleWithoutPar() {
        LiveRoundService round = ScoringSettingsScreensTest.startRound();
        round.setCourse(CourseContainer.uncharted()); // its holes have no par
        QuickScoreActivityReDo screen = Robolectric.buildActivity(QuickScoreActivityReDo.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Row 1 of the first page is B's row, as in the test above.
        View b = ((ViewGroup) screen.pageFragments.get(0).getView().findViewById(R.id.holePageRows)).getChildAt(1);
        b.findViewById(R.id.holePageStrokesPlus).performClick();
        // With no par to start from, the first click gives 1 rather than a par value.
        assertEquals("1", ((TextView) b.findViewById(R.id.holePageStrokes)).getText().toString());
    }
}
