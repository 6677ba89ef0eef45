/*
 * Request accessors for an optional request context plus a list of input strings, read by index,
 * by count or as a whole list.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.SimpleTextRequest;

import java.util.List;

public interface SimpleTextRequestInterface {
	RequestContextInterface getContext();
	String getInput(int index);
	int getInputCount();
	List<String> getInputList();
	boolean hasContext();
	SimpleTextRequest toJavaObject();
}
