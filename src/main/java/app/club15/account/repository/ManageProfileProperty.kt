package app.club15.account.repository

import kotlinx.serialization.Serializable

/**
 * A property of the user's profile, by its key (the key of a profile property on the server).
 */
@Serializable
@JvmInline
value class ManageProfileProperty(val key: String)
