/*
 * Gives each tee-set color or tee label a fixed integer, so a message can hold the enum while the
 * wire carries the number. value maps a constant to its number, and forNumber maps a number back
 * to a constant.
 */
package com.pelsatro.golfpad;

public enum CourseData$CourseTeeSet$CommonColor
{
  UNDEFINED(0),
  BLACK(1),
  BLUE(2),
  WHITE(3),
  RED(4),
  YELLOW(5),
  GREEN(6),
  PURPLE(7),
  GOLD(8),
  SILVER(9),
  BRONZE(10),
  CHAMPIONSHIP(11),
  TOURNAMENT(12),
  MEMBERS(13),
  BACK(14),
  MIDDLE(15),
  FRONT(16),
  TEE_IT_FORWARD(17),
  BROWN(18),
  GRAY(19),
  BRASS(20),
  BURGUNDY(21),
  MAGENTA(22),
  ORANGE(23),
  ZINC(24),
  PINK(25),
  PLATINUM(26),
  JADE(27),
  TEAL(28),
  COPPER(29),
  TORQUOISE(30);

  /**
   * Created once when the enum class loads and shared by every caller.
   */
  private static com.google.protobuf.n<CourseData$CourseTeeSet$CommonColor> internalValueMap = new CommonColorValueMap();
  /**
   * The number written to the wire; CourseTeeSet passes color_.value to the output stream when its
   * bit 0x2 is set.
   */
  final int value;

  private CourseData$CourseTeeSet$CommonColor(int number)
  {
    this.value = number;
  }

  /** Returns the color for a wire value, or null when the value is unknown. */
  public static CourseData$CourseTeeSet$CommonColor forNumber(int number)
  {
    switch (number)
    {
    // Any number outside 0 to 30, such as 31 or -1, gives null, and the CourseTeeSet parser then
    // keeps the raw number as an unknown field instead of setting color_.
    default: 
      return null;
    case 0: 
      return UNDEFINED;
    case 1: 
      return BLACK;
    case 2: 
      return BLUE;
    case 3: 
      return WHITE;
    case 4: 
      return RED;
    case 5: 
      return YELLOW;
    case 6: 
      return GREEN;
    case 7: 
      return PURPLE;
    case 8: 
      return GOLD;
    case 9: 
      return SILVER;
    case 10: 
      return BRONZE;
    case 11: 
      return CHAMPIONSHIP;
    case 12: 
      return TOURNAMENT;
    case 13: 
      return MEMBERS;
    case 14: 
      return BACK;
    case 15: 
      return MIDDLE;
    case 16: 
      return FRONT;
    case 17: 
      return TEE_IT_FORWARD;
    case 18: 
      return BROWN;
    case 19: 
      return GRAY;
    case 20: 
      return BRASS;
    case 21: 
      return BURGUNDY;
    case 22: 
      return MAGENTA;
    case 23: 
      return ORANGE;
    case 24: 
      return ZINC;
    case 25: 
      return PINK;
    case 26: 
      return PLATINUM;
    case 27: 
      return JADE;
    case 28: 
      return TEAL;
    case 29: 
      return COPPER;
    case 30: 
      return TORQUOISE;
    }
  }
}
