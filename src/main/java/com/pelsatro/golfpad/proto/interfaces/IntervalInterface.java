package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.Interval;

// This is a simple time interval specified by start and end.
public interface IntervalInterface {
  // Start timestamp in ms.
  public boolean hasStartTs();
  public long getStartTs();

  // End timestamp in ms.
  public boolean hasEndTs();
  /**
   * Both ends are millisecond timestamps, so the length in ms is getEndTs() - getStartTs(), e.g.
   * 5000 - 2000 = 3000.
   */
  public long getEndTs();

  // Preset for the interval.
  public boolean hasPreset();
  public Interval.Preset getPreset();

  Interval toJavaObject();
}
