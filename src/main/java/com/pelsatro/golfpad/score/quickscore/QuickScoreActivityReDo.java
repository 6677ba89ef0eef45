/*
 * Scores a round hole by hole in an 18-page ViewPager backed by the shared ScoreSession from
 * AppSession, which must already hold a loaded round. The session's current hole and the pager are
 * kept in step both ways: swipes call setCurrentHole from onPageSelected, the buttons go through
 * moveToHole, and onHoleChanged moves the pager when the hole changes from elsewhere. Live page
 * fragments are tracked by position so score changes can be pushed to pages other than the current
 * one. The session listener is registered only between onResume and onPause, and back returns
 * RESULT_OK.
 */
package com.pelsatro.golfpad.score.quickscore;

import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelsatro.golfpad.R;

import base.BaseActivity;
import scoresession.AppSession;
import scoresession.ScoreSession;
import scoresession.ScoreSessionListener;
import databinding.QuickScoreBinding;
import quickscore.HolePageFragment;

import java.util.Map;

public class QuickScoreActivityReDo extends BaseActivity implements ViewPager.OnPageChangeListener, ScoreSessionListener {

  public QuickScoreBinding binding;

  public ScoreSession scoreSession;

  /**
   * Filled in getItem and emptied in destroyItem, so it holds only the pages the adapter currently
   * keeps.
   */
  public SparseArray<HolePageFragment> pageFragments = new SparseArray<>();

  public static SparseArray getPageFragments(QuickScoreActivityReDo activity) {
    return activity.pageFragments;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_quick_score_redo);

