/*
 * Pages through the strokes of one hole, one page per non-penalty stroke, with Next and Prev
 * buttons and a button that opens the club list on its settings tab. onCreate reads the hole and
 * the selected stroke from the intent extras. onResume rebuilds strokeIndices from the current
 * round, creates the pager adapter if none is set, and jumps to the selected stroke's page.
 * strokeIndices is the shared bound that decides whether each navigation button is enabled.
 */
package com.pelsatro.golfpad.clubs;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.de;
import android.view.View;
import android.widget.Button;

import com.pelsatro.golfpad.BaseActivity;
import com.pelsatro.golfpad.CourseData;
import com.pelsatro.golfpad.Logger2;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.round.Round;
import com.pelsatro.golfpad.round.RoundManager;
import com.pelsatro.golfpad.statistics.club.activities.ClubListActivity;
import com.pelsatro.golfpad.watch.WatchBridge;

import java.util.ArrayList;
import java.util.List;

public class ClubSelectionActivity extends BaseActivity implements de {
    int currentHoleIndex;
    private int selectedStrokeIndex;
    private ViewPager pager;
    /**
     * Page position i shows stroke strokeIndices.get(i) of the hole. Penalty strokes are skipped,
     * so positions and stroke indices can differ.
     */
    List<Integer> strokeIndices = new ArrayList<Integer>();

    @Override
    public final void a(int i, float v) {

    }

    @Override
    public final void a(int i) {
        updateNavigationButtons();
    }

    /**
     * Each button is enabled and white only if one page in its direction stays inside
     * strokeIndices; otherwise it is disabled and grey. Example: with 3 pages and page 0 showing,
     * Prev is grey and Next is white.
     */
    private void updateNavigationButtons() {
        Button butNext = (Button)findViewById(R.id.buttonNext);
        if (canMoveBy(1)) {
            butNext.setClickable(true);
            butNext.setEnabled(true);
            butNext.setTextColor(Color.WHITE);
        } else {
            butNext.setClickable(false);
            butNext.setEnabled(false);
            butNext.setTextColor(Color.GRAY);
        }
        Button butPrev = (Button)findViewById(R.id.buttonPrev);
        if (canMoveBy(-1)) {
            butPrev.setClickable(true);
            butPrev.setEnabled(true);
            butPrev.setTextColor(Color.WHITE);
        } else {
            butPrev.setClickable(false);
            butPrev.setEnabled(false);
            butPrev.setTextColor(Color.GRAY);
        }
    }

    @Override
    public final void b(int i) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_selection);

        pager = (ViewPager) findViewById(R.id.pager);

        // Register for page change callbacks
        pager.a(this);

        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            currentHoleIndex = extras.getInt("currentHoleIndex", 0);
            selectedStrokeIndex = extras.getInt("selectedStrokeIndex", 0);
        }
    }


    public void onEditClubsButtonClick(View view) {
        Intent intent = new Intent(this, ClubListActivity.class);
        intent.putExtra("open_setting_tab", true);
        startActivity(intent);
    }

    public void onNextButtonClick(View view) {
        moveBy(+1);
    }

    public void onPrevButtonClick(View view) {
        moveBy(-1);
    }

    /**
     * A step that would leave the page range is ignored. A valid step animates to the new page and
     * then refreshes both buttons.
     */
    private void moveBy(int dx) {
        if (canMoveBy(dx)) {
            pager.setCurrentItem(pager.getCurrentItem() + dx, true);
            updateNavigationButtons();
        }
    }

    /**
     * Example: with 3 pages at position 2, dx=+1 gives 3, which is out of range, so the result is
     * false.
     */
    private boolean canMoveBy(int dx) {
        int newPos = pager.getCurrentItem() + dx;
        return newPos>=0 && newPos<strokeIndices.size();
    }

    @Override
    public void onResume() {
        super.onResume();

        WatchBridge.setActive(false);
        WatchBridge.setSyncEnabled(false);

        Logger2.debug("ClubSelection", "onServiceConnected()");

        // Needs a current round; the result is used without a null check.
        Round round = RoundManager.getCurrentRound();

        List<CourseData.Stroke> strokes = round.getStrokes(currentHoleIndex);

        // Cleared first because onResume runs on every return to this screen; without it the list
        // would gain duplicate entries.
        strokeIndices.clear();

        for (int i=0; i<strokes.size(); i++) {
            CourseData.Stroke stroke = strokes.get(i);
            if (stroke.type_!= CourseData.Stroke.StrokeType.PENALTY) {
                strokeIndices.add(i);
            }
        }

        // The adapter gets its page count only here, when no adapter is set yet.
        if (pager.getAdapter()==null) {
            pager.setAdapter(new StrokePagerAdapter(this, getFragmentManager(), strokeIndices.size()));
        }

        // selectedStrokeIndex is a stroke index, so it is mapped to a page position. Example:
        // strokes [normal, penalty, normal] give strokeIndices [0, 2], and stroke 2 opens page 1.
        // A penalty or unknown stroke makes indexOf return -1.
        pager.setCurrentItem(strokeIndices.indexOf(selectedStrokeIndex), false);
        updateNavigationButtons();
    }
}
