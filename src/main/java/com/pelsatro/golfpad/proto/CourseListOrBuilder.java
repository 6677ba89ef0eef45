/*
 * Read accessors for the repeated course field, shared by CourseList and its Builder.
 */
package com.pelsatro.golfpad.proto;

public interface CourseListOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  java.util.List<Course> 
      getCourseList();
  Course getCourse(int index);
  int getCourseCount();
}
