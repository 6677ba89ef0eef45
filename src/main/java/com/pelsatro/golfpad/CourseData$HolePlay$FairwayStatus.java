/*
 * Lists fairway outcomes with wire numbers 0 to 6 and converts a number back to its constant; AUTO
 * (0) is the value HolePlay starts with.
 */
package com.pelsatro.golfpad;

public enum CourseData$HolePlay$FairwayStatus {
   AUTO(0),
   HIT(1),
   LEFT(2),
   RIGHT(3),
   LONG(4),
   SHORT(5),
   NONE(6);

   private static com.google.protobuf.n<CourseData$HolePlay$FairwayStatus> parser;
   /**
    * The wire number that HolePlay.writeTo passes to writeEnum.
    */
   public final int value;

   static {
      parser = new FairwayStatusMap();
   }

   private CourseData$HolePlay$FairwayStatus(int value) {
      this.value = value;
   }

   /**
    * Maps 0 to 6 to their constants, for example 4 gives LONG; any other number returns null, and
    * HolePlay's parser then keeps the value as unknown bytes.
    */
   public static CourseData$HolePlay$FairwayStatus valueOf(int number) {
      CourseData$HolePlay$FairwayStatus status;
      switch(number) {
      case 0:
         status = AUTO;
         break;
      case 1:
         status = HIT;
         break;
      case 2:
         status = LEFT;
         break;
      case 3:
         status = RIGHT;
         break;
      case 4:
         status = LONG;
         break;
      case 5:
         status = SHORT;
         break;
      case 6:
         status = NONE;
         break;
      default:
         status = null;
      }

      return status;
   }
}
