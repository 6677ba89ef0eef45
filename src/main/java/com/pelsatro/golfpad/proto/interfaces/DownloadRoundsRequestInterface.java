/*
 * Rounds download request: a request context and a revision list, each with a has method,
 * convertible to a DownloadRoundsRequest.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.DownloadRoundsRequest;

public interface DownloadRoundsRequestInterface {

    RequestContextInterface getContext();

    boolean hasContext();

    RevisionListInterface getRevisionList();

    boolean hasRevisionList();

    DownloadRoundsRequest toJavaObject();
}
