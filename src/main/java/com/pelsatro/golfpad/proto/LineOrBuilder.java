package com.pelsatro.golfpad.proto;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * Read view shared by Line and its Builder; getPoint index must be below getPointCount().
 */
public interface LineOrBuilder extends MessageLiteOrBuilder {

  /**
   * <pre>
   * Line points
   * </pre>
   *
   */
  List<Position> 
      getPointList();
  /**
   * <pre>
   * Line points
   * </pre>
   *
   */
  Position getPoint(int index);
  /**
   * <pre>
   * Line points
   * </pre>
   *
   */
  int getPointCount();
}
