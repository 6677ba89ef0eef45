/*
 * Request to download courses: a repeated list of course id strings, read whole, by index or by
 * count, plus a facility id, request context and install id, each with a has method.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.CourseDownloadRequest;

import java.util.List;

public interface CourseDownloadRequestInterface {

    List<String> getCourseIdList();

    String getCourseId(int index);

    int getCourseIdCount();

    String getFacilityId();

    boolean hasFacilityId();

    RequestContextInterface getContext();

    boolean hasContext();

    String getInstallId();

    boolean hasInstallId();

    CourseDownloadRequest toJavaObject();
}
