/*
 * Marks stats whose result is a count-based average StatResult.
 */
package com.pelsatro.golfpad.stats.round;

import com.pelsatro.golfpad.stats.round.computer.StatResult;

public interface CountAverageStat extends IRoundStat {

  @Override
  StatResult getValue();
}
