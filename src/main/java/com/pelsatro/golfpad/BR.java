/*
 * Integer ids for the data binding variable names used by the layouts, numbered 0 to 16 in
 * alphabetical order after _all. DataBinderMapperImpl.InnerBrLookup maps the same numbers back to
 * these names, so the two tables must stay in step.
 */
package com.pelsatro.golfpad;

public class BR {
  /**
   * Id 0 is reserved for _all rather than any single variable.
   */
  public static final int _all = 0;

  public static final int handicapStokes = 1;

  public static final int handicapStokesTint = 2;

  public static final int isBallPickedUp = 3;

  public static final int isFlagPositionCorrect = 4;

  public static final int isInAmientMode = 5;

  public static final int onButtonsClickListener = 6;

  public static final int onPenaltyButtonsClickListener = 7;

  public static final int onPuttButtonsClickListener = 8;

  public static final int onShotButtonsClickListener = 9;

  public static final int penalties = 10;

  public static final int putts = 11;

  public static final int shots = 12;

  public static final int showClubRec = 13;

  public static final int total = 14;

  public static final int useTextHighlight = 15;

  public static final int value = 16;
}
