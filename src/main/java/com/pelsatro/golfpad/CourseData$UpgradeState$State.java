package com.pelsatro.golfpad;

/**
 * Maps the three upgrade levels to wire numbers 1 to 3; forNumber maps a number back and returns
 * null for any other number, such as 0 or 4.
 */
public enum CourseData$UpgradeState$State
{
  FREE(1),
  PREMIUM(2),
  LICENSED(3);

  private static com.google.protobuf.n<CourseData$UpgradeState$State> valueMap = new CourseData$UpgradeState$StateValueMap();
  final int value;

  private CourseData$UpgradeState$State(int value)
  {
    this.value = value;
  }

  public static CourseData$UpgradeState$State forNumber(int number)
  {
    switch (number)
    {
    case 1:
      return FREE;
    case 2:
      return PREMIUM;
    case 3:
      return LICENSED;
    default:
      return null;
    }
  }
}
