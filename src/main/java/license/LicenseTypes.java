package license;

import com.pelsatro.golfpad.billing.LicenseType;

/**
 * Numbers of the licence types as the main menu compares them: 1 for the first type of
 * LicenseType, in its order, so 5 and 6 are the two branded licences (Vodafone, Hero).
 */
public final class LicenseTypes {
    private LicenseTypes() {
    }

    public static int code(LicenseType type) {
        return type.ordinal() + 1;
    }
}
