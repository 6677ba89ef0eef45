/*
 * Hands out RegistrationInvitationStatus's serializer, looked up from its type on each call.
 */
package app.club15.event.api

import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer

/** Companion of [RegistrationInvitationStatus]. */
class RegistrationInvitationStatusCompanion {
    fun serializer(): KSerializer<RegistrationInvitationStatus> = serializer<RegistrationInvitationStatus>()
}
