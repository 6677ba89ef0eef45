/*
 * Read accessors implemented by both CourseDownloadRequest and its Builder, so code can read a
 * request that is built or still in progress.
 */
package com.pelsatro.golfpad.proto;

public interface CourseDownloadRequestOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  boolean hasContext();
  /**
   * Returns the default RequestContext when unset, never null.
   */
  RequestContext getContext();

  java.util.List<java.lang.String>
      getCourseIdList();
  int getCourseIdCount();
  java.lang.String getCourseId(int index);
  com.google.protobuf.ByteString
      getCourseIdBytes(int index);

  boolean hasFacilityId();
  java.lang.String getFacilityId();
  com.google.protobuf.ByteString
      getFacilityIdBytes();

  boolean hasInstallId();
  java.lang.String getInstallId();
  com.google.protobuf.ByteString
      getInstallIdBytes();
}
