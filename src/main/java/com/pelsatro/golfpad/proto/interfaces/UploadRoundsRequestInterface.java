/*
 * Upload request accessors: an allow-live-round-update flag, a request context, an install id
 * string and a round list, each with a has check, convertible to UploadRoundsRequest.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.UploadRoundsRequest;

public interface UploadRoundsRequestInterface {
	boolean getAllowLiveRoundUpdate();
	RequestContextInterface getContext();
	String getInstallId();
	RoundListInterface getRoundList();
	boolean hasAllowLiveRoundUpdate();
	boolean hasContext();
	boolean hasInstallId();
	boolean hasRoundList();
	UploadRoundsRequest toJavaObject();
}
