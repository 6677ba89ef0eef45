/*
 * An elevation profile as a repeated list of extended positions, readable whole, by index or by
 * count.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.ElevationProfile;

import java.util.List;

public interface ElevationProfileInterface {

    List<? extends PositionExtInterface> getPointList();

    PositionExtInterface getPoint(int index);

    int getPointCount();

    ElevationProfile toJavaObject();
}
