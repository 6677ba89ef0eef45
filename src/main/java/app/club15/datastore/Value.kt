package app.club15.datastore

import kotlinx.serialization.Serializable
import time.Timestamp

/**
 * A stored setting's value: a boolean, an instant, a long or a string. Every field is required
 * when decoding.
 */
@Serializable
internal sealed class Value {
    abstract val value: Any

    @Serializable
    data class BooleanValue(override val value: Boolean) : Value()

    @Serializable
    data class InstantValue(override val value: Timestamp) : Value()

    @Serializable
    data class LongValue(override val value: Long) : Value()

    @Serializable
    data class StringValue(override val value: String) : Value()
}
