/*
 * Static helpers that turn round and profile data into display text, check strokes for GPS state
 * and estimate a finish time. The two stroke-distance methods share the same index and GPS checks.
 * They differ in where the HoleCursor comes from, in how putts are shown and in what they return
 * when no distance can be formed.
 */
package com.pelsatro.golfpad.context;

import com.pelsatro.golfpad.location.GeoUtilsCommon;
import com.pelsatro.golfpad.location.Units;
import com.pelsatro.golfpad.model.HoleCursor;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.Club;
import com.pelsatro.golfpad.proto.ContactOrBuilder;
import com.pelsatro.golfpad.proto.Gender;
import com.pelsatro.golfpad.proto.HandicapSystem;
import com.pelsatro.golfpad.proto.Position;
import com.pelsatro.golfpad.proto.Stroke;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.utils.DistanceFormat;
import com.pelsatro.golfpad.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ContextUtilsCommon {

  protected static final String LOG_TAG = "ContextUtils";

  /**
   * Takes the owner's cursor for hole h. It has no putt branch, passes false where
   * getStrokeDistance passes true, and returns an empty string instead of null.
   */
  public static String getStrokeDistanceNoFeets(
      RoundContainer holeNavigator, int h, int s, Units units) {
    HoleCursor cursor = holeNavigator.getOwnerHoleCursor(h);
    // Turns away -1 and any index at or past the stroke count: with 3 strokes, s from 0 to 2 goes
    // on and s of 3 falls through. The distance runs from this stroke's GPS position to the next
    // GPS shot.
    if (s != -1 && s <= cursor.getStrokeCount() - 1) {
      Stroke stroke = cursor.getStroke(s);
      if (stroke.hasGpsState()) {
        Position nextPosition = cursor.getNextGpsShotPosition(s);
        if (nextPosition != null) {
          double distance = GeoUtilsCommon.distance(nextPosition, stroke.getGpsState().getPos());
          return Utils.getRoundedDistance(distance, units, DistanceFormat.FOUR_DIGITS, false);
        }
      }
    }
    return "";
  }

  public static String getStrokeDistance(HoleCursor cursor, int s, Units units) {
    if (s != -1 && s <= cursor.getStrokeCount() - 1) {
      Stroke stroke = cursor.getStroke(s);
      if (stroke.hasGpsState()) {
        Position nextPosition = cursor.getNextGpsShotPosition(s);
        if (nextPosition != null) {
          double distance = GeoUtilsCommon.distance(nextPosition, stroke.getGpsState().getPos());
          // Putts are shown in elevation units
          if (stroke.getType() == Stroke.StrokeType.PUTT
              || stroke.getClub().getType() == Club.ClubType.PUTTER) {
            // Either test is enough, so a stroke of any type hit with a PUTTER club also takes
            // this branch.
            return Utils.getRoundedValue(Utils.getElevation(distance, units), DistanceFormat.FOUR_DIGITS)
                + Utils.getElevationUnits(units);
          }
          return Utils.getRoundedDistance(distance, units, DistanceFormat.FOUR_DIGITS, true);
        }
      }
    }
    return null;
  }

  public static String getFormattedTime(long time) {
    String formatted;
    try {
      // Uses the default locale's short time style. On IllegalArgumentException the error is
      // logged and "N/A" is shown.
      formatted = SimpleDateFormat.getTimeInstance(SimpleDateFormat.SHORT).format(new Date(time));
    } catch (IllegalArgumentException e) {
      Log.e(LOG_TAG, "", e);
      formatted = "N/A";
    }
    return formatted;
  }

  public static String getFormattedHandicapIndex(ContactOrBuilder profile) {
    // An index of -12 shows "N/A", while -10 itself is formatted.
    if (!profile.hasHandicapIndex() || profile.getHandicapIndex() < -10) {
      return "N/A";
    }
    return Utils.handicapToShow(profile.getHandicapIndex(), true, true);
  }

  public static boolean hasGPSShots(List<Stroke> strokes) {
    if (strokes == null) return false;
    for (Stroke s : strokes) {
      if (s.hasGpsState()) return true;
    }
    return false;
  }

  /**
   * 86400000 is the number of milliseconds in a day, so the span is wrapped into one day. For
   * example, with startTime 1000, lastEndTime 0 and a clock of 90000000, (90000000 - 1000) %
   * 86400000 = 3599000, which gives 3600000. The else branch adds only lastEndTime minus
   * lastSuspentionStart.
   */
  public static long getFinishTime(long startTime, long lastSuspentionStart, long lastEndTime) {
    long finish = startTime;
    if (lastEndTime == 0) {
      finish += (System.currentTimeMillis() - startTime) % 86400000;
    } else {
      finish += (lastEndTime - lastSuspentionStart) % 86400000;
    }
    return finish;
  }

  public static String getGenderName(Gender gender, boolean parantheses) {
    String out;
    switch (gender) {
      case MALE:
        out = "Men";
        break;
      case FEMALE:
        out = "Ladies";
        break;
      default:
        out = "";
        break;
    }
    // FEMALE with parantheses gives "(Ladies)". Other values give "" either way.
    if (!out.isEmpty() && parantheses) {
      out = "(" + out + ")";
    }
    return out;
  }

  public static String getCourseHandicapString(HandicapSystem handicapSystem) {
    return "Playing handicap";
  }
}
