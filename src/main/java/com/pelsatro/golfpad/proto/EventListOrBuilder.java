/*
 * Read access to a repeated Event list, implemented by EventList and its Builder.
 */
package com.pelsatro.golfpad.proto;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface EventListOrBuilder extends
    MessageLiteOrBuilder {

  List<Event> 
      getEventList();
  Event getEvent(int index);
  int getEventCount();
}
