/*
 * Serializable round transaction that stores a raw byte value under a string key.
 */
package app.club15.round

import ids.RoundId
import kotlinx.serialization.Serializable

@Serializable
class SetPropertyTransaction(
    override val id: RoundId,
    override val timestamp: Long = 0L,
    val key: String,
    val value: ByteArray,
    override val source: Source
) : RoundTransaction() {

    /**
     * Prints only the key and source, never the byte contents.
     */
    override fun toString(): String {
        return """
        SetPropertyTransaction(
            key = $key, 
            source = $source
        )
        """.trimIndent()
    }
}
