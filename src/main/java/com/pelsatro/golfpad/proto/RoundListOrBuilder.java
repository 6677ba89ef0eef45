/*
 * Read access to RoundList's ordered Round entries, shared with its Builder.
 */
package com.pelsatro.golfpad.proto;

public interface RoundListOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  java.util.List<Round> 
      getRoundList();
  Round getRound(int index);
  int getRoundCount();
}
