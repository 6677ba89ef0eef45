/*
 * Request for an elevation profile: an extended center line, a float TeeToGreenDistance3X, a hole
 * index, a course id and a key, each with a has method; toJavaObject yields an
 * ElevationProfileRequest.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.ElevationProfileRequest;

public interface ElevationProfileRequestInterface {

    LineInterface getCenterLineExtended();

    boolean hasCenterLineExtended();

    float getTeeToGreenDistance3X();

    boolean hasTeeToGreenDistance3X();

    int getHoleIndex();

    boolean hasHoleIndex();

    String getCourseId();

    boolean hasCourseId();

    String getKey();

    boolean hasKey();

    ElevationProfileRequest toJavaObject();
}