    // Assumes the caller loaded a round into AppSession first; this session object is used for the
    // activity's whole lifetime.
    scoreSession = AppSession.getInstance().getScoreSession();

    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      if (extras.getBoolean("scroll_to_extras", false)) {
        scoreSession.scoreMap.put(-1, -1);
      }
    }

    binding.pager.a(this);
    binding.pager.setScrollDurationFactor(4);

    //Binds the indicator to the ViewPager.
    binding.indicator.setupWithViewPager(binding.pager, true);

    binding.nextButton.setOnClickListener(v -> {
      moveToHole(1);
    });

    binding.previousButton.setOnClickListener(v -> {
      moveToHole(-1);
    });
  }

  @Override
  public void onPause() {
    super.onPause();
    scoreSession.listeners.remove(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    // The adapter is created on the first resume only; later resumes just resync the page, margins
    // and header.
    if (binding.pager.getAdapter() == null) {
      FragmentManager fragmentManager = this.getSupportFragmentManager();
      binding.pager.setAdapter(new FragmentStatePagerAdapter(fragmentManager) {
        @Override
        public Fragment getItem(int position) {
          HolePageFragment fragment = HolePageFragment.newInstance(position);
          pageFragments.put(position, fragment);
          return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
          pageFragments.remove(position);
          super.destroyItem(container, position, object);
        }

        @Override
        public int getItemPosition(Object object) {
          // A negative holeIndex is reported as POSITION_NONE so the pager rebuilds that page;
          // otherwise the page stays at its hole.
          int index = ((HolePageFragment) object).holeIndex;
          if (index >= 0) {
            return index;
          }
          return PagerAdapter.POSITION_NONE;
        }

        @Override
        public int getCount() {
          // Fixed at 18 holes; moveToHole and updateHoleHeader use the same 0 to 17 range.
          return 18;
        }
      });
    }
    binding.pager.setCurrentItem(scoreSession.getCurrentHole());
    adjustNavigationMargins();
    updateHoleHeader();
    // Paired with the removal in onPause, so hole changes are not delivered while the screen is
    // paused.
    scoreSession.listeners.add((ScoreSessionListener) this);
  }

  public void adjustNavigationMargins() {
    // Takes the ninth and tenth children of the indicator's first child, so that child must be a
    // ViewGroup with at least ten children using LinearLayout params.
    View scrollToGolfballs =
        ((ViewGroup) binding.indicator.getChildAt(0)).getChildAt(8);
    View score =
        ((ViewGroup) binding.indicator.getChildAt(0)).getChildAt(9);

    LinearLayout.LayoutParams buttonParams = (LinearLayout.LayoutParams)
        scrollToGolfballs.getLayoutParams();
    LinearLayout.LayoutParams scoreParams = (LinearLayout.LayoutParams)
        score.getLayoutParams();
    // 10 dp in pixels, e.g. 20 px at density 2.0.
    int margin = (int) (10 * getResources().getDisplayMetrics().density);
    buttonParams.rightMargin = margin;
    scrollToGolfballs.setLayoutParams(buttonParams);
    scoreParams.leftMargin = margin;
    score.setLayoutParams(scoreParams);
  }

  public final void updateHoleHeader() {
    int currentIndex = scoreSession.getCurrentHole();
    int par = scoreSession.getRound().getRoundOwner().getHoleCursor(currentIndex).getPar();
    TextView holeAndPar = (TextView) findViewById(R.id.holeAndPar);
    // Example: index 8 shows "Hole 9   Par 4" for a par-4 hole, or just "Hole 9" when par is
    // unknown.
    if (scoreSession.isParUnknown()) {
      holeAndPar.setText("Hole " + (currentIndex + 1));
    } else {
      holeAndPar.setText("Hole " + (currentIndex + 1) + "   " + "Par " + par);
    }

    // The buttons fade at the first and last hole, matching the bounds moveToHole enforces.
    if (currentIndex == 0) {
      binding.previousButton.setAlpha(0.3f);
    } else {
      binding.previousButton.setAlpha(1.0f);
    }

    if (currentIndex == 17) {
      binding.nextButton.setAlpha(0.3f);
    } else {
      binding.nextButton.setAlpha(1.0f);
    }
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onBackPressed() {
    // RESULT_OK lets HandicapDetailActivity recalculate and sync after an edit started from there.
    setResult(RESULT_OK);
    finish();
  }

  @Override
  public void onPageSelected(int i) {
    Log.d(TAG, "onPageSelected() position=" + i);
    // Swipes use APP_NO_HAPTIC, which onHoleChanged does not skip, so it sets the pager to the
    // page already shown and refreshes the header.
    scoreSession.setCurrentHole(i, Source.APP_NO_HAPTIC);
  }

  @Override
  public void onPageScrollStateChanged(int i) {
  }

  public final void moveToHole(int offset) {
    int nextIndex = scoreSession.getCurrentHole() + offset;
    // Out-of-range moves are ignored, e.g. next at index 17 gives 18 and does nothing.
    if ((nextIndex < 18) && (nextIndex >= 0)) {
      scoreSession.setCurrentHole(nextIndex, Source.APP);
      binding.pager.setCurrentItem(nextIndex);
      updateHoleHeader();
    }
  }

  @Override
  public void onHoleChanged(Source source) {
    // APP changes come from moveToHole, which has already moved the pager and updated the header.
    if (source != Source.APP) {
      binding.pager.setCurrentItem(scoreSession.getCurrentHole());
      updateHoleHeader();
    }
  }

  public void setScoreMap(Map<Integer, Integer> scoreMap) {
    scoreSession.scoreMap = scoreMap;
    // The map is replaced before pages are notified, and the current hole's page is not notified.
    for (int i = 0; i < pageFragments.size(); i++) {
      int id = pageFragments.keyAt(i);
      if (id != scoreSession.getCurrentHole()) {
        pageFragments.get(id).onScoresChanged();
      }
    }
  }

  public void refreshInactivePages() {
    for (int i = 0; i < pageFragments.size(); i++) {
      int id = pageFragments.keyAt(i);
      if (id != scoreSession.getCurrentHole()) {
        pageFragments.get(id).refresh();
      }
    }
  }

  private static final String TAG = "QuickScoreActivityReDo";
}
