/*
 * Exposes a reply's output text as a list of strings, read by index, by count or as a whole list.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.SimpleTextReply;

import java.util.List;

public interface SimpleTextReplyInterface {
	String getOutputText(int index);
	int getOutputTextCount();
	List<String> getOutputTextList();
	SimpleTextReply toJavaObject();
}
