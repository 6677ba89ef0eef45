package protomodels

import app.club15.settings.watch.LocationSource
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer

/**
 * Builds the serializer of a watch settings enum on first use, by the enum's number.
 */
class SettingsSerializerFactory(private val id: Int) : () -> KSerializer<*> {
    override fun invoke(): KSerializer<*> = when (id) {
        22 -> serializer<LocationSource>()
        else -> throw IllegalArgumentException("No settings enum $id")
    }
}
