/*
 * Course lookup request: a request context, an install id, a position and an include-compound
 * flag, each with a has method; toJavaObject yields a CourseLookupRequest.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.CourseLookupRequest;

public interface CourseLookupRequestInterface {

    RequestContextInterface getContext();

    boolean hasContext();

    String getInstallId();

    boolean hasInstallId();

    PositionInterface getPos();

    boolean hasPos();

    boolean getIncludeCompound();

    boolean hasIncludeCompound();

    CourseLookupRequest toJavaObject();
}
