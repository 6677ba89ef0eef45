package com.pelsatro.golfpad.proto;

/**
 * Shared by the message and its Builder; the Builder hands out the point list wrapped read-only.
 */
public interface ElevationProfileOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>repeated .PositionExt point = 1;</code>
     */
    java.util.List<PositionExt>
    getPointList();

    /**
     * <code>repeated .PositionExt point = 1;</code>
     */
    PositionExt getPoint(int index);

    /**
     * <code>repeated .PositionExt point = 1;</code>
     */
    int getPointCount();
}
