/*
 * The two kinds of green image that download can request.
 */
package com.pelsatro.golfpad.greenundulation;

public enum ImageType {
    ELEVATION,
    SLOPE
}
