/*
 * Shows one club's statistics in a four-page ViewPager with Summary, History, Accuracy and
 * Settings tabs. The club arrives as protobuf bytes under "club", from the saved state or from the
 * launching intent. onCreate reads it, builds the pager and sets the header. The launching intent
 * is sent back as the result with "stat_page_index": 0 on back, the current page when the club is
 * changed. A result for request 14 can replace the club and rebuild the pager on the same page.
 */
package com.pelsatro.golfpad.statistics.club.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.clubs.ClubUtils;
import com.pelsatro.golfpad.proto.Club;
import com.pelsatro.golfpad.setup.Log;

import internal.golf.app.stats.screens.common.BaseStatsActivity;
import internal.golf.app.pager.StatsPagerAdapter;
import helpers.ActivityHelper;

public class ClubStatisticsActivity extends BaseStatsActivity {

  /**
   * Replaced when request 14 returns a club; setupHeader and setupPager read it.
   */
  public Club club;
  public ViewPager pager;

  /**
   * The title is "name - details" when the helper returns details, otherwise just the name. Its
   * width is capped at two thirds of the screen: 1080 px wide gives 720 px.
   */
  @Override
  public void setupHeader() {
    super.setupHeader();
    String clubName = ClubUtils.getTypeName(club);
    String clubType = getClubHelper().getDetails(club);
    String title = clubName;
    if (!clubType.isEmpty()) {
      title = clubName + " - " + clubType;
    }
    TextView clubNameView = (TextView) findViewById(R.id.textViewClubName);
    clubNameView.setText(title);
    clubNameView.setMaxWidth(getResources().getDisplayMetrics().widthPixels * 2 / 3);
  }

  public Club getClub() {
    return club;
  }

  /**
   * Returns playerId, the field inherited from the base activity.
   */
  public String getStatsTitle() {
    return playerId;
  }

  /**
   * Builds a fresh adapter on each call. setCurrentItem(..., false) jumps straight to the page
   * without animating.
   */
  public final void setupPager(int statPageIndex) {
    pager = (ViewPager) findViewById(R.id.pager);
    FragmentManager manager = getSupportFragmentManager();
    StatsPagerAdapter pagerAdapter = new StatsPagerAdapter(manager, 4) {
      @Override
      public CharSequence getPageTitle(int position) {
        switch (position) {
          case 0:
            return "Summary";
          case 1:
            return "History";
          case 2:
            return "Accuracy";
          case 3:
            return "Settings";
          default:
            // The adapter is built with a count of four, so only positions 0–3 normally reach the
            // switch.
            return "Page " + (position + 1);
        }
      }
    };
    pager.setAdapter(pagerAdapter);
    pager.setCurrentItem(statPageIndex, false);
  }

  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode != RESULT_OK) {
      return;
    }

    if (requestCode == 14) {
      Club result = (Club) ActivityHelper.readProto("club", data.getExtras(), Club.newBuilder());
      // A missing club keeps the old one, but the pager and header are still rebuilt.
      if (result != null) {
        club = result;
      }
      // Passing the current item keeps the user on the page they were viewing.
      setupPager(pager.getCurrentItem());
      setupHeader();
    }
  }

  @Override
  public void onBackPressed() {
    // Reuses the launching intent as the result, so its extras go back too. Back always sends page
    // 0, so the list next opens on Summary.
    Intent data = getIntent();
    data.putExtra("stat_page_index", 0);
    setResult(RESULT_OK, data);
    finish();
  }

  public void onClubChangeClick(View view) {
    // Sends the visible page back, so the next club opened from the list starts on the same tab.
    int pageIndex = pager.getCurrentItem();
    Intent data = getIntent();
    data.putExtra("stat_page_index", pageIndex);
    setResult(RESULT_OK, data);
    finish();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_club_statistics);
    ActivityHelper.setUp(this);

    if (extras == null) {
      // The activity cannot show anything without a club, so it closes.
      Log.e("StatisticsClubs", "Missing extras for StatisticsClubs, will not show stats");
      finish();
      return;
    }
    // After recreation the saved state wins. It uses the same keys as the extras, so one code path
    // reads both.
    if (savedInstanceState == null) {
      savedInstanceState = extras;
    }
    club = (Club) ActivityHelper.readProto("club", savedInstanceState, Club.newBuilder());
    int statPageIndex = savedInstanceState.getInt("stat_page_index", 0);

    if (club == null) {
      finish();
      return;
    }

    setupPager(statPageIndex);
    setupHeader();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putByteArray("club", club.toByteArray());
    outState.putInt("stat_page_index", pager.getCurrentItem());
  }

}
