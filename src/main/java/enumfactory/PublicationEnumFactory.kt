package enumfactory

import app.club15.event.api.RegistrationInvitationStatus
import app.club15.green.undulation.MapLayer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer

/**
 * Builds the serializer of an enum on first use, by the enum's number.
 */
class PublicationEnumFactory(private val id: Int) : () -> KSerializer<*> {
    override fun invoke(): KSerializer<*> = when (id) {
        5 -> serializer<RegistrationInvitationStatus>()
        6 -> serializer<MapLayer>()
        else -> throw IllegalArgumentException("No enum $id")
    }
}
