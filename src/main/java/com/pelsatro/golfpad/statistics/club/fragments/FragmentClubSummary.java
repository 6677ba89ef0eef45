/*
 * Rebuilds one club's summary list each time the page resumes, using summary rows from the host's
 * stats helper for its club and current round. Rows whose stat has no decorator for the user's
 * units are skipped. With a round in play, the current value is shown, green when it compares
 * better and red when it compares worse. Without a round, that column is hidden. The average over
 * all rounds is always shown.
 */
package com.pelsatro.golfpad.statistics.club.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.location.Units;
import com.pelsatro.golfpad.statistics.club.activities.ClubStatisticsActivity;
import com.pelsatro.golfpad.stats.club.ClubSimpleStatRow;
import com.pelsatro.golfpad.stats.common.CompareResult;

/**
 * Summary page of one club: shots, average, true, median and longest distance and penalties, in the
 * current round (when one is in play) and over the rounds of the statistics choices.
 */
public final class FragmentClubSummary extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The history page inflates this same layout.
        return inflater.inflate(R.layout.fragment_club_summary, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadStats();
    }

    private void loadStats() {
        ClubStatisticsActivity activity = (ClubStatisticsActivity) getActivity();
        ViewGroup list = getView().findViewById(R.id.clubStatsList);
        // Clears the previous load's rows so a resume does not add them twice.
        list.removeAllViews();
        // Units are read once per load and used both for the decorator check and for each value's
        // text.
        Units units = activity.getUnits();
        for (ClubSimpleStatRow stat : activity.getStatsHelper().makeClubSummaryRows(activity.getClub(), activity.currentRound)) {
            // The distance distribution has no value to print.
            if (stat.getCreator().getDecorator(units) == null) {
                continue;
            }
            View row = getLayoutInflater().inflate(R.layout.stat_row, list, false);
            ((TextView) row.findViewById(R.id.rowLabel)).setText(stat.getCreator().getName());
            TextView current = row.findViewById(R.id.currentValue);
            // Without a round in play the current column is made INVISIBLE rather than GONE, so it
            // keeps its space and the average stays in place.
            if (activity.currentRound != null) {
                current.setText(stat.getCurrentValue(units));
                // Only BETTER and WORSE change the colour; any other result keeps the layout's
                // colour. Rows are inflated fresh on each load, so no colour carries over from an
                // earlier load.
                CompareResult compare = stat.compare();
                if (compare == CompareResult.BETTER) {
                    current.setTextColor(getResources().getColor(R.color.stat_row_green));
                } else if (compare == CompareResult.WORSE) {
                    current.setTextColor(getResources().getColor(R.color.stat_row_red));
                }
            } else {
                current.setVisibility(View.INVISIBLE);
            }
            ((TextView) row.findViewById(R.id.avgValue)).setText(stat.getAverageValue(units));
            // The arrow is hidden because these rows open nothing when tapped.
            row.findViewById(R.id.arrowImg).setVisibility(View.INVISIBLE);
            list.addView(row);
        }
    }
}
