package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.HomeCourse;

public interface HomeCourseInterface {
  // Name of the course.
  public boolean hasName();
  public String getName();

  // Altitude of the course.
  public boolean hasAltitude();
  /**
   * Check hasAltitude first, since an altitude of 0 is also a plausible real value.
   */
  public float getAltitude();

  HomeCourse toJavaObject();
}
