package com.pelsatro.golfpad.statistics.club.fragments;

import com.pelsatro.golfpad.stats.club.base.IShotStat;

/** One accuracy page stat as loaded: which it is, the current round's value and that of all rounds. */
final class StatResult {
    final FragmentClubAccuracy$Stat stat;
    final IShotStat firstStat;
    final IShotStat secondStat;

    StatResult(FragmentClubAccuracy$Stat stat, IShotStat firstStat, IShotStat secondStat) {
        this.stat = stat;
        this.firstStat = firstStat;
        this.secondStat = secondStat;
    }
}
