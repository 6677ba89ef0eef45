/*
 * Thin wrappers over Guava string helpers plus substring, case and ASCII helpers. The substring
 * helpers return the input unchanged or empty when either argument is empty or the separator is
 * absent.
 */
package com.pelsatro.golfpad.utils;

import com.google.common.base.CaseFormat;

import java.util.Arrays;

public class Strings {

  /**
   * The registered sign and the trademark sign.
   */
  public static String rSymbol = "\u00AE";
  public static String tmSymbol = "\u2122";

  public static boolean isNullOrEmpty(String text) {
    return com.google.common.base.Strings.isNullOrEmpty(text);
  }

  public static boolean isAnyNullOrEmpty(String... strings) {
    return Arrays.stream(strings).anyMatch(Strings::isNullOrEmpty);
  }

  public static String emptyToNull(String text) {
    return com.google.common.base.Strings.emptyToNull(text);
  }

  public static String nullToEmpty(String text) {
    return com.google.common.base.Strings.nullToEmpty(text);
  }

  public static String repeat(String text, int repeat) {
    return com.google.common.base.Strings.repeat(text, repeat);
  }

  public static String substringBeforeLast(String first, String last) {
    Assert.checkNonNull(first, last);

    if (isNullOrEmpty(first) || isNullOrEmpty(last)) {
      return first;
    }

    // For example, ("a.b.c", ".") gives "a.b" here and "c" in substringAfterLast.
    int pos = first.lastIndexOf(last);
    if (pos == -1) {
      return first;
    }

    return first.substring(0, pos);
  }

  public static String substringAfterLast(String first, String last) {
    Assert.checkNonNull(first, last);

    if (isNullOrEmpty(first) || isNullOrEmpty(last)) {
      return "";
    }

    int pos = first.lastIndexOf(last);
    if (pos == -1) {
      return "";
    }

    return first.substring(pos + last.length());
  }


  public static String capitalizeFirstLetter(String text) {
    Assert.checkNonNull(text);

    if (isNullOrEmpty(text)) {
      return text;
    }

    // Lowercases everything after the first character, so "hELLO" becomes "Hello"; both case
    // changes use the default locale.
    return text.substring(0, 1).toUpperCase() + text.substring(1).toLowerCase();
  }

  public static String toLowerCamel(String text) {
    return CaseFormat.LOWER_UNDERSCORE.to(CaseFormat.LOWER_CAMEL, text);
  }

  /**
   * Expects lower_underscore input, for example "hole_count" becomes "HoleCount".
   */
  public static String toUpperCamel(String text) {
    return CaseFormat.LOWER_UNDERSCORE.to(CaseFormat.UPPER_CAMEL, text); // LOWER_UNDERSCORE
  }

  public static String removeNonASCII(String s) {
    Assert.checkNonNull(s);

    // Removes every character outside the 0 to 127 ASCII range.
    return s.replaceAll("[^\\p{ASCII}]", "");
  }
}
