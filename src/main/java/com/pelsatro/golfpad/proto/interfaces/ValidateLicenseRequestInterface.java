/*
 * License validation request accessors: a request context, an install id, a license key, a long
 * clientTimeMs and a long randomToken, each with a has check, convertible to
 * ValidateLicenseRequest.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.ValidateLicenseRequest;

public interface ValidateLicenseRequestInterface {
	long getClientTimeMs();
	RequestContextInterface getContext();
	String getInstallId();
	String getLicenseKey();
	long getRandomToken();
	boolean hasClientTimeMs();
	boolean hasContext();
	boolean hasInstallId();
	boolean hasLicenseKey();
	boolean hasRandomToken();
	ValidateLicenseRequest toJavaObject();
}
