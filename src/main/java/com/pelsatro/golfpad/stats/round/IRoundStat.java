package com.pelsatro.golfpad.stats.round;

import com.pelsatro.golfpad.stats.common.IStat;
import com.pelsatro.golfpad.stats.round.computer.RoundStatContext;

/**
 * Fed one round at a time; reset clears it before a new set of rounds.
 */
public interface IRoundStat extends IStat {
  void accumulate(RoundStatContext t);
}
