/*
 * Decides whether the user has premium and describes their licence. Build-time GlobalConfig flags
 * are checked first; otherwise the licence comes from the server-effective property, then the
 * client app-store property, and failing both a freshly built free licence. isPremium also keeps
 * an "ever had premium" preference flag so that losing premium is logged once.
 */
package com.pelsatro.golfpad.billing;

import com.pelsatro.golfpad.context.BaseSingletonCommon;
import com.pelsatro.golfpad.proto.LicenseDetails;
import com.pelsatro.golfpad.setup.GlobalConfig;
import com.pelsatro.golfpad.setup.Log;

/**
 * Common code for UpgradeManager.
 *
 * Before calling any method on this object, be sure to call setContextHelper.
 */
public class UpgradeManagerCommon extends BaseSingletonCommon {
	protected static final String LOG_TAG = "UpgradeManager";
	
	private static final String EVER_HAD_PREMIUM_KEY = "ever_had_premium";
	
	@Override
	public boolean isPremium() {
		// The flag is updated only when it disagrees with the result, so a steady state writes
		// nothing.
		boolean isPremium = isPremiumInner();
		boolean everHadPremium = getPreferencesManager().getBoolean(EVER_HAD_PREMIUM_KEY, false);
		if (isPremium && !everHadPremium) {
			getPreferencesManager().putBoolean(EVER_HAD_PREMIUM_KEY, true);
		}
		if (everHadPremium && !isPremium) {
			Log.e(LOG_TAG, "Premium status lost!", new Exception("Premium lost"));
			// Clearing the flag after logging means the next non-premium call does not log the
			// loss again.
			getPreferencesManager().putBoolean(EVER_HAD_PREMIUM_KEY, false);
		}
		return isPremium;
	}
	
	private boolean isPremiumInner() {
		// The premium and branded flags win over FORCE_FREE, so setting both FORCE_PREMIUM and
		// FORCE_FREE reports premium.
		if (GlobalConfig.FORCE_PREMIUM
				|| GlobalConfig.FORCE_BRANDED_VODAFONE
				|| GlobalConfig.FORCE_BRANDED_HERO) {
			Log.v(LOG_TAG, "isPremium: force-override, reporting true");
			return true;
		} else if (GlobalConfig.FORCE_FREE) {
			Log.v(LOG_TAG, "isPremium: force-override FREE, reporting false");
			return false;
		}

		LicenseDetails licenseDetails = getEffectiveLicense();
		LicenseType licenseType = LicenseType.getType(licenseDetails.getType());
		// Lifetime types are accepted before any expiry check; FREE and other types fall through
		// to the expiry test.
		if (licenseType.isLifetime()) {
			Log.v(LOG_TAG, "isPremium: detected lifetime premium, returning true");
			return true;
		} else if (isUnexpiredLimitedTimePremium(licenseDetails)) {
			Log.v(LOG_TAG, "isPremium: detected unexpired premium, returning true");
			return true;
		} else if (licenseType == LicenseType.FREE) {
			Log.v(LOG_TAG, "isPremium: detected free license, returning false");
			return false;
		} else {
			Log.w(LOG_TAG, "isPremium: expired or unknown license " + licenseType + ", returning false");
			return false;
		}
	}
	
	public boolean isNimbusVodafone() {
		if (GlobalConfig.FORCE_BRANDED_VODAFONE) {
			return true;
		}
		LicenseDetails licenseDetails = getEffectiveLicense();
		return (LicenseType.getType(licenseDetails.getType()) == LicenseType.PREMIUM_VODAFONE);
	}
	
	public boolean isNimbusHero() {
		if (GlobalConfig.FORCE_BRANDED_HERO) {
			return true;
		}
		LicenseDetails licenseDetails = getEffectiveLicense();
		return (LicenseType.getType(licenseDetails.getType()) == LicenseType.PREMIUM_HERO);
	}

	public String getLicenseMessage() {
		return getLicenseMessage(getEffectiveLicense());
	}
	
