package offline

import kotlinx.serialization.BinaryFormat
import kotlinx.serialization.protobuf.ProtoBuf

/** Binary form of the offline area worker's input. */
object OfflineAreaDataFormat : BinaryFormat by ProtoBuf
