/*
 * Serializable address record in which no field has a default, so decoding fails if any of the
 * seven strings is missing.
 */
package app.club15.model

import kotlinx.serialization.Serializable

@Serializable
data class Address(
    val country: String,
    val state: String,
    val city: String,
    val streetAddress: String,
    val postalCode: String,
    val phone: String,
    val website: String,
) {
    companion object
}