	protected String getLicenseMessage(LicenseDetails licenseDetails) {
		// Here the branded flags are checked before FORCE_PREMIUM, unlike isPremiumInner, so each
		// branded override shows the Nimbus text.
		if (GlobalConfig.FORCE_BRANDED_VODAFONE) {
			return "Nimbus (override)";
		} else if (GlobalConfig.FORCE_BRANDED_HERO) {
			return "Nimbus (override)";	
		} else if (GlobalConfig.FORCE_PREMIUM) {
			return "Premium Lifetime (override)";
		} else if (GlobalConfig.FORCE_FREE) {
			return "Free version (override)";
		}

		LicenseType licenseType = LicenseType.getType(licenseDetails.getType());
		String message = licenseDetails.getMessage();
		// UNKNOWN is tested first, so it shows "Unknown" rather than "Free version".
		if (licenseType == LicenseType.UNKNOWN) {
			return "Unknown";
		} else if (licenseType.isLifetime()) {
			return message.isEmpty() ? "Lifetime Premium" : message;
		} else if (isUnexpiredLimitedTimePremium(licenseDetails)) {
			if (message.isEmpty()) {
				message = "Premium";
			}
			// Recurring licences say "renews on"; other unexpired limited types say "expires".
			if (licenseType == LicenseType.PREMIUM_RECURRING) {
				return message + ", renews on " + getPlatformHelper().getFormattedDate(licenseDetails.getExpirationTs());
			} else {
				return message + ", expires " + getPlatformHelper().getFormattedDate(licenseDetails.getExpirationTs());
			}
		} else {
			return "Free version";
		}
	}
	
	protected boolean isUnexpiredLimitedTimePremium(LicenseDetails licenseDetails) {
		LicenseType licenseType = LicenseType.getType(licenseDetails.getType());
		// Only types with an expiration can qualify; lifetime and free types return false here.
		if (licenseType.hasExpiration()) {
			long expiration = licenseDetails.getExpirationTs();
			// An expiry equal to the current time still counts as active.
			if (expiration >= System.currentTimeMillis()) {
				return true;
			} else {
				// This gives a grace period until the end of the expiry day. For example, a
				// licence expiring at 09:00 is still premium at 15:00 that day if extendToEndOfDay
				// returns a later time.
				long endOfLastDay = getPlatformHelper().extendToEndOfDay(expiration);
				if (endOfLastDay > System.currentTimeMillis()) {
					Log.d(LOG_TAG, "Detected last day of limited time premium");
					return true;
				}
			}
		}
		return false;
	}
	
	/** Look for the correct license policy, if any */
	protected LicenseDetails getEffectiveLicense() {
		LicenseDetails effectiveLicense = getLicense("server-effective-license");
		// A server licence takes precedence even over a valid app-store licence.
		if (effectiveLicense != null) {
			Log.v(LOG_TAG, "Found server-effective-license property: " + effectiveLicense.getType());
			return effectiveLicense;
		}
		
		LicenseDetails appStoreLicense = getClientLicense();
		if (appStoreLicense != null) {
			Log.d(LOG_TAG, "Found client-appstore-license property: " + appStoreLicense.getType());
			return appStoreLicense;
		}
		
		Log.w(LOG_TAG, "Can't find license - returning FREE");
		// The free licence is built on each call and is not stored as a property.
		return makeFreeLicense().build();
	}
	
	protected LicenseDetails getClientLicense() {
		return getLicense("client-appstore-license");
	}
	
	protected LicenseDetails getLicense(String key) {
		// The caller passes an empty builder as the parse template; getEffectiveLicense treats a
		// null result as "no licence under this key".
		return (LicenseDetails) getPropertyManager().getProto(key, LicenseDetails.newBuilder());
	}
	
	protected LicenseDetails.Builder makeFreeLicense() {
		return LicenseDetails.newBuilder()
				.setType(LicenseType.FREE.getName())
				.setMessage("Free version");
	}

}
