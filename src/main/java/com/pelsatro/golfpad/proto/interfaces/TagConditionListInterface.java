/*
 * Holds a list of tag conditions, read by index, by count or as a whole, and convertible to
 * TagConditionList.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.TagConditionList;

import java.util.List;

public interface TagConditionListInterface {
	TagConditionInterface getCondition(int index);
	int getConditionCount();
	List<? extends TagConditionInterface> getConditionList();
	TagConditionList toJavaObject();
}
