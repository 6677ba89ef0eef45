/*
 * A single uid string with its has check, convertible to TagCondition.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.TagCondition;

public interface TagConditionInterface {
	String getUid();
	boolean hasUid();
	TagCondition toJavaObject();
}
