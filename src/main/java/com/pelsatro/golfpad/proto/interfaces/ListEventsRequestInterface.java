package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.ListEventsRequest;

public interface ListEventsRequestInterface {
  // Course ID to filter the events by.
  public boolean hasCourseId();
  /**
   * Check hasCourseId first to know whether a course filter was given at all.
   */
  public String getCourseId();

  ListEventsRequest toJavaObject();
}
