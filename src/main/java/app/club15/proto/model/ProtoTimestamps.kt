package app.club15.proto.model

import kotlinx.serialization.Serializable

/** A time as milliseconds since the Unix epoch; on the wire a plain number. */
@Serializable
@JvmInline
value class ProtoMillisFromUnixEpoch(val value: Long)

/** A time as microseconds since the Unix epoch; on the wire a plain number. */
@Serializable
@JvmInline
value class ProtoMicrosFromUnixEpoch(val value: Long)
