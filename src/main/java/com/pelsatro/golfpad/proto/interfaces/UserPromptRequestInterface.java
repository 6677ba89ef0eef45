/*
 * Prompt request accessors: a request context plus the last prompt's type string, an acceptance
 * flag and a long lastPromptMs value, each with a has check.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.UserPromptRequest;

public interface UserPromptRequestInterface {
	RequestContextInterface getContext();
	boolean getLastPromptAccepted();
	long getLastPromptMs();
	String getLastPromptType();
	boolean hasContext();
	boolean hasLastPromptAccepted();
	boolean hasLastPromptMs();
	boolean hasLastPromptType();
	UserPromptRequest toJavaObject();
}
