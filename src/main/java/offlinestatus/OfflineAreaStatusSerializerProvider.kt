package offlinestatus

import app.club15.map.staticmap.offline.OfflineAreaStatus
import kotlinx.serialization.KSerializer
import modelserial.SingletonSerializer

/**
 * Builds the serializer of an offline area status without fields on first use, by its number.
 */
class OfflineAreaStatusSerializerProvider(private val id: Int) : () -> KSerializer<*> {
    override fun invoke(): KSerializer<*> = when (id) {
        22 -> SingletonSerializer("app.club15.map.staticmap.offline.OfflineAreaStatus.Downloaded", OfflineAreaStatus.Downloaded.INSTANCE)
        23 -> SingletonSerializer("app.club15.map.staticmap.offline.OfflineAreaStatus.Queued", OfflineAreaStatus.Queued.INSTANCE)
        else -> throw IllegalArgumentException("No offline area status $id")
    }
}
