/*
 * Lists license types by their stored name string, each with flags for whether it expires and
 * whether it counts as lifetime premium. Two licenses are ranked by a numeric score so callers can
 * decide which one takes precedence.
 */
package com.pelsatro.golfpad.billing;

import com.pelsatro.golfpad.proto.LicenseDetails;

public enum LicenseType {

    FREE                ("free",                false, false) ,
    PREMIUM_LIFETIME    ("premium-lifetime",    false, true),
    PREMIUM_RECURRING   ("premium-recurring",   true, false),
    PREMIUM_ONCE        ("premium-once",        true, false),
    PREMIUM_VODAFONE    ("premium-vodafone",    false, true),
    PREMIUM_HERO        ("premium-hero",        false, true),
    UNKNOWN             ("unknown",             false, false);

    private String mName;
    private boolean mHasExpiration;
    private boolean mIsLifetime;

    /**
     * The third argument fills the lifetime flag: true for premium-lifetime and the two branded
     * types.
     */
    LicenseType(String name, boolean hasExpiration, boolean premium) {
        mName = name;
        mHasExpiration = hasExpiration;
        mIsLifetime = premium;
    }

    public String getName() {
        return mName;
    }

    public boolean hasExpiration() {
        return mHasExpiration;
    }

    public boolean isLifetime() {
        return mIsLifetime;
    }

    public static LicenseType of(LicenseDetails licenseDetails) {
        return getType(licenseDetails.getType());
    }

    /**
     * Matching is exact and case-sensitive; any other name, null included, gives UNKNOWN.
     */
    public static LicenseType getType(String name) {
        for (LicenseType t : LicenseType.values()) {
            if (t.getName().equals(name)) {
                return t;
            }
        }
        return UNKNOWN;
    }

    // short function to derive an integer value for a license, taking billing verification,
    // license type and duration into account. Used to determine which license takes
    // precedence when conflict occurs.
    private static long scoreLicense(LicenseDetails licenseDetails) {
        if (null == licenseDetails) {
            return 0;
        }
        LicenseType type = LicenseType.of(licenseDetails);
        long result;
        // Example scores: free and unknown score 0, and a lifetime type scores 365,000 days in ms,
        // about 3.15e13. A recurring license expiring at time T scores T plus 86,400,000, so it
        // beats a one-time license expiring up to a day after T.
        if (type == FREE || type == UNKNOWN) {
            result = 0;
        } else if (type.isLifetime()) {
            // a thousand years in ms
            result = 365 * 1000L * 60 * 60 * 24 * 1000;
        } else if (type == PREMIUM_RECURRING) {
            // recurring is better than limited time
            result = licenseDetails.getExpirationTs() + 1000L * 60 * 60 * 24;
        } else {
            result = licenseDetails.getExpirationTs();
        }
        // a verified purchase scores slightly higher
        if (licenseDetails.hasBillingInfo() &&
                !licenseDetails.getBillingInfo().getVerificationToken().isEmpty()) {
            // The extra point lets a verified license beat an unverified one with the same base
            // score.
            result = result + 1;
        }
        return result;
    }

    /**
     * The comparison is strict, so equal scores are not better, and a null license scores 0.
     */
    public static boolean isLicenseBetter(LicenseDetails l1, LicenseDetails l2) {
        return scoreLicense(l1) > scoreLicense(l2);
    }

}
