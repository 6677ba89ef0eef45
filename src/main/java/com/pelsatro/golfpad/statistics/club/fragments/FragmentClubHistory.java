/*
 * Rebuilds one club's shot list each time the page resumes, using history rows from the host
 * ClubStatisticsActivity's stats helper for its club and current round. A row with a title gets a
 * header row above it. Each shot row shows its hole and shot number, its distance, and a mark for
 * whether it counts in the statistics. A tap asks the helper to switch that shot and then redraws
 * the mark.
 */
package com.pelsatro.golfpad.statistics.club.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.statistics.club.activities.ClubStatisticsActivity;
import com.pelsatro.golfpad.stats.club.ClubHistoryStatRow;
import com.pelsatro.golfpad.utils.Utils;

/**
 * History page of one club: each shot made with it, newest round first (the round's date and
 * course above its first shot), with the shot's distance; a tap includes or excludes the shot from
 * the distance statistics.
 */
public final class FragmentClubHistory extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the summary page's layout; loadStats fills its clubStatsList container.
        return inflater.inflate(R.layout.fragment_club_summary, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume makes the list show the helper's rows as they are when the
        // page comes back.
        loadStats();
    }

    private void loadStats() {
        // The host must be a ClubStatisticsActivity; any other host throws ClassCastException
        // here.
        ClubStatisticsActivity activity = (ClubStatisticsActivity) getActivity();
        ViewGroup list = getView().findViewById(R.id.clubStatsList);
        // Clears the previous load's rows so a resume does not add them twice.
        list.removeAllViews();
        // With no round in play an empty id is used; the id is read once, so taps use the round as
        // it was at load time.
        String currentRoundId = activity.currentRound == null ? "" : activity.currentRound.getRoundId();
        for (ClubHistoryStatRow shot : activity.getStatsHelper().makeClubHistoryRows(activity.getClub(), activity.currentRound)) {
            // A non-null title comes with a round's first shot, so a header row with that title,
            // the header background and no arrow goes above it.
            if (shot.getTitle() != null) {
                View header = getLayoutInflater().inflate(R.layout.stat_row, list, false);
                ((TextView) header.findViewById(R.id.rowLabel)).setText(shot.getTitle());
                header.setBackgroundResource(R.color.stat_row_header);
                header.findViewById(R.id.arrowImg).setVisibility(View.INVISIBLE);
                list.addView(header);
            }
            // Hole and stroke indexes count from zero, so holeIndex 2 with strokeIndex 0 shows
            // "Hole 3, shot 1".
            View row = getLayoutInflater().inflate(R.layout.stat_row, list, false);
            ((TextView) row.findViewById(R.id.rowLabel)).setText("Hole " + (shot.getHoleIndex() + 1) + ", shot " + (shot.getStrokeIndex() + 1));
            ((TextView) row.findViewById(R.id.currentValue)).setText(shot.getDistance() < 0 ? ""
                    : Utils.getRoundedDistance(shot.getDistance(), activity.getUnits(), 0));
            // The avgValue column is reused to show the in-statistics mark.
            TextView inStats = row.findViewById(R.id.avgValue);
            inStats.setText(shot.isInStat() ? "✓" : "✗");
            row.findViewById(R.id.arrowImg).setVisibility(View.INVISIBLE);
            // After the helper switches the shot, the mark is read again from the same row object,
            // so it shows whatever state the helper left.
            row.setOnClickListener(v -> {
                activity.getStatsHelper().onSwitchHistoryShot(shot, currentRoundId);
                inStats.setText(shot.isInStat() ? "✓" : "✗");
            });
            list.addView(row);
        }
    }
}
