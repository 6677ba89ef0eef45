package app.club15.usecase.development

import kotlinx.serialization.Polymorphic
import kotlinx.serialization.Serializable

/**
 * Each transaction is serialized polymorphically, so its concrete class must be registered for
 * serialization.
 */
@Serializable
private data class ExportedActiveRound(

    val roundId: String,

    /**
     * Creation time in milliseconds since January 1, 1970.
     */
    val creationTimestampMs: Long,

    /**
     * The application version (ex: "1.0.0").
     */
    val appVersion: String,

    /**
     * Round transactions.
     */
    val transactions: List<@Polymorphic Any>,
)
