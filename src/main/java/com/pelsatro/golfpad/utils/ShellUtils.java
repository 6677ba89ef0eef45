/*
 * Maps golf data to display colors and formats short texts for the shell UI. Club colors come from
 * a table indexed by ClubKind ordinal. Effect strings are colored and signed by their first
 * character. setLength validates a tee-set length typed in the user's units, converts it to meters
 * and, if valid, writes it back through a LengthDelegate.
 */
package com.pelsatro.golfpad.utils;

import com.pelsatro.golfpad.clubs.ClubKind;
import com.pelsatro.golfpad.location.Units;
import com.pelsatro.golfpad.model.HoleLayup;
import com.pelsatro.golfpad.proto.Club;
import com.pelsatro.golfpad.proto.CourseTeeSet;
import com.pelsatro.golfpad.proto.Stroke;
import com.pelsatro.golfpad.resources.R;
import com.google.common.base.CharMatcher;
import com.google.common.collect.ImmutableMap;

import java.util.TreeMap;

public class ShellUtils {

  public static int getClubBgColor(Club.ClubType type) {
    return sColorCS[ClubKind.of(type).ordinal()];
  }

  // colors indexed by ClubKind ordinal
  private static int[] sColorCS = new TreeMap<>(ImmutableMap.<Integer, Integer>builder()
          .put(ClubKind.UNKNOWN.ordinal(), R.color.club_unknown())
          .put(ClubKind.DRIVER.ordinal(), R.color.club_driver())
          .put(ClubKind.PUTTER.ordinal(), R.color.club_putter())
          .put(ClubKind.WOOD.ordinal(), R.color.club_wood())
          .put(ClubKind.HYBRID.ordinal(), R.color.club_hybrid())
          .put(ClubKind.IRON.ordinal(), R.color.club_iron())
          .put(ClubKind.WEDGE.ordinal(), R.color.club_wedge())
          .build())
          .values()
          .stream()
          .mapToInt((i) -> i)
          .toArray();

  public static int getStrokeClubTypeColor(Stroke stroke) {
    // Penalty strokes are always red, whatever club they carry.
    if(stroke.getType() == Stroke.StrokeType.PENALTY) {
      return R.color.stat_red();
    }
    int colorIndex = getClubBgColor(stroke.getClub().getType());
    return colorIndex;
  }


  public static int getLayupColor(HoleLayup layup) {
    switch (layup) {
      case FIRST:
        return R.color.layup_first();
      case SECOND:
        return R.color.layup_second();
      case THIRD:
        return R.color.layup_third();
    }
    // Only reached for a layup value outside the three cases; transparent is returned if
    // neverCalled returns.
    Assert.neverCalled();
    return R.color.std_transparent();
  }

  public static int getEffectColor(String value) {
    // A leading minus counts as positive, a leading 0 as neutral, anything else as negative; so
    // "-2" is positive and "3" is negative.
    if(value.startsWith("-")) {
      return R.color.effect_positive();
    }
    if(value.startsWith("0")) {
      return R.color.effect_neutral();
    }
    return R.color.effect_negative();
  }

  public static String decorateEffect(String value) {
    if(value.startsWith("-")) {
      return value;
    }
    if(value.startsWith("0")) {
      return value;
    }
    if(value.startsWith("+")) {
      return value;
    }
    // Only unsigned values that do not start with 0 gain a plus, so "3" becomes "+3" while "0.5"
    // is left as is.
    return String.format("+%s", value);
  }

  public static String makeAnchor(String command, String title) {
    return "<a href='" + command + "'>" + title + "</a>";
  }

  public static String clearFromTags(String text) {
    return removeLtAndGt(text).trim();
  }

  public static String removeLtAndGt(String text) {
    return CharMatcher.anyOf("<>").removeFrom(Strings.nullToEmpty(text));
  }

  public static float floatValue(String text) {
    try {
      // A decimal comma is accepted, so "3,5" gives 3.5; anything unparsable gives 0.
      return Float.parseFloat(text.replace(',', '.'));
    } catch (NumberFormatException e) {
      return 0.0f;
    }
  }

  public static int integerValue(String text) {
    try {
      // Integer.parseInt throws NumberFormatException for null as well, so null and non-numeric
      // text both give 0.
      return Integer.parseInt(text);
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  public interface LengthDelegate {
    float getValue();
    void setValue(float value);

    void showError(String error);
  }

  public static boolean setLength(CourseTeeSet courseTeeSet, Units units, LengthDelegate delegate) {
    float val = delegate.getValue();
    float roundedVal = (float) Utils.getDistanceInMeters(val, units);

    // A converted value within 1 meter of the stored length snaps to the stored length, so
    // entering the same length again keeps it unchanged.
    if (courseTeeSet != null && courseTeeSet.hasLength()
        && Math.abs(courseTeeSet.getLength() - roundedVal) < 1f) {
      roundedVal = courseTeeSet.getLength();
    }

    // Validation uses the raw entered value in the user's units, not the converted meters.
    String lengthError = validateLength(courseTeeSet, val, units);
    if (lengthError != null) {
      delegate.showError(lengthError);
      return false;
    }

    // Zero passes validation only when the tee set has no length; in that case nothing is written.
    if (val != 0) {
      delegate.setValue(roundedVal);
    }

    return true;
  }

  private static String validateLength(CourseTeeSet courseTeeSet, float newLength, Units units) {
    // A null tee set counts as having a length, so zero is rejected for it. Minimum is 500 in
    // meters or 600 in other units, and maximum 10000; for example, 450 meters gets the range
    // error.
    boolean lengthMissing = courseTeeSet != null && !courseTeeSet.hasLength();
    float minLength = units == Units.METERS ? 500f : 600f;
    float maxLength = 10000f;
    if (newLength == 0 && !lengthMissing) {
      return R.string.tee_length_required_error();
    }
    if (newLength != 0 && !Utils.inRange(newLength, minLength, maxLength)) {
      String minStr = (int) minLength + Utils.getDistanceUnits(units);
      String maxStr = (int) maxLength + Utils.getDistanceUnits(units);
      return R.string.getString(R.string.tee_length_range_error, minStr, maxStr);
    }
    return null;
  }
}
