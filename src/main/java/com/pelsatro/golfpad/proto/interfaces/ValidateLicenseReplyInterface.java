/*
 * License validation reply accessors: a success flag, a failure reason, device and install id
 * strings, license details, an injected property list and a long randomToken, each with a has
 * check, convertible to ValidateLicenseReply.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.ValidateLicenseReply;

public interface ValidateLicenseReplyInterface {
	String getDeviceId();
	String getFailureReason();
	String getInstallId();
	LicenseDetailsInterface getLicenseDetails();
	PropertyListInterface getPropertiesInject();
	long getRandomToken();
	boolean getSuccess();
	boolean hasDeviceId();
	boolean hasFailureReason();
	boolean hasInstallId();
	boolean hasLicenseDetails();
	boolean hasPropertiesInject();
	boolean hasRandomToken();
	boolean hasSuccess();
	ValidateLicenseReply toJavaObject();
}
