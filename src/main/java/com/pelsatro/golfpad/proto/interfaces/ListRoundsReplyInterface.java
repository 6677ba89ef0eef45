/*
 * Read-only view of a round-list reply holding one revision list, which hasList reports as set.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.ListRoundsReply;

public interface ListRoundsReplyInterface {
  // List of round revisions.
  public boolean hasList();
  public RevisionListInterface getList();

  ListRoundsReply toJavaObject();
}
