/*
 * Enumerates handicap systems with their wire numbers and maps a received number back to its
 * constant.
 */
package com.pelsatro.golfpad;

public enum CourseData$HandicapSystem {
   NONE(0),
   USGA(1),
   CONGU(2),
   EGA(3);

   private static com.google.protobuf.n<CourseData$HandicapSystem> parser;
   final int value;

   static {
      parser = new HandicapSystemMap();
   }

   private CourseData$HandicapSystem(int value) {
      this.value = value;
   }

   /**
    * Returns the constant for a wire number, for example 2 gives CONGU; any number outside 0 to 3
    * yields null, which callers must handle.
    */
   public static CourseData$HandicapSystem valueOf(int number) {
      CourseData$HandicapSystem system;
      switch(number) {
      case 0:
         system = NONE;
         break;
      case 1:
         system = USGA;
         break;
      case 2:
         system = CONGU;
         break;
      case 3:
         system = EGA;
         break;
      default:
         system = null;
      }

      return system;
   }
}
