/*
 * Upgrades Contact records on the fly; the Contact overload round-trips through a builder so both
 * forms share migrateDeprecatedHcpSource.
 */
package com.pelsatro.golfpad.setup;

import com.pelsatro.golfpad.proto.Contact;
import com.pelsatro.golfpad.proto.HandicapSource;
import com.pelsatro.golfpad.proto.HandicapSystem;

public class Migration {
    private static final String LOG_TAG = "Migration";

    // Utilities for on-the-fly data migration

    public static Contact of(Contact contact) {
        return of(contact.toBuilder()).build();
    }

    public static Contact.Builder of(Contact.Builder builder) {
        return migrateDeprecatedHcpSource(builder);
    }

    public static Contact.Builder migrateDeprecatedHcpSource(Contact.Builder builder) {
        // Runs only when the new field is unset and the old one set, so repeating it changes
        // nothing: NONE becomes MANUAL, any other system GAE.
        if (!builder.hasHandicapSource() && builder.hasDeprecatedHandicapSource()) {
            builder.setHandicapSource(
                    builder.getDeprecatedHandicapSource() == HandicapSystem.NONE
                    ? HandicapSource.MANUAL
                    : HandicapSource.GAE);
        }
        return builder;
    }
}
