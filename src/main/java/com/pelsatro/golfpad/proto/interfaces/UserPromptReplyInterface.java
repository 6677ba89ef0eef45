/*
 * Prompt reply accessors: title, message, type, positive and negative button strings, an intent
 * action and URI, and an intent extra list read by index, by count or as a whole. Each single
 * field has a has check; the list does not.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.UserPromptReply;

import java.util.List;

public interface UserPromptReplyInterface {
	String getIntentAction();
	IntentExtraInterface getIntentExtra(int index);
	int getIntentExtraCount();
	List<? extends IntentExtraInterface> getIntentExtraList();
	String getIntentUri();
	String getMessage();
	String getNegativeButton();
	String getPositiveButton();
	String getTitle();
	String getType();
	boolean hasIntentAction();
	boolean hasIntentUri();
	boolean hasMessage();
	boolean hasNegativeButton();
	boolean hasPositiveButton();
	boolean hasTitle();
	boolean hasType();
	UserPromptReply toJavaObject();
}
