/*
 * Read-only view of an event-list response. Its events are read by count and index or as one list,
 * and toJavaObject converts back.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.ListEventsResponse;

import java.util.List;

public interface ListEventsResponseInterface {
  public int getEventCount();
  public EventInterface getEvent(int index);
  public List<? extends EventInterface> getEventList();

  ListEventsResponse toJavaObject();
}
