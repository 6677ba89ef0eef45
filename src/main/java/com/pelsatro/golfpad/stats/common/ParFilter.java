/*
 * Matches a hole's par against one filter; ALL, stored as -1, accepts every par.
 */
package com.pelsatro.golfpad.stats.common;

public enum ParFilter {
  ALL(-1),
  PAR3(3),
  PAR4(4),
  PAR5(5);

  private final int value;

  ParFilter(int value) {
    this.value = value;
  }

  public boolean matches(int par) {
    return value == -1 || value == par;
  }
}
