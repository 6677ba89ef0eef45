/*
 * Data export request: a request context, an email, an iid string and a rounds-only flag, each
 * with a has method; toJavaObject yields a DataExportRequest.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.DataExportRequest;

public interface DataExportRequestInterface {

    RequestContextInterface getContext();

    boolean hasContext();

    String getEmail();

    boolean hasEmail();

    String getIid();

    boolean hasIid();

    boolean getRoundsOnly();

    boolean hasRoundsOnly();

    DataExportRequest toJavaObject();
}
