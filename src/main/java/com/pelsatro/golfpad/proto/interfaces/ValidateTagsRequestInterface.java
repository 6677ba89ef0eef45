/*
 * Request exposing a list of uid strings by index, by count or as a whole list, convertible to
 * ValidateTagsRequest.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.ValidateTagsRequest;

import java.util.List;

public interface ValidateTagsRequestInterface {
	String getUid(int index);
	int getUidCount();
	List<String> getUidList();
	ValidateTagsRequest toJavaObject();
}
