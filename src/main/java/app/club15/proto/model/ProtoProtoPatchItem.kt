/*
 * Serializable patch step giving a target field number and index, an operation, and one value slot
 * for each primitive type.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
data class ProtoProtoPatchItem(
    val fieldNumber: Int? = null,
    val fieldIndex: Int? = null,
    val operation: ProtoOperation? = null,
    val bytesValue: ByteArray = ByteArray(0),
    val stringValue: String = "",
    val intValue: Long? = null,
    val doubleValue: Double? = null,
    val boolValue: Boolean = false,
    val floatValue: Float? = null
) {
    /**
     * Clear, Merge and Replace are the only operations, and the operation property itself defaults
     * to null.
     */
    @Serializable
    public enum class ProtoOperation {
        Clear,
        Merge,
        Replace,
    }
}
