/*
 * A tag identifier with id and key strings, each with a has check.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.TagId;

public interface TagIdInterface {
	String getId();
	String getKey();
	boolean hasId();
	boolean hasKey();
	TagId toJavaObject();
}
