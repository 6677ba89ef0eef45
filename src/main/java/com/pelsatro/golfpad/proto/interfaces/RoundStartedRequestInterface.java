package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.RoundStartedRequest;

public interface RoundStartedRequestInterface {
  // Course ID of the started round.
  public boolean hasCourseId();
  /**
   * Check hasCourseId first so that an unset ID is not read as an empty course.
   */
  public String getCourseId();

  RoundStartedRequest toJavaObject();
}
