/*
 * Response carrying one elevation profile with a has method, convertible to an
 * ElevationProfileResponse.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.ElevationProfileResponse;

public interface ElevationProfileResponseInterface {

    ElevationProfileInterface getElevationProfile();

    boolean hasElevationProfile();

    ElevationProfileResponse toJavaObject();
}
