package com.pelsatro.golfpad.proto;

public interface TagListOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>repeated .TagId tag = 1;</code>
   */
  java.util.List<com.pelsatro.golfpad.proto.TagId> 
      getTagList();
  /**
   * <code>repeated .TagId tag = 1;</code>
   */
  com.pelsatro.golfpad.proto.TagId getTag(int index);
  /**
   * <code>repeated .TagId tag = 1;</code>
   */
  int getTagCount();
}
