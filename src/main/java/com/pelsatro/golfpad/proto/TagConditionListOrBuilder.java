package com.pelsatro.golfpad.proto;

public interface TagConditionListOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>repeated .TagCondition condition = 1;</code>
   */
  java.util.List<com.pelsatro.golfpad.proto.TagCondition> 
      getConditionList();
  /**
   * <code>repeated .TagCondition condition = 1;</code>
   */
  com.pelsatro.golfpad.proto.TagCondition getCondition(int index);
  /**
   * <code>repeated .TagCondition condition = 1;</code>
   */
  int getConditionCount();
}
