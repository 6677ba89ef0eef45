package com.pelsatro.golfpad.proto;

public interface StatPointOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>repeated float point = 1;</code>
   * @return A list containing the point.
   */
  java.util.List<java.lang.Float> getPointList();
  /**
   * <code>repeated float point = 1;</code>
   * @return The count of point.
   */
  int getPointCount();
  /**
   * <code>repeated float point = 1;</code>
   * @param index The index of the element to return.
   * @return The point at the given index.
   */
  float getPoint(int index);
}
