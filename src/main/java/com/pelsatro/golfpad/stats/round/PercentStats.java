package com.pelsatro.golfpad.stats.round;

import com.pelsatro.golfpad.stats.common.IStat;
import com.pelsatro.golfpad.stats.round.computer.StatResult;

/**
 * Adds no members. It only redeclares getValue to return StatResult.
 */
public interface PercentStats extends IStat {

  @Override
  StatResult getValue();
}
