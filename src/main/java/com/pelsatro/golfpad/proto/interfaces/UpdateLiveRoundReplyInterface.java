/*
 * Reply carrying a round token string and an integer sync revision, each with a has check.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.UpdateLiveRoundReply;

public interface UpdateLiveRoundReplyInterface {
	String getRoundToken();
	int getSyncRevision();
	boolean hasRoundToken();
	boolean hasSyncRevision();
	UpdateLiveRoundReply toJavaObject();
}
