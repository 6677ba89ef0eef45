/*
 * Reply exposing a list of legit flags as a primitive boolean by index, as a count, or as a boxed
 * Boolean list.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.ValidateTagsReply;

import java.util.List;

public interface ValidateTagsReplyInterface {
	boolean getLegit(int index);
	int getLegitCount();
	List<Boolean> getLegitList();
	ValidateTagsReply toJavaObject();
}
