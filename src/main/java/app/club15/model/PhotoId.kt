/*
 * Serializable inline wrapper that gives a photo's string id its own type.
 */
package app.club15.model

import kotlinx.serialization.Serializable

@Serializable
@JvmInline
public value class PhotoId(public val value: kotlin.String)
