/*
 * Lists the six states an invitation can hold, from a failed send through sent, resent, accepted,
 * declined or postponed.
 */
package app.club15.event.api;

import enumfactory.PublicationEnumFactory;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.Serializable;

@Serializable
public enum RegistrationInvitationStatus {
    /**
     * Declaration order fixes each constant's ordinal, so reordering changes ordinal() and
     * compareTo results.
     */
    SendingError,
    Sent,
    Resent,
    Accepted,
    Declined,
    Postponed;

    public static final RegistrationInvitationStatusCompanion Companion =
          new RegistrationInvitationStatusCompanion();
    public static final Object serializerDelegate = LazyKt.lazy(
LazyThreadSafetyMode.PUBLICATION, new PublicationEnumFactory(5));

    RegistrationInvitationStatus() {}
}
