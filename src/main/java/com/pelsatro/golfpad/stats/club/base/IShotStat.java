package com.pelsatro.golfpad.stats.club.base;

import com.pelsatro.golfpad.stats.club.computer.IShotComputableStat;
import com.pelsatro.golfpad.stats.common.IStat;

/**
 * Combines a readable stat with per-shot accumulation in one type.
 */
public interface IShotStat extends IStat, IShotComputableStat {
}
