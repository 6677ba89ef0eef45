/*
 * Request accessors for a live round update: a round token, a full round, a patch, an
 * applyToRevision integer and a long creation timestamp, each with a has check.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.UpdateLiveRoundRequest;

public interface UpdateLiveRoundRequestInterface {
	int getApplyToRevision();
	long getCreationTs();
	ProtoPatchInterface getPatch();
	RoundInterface getRound();
	String getRoundToken();
	boolean hasApplyToRevision();
	boolean hasCreationTs();
	boolean hasPatch();
	boolean hasRound();
	boolean hasRoundToken();
	UpdateLiveRoundRequest toJavaObject();
}
