package com.pelsatro.golfpad.statistics.club.fragments;

import com.pelsatro.golfpad.statistics.club.activities.ClubStatisticsActivity;
import com.pelsatro.golfpad.stats.club.ClubSimpleStatRow;

/**
 * Loads the accuracy page's stats of the host's club (current round and the rounds of the statistics
 * choices) and shows each: real shots for a premium user, else the preview.
 */
final class StatLoadCallback implements Runnable {
    private final FragmentClubAccuracy fragment;
    private final ClubStatisticsActivity activity;

    StatLoadCallback(FragmentClubAccuracy fragment, ClubStatisticsActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void run() {
        boolean premium = activity.isPremium();
        for (ClubSimpleStatRow row : activity.getStatsHelper().makeClubAccuracyRows(activity.getClub())) {
            for (FragmentClubAccuracy$Stat stat : FragmentClubAccuracy$Stat.values()) {
                if (stat.mCreator == row.getCreator()) {
                    FragmentClubAccuracy.showStat(fragment, new StatResult(stat, row.getCurrent(), row.getAverage()), premium);
                }
            }
        }
    }
}
