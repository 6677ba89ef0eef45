/*
 * Upgrade state accessors: a device id string, license details, a randomPadding integer and an
 * UpgradeState.State value, each with a has check, convertible to UpgradeState.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.UpgradeState;

public interface UpgradeStateInterface {
	String getDeviceId();
	LicenseDetailsInterface getLicenseDetails();
	int getRandomPadding();
	UpgradeState.State getState();
	boolean hasDeviceId();
	boolean hasLicenseDetails();
	boolean hasRandomPadding();
	boolean hasState();
	UpgradeState toJavaObject();
}
