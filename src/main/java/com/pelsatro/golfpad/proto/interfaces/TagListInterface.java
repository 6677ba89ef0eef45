/*
 * Holds a list of tag identifiers, read by index, by count or as a whole, and convertible to
 * TagList.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.TagList;

import java.util.List;

public interface TagListInterface {
	TagIdInterface getTag(int index);
	int getTagCount();
	List<? extends TagIdInterface> getTagList();
	TagList toJavaObject();
}
