/*
 * Distance units offered to the user, with a display title and a stream over all values.
 */
package com.pelsatro.golfpad.location;

import com.pelsatro.golfpad.utils.Strings;

import java.util.Arrays;
import java.util.stream.Stream;

public enum Units {
    METERS,
    YARDS;

    public String getTitle() {
        return Strings.capitalizeFirstLetter(name());
    }

    public static Stream<Units> stream() {
        return Arrays.stream(values());
    }
}
