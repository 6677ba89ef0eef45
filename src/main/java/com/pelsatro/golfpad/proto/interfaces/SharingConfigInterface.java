/*
 * Accessors for sharing options: Facebook and Twitter posting flags, a share-to-sender flag, one
 * sender contact and an indexed recipient list. toJavaObject produces the concrete SharingConfig.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.SharingConfig;

import java.util.List;

public interface SharingConfigInterface {
	boolean getPostToFacebook();
	boolean getPostToTwitter();
	ContactInterface getRecipient(int index);
	int getRecipientCount();
	List<? extends ContactInterface> getRecipientList();
	ContactInterface getSender();
	boolean getShareToSender();
	boolean hasPostToFacebook();
	boolean hasPostToTwitter();
	boolean hasSender();
	boolean hasShareToSender();
	SharingConfig toJavaObject();
}
