/*
 * Reply holding a single optional RevisionList result, convertible to UploadRoundsReply.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.UploadRoundsReply;

public interface UploadRoundsReplyInterface {
	RevisionListInterface getResultList();
	boolean hasResultList();
	UploadRoundsReply toJavaObject();
}
